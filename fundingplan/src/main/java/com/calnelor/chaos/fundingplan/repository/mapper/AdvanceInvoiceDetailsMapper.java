/*
 * Reads, counts, inserts, updates and deletes AdvanceInvoiceDetailsModel rows through MyBatis.
 * MyBatis binds every method here to the mapped statement of the same name in this interface's
 * namespace. Rows are filtered through an AdvanceInvoiceDetailsExample the caller builds, and the
 * primary key is a Long id.
 */
package com.calnelor.chaos.fundingplan.repository.mapper;

import com.calnelor.chaos.fundingplan.repository.model.AdvanceInvoiceDetailsExample;
import com.calnelor.chaos.fundingplan.repository.model.AdvanceInvoiceDetailsModel;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AdvanceInvoiceDetailsMapper extends BaseDao {
    long countByExample(AdvanceInvoiceDetailsExample example);

    int deleteByExample(AdvanceInvoiceDetailsExample example);

    int deleteByPrimaryKey(Long id);

    int insert(AdvanceInvoiceDetailsModel record);

    int insertSelective(AdvanceInvoiceDetailsModel record);

    List<AdvanceInvoiceDetailsModel> selectByExample(AdvanceInvoiceDetailsExample example);

    /**
     * Returns null when no row has the given id, since MyBatis yields null for a single-object
     * result that finds no rows.
     */
    AdvanceInvoiceDetailsModel selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") AdvanceInvoiceDetailsModel record,
            @Param("example") AdvanceInvoiceDetailsExample example);

    int updateByExample(@Param("record") AdvanceInvoiceDetailsModel record,
            @Param("example") AdvanceInvoiceDetailsExample example);

    int updateByPrimaryKeySelective(AdvanceInvoiceDetailsModel record);

    int updateByPrimaryKey(AdvanceInvoiceDetailsModel record);

    AdvanceInvoiceDetailsModel selectOneByExample(AdvanceInvoiceDetailsExample example);

}
