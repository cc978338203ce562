/*
 * Inserts a list of plan pay bill models in one call and returns the affected row count.
 */
package com.calnelor.chaos.fundingplan.repository.mapperext;

import com.calnelor.chaos.fundingplan.repository.model.PlanPayBillModel;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
* @description:PlanPayBillMapperExt继承基类
**/
@Mapper
public interface PlanPayBillMapperExt extends BaseDao {
    int batchInsert(List<PlanPayBillModel> planPayBillModels);
}
