/*
 * Submits a batch of payment plans to the OA approval service, marks them as under examination
 * when the service answers OK, then clears the batch's entry from the user's Redis task map.
 */
package com.calnelor.chaos.fundingplan.domain.event.listener;

import com.google.common.eventbus.Subscribe;
import com.calnelor.chaos.fundingplan.client.model.Response;
import com.calnelor.chaos.fundingplan.common.enums.PlanPayStatusEnum;
import com.calnelor.chaos.fundingplan.common.utils.ApiResult;
import com.calnelor.chaos.fundingplan.common.utils.DateHelper;
import com.calnelor.chaos.fundingplan.domain.event.PlanPayExamineEvent;
import com.calnelor.chaos.fundingplan.domain.event.base.AbstractEventListener;
import com.calnelor.chaos.fundingplan.repository.dao.PlanPayDao;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayModel;
import com.calnelor.chaos.fundingplan.service.OaServiceApi;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.redisson.api.RedissonClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("planPayExamineListener")
public class PlanPayExamineListener extends AbstractEventListener<PlanPayExamineEvent> {


    private static final Logger log = LoggerFactory.getLogger(PlanPayExamineListener.class);

    @Autowired
    private OaServiceApi oaServiceApi;

    @Autowired
    private PlanPayDao planPayDao;

    @Autowired
    private RedissonClient redissonClient;

    @Subscribe
    @Override
    public void subscribe(PlanPayExamineEvent planPayExamineEvent) {
        super.subscribe(planPayExamineEvent);
    }

    @Override
    public boolean onMessage(PlanPayExamineEvent planPayExamineEvent) {
        List<PlanPayModel> planPayModels = planPayExamineEvent.getPlanPayModels();
        // Elapsed time around the OA call, in milliseconds, is only logged, e.g. start 1000 and
        // end 1250 logs 250.
        long start = System.currentTimeMillis();
        Response response = oaServiceApi.submitPlanPay(planPayModels);
        long interval = System.currentTimeMillis() - start;
        log.info("领域事件-批量提交OA审批 用户Id: {} 耗时: {} 毫秒。 返回: {} ", planPayExamineEvent.getAuthorizedUser().getId(), interval, response.toString());
        // Only an OK code moves plans to the examining status; any other code leaves their status
        // untouched, and true is still returned.
        if(ApiResult.OK.equals(response.getCode())) {
            for (PlanPayModel planPayModel : planPayModels) {
                // A fresh model with only id, status and update time is built per plan rather than
                // reusing the event's model.
                PlanPayModel updatePayModel = new PlanPayModel();
                updatePayModel.setId(planPayModel.getId());
                updatePayModel.setStatus(PlanPayStatusEnum.EXAMINE_ING.value());
                updatePayModel.setUpdateTime(DateHelper.now());
                planPayDao.updateByPrimaryKeySelective(updatePayModel);
            }
        }

        // The Redisson map named task:examine: plus the user id is keyed by batch number; removal
        // runs whatever the OA result was, e.g. user 7 and batch 3 removes key 3 from
        // task:examine:7.
        String taskId =  "task:examine:" + planPayExamineEvent.getAuthorizedUser().getId();
        Map<Integer,Set<Long>> taskMap = redissonClient.getMap(taskId);
        taskMap.remove(planPayExamineEvent.getBatchNo());
        return true;
    }
}
