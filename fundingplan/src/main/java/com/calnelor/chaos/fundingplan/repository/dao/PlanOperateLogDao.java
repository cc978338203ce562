/*
 * Stores and reads the operation log of funding plans: it inserts single records, deletes the logs
 * of a set of plans and returns one plan's log for clients. Reads sort by creation time, newest
 * first, and copy the stored rows into OperationLogDTO objects wrapped in a response and result.
 */
package com.calnelor.chaos.fundingplan.repository.dao;

import com.google.common.collect.Lists;
import com.calnelor.chaos.fundingplan.client.model.OperationLogDTO;
import com.calnelor.chaos.fundingplan.client.model.OperationLogResponse;
import com.calnelor.chaos.fundingplan.client.model.OperationLogResult;
import com.calnelor.chaos.fundingplan.common.utils.BeanExtUtil;
import com.calnelor.chaos.fundingplan.repository.mapper.PlanOperateLogMapper;
import com.calnelor.chaos.fundingplan.repository.model.PlanOperateLogExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanOperateLogModel;

import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

@Repository
public class PlanOperateLogDao {
    private static final Logger log = LoggerFactory.getLogger(PlanOperateLogDao.class);

    @Resource
    private PlanOperateLogMapper planOperateLogMapper;


    public int insert(PlanOperateLogModel record) {
         return planOperateLogMapper.insert(record);
    }

    /**
     * The set becomes a list for one IN condition. A null set throws NullPointerException from
     * Guava before any query runs.
     */
    public int deletePlanOperateLog(Set<Long> planIds) {
        PlanOperateLogExample example = new PlanOperateLogExample();
        PlanOperateLogExample.Criteria criteria = example.createCriteria();
        criteria.andPlanIdIn(Lists.newArrayList(planIds));
        return planOperateLogMapper.deleteByExample(example);
    }

    public OperationLogResponse getCapitalPlanLog(Long planId) {
        OperationLogResponse response = new OperationLogResponse();
        OperationLogResult result = new OperationLogResult();
        PlanOperateLogExample logExample = new PlanOperateLogExample();
        // Raw SQL ordering on the creation time column, so the first log in the result is the most
        // recent.
        logExample.setOrderByClause("CREATE_TIME desc");
        PlanOperateLogExample.Criteria criteria = logExample.createCriteria();
        criteria.andPlanIdEqualTo(planId);
        List<PlanOperateLogModel> planOperateLogModels = planOperateLogMapper.selectByExample(logExample);
        // Rows are copied property by property into client DTOs, keeping the newest-first order of
        // the query.
        result.setOperationLogs(BeanExtUtil.copyProperties(planOperateLogModels, OperationLogDTO.class));
        response.setResult(result);
        return response;
    }

}
