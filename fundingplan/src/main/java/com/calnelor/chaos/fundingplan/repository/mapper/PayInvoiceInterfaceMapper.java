/*
 * Gives MyBatis access to PayInvoiceInterfaceModel rows, keyed by a Long id and filtered by a
 * PayInvoiceInterfaceExample. Reads and updates by example, and updates by key, come in pairs with
 * and without the WithBLOBs suffix. The caller picks between them by which columns the bound
 * statement carries.
 */
package com.calnelor.chaos.fundingplan.repository.mapper;

import com.calnelor.chaos.fundingplan.repository.model.PayInvoiceInterfaceExample;
import com.calnelor.chaos.fundingplan.repository.model.PayInvoiceInterfaceModel;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PayInvoiceInterfaceMapper extends BaseDao {
    long countByExample(PayInvoiceInterfaceExample example);

    int deleteByExample(PayInvoiceInterfaceExample example);

    int deleteByPrimaryKey(Long id);

    int insert(PayInvoiceInterfaceModel record);

    int insertSelective(PayInvoiceInterfaceModel record);

    /**
     * Twin of selectByExample below. Use it when the result must hold the columns the WithBLOBs
     * statement selects. selectByPrimaryKey and selectOneByExample have no such twin here.
     */
    List<PayInvoiceInterfaceModel> selectByExampleWithBLOBs(PayInvoiceInterfaceExample example);

    List<PayInvoiceInterfaceModel> selectByExample(PayInvoiceInterfaceExample example);

    PayInvoiceInterfaceModel selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") PayInvoiceInterfaceModel record,
            @Param("example") PayInvoiceInterfaceExample example);

    int updateByExampleWithBLOBs(@Param("record") PayInvoiceInterfaceModel record,
            @Param("example") PayInvoiceInterfaceExample example);

    int updateByExample(@Param("record") PayInvoiceInterfaceModel record,
            @Param("example") PayInvoiceInterfaceExample example);

    int updateByPrimaryKeySelective(PayInvoiceInterfaceModel record);

    /**
     * Relates to updateByPrimaryKey as updateByExampleWithBLOBs relates to updateByExample. The
     * int returned is the number of rows written.
     */
    int updateByPrimaryKeyWithBLOBs(PayInvoiceInterfaceModel record);

    int updateByPrimaryKey(PayInvoiceInterfaceModel record);

    PayInvoiceInterfaceModel selectOneByExample(PayInvoiceInterfaceExample example);

}
