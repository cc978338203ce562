/*
 * Persists and reads operation log rows tied to an advance through a generated mapper, and both
 * methods catch mapper exceptions, log them and return a fallback value instead of throwing.
 */
package com.calnelor.chaos.fundingplan.repository.dao;

import com.calnelor.chaos.fundingplan.repository.mapper.AdvanceOperateLogMapper;
import com.calnelor.chaos.fundingplan.repository.model.AdvanceOperateLogExample;
import com.calnelor.chaos.fundingplan.repository.model.AdvanceOperateLogModel;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

@Repository
public class AdvanceOperateLogDao {

    private static final Logger log = LoggerFactory.getLogger(AdvanceOperateLogDao.class);

    @Resource
    AdvanceOperateLogMapper advanceOperateLogMapper;

    /**
     * Returns the mapper's affected-row count, or 0 when the insert throws, so callers cannot tell
     * a failure from an insert that wrote nothing.
     */
    public int insertSelective(AdvanceOperateLogModel model) {
        int result;
        try {
            result = advanceOperateLogMapper.insertSelective(model);
        }catch (Exception e) {
            log.error("{}", e);
            return 0;
        }
        return result;
    }

    public List<AdvanceOperateLogModel> selectByAdvanceId(Long id) {
        AdvanceOperateLogExample advanceOperateLogExample = new AdvanceOperateLogExample();
        AdvanceOperateLogExample.Criteria logExampleCriteria = advanceOperateLogExample.createCriteria();
        logExampleCriteria.andAdvanceIdEqualTo(id);
        // Ordering by create_time ascending returns the log oldest entry first; on failure null is
        // returned rather than an empty list, so callers must check for null.
        advanceOperateLogExample.setOrderByClause("create_time ASC");
        List<AdvanceOperateLogModel> advanceOperateLogModels;
        try {
            advanceOperateLogModels = advanceOperateLogMapper.selectByExample(advanceOperateLogExample);
        }catch (Exception e) {
            log.error("{}", e);
            return null;
        }
        return advanceOperateLogModels;

    }
}
