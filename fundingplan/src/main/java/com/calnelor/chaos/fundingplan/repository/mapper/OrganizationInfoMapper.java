/*
 * Maps OrganizationInfoModel rows for MyBatis: counts, inserts, selects, updates and deletes,
 * keyed by a Long id or filtered by an OrganizationInfoExample the caller fills in.
 */
package com.calnelor.chaos.fundingplan.repository.mapper;

import com.calnelor.chaos.fundingplan.repository.model.OrganizationInfoExample;
import com.calnelor.chaos.fundingplan.repository.model.OrganizationInfoModel;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface OrganizationInfoMapper extends BaseDao {
    long countByExample(OrganizationInfoExample example);

    int deleteByExample(OrganizationInfoExample example);

    int deleteByPrimaryKey(Long id);

    int insert(OrganizationInfoModel record);

    int insertSelective(OrganizationInfoModel record);

    List<OrganizationInfoModel> selectByExample(OrganizationInfoExample example);

    OrganizationInfoModel selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") OrganizationInfoModel record,
            @Param("example") OrganizationInfoExample example);

    int updateByExample(@Param("record") OrganizationInfoModel record,
            @Param("example") OrganizationInfoExample example);

    int updateByPrimaryKeySelective(OrganizationInfoModel record);

    int updateByPrimaryKey(OrganizationInfoModel record);

    OrganizationInfoModel selectOneByExample(OrganizationInfoExample example);

}
