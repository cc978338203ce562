/*
 * Gives MyBatis-backed access to plan package rows. Callers pass a PlanPkgExample as the filter
 * for counting, selecting, updating or deleting, or they address one row by its Long id. MyBatis
 * supplies the implementation and binds each method to the statement with the same name.
 */
package com.calnelor.chaos.fundingplan.repository.mapper;

import com.calnelor.chaos.fundingplan.repository.model.PlanPkgExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanPkgModel;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
* @description:PlanPkgMapper继承基类
**/
@Mapper
public interface PlanPkgMapper extends BaseDao {
    /**
     * Counts the rows that match the example's criteria and returns the total as a long.
     */
    long countByExample(PlanPkgExample example);

    int deleteByExample(PlanPkgExample example);

    int deleteByPrimaryKey(Long id);

    int insert(PlanPkgModel record);

    int insertSelective(PlanPkgModel record);

    List<PlanPkgModel> selectByExample(PlanPkgExample example);

    /**
     * Returns null when no row has this id.
     */
    PlanPkgModel selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") PlanPkgModel record, @Param("example") PlanPkgExample example);

    int updateByExample(@Param("record") PlanPkgModel record, @Param("example") PlanPkgExample example);

    int updateByPrimaryKeySelective(PlanPkgModel record);

    int updateByPrimaryKey(PlanPkgModel record);

    /**
     * Returns null on no match, the first row when several match (one row per executor).
     */
    PlanPkgModel selectOneByExample(PlanPkgExample example);
}
