/*
 * Holds list and aggregate queries over plan pay rows. These include grouped amount statistics per
 * plan, seller tax number and pay way, and a payment list with its count and totals, all driven by
 * one PlanPaymentVO. Per-seller pay amounts and a single grouped amount for one model complete the
 * set.
 */
package com.calnelor.chaos.fundingplan.repository.mapperext;

import com.calnelor.chaos.fundingplan.client.model.PaymentQueryCountDTO;
import com.calnelor.chaos.fundingplan.domain.vo.PaymentVO;
import com.calnelor.chaos.fundingplan.domain.vo.PlanPaymentVO;
import com.calnelor.chaos.fundingplan.domain.vo.PlanSellerAmountVO;
import com.calnelor.chaos.fundingplan.domain.vo.UsualAmountVO;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayModel;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
* @description:PlanPayMapperExt继承基类
**/
@Mapper
public interface PlanPayMapperExt extends BaseDao {
    List<UsualAmountVO> statisticsUsualAmountGroupByPlanId(PlanPayExample example);

    List<UsualAmountVO> statisticsAmountGroupByPlanIdAndSellerTaxNoAndPayWay(PlanPayExample example);

    /**
     * 当前执行计划列表查询
     */
    List<PaymentVO> selectPayment(PlanPaymentVO planPaymentVO);
    /**
     * Shares the PlanPaymentVO query object with selectPayment, so one filter set can feed the
     * list, its total count and the summary below.
     */
    Long countPayment(PlanPaymentVO planPaymentVO);
    PaymentQueryCountDTO statisticsPayment(PlanPaymentVO planPaymentVO);

    List<PlanSellerAmountVO> statisticsSellerPayAmount(PlanSellerAmountVO planSellerAmountVO);

    /**
     * Expects at most one row. MyBatis returns null when the statement yields none and throws
     * TooManyResultsException when it yields more than one.
     */
    UsualAmountVO statisticsAmountGroupByPlanIdAndSellerTaxNoAndSellerNoAndPayWay(PlanPayModel model);
}
