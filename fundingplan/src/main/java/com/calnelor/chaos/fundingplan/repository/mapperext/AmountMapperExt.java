package com.calnelor.chaos.fundingplan.repository.mapperext;

import com.calnelor.chaos.fundingplan.domain.entity.AmountEntity;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayExample;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
* @description:AmountMapperExt继承基类
**/
@Mapper
public interface AmountMapperExt extends BaseDao {

    /**
     * 根据包编号查询
     * 统计执行金额（不含税）
     * 统计执行金额（含税）
     * 待执行金额（不含税）
     * 待执行金额（含税）
     */
    List<AmountEntity> calcPkgExecAmount(PlanPayExample example);

    /**
     * 根据包对应的发票查询
     * 操作（不含税）
     * 操作（含税）
     */
    List<AmountEntity> calcPkgInvoiceExecAmount(PlanPayExample example);



}
