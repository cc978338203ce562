/*
 * Offers seller-level plan queries: a wait-pay list and its count from one WaitPayPlanVO, and a
 * selection grouped by seller numbers under PlanSellerExample criteria.
 */
package com.calnelor.chaos.fundingplan.repository.mapperext;

import com.calnelor.chaos.fundingplan.client.model.WaitPayPlanDTO;
import com.calnelor.chaos.fundingplan.domain.vo.WaitPayPlanVO;
import com.calnelor.chaos.fundingplan.repository.model.PlanSellerExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanSellerModel;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
* @description:PlanSellerMapperExt继承基类
**/
@Mapper
public interface PlanSellerMapperExt extends BaseDao {
    List<WaitPayPlanDTO> selectWaitPayByQueryRequest(WaitPayPlanVO waitPayPlanVO);

    long countWaitPayByQueryRequest(WaitPayPlanVO waitPayPlanVO);

    /**
     * Returns PlanSellerModel rows shaped by the statement's grouping, so callers get one model
     * per group rather than one per stored row.
     */
    List<PlanSellerModel> selectByExampleGroupBySellerNos(PlanSellerExample example);
}
