/*
 * Inserts a list of invoice detail change models in one statement. MyBatis converts the affected
 * row count to true whenever it is above zero.
 */
package com.calnelor.chaos.fundingplan.repository.mapperext;

import com.calnelor.chaos.fundingplan.repository.model.PlanInvoiceDetailsChangeModel;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
* @description:PlanInvoiceDetailsChangeMapperExt继承基类
**/
@Mapper
public interface PlanInvoiceDetailsChangeMapperExt extends BaseDao {
    boolean batchInsert(List<PlanInvoiceDetailsChangeModel> changeList);
}
