/*
 * Maps PlanInvoiceExcelModel rows for MyBatis. Single rows are keyed by a Long id, and groups of
 * rows are selected, counted, updated or deleted through a PlanInvoiceExcelExample.
 */
package com.calnelor.chaos.fundingplan.repository.mapper;

import com.calnelor.chaos.fundingplan.repository.model.PlanInvoiceExcelExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanInvoiceExcelModel;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PlanInvoiceExcelMapper extends BaseDao {
    long countByExample(PlanInvoiceExcelExample example);

    int deleteByExample(PlanInvoiceExcelExample example);

    int deleteByPrimaryKey(Long id);

    /**
     * The int returned is the number of rows inserted. Whether the new id is written back into the
     * record is set by the bound statement.
     */
    int insert(PlanInvoiceExcelModel record);

    int insertSelective(PlanInvoiceExcelModel record);

    List<PlanInvoiceExcelModel> selectByExample(PlanInvoiceExcelExample example);

    PlanInvoiceExcelModel selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") PlanInvoiceExcelModel record,
            @Param("example") PlanInvoiceExcelExample example);

    int updateByExample(@Param("record") PlanInvoiceExcelModel record,
            @Param("example") PlanInvoiceExcelExample example);

    int updateByPrimaryKeySelective(PlanInvoiceExcelModel record);

    int updateByPrimaryKey(PlanInvoiceExcelModel record);

    PlanInvoiceExcelModel selectOneByExample(PlanInvoiceExcelExample example);

}
