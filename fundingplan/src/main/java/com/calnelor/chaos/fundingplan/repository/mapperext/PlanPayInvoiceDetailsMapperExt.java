/*
 * Serves plan pay invoice details with a batch insert, usual-amount statistics grouped per invoice
 * and driven by a PlanPayInvoiceDetailsVO, and a cooperation lookup for one invoice.
 */
package com.calnelor.chaos.fundingplan.repository.mapperext;

import com.calnelor.chaos.fundingplan.domain.vo.InvoiceCooperationVo;
import com.calnelor.chaos.fundingplan.domain.vo.PlanPayInvoiceDetailsVO;
import com.calnelor.chaos.fundingplan.domain.vo.UsualAmountVO;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayInvoiceDetailsModel;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
* @description:PlanPayInvoiceDetailsMapperExt继承基类
**/
@Mapper
public interface PlanPayInvoiceDetailsMapperExt extends BaseDao {

    int batchInsert(List<PlanPayInvoiceDetailsModel> detailsModels);

    List<UsualAmountVO> statisticsUsualAmountGroupByInvoiceId(PlanPayInvoiceDetailsVO planPayInvoiceDetailsVO);

    /**
     * Takes a primitive long, so a null invoice id fails with NullPointerException at the call
     * site when it is unboxed, before any query runs.
     */
    List<InvoiceCooperationVo> selectCooperationData(long invoiceId);
}
