/*
 * Declares MyBatis CRUD operations for plan package change rows. PlanPkgChangeExample criteria
 * select, count, update or delete many rows at once, and the primary-key methods act on a single
 * row.
 */
package com.calnelor.chaos.fundingplan.repository.mapper;

import com.calnelor.chaos.fundingplan.repository.model.PlanPkgChangeExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanPkgChangeModel;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
* @description:PlanPkgChangeMapper继承基类
**/
@Mapper
public interface PlanPkgChangeMapper extends BaseDao {
    /**
     * Returns a long, so the count is not narrowed to int even when many rows match.
     */
    long countByExample(PlanPkgChangeExample example);

    int deleteByExample(PlanPkgChangeExample example);

    int deleteByPrimaryKey(Long id);

    int insert(PlanPkgChangeModel record);

    int insertSelective(PlanPkgChangeModel record);

    List<PlanPkgChangeModel> selectByExample(PlanPkgChangeExample example);

    PlanPkgChangeModel selectByPrimaryKey(Long id);

    /**
     * Both arguments are named so the statement can reference record properties for the new values
     * and example properties for the criteria.
     */
    int updateByExampleSelective(@Param("record") PlanPkgChangeModel record, @Param("example") PlanPkgChangeExample example);

    int updateByExample(@Param("record") PlanPkgChangeModel record, @Param("example") PlanPkgChangeExample example);

    int updateByPrimaryKeySelective(PlanPkgChangeModel record);

    int updateByPrimaryKey(PlanPkgChangeModel record);

    /**
     * Returns null when nothing matches and throws TooManyResultsException on more than one match.
     */
    PlanPkgChangeModel selectOneByExample(PlanPkgChangeExample example);
}
