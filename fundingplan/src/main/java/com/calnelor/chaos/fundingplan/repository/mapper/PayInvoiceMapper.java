/*
 * Maps PayInvoiceModel rows for MyBatis, keyed by a Long id. Queries, counts, updates and deletes
 * can instead be filtered by a PayInvoiceExample.
 */
package com.calnelor.chaos.fundingplan.repository.mapper;

import com.calnelor.chaos.fundingplan.repository.model.PayInvoiceExample;
import com.calnelor.chaos.fundingplan.repository.model.PayInvoiceModel;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PayInvoiceMapper extends BaseDao {
    long countByExample(PayInvoiceExample example);

    int deleteByExample(PayInvoiceExample example);

    int deleteByPrimaryKey(Long id);

    int insert(PayInvoiceModel record);

    int insertSelective(PayInvoiceModel record);

    List<PayInvoiceModel> selectByExample(PayInvoiceExample example);

    /**
     * MyBatis returns null here when no row has the given id, so callers must check before use.
     */
    PayInvoiceModel selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") PayInvoiceModel record,
            @Param("example") PayInvoiceExample example);

    int updateByExample(@Param("record") PayInvoiceModel record,
            @Param("example") PayInvoiceExample example);

    int updateByPrimaryKeySelective(PayInvoiceModel record);

    int updateByPrimaryKey(PayInvoiceModel record);

    PayInvoiceModel selectOneByExample(PayInvoiceExample example);

}
