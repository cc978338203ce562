/*
 * Fetches receive amounts from SAP and supplies a mock response for testing. The real call is made
 * synchronously through the SAP API, with the request and response logged as JSON next to their
 * timestamps, and the result is wrapped in an already-completed Future. The mock waits about a
 * second, then returns one record whose twelve um fields are all "11.00", serialized as a JSON
 * array string, or a random failure instead.
 */
package com.calnelor.chaos.fundingplan.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.calnelor.chaos.fundingplan.client.sap.constract.SapApi;
import com.calnelor.chaos.fundingplan.client.sap.model.SapRceiveAmount;
import com.calnelor.chaos.fundingplan.client.sap.model.SapReceiveAmountRequest;
import com.calnelor.chaos.fundingplan.client.sap.model.SapReceiveAmountResponse;
import com.calnelor.chaos.fundingplan.service.SapService;

import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Future;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.AsyncResult;
import org.springframework.stereotype.Service;

@Service
public class SapServiceImpl implements SapService {

    private static final Logger log = LoggerFactory.getLogger(SapServiceImpl.class);

    @Resource
    private SapApi sapApi;

    @Override
    public Future<SapReceiveAmountResponse> getReceiveAmount(SapReceiveAmountRequest request) {
        long startTime = System.currentTimeMillis();
        log.info("SAP调用开始计时：{} ,请求参数 {}",startTime, JSONObject.toJSONString(request));
        SapReceiveAmountResponse response = sapApi.receiveAmount(request);

        // Elapsed time is not computed; it must be read by comparing the start and end timestamps
        // in the two log lines.
        long endTime = System.currentTimeMillis();
        log.info("SAP调用结束计时：{} ,返回结果 {}",endTime, JSONObject.toJSONString(response));
        return new AsyncResult<>(response);
    }

    @Override
    public SapReceiveAmountResponse mockGetSapReceiveAmountResponse() {
        try {
            Thread.currentThread();
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag so callers can still detect it; the mock then carries on
            // and returns a response anyway.
            Thread.currentThread().interrupt();
        }
        SapRceiveAmount rceiveAmount = new SapRceiveAmount();
        rceiveAmount.setUm01("11.00");
        rceiveAmount.setUm02("11.00");
        rceiveAmount.setUm03("11.00");
        rceiveAmount.setUm04("11.00");
        rceiveAmount.setUm05("11.00");
        rceiveAmount.setUm06("11.00");
        rceiveAmount.setUm07("11.00");
        rceiveAmount.setUm08("11.00");
        rceiveAmount.setUm09("11.00");
        rceiveAmount.setUm10("11.00");
        rceiveAmount.setUm11("11.00");
        rceiveAmount.setUm12("11.00");
        List<SapRceiveAmount> list = Arrays.asList(rceiveAmount);
        // data is a string holding a one-element JSON array, not a nested object.
        String data = JSONObject.toJSONString(list);
        SapReceiveAmountResponse response = new SapReceiveAmountResponse();
        // Code "1" marks success; the failure branch below uses "0".
        response.setCode("1");
        response.setData(data);
        response.setMsg("成功！");

        // roughly one call in three simulates a failed response
        Random r = new Random();

        int i = r.nextInt(3);
        // The value is logged so a failed mock response can be matched to its draw of 0.
        log.info("产生的随机数：{}",i );
        // A failure also replaces data with an empty JSON list.
        if (i == 0) {
            response.setCode("0");
            response.setData("[]");
            response.setMsg("失败");

        }

        return response;
    }
}
