/*
 * Maps PlanPayBillModel rows for MyBatis. Rows are keyed by a Long id, with a PlanPayBillExample
 * as the filter for the by-example calls.
 */
package com.calnelor.chaos.fundingplan.repository.mapper;

import com.calnelor.chaos.fundingplan.repository.model.PlanPayBillExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayBillModel;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PlanPayBillMapper extends BaseDao {
    long countByExample(PlanPayBillExample example);

    int deleteByExample(PlanPayBillExample example);

    int deleteByPrimaryKey(Long id);

    int insert(PlanPayBillModel record);

    int insertSelective(PlanPayBillModel record);

    List<PlanPayBillModel> selectByExample(PlanPayBillExample example);

    PlanPayBillModel selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") PlanPayBillModel record,
            @Param("example") PlanPayBillExample example);

    int updateByExample(@Param("record") PlanPayBillModel record,
            @Param("example") PlanPayBillExample example);

    int updateByPrimaryKeySelective(PlanPayBillModel record);

    int updateByPrimaryKey(PlanPayBillModel record);

    /**
     * Hands back one model instead of a list, and null when nothing matches the example.
     */
    PlanPayBillModel selectOneByExample(PlanPayBillExample example);

}
