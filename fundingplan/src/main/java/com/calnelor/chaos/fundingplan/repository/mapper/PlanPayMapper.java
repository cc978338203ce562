/*
 * Declares MyBatis CRUD operations for plan pay rows. PlanPayModel carries column values, and
 * PlanPayExample carries the criteria for counting, selecting, updating and deleting. MyBatis
 * binds each method by name to the mapped statement with the same id.
 */
package com.calnelor.chaos.fundingplan.repository.mapper;

import com.calnelor.chaos.fundingplan.repository.model.PlanPayExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayModel;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
* @description:PlanPayMapper继承基类
**/
@Mapper
public interface PlanPayMapper extends BaseDao {
    long countByExample(PlanPayExample example);

    int deleteByExample(PlanPayExample example);

    int deleteByPrimaryKey(Long id);

    int insert(PlanPayModel record);

    int insertSelective(PlanPayModel record);

    List<PlanPayModel> selectByExample(PlanPayExample example);

    PlanPayModel selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") PlanPayModel record, @Param("example") PlanPayExample example);

    int updateByExample(@Param("record") PlanPayModel record, @Param("example") PlanPayExample example);

    int updateByPrimaryKeySelective(PlanPayModel record);

    int updateByPrimaryKey(PlanPayModel record);

    /**
     * MyBatis throws TooManyResultsException when the criteria match more than one row, and it
     * returns null when none match.
     */
    PlanPayModel selectOneByExample(PlanPayExample example);
}
