/*
 * Calls the capital plan service's data initialisation and logs the returned response. Any
 * exception is caught and logged, so a failed run never propagates to whoever invokes dataInit.
 */
package com.calnelor.chaos.fundingplan.domain.scheduler;

import com.calnelor.chaos.fundingplan.client.model.Response;
import com.calnelor.chaos.fundingplan.service.CapitalPlanService;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class DataInitScheduler {

    private static final Logger log = LoggerFactory.getLogger(DataInitScheduler.class);

    @Resource
    CapitalPlanService capitalPlanService;

    public void dataInit() {
        try {
            Response response = capitalPlanService.dataInit();
            log.info("数据初始化结果：{}", response);
        } catch (Exception e) {
            log.error("数据初始化失败：异常信息->", e);
        }
    }
}
