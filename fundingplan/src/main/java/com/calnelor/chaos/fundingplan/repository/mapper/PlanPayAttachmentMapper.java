/*
 * Maps PlanPayAttachmentModel rows for MyBatis. Rows are reached by a Long id or filtered through
 * a PlanPayAttachmentExample for counting, listing, updating and deleting.
 */
package com.calnelor.chaos.fundingplan.repository.mapper;

import com.calnelor.chaos.fundingplan.repository.model.PlanPayAttachmentExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayAttachmentModel;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PlanPayAttachmentMapper extends BaseDao {
    long countByExample(PlanPayAttachmentExample example);

    int deleteByExample(PlanPayAttachmentExample example);

    int deleteByPrimaryKey(Long id);

    int insert(PlanPayAttachmentModel record);

    int insertSelective(PlanPayAttachmentModel record);

    /**
     * Returns every row the example matches, and MyBatis gives an empty list rather than null when
     * none match.
     */
    List<PlanPayAttachmentModel> selectByExample(PlanPayAttachmentExample example);

    PlanPayAttachmentModel selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") PlanPayAttachmentModel record,
            @Param("example") PlanPayAttachmentExample example);

    int updateByExample(@Param("record") PlanPayAttachmentModel record,
            @Param("example") PlanPayAttachmentExample example);

    int updateByPrimaryKeySelective(PlanPayAttachmentModel record);

    int updateByPrimaryKey(PlanPayAttachmentModel record);

    PlanPayAttachmentModel selectOneByExample(PlanPayAttachmentExample example);

}
