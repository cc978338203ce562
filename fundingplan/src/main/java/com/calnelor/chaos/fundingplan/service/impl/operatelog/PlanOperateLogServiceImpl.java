/*
 * Persists one plan operate-log record by mapping the entity to a model and inserting it through
 * the plan DAO. The model's comment is prefixed by the operation type and its timestamps are taken
 * at the moment of writing. Registered as "planOperateLog" for lookup by name.
 */
package com.calnelor.chaos.fundingplan.service.impl.operatelog;

import com.calnelor.chaos.fundingplan.common.utils.DateHelper;
import com.calnelor.chaos.fundingplan.domain.entity.PlanOperateLogEntity;
import com.calnelor.chaos.fundingplan.repository.dao.PlanOperateLogDao;
import com.calnelor.chaos.fundingplan.repository.model.PlanOperateLogModel;
import com.calnelor.chaos.fundingplan.service.operatelog.OperateLogService;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * 回款计划的操作日志管理服务
 */
@Service("planOperateLog")
public class PlanOperateLogServiceImpl implements OperateLogService<PlanOperateLogEntity> {

    @Resource
    private PlanOperateLogDao planOperateLogDao;

    @Override
    public void createOperateLog(PlanOperateLogEntity operateLog) {
        PlanOperateLogModel operateLogEntity = new PlanOperateLogModel();
        operateLogEntity.setPlanId(operateLog.getPlanId());
        operateLogEntity.setUserId(operateLog.getUserId());
        operateLogEntity.setUserName(operateLog.getUserName());
        // The enum's prefix is joined to the comment, and the result is cut to the first 255
        // characters. For example, a 5-character prefix plus a 300-character comment keeps only
        // 255. A null comment is appended as the text "null".
        operateLogEntity.setComments(StringUtils.substring(operateLog.getPlanOperateLogEnum().getCommentsPrefix() + operateLog.getComments(), 0, 255));
        operateLogEntity.setOperate(operateLog.getPlanOperateLogEnum().value());
        // Unlike the advance and pay logs, both times ignore the entity and are stamped when this
        // method runs.
        operateLogEntity.setCreateTime(DateHelper.now());
        operateLogEntity.setUpdateTime(DateHelper.now());
        planOperateLogDao.insert(operateLogEntity);
    }
}
