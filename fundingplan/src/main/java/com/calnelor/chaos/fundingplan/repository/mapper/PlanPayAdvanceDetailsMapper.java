/*
 * Maps PlanPayAdvanceDetailsModel rows for MyBatis. Rows are keyed by a Long id, and a
 * PlanPayAdvanceDetailsExample serves as the filter for the count, select, update and delete
 * calls.
 */
package com.calnelor.chaos.fundingplan.repository.mapper;

import com.calnelor.chaos.fundingplan.repository.model.PlanPayAdvanceDetailsExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayAdvanceDetailsModel;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PlanPayAdvanceDetailsMapper extends BaseDao {
    long countByExample(PlanPayAdvanceDetailsExample example);

    int deleteByExample(PlanPayAdvanceDetailsExample example);

    int deleteByPrimaryKey(Long id);

    int insert(PlanPayAdvanceDetailsModel record);

    int insertSelective(PlanPayAdvanceDetailsModel record);

    List<PlanPayAdvanceDetailsModel> selectByExample(PlanPayAdvanceDetailsExample example);

    PlanPayAdvanceDetailsModel selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") PlanPayAdvanceDetailsModel record,
            @Param("example") PlanPayAdvanceDetailsExample example);

    int updateByExample(@Param("record") PlanPayAdvanceDetailsModel record,
            @Param("example") PlanPayAdvanceDetailsExample example);

    int updateByPrimaryKeySelective(PlanPayAdvanceDetailsModel record);

    int updateByPrimaryKey(PlanPayAdvanceDetailsModel record);

    PlanPayAdvanceDetailsModel selectOneByExample(PlanPayAdvanceDetailsExample example);

}
