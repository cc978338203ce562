/*
 * Gives MyBatis access to AdvanceModel rows, keyed by a Long id and filtered through an
 * AdvanceExample. Besides the count, insert, select, update and delete calls, it offers a locking
 * read for changes that must not interleave with other transactions.
 */
package com.calnelor.chaos.fundingplan.repository.mapper;

import com.calnelor.chaos.fundingplan.repository.model.AdvanceExample;
import com.calnelor.chaos.fundingplan.repository.model.AdvanceModel;
import com.calnelor.xplatdata.base.BaseDao;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AdvanceMapper extends BaseDao {
    long countByExample(AdvanceExample example);

    int deleteByExample(AdvanceExample example);

    int deleteByPrimaryKey(Long id);

    int insert(AdvanceModel record);

    int insertSelective(AdvanceModel record);

    List<AdvanceModel> selectByExample(AdvanceExample example);

    /**
     * Plain read with no lock. Where a read is followed by an update of the same row,
     * selectByPrimaryKeyForUpdate below keeps other transactions out between the two steps.
     */
    AdvanceModel selectByPrimaryKey(Long id);

    /**
     * Locks the row until the transaction ends.
     */
    AdvanceModel selectByPrimaryKeyForUpdate(Long id);

    int updateByExampleSelective(@Param("record") AdvanceModel record,
            @Param("example") AdvanceExample example);

    int updateByExample(@Param("record") AdvanceModel record,
            @Param("example") AdvanceExample example);

    int updateByPrimaryKeySelective(AdvanceModel record);

    int updateByPrimaryKey(AdvanceModel record);

    AdvanceModel selectOneByExample(AdvanceExample example);

}
