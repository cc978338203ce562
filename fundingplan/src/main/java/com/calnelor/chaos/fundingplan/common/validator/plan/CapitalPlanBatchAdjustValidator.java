/*
 * Validates a batch adjustment of supplier plans and, on success, leaves the loaded data on the
 * current thread for later steps. It checks the proportion and requires supplier plan numbers. It
 * then loads the matching supplier plans through PlanSellerDao and the owning plan through
 * PlanInfoDao. Only when every step succeeds are both results put into ThreadLocalManager, so a
 * failed validation stores nothing.
 */
package com.calnelor.chaos.fundingplan.common.validator.plan;

import com.baidu.unbiz.fluentvalidator.Validator;
import com.baidu.unbiz.fluentvalidator.ValidatorContext;
import com.baidu.unbiz.fluentvalidator.ValidatorHandler;
import com.google.common.collect.Maps;
import com.calnelor.chaos.fundingplan.client.model.PlanSellerAdjustRequest;
import com.calnelor.chaos.fundingplan.common.thread.ThreadLocalManager;
import com.calnelor.chaos.fundingplan.common.utils.CommonUtil;
import com.calnelor.chaos.fundingplan.repository.dao.PlanInfoDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanSellerDao;
import com.calnelor.chaos.fundingplan.repository.model.PlanInfoModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanSellerModel;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CapitalPlanBatchAdjustValidator extends ValidatorHandler<PlanSellerAdjustRequest> implements Validator<PlanSellerAdjustRequest> {

    @Autowired
    private PlanSellerDao planSellerDao;

    @Autowired
    private PlanInfoDao planInfoDao;

    @Override
    public boolean validate(ValidatorContext context, PlanSellerAdjustRequest planSellerAdjustRequest) {
        try {
            //比例验证
            Integer proportion = planSellerAdjustRequest.getProportion();
            CommonUtil.checkNotNull(proportion,"比例不能为空");
            CommonUtil.checkArgument(proportion.intValue() < 0 || proportion.intValue() > 100, "比例只能在0和100之间");

            //验证计划序号
            CommonUtil.checkNotEmpty(planSellerAdjustRequest.getPlanSellerNos(),"供应商计划序号不能为空");
            List<PlanSellerModel> planSellerModels = planSellerDao.selectByPlanSellerNos(planSellerAdjustRequest.getPlanSellerNos());
            CommonUtil.checkNotEmpty(planSellerModels,"查不到有效供应商");

            //验证所属计划信息
            PlanInfoModel planInfoModel = planInfoDao.selectOneByPrimaryKey(planSellerModels.get(0).getPlanId());
            // The owning plan is looked up from the first loaded supplier plan only. The plan ids
            // of the other supplier plans are not compared with it.
            CommonUtil.checkNotNull(planInfoModel, "供应商对应的资金计划不存在");

            // The loaded plan and supplier list are stored under the keys planInfoModel and
            // planSellerModels, which are the names any later code on this thread must use to read
            // them.
            Map<String, Object> contextMap = Maps.newHashMap();
            contextMap.put("planInfoModel", planInfoModel);
            contextMap.put("planSellerModels", planSellerModels);

            ThreadLocalManager.put(contextMap);
        }catch (Exception e){
            // Any exception from a check or DAO call in the try block ends validation, with its
            // message as the single error.
            context.addErrorMsg(e.getMessage());
            return false;
        }

        return true;
    }
}
