/*
 * Inserts a list of plan pay attachment models in one call and returns the number of rows written.
 */
package com.calnelor.chaos.fundingplan.repository.mapperext;

import com.calnelor.chaos.fundingplan.repository.model.PlanPayAttachmentModel;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
* @description:PlanPayAttachmentMapperExt继承基类
**/
@Mapper
public interface PlanPayAttachmentMapperExt extends BaseDao {
    int batchInsert(List<PlanPayAttachmentModel> planPayAttachmentModels);
}
