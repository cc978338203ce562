/*
 * Turns an advance operate-log entity into a persistence model and stores it as one row through
 * the advance DAO. The bean is registered as "advanceOperateLog", the name under which
 * OperateLogContext fetches it from the Spring context.
 */
package com.calnelor.chaos.fundingplan.service.impl.operatelog;

import com.calnelor.chaos.fundingplan.domain.entity.AdvanceOperateLogEntity;
import com.calnelor.chaos.fundingplan.repository.dao.AdvanceOperateLogDao;
import com.calnelor.chaos.fundingplan.repository.model.AdvanceOperateLogModel;
import com.calnelor.chaos.fundingplan.service.operatelog.OperateLogService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 垫款操作日志
 *
 */
@Service("advanceOperateLog")
public class AdvanceOperateLogServieImpl implements OperateLogService<AdvanceOperateLogEntity> {

    @Resource
    private AdvanceOperateLogDao advanceOperateLogDao;

    @Override
    public void createOperateLog(AdvanceOperateLogEntity operateLog) {
        AdvanceOperateLogModel advanceOperateLogModel = new AdvanceOperateLogModel();
        advanceOperateLogModel.setAdvanceId(operateLog.getAdvanceId());
        advanceOperateLogModel.setUserId(operateLog.getUserId());
        advanceOperateLogModel.setUserName(operateLog.getUserName());
        // Both timestamps are copied from the entity as given, so the caller must fill them in;
        // this method sets no time itself.
        advanceOperateLogModel.setUpdateTime(operateLog.getUpdateTime());
        advanceOperateLogModel.setCreateTime(operateLog.getCreateTime());
        advanceOperateLogModel.setComments(operateLog.getComments());
        // The operation is stored as its enum value(); if the entity has no enum, a
        // NullPointerException is thrown before any insert.
        advanceOperateLogModel.setOperate(operateLog.getOperateEnum().value());
        advanceOperateLogDao.insertSelective(advanceOperateLogModel);
    }
}
