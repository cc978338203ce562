/*
 * Declares MyBatis CRUD operations for plan pay operate log rows, driven either by primary key or
 * by the criteria in a PlanPayOperateLogExample. Insert, update and delete methods return the
 * affected row count that MyBatis reports.
 */
package com.calnelor.chaos.fundingplan.repository.mapper;

import com.calnelor.chaos.fundingplan.repository.model.PlanPayOperateLogExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayOperateLogModel;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
* @description:PlanPayOperateLogMapper继承基类
**/
@Mapper
public interface PlanPayOperateLogMapper extends BaseDao {
    long countByExample(PlanPayOperateLogExample example);

    int deleteByExample(PlanPayOperateLogExample example);

    /**
     * Returns 0 rather than failing when no row has the given id, so callers check the count to
     * detect a missing record.
     */
    int deleteByPrimaryKey(Long id);

    int insert(PlanPayOperateLogModel record);

    int insertSelective(PlanPayOperateLogModel record);

    List<PlanPayOperateLogModel> selectByExample(PlanPayOperateLogExample example);

    /**
     * MyBatis returns null when no row has this id.
     */
    PlanPayOperateLogModel selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") PlanPayOperateLogModel record, @Param("example") PlanPayOperateLogExample example);

    int updateByExample(@Param("record") PlanPayOperateLogModel record, @Param("example") PlanPayOperateLogExample example);

    int updateByPrimaryKeySelective(PlanPayOperateLogModel record);

    int updateByPrimaryKey(PlanPayOperateLogModel record);

    /**
     * Returns null for no match and throws TooManyResultsException when more than one row matches.
     */
    PlanPayOperateLogModel selectOneByExample(PlanPayOperateLogExample example);
}
