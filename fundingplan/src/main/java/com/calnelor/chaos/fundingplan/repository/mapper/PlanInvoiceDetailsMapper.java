/*
 * Maps PlanInvoiceDetailsModel rows for MyBatis. Rows are found, counted, changed or removed
 * either by a Long id or by a PlanInvoiceDetailsExample filter that the caller builds.
 */
package com.calnelor.chaos.fundingplan.repository.mapper;

import com.calnelor.chaos.fundingplan.repository.model.PlanInvoiceDetailsExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanInvoiceDetailsModel;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PlanInvoiceDetailsMapper extends BaseDao {
    long countByExample(PlanInvoiceDetailsExample example);

    int deleteByExample(PlanInvoiceDetailsExample example);

    int deleteByPrimaryKey(Long id);

    int insert(PlanInvoiceDetailsModel record);

    int insertSelective(PlanInvoiceDetailsModel record);

    /**
     * MyBatis returns an empty list rather than null when no row matches, so the result can be
     * iterated without a null check.
     */
    List<PlanInvoiceDetailsModel> selectByExample(PlanInvoiceDetailsExample example);

    PlanInvoiceDetailsModel selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") PlanInvoiceDetailsModel record,
            @Param("example") PlanInvoiceDetailsExample example);

    int updateByExample(@Param("record") PlanInvoiceDetailsModel record,
            @Param("example") PlanInvoiceDetailsExample example);

    int updateByPrimaryKeySelective(PlanInvoiceDetailsModel record);

    int updateByPrimaryKey(PlanInvoiceDetailsModel record);

    PlanInvoiceDetailsModel selectOneByExample(PlanInvoiceDetailsExample example);

}
