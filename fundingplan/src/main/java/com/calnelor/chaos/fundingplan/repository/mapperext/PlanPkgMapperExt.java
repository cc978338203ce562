/*
 * Provides package queries beyond generated CRUD: a grouped selection by package number from
 * PlanPkgExample criteria, and a wait-pay list with a matching count, both driven by one
 * WaitPayPlanVO.
 */
package com.calnelor.chaos.fundingplan.repository.mapperext;

import com.calnelor.chaos.fundingplan.client.model.WaitPayPlanDTO;
import com.calnelor.chaos.fundingplan.domain.vo.WaitPayPlanVO;
import com.calnelor.chaos.fundingplan.repository.model.PlanPkgExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanPkgModel;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
* @description:PlanPkgMapperExt继承基类
**/
@Mapper
public interface PlanPkgMapperExt extends BaseDao {
    List<PlanPkgModel> selectGroupPkgNoByExample(PlanPkgExample planPkgExample);

    List<WaitPayPlanDTO> selectWaitPayByQueryRequest(WaitPayPlanVO waitPayPlanVO);

    /**
     * Takes the same WaitPayPlanVO as the select above, so one request object supplies both a page
     * of rows and its total.
     */
    long countWaitPayByQueryRequest(WaitPayPlanVO waitPayPlanVO);
}
