/*
 * Adds batch insert and aggregate queries for plan invoice details. The criteria in a
 * PlanInvoiceDetailsExample drive both a single tax-inclusive total and a grouped list of amounts.
 */
package com.calnelor.chaos.fundingplan.repository.mapperext;

import com.calnelor.chaos.fundingplan.domain.vo.PayInvoiceAmountVO;
import com.calnelor.chaos.fundingplan.repository.model.PlanInvoiceDetailsExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanInvoiceDetailsModel;
import com.calnelor.xplatdata.base.BaseDao;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
* @description:PlanInvoiceDetailsMapperExt继承基类
**/
@Mapper
public interface PlanInvoiceDetailsMapperExt extends BaseDao {

    int batchInsertSelective(List<PlanInvoiceDetailsModel> planInvoiceDetailsModels);

    /**
     * 根据 example 统计金额（含税）
     */
    BigDecimal statisticsAmountWithTaxByExample(PlanInvoiceDetailsExample example);

    /**
     * Returns one PayInvoiceAmountVO per group the statement yields, and an empty list when no
     * rows match.
     */
    List<PayInvoiceAmountVO> getAmountByGroup(PlanInvoiceDetailsExample example);
}
