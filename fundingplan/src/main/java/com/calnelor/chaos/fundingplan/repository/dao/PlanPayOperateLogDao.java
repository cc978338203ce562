/*
 * Loads the operation log entries of one payment by pay id, newest first, through the generated
 * mapper, and lets exceptions propagate.
 */
package com.calnelor.chaos.fundingplan.repository.dao;

import com.calnelor.chaos.fundingplan.repository.mapper.PlanPayOperateLogMapper;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayOperateLogExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayOperateLogModel;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class PlanPayOperateLogDao {

    @Resource
    PlanPayOperateLogMapper planPayOperateLogMapper;


    public List<PlanPayOperateLogModel> selectOperateLogs(Long payId) {

        PlanPayOperateLogExample example = new PlanPayOperateLogExample();
        PlanPayOperateLogExample.Criteria criteria = example.createCriteria();
        criteria.andPayIdEqualTo(payId);

        // The order clause is raw SQL column text, so it must match the table's column name rather
        // than the Java property name.
        example.setOrderByClause("create_time desc");
        return planPayOperateLogMapper.selectByExample(example);
    }

}
