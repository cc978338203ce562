/*
 * Maps PlanInvoiceDetailsChangeModel rows for MyBatis, keyed by a Long id. Every ByExample method
 * takes a PlanInvoiceDetailsChangeExample as its filter, and the update forms take the new values
 * as a separate record.
 */
package com.calnelor.chaos.fundingplan.repository.mapper;

import com.calnelor.chaos.fundingplan.repository.model.PlanInvoiceDetailsChangeExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanInvoiceDetailsChangeModel;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PlanInvoiceDetailsChangeMapper extends BaseDao {
    long countByExample(PlanInvoiceDetailsChangeExample example);

    int deleteByExample(PlanInvoiceDetailsChangeExample example);

    /**
     * The int returned is the number of rows removed, so 0 means no row had that id. A boxed Long
     * lets a null key reach the statement.
     */
    int deleteByPrimaryKey(Long id);

    int insert(PlanInvoiceDetailsChangeModel record);

    int insertSelective(PlanInvoiceDetailsChangeModel record);

    List<PlanInvoiceDetailsChangeModel> selectByExample(PlanInvoiceDetailsChangeExample example);

    PlanInvoiceDetailsChangeModel selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") PlanInvoiceDetailsChangeModel record,
            @Param("example") PlanInvoiceDetailsChangeExample example);

    /**
     * The record carries the new values and the example picks the rows. The return value counts
     * how many rows the statement changed.
     */
    int updateByExample(@Param("record") PlanInvoiceDetailsChangeModel record,
            @Param("example") PlanInvoiceDetailsChangeExample example);

    int updateByPrimaryKeySelective(PlanInvoiceDetailsChangeModel record);

    int updateByPrimaryKey(PlanInvoiceDetailsChangeModel record);

    PlanInvoiceDetailsChangeModel selectOneByExample(PlanInvoiceDetailsChangeExample example);

}
