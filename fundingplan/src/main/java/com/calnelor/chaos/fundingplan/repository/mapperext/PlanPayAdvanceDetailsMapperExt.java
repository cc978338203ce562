/*
 * Inserts a list of plan pay advance detail models in one call and returns the affected row count.
 */
package com.calnelor.chaos.fundingplan.repository.mapperext;

import com.calnelor.chaos.fundingplan.repository.model.PlanPayAdvanceDetailsModel;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
* @description:PlanPayAdvanceDetailsMapperExt继承基类
**/
@Mapper
public interface PlanPayAdvanceDetailsMapperExt extends BaseDao {
    int batchInsert(List<PlanPayAdvanceDetailsModel> planPayAdvanceDetailsPendingInsert);
}
