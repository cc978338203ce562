/*
 * Inserts a list of plan seller change models in one call and returns the affected row count.
 */
package com.calnelor.chaos.fundingplan.repository.mapperext;

import com.calnelor.chaos.fundingplan.repository.model.PlanSellerChangeModel;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
* @description:PlanSellerChangeMapperExt继承基类
**/
@Mapper
public interface PlanSellerChangeMapperExt extends BaseDao {
    int batchInsert(List<PlanSellerChangeModel> changes);
}
