/*
 * Writes a whole list of advance invoice detail models in a single call and returns the affected
 * row count.
 */
package com.calnelor.chaos.fundingplan.repository.mapperext;

import com.calnelor.chaos.fundingplan.repository.model.AdvanceInvoiceDetailsModel;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
* @description:AdvanceInvoiceDetailsMapperExt继承基类
**/
@Mapper
public interface AdvanceInvoiceDetailsMapperExt extends BaseDao {
    int batchInsert(List<AdvanceInvoiceDetailsModel> advanceInvoiceDetailsModels);
}
