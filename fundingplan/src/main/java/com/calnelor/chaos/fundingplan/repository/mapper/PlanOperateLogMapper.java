/*
 * Maps PlanOperateLogModel rows for MyBatis, with filtering by a PlanOperateLogExample. As in
 * AdvanceOperateLogMapper, the Long key is named operateId rather than id.
 */
package com.calnelor.chaos.fundingplan.repository.mapper;

import com.calnelor.chaos.fundingplan.repository.model.PlanOperateLogExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanOperateLogModel;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PlanOperateLogMapper extends BaseDao {
    long countByExample(PlanOperateLogExample example);

    int deleteByExample(PlanOperateLogExample example);

    int deleteByPrimaryKey(Long operateId);

    int insert(PlanOperateLogModel record);

    int insertSelective(PlanOperateLogModel record);

    List<PlanOperateLogModel> selectByExample(PlanOperateLogExample example);

    /**
     * Reads one log row by operateId. MyBatis returns null when none matches.
     */
    PlanOperateLogModel selectByPrimaryKey(Long operateId);

    int updateByExampleSelective(@Param("record") PlanOperateLogModel record,
            @Param("example") PlanOperateLogExample example);

    int updateByExample(@Param("record") PlanOperateLogModel record,
            @Param("example") PlanOperateLogExample example);

    int updateByPrimaryKeySelective(PlanOperateLogModel record);

    int updateByPrimaryKey(PlanOperateLogModel record);

    PlanOperateLogModel selectOneByExample(PlanOperateLogExample example);

}
