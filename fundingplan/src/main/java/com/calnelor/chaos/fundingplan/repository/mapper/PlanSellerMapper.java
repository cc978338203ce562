/*
 * Gives MyBatis-backed access to plan seller rows. Filters are built as a PlanSellerExample for
 * counting, selecting, updating or deleting, and a single row can be reached by its Long id.
 * MyBatis generates the implementation and binds each method to the statement with the same name.
 */
package com.calnelor.chaos.fundingplan.repository.mapper;

import com.calnelor.chaos.fundingplan.repository.model.PlanSellerExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanSellerModel;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
* @description:PlanSellerMapper继承基类
**/
@Mapper
public interface PlanSellerMapper extends BaseDao {
    long countByExample(PlanSellerExample example);

    int deleteByExample(PlanSellerExample example);

    int deleteByPrimaryKey(Long id);

    /**
     * For the insert, update and delete methods, the int result is the affected row count that
     * MyBatis reports.
     */
    int insert(PlanSellerModel record);

    int insertSelective(PlanSellerModel record);

    List<PlanSellerModel> selectByExample(PlanSellerExample example);

    /**
     * Returns null when no row has this id.
     */
    PlanSellerModel selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") PlanSellerModel record, @Param("example") PlanSellerExample example);

    int updateByExample(@Param("record") PlanSellerModel record, @Param("example") PlanSellerExample example);

    int updateByPrimaryKeySelective(PlanSellerModel record);

    int updateByPrimaryKey(PlanSellerModel record);

    /**
     * Returns null on no match, the first row when several match (one row per executor).
     */
    PlanSellerModel selectOneByExample(PlanSellerExample example);
}
