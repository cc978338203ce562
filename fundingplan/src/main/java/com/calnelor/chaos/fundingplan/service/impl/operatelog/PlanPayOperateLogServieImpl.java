/*
 * Writes one plan-pay operate-log row: fields of the pay entity are copied into a model and
 * inserted through the mapper. Registered as "planPayOperateLog" so that OperateLogContext can
 * return it by name.
 */
package com.calnelor.chaos.fundingplan.service.impl.operatelog;

import com.calnelor.chaos.fundingplan.domain.entity.PlanPayOperateLogEntity;
import com.calnelor.chaos.fundingplan.repository.mapper.PlanPayOperateLogMapper;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayOperateLogModel;
import com.calnelor.chaos.fundingplan.service.operatelog.OperateLogService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 回款计划回款日志
 *
 */
@Service("planPayOperateLog")
public class PlanPayOperateLogServieImpl implements OperateLogService<PlanPayOperateLogEntity> {

    @Resource
    private PlanPayOperateLogMapper planPayOperateLogMapper;


    @Override
    public void createOperateLog(PlanPayOperateLogEntity operateLog) {
        PlanPayOperateLogModel planPayOperateLogModel = new PlanPayOperateLogModel();
        planPayOperateLogModel.setPayId(operateLog.getPayId());
        planPayOperateLogModel.setUserId(operateLog.getUserId());
        planPayOperateLogModel.setUserName(operateLog.getUserName());
        // Create and update times come from the entity unchanged; nothing here fills them when
        // they are empty.
        planPayOperateLogModel.setUpdateTime(operateLog.getUpdateTime());
        planPayOperateLogModel.setCreateTime(operateLog.getCreateTime());
        planPayOperateLogModel.setComments(operateLog.getComments());
        // The operation code is the value() of the pay-plan enum, which must be set on the entity.
        planPayOperateLogModel.setOperate(operateLog.getPayPlanOperateEnum().value());
        planPayOperateLogMapper.insertSelective(planPayOperateLogModel);
    }
}
