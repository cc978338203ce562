/*
 * Inserts a list of package change models in one call. The void return means MyBatis discards the
 * affected row count.
 */
package com.calnelor.chaos.fundingplan.repository.mapperext;

import com.calnelor.chaos.fundingplan.repository.model.PlanPkgChangeModel;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
* @description:PlanPkgChangeMapperExt继承基类
**/
@Mapper
public interface PlanPkgChangeMapperExt extends BaseDao {
    void batchInsertPlanPkgChange(List<PlanPkgChangeModel> changes);
}
