/*
 * Maps PlanInfoModel rows for MyBatis. Single rows are reached by a Long id, and sets of rows by a
 * PlanInfoExample passed to the count, select, update and delete calls.
 */
package com.calnelor.chaos.fundingplan.repository.mapper;

import com.calnelor.chaos.fundingplan.repository.model.PlanInfoExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanInfoModel;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PlanInfoMapper extends BaseDao {
    /**
     * Returns the number of matching rows as a long. The same Example can then be passed to
     * selectByExample to fetch those rows.
     */
    long countByExample(PlanInfoExample example);

    int deleteByExample(PlanInfoExample example);

    int deleteByPrimaryKey(Long id);

    int insert(PlanInfoModel record);

    int insertSelective(PlanInfoModel record);

    List<PlanInfoModel> selectByExample(PlanInfoExample example);

    PlanInfoModel selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") PlanInfoModel record,
            @Param("example") PlanInfoExample example);

    int updateByExample(@Param("record") PlanInfoModel record,
            @Param("example") PlanInfoExample example);

    int updateByPrimaryKeySelective(PlanInfoModel record);

    int updateByPrimaryKey(PlanInfoModel record);

    PlanInfoModel selectOneByExample(PlanInfoExample example);

}
