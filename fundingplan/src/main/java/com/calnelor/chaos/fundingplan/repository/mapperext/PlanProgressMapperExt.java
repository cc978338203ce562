/*
 * Serves progress queries from one ProgressQueryRequest. It returns package progress details, plus
 * a list and count of plan invoice details joined with pay invoices.
 */
package com.calnelor.chaos.fundingplan.repository.mapperext;

import com.calnelor.chaos.fundingplan.client.model.ProgressQueryRequest;
import com.calnelor.chaos.fundingplan.domain.entity.PlanInvoiceDetailPayInvoiceEntity;
import com.calnelor.chaos.fundingplan.domain.vo.ProgressDetailsVO;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
* @description:PlanProgressMapperExt继承基类
**/
@Mapper
public interface PlanProgressMapperExt extends BaseDao {
    List<ProgressDetailsVO> selectProgressPackagesByProgressQueryRequest(ProgressQueryRequest queryRequest);

    List<PlanInvoiceDetailPayInvoiceEntity> selectPlanInvoiceDetailAndPayInvoiceByRequest(ProgressQueryRequest queryRequest);

    /**
     * Shares its request with the list query above so paging can pair the rows with a total. The
     * Long result is boxed and should be null-checked before unboxing.
     */
    Long countPlanInvoiceDetailAndPayInvoiceByRequest(ProgressQueryRequest queryRequest);
}
