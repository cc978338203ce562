/*
 * Job handler registered with XXL-Job as TokenJobHandler; each run logs a start timestamp, the job
 * parameter when one is given, and an end timestamp, then returns SUCCESS.
 */
package com.calnelor.chaos.fundingplan.job;

import com.calnelor.xplatframework.utils.date.DateUtil;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@JobHandler("TokenJobHandler")
@Component
public class TokenJobHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(TokenJobHandler.class);

    @Override
    public ReturnT<String> execute(String s) throws Exception {
        log.info("xxljob刷新税件token开始:{}",  DateUtil.now());
        // Only a non-null parameter is logged.
        if (s != null) {
            log.info("{}",s);
        }
        log.info("xxljob刷新税件token结束{}",  DateUtil.now());
        return SUCCESS;
    }
}
