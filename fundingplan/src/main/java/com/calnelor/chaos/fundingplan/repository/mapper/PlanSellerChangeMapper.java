/*
 * Declares MyBatis CRUD operations for plan seller change rows. Each method is bound by name to a
 * mapped statement and works either by primary key or through the criteria in a
 * PlanSellerChangeExample.
 */
package com.calnelor.chaos.fundingplan.repository.mapper;

import com.calnelor.chaos.fundingplan.repository.model.PlanSellerChangeExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanSellerChangeModel;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
* @description:PlanSellerChangeMapper继承基类
**/
@Mapper
public interface PlanSellerChangeMapper extends BaseDao {
    long countByExample(PlanSellerChangeExample example);

    int deleteByExample(PlanSellerChangeExample example);

    /**
     * Returns the number of rows deleted, which is 0 when the id does not exist.
     */
    int deleteByPrimaryKey(Long id);

    int insert(PlanSellerChangeModel record);

    int insertSelective(PlanSellerChangeModel record);

    List<PlanSellerChangeModel> selectByExample(PlanSellerChangeExample example);

    PlanSellerChangeModel selectByPrimaryKey(Long id);

    /**
     * The record and example names keep the new values and the criteria separate inside one
     * statement, because MyBatis needs names to tell two parameters apart.
     */
    int updateByExampleSelective(@Param("record") PlanSellerChangeModel record, @Param("example") PlanSellerChangeExample example);

    int updateByExample(@Param("record") PlanSellerChangeModel record, @Param("example") PlanSellerChangeExample example);

    int updateByPrimaryKeySelective(PlanSellerChangeModel record);

    int updateByPrimaryKey(PlanSellerChangeModel record);

    /**
     * Gives null for no match and throws TooManyResultsException if several rows match.
     */
    PlanSellerChangeModel selectOneByExample(PlanSellerChangeExample example);
}
