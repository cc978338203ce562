/*
 * Maps PlanPayInvoiceDetailsModel rows for MyBatis. Rows are keyed by a Long id and filtered by a
 * PlanPayInvoiceDetailsExample. Reads come either as a full list or as one model through
 * selectOneByExample.
 */
package com.calnelor.chaos.fundingplan.repository.mapper;

import com.calnelor.chaos.fundingplan.repository.model.PlanPayInvoiceDetailsExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayInvoiceDetailsModel;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PlanPayInvoiceDetailsMapper extends BaseDao {
    long countByExample(PlanPayInvoiceDetailsExample example);

    int deleteByExample(PlanPayInvoiceDetailsExample example);

    int deleteByPrimaryKey(Long id);

    int insert(PlanPayInvoiceDetailsModel record);

    int insertSelective(PlanPayInvoiceDetailsModel record);

    /**
     * Use this rather than selectOneByExample when every matching row is needed, as when several
     * rows belong to one payment. An empty list comes back when nothing matches.
     */
    List<PlanPayInvoiceDetailsModel> selectByExample(PlanPayInvoiceDetailsExample example);

    PlanPayInvoiceDetailsModel selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") PlanPayInvoiceDetailsModel record,
            @Param("example") PlanPayInvoiceDetailsExample example);

    int updateByExample(@Param("record") PlanPayInvoiceDetailsModel record,
            @Param("example") PlanPayInvoiceDetailsExample example);

    int updateByPrimaryKeySelective(PlanPayInvoiceDetailsModel record);

    int updateByPrimaryKey(PlanPayInvoiceDetailsModel record);

    /**
     * Returns null on no match, the first row when several match (several invoices of one payment).
     */
    PlanPayInvoiceDetailsModel selectOneByExample(PlanPayInvoiceDetailsExample example);

}
