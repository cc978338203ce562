/*
 * Traces and times each MVC request. preHandle generates a trace id and places it in the SLF4J MDC
 * and in a "traceId" response header, stamps the start time into an "interval" response header,
 * and logs the request line and parameters. afterCompletion reads that header back to compute the
 * elapsed time, logs it, and removes the MDC entry. The response header is the only state passed
 * between the two calls.
 */
package com.calnelor.chaos.fundingplan.config;

import com.alibaba.fastjson.JSON;
import com.calnelor.chaos.fundingplan.common.utils.CommonUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * http 拦截器
 */
public class WebInterceptor extends HandlerInterceptorAdapter {
    private final Logger log = LoggerFactory.getLogger("API_LOGGER");


    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler)
            throws Exception {
        String uuid = CommonUtil.createUUID();
        MDC.put("traceId",uuid);
        response.setHeader("traceId",uuid);
        response.setHeader("interval", String.valueOf(System.currentTimeMillis()));
        if( log.isInfoEnabled()){
            // The parameter map is serialized to JSON only when info logging is on, avoiding the
            // fastjson cost otherwise.
            log.info("request:{} {},queryString:{},parameterMap:{}",request.getMethod(),request.getRequestURI(),request.getQueryString(), JSON.toJSONString(request.getParameterMap()));
        }
        // Always returns true, so no request is blocked here. Spring calls afterCompletion only
        // when preHandle returned true, which guarantees the "interval" header exists below.
        return true;

    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex)
            throws Exception {
        // This reads back the start time written in preHandle. For example, a start of 1000 and a
        // current time of 62000 give a cost of 61000 ms.
        long startTime = Long.valueOf(response.getHeader("interval"));
        long cost = System.currentTimeMillis()-startTime;
        if(log.isDebugEnabled()){
            log.debug("request:{} finish,cost:{} ms",request.getRequestURI(),cost);
        }
        // 60000 ms is one minute. The 61000 ms example above logs a warning whatever the debug
        // level.
        if(cost>60000){
            log.warn("request:{} finish,cost:{} ms",request.getRequestURI(),cost);
        }
        // Servlet threads are reused, so the trace id is cleared to keep later log lines on this
        // thread from carrying it outside the request.
        MDC.remove("traceId");
    }
}
