/*
 * Computes aggregates over advance records chosen by an AdvanceExample. Amount, cancel-amount and
 * count results come back as value objects, and the batch seller-view query returns one
 * PayInvoiceAmountVO per result row.
 */
package com.calnelor.chaos.fundingplan.repository.mapperext;

import com.calnelor.chaos.fundingplan.domain.vo.AdvanceCountVO;
import com.calnelor.chaos.fundingplan.domain.vo.AdvanceStatisticsAmountVO;
import com.calnelor.chaos.fundingplan.domain.vo.PayInvoiceAmountVO;
import com.calnelor.chaos.fundingplan.repository.model.AdvanceExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
* @description:AdvanceMapperExt继承基类
**/
@Mapper
public interface AdvanceMapperExt extends BaseDao {
    AdvanceStatisticsAmountVO statisticsAmountByExample(AdvanceExample advanceExample);

    AdvanceStatisticsAmountVO statisticsCancelAmountByExample(AdvanceExample advanceExample);

    /**
     * This returns a single aggregate value, and MyBatis yields null rather than zero when the
     * statement produces no value, so callers must null-check it.
     */
    BigDecimal statisticsAmountForSellerView(AdvanceExample example);

    AdvanceCountVO statisticsCountByExample(AdvanceExample example);

    List<PayInvoiceAmountVO> batchStatisticsAmountForSellerView(AdvanceExample example);
}
