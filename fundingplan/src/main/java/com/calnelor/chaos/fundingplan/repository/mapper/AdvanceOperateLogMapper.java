/*
 * Maps AdvanceOperateLogModel rows for MyBatis, with filtering through an
 * AdvanceOperateLogExample. The primary key is passed as a Long named operateId, as in
 * PlanOperateLogMapper, rather than id as in the other mappers here.
 */
package com.calnelor.chaos.fundingplan.repository.mapper;

import com.calnelor.chaos.fundingplan.repository.model.AdvanceOperateLogExample;
import com.calnelor.chaos.fundingplan.repository.model.AdvanceOperateLogModel;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AdvanceOperateLogMapper extends BaseDao {
    long countByExample(AdvanceOperateLogExample example);

    int deleteByExample(AdvanceOperateLogExample example);

    /**
     * With a single argument, MyBatis can bind the key whatever its Java name. The int returned is
     * the number of rows deleted, which is 0 when operateId matches none.
     */
    int deleteByPrimaryKey(Long operateId);

    int insert(AdvanceOperateLogModel record);

    int insertSelective(AdvanceOperateLogModel record);

    List<AdvanceOperateLogModel> selectByExample(AdvanceOperateLogExample example);

    AdvanceOperateLogModel selectByPrimaryKey(Long operateId);

    int updateByExampleSelective(@Param("record") AdvanceOperateLogModel record,
            @Param("example") AdvanceOperateLogExample example);

    int updateByExample(@Param("record") AdvanceOperateLogModel record,
            @Param("example") AdvanceOperateLogExample example);

    int updateByPrimaryKeySelective(AdvanceOperateLogModel record);

    int updateByPrimaryKey(AdvanceOperateLogModel record);

    AdvanceOperateLogModel selectOneByExample(AdvanceOperateLogExample example);

}
