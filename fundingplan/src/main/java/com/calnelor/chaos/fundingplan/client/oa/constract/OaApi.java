package com.calnelor.chaos.fundingplan.client.oa.constract;

import com.alibaba.fastjson.JSONArray;
import com.calnelor.chaos.fundingplan.client.feign.ApiClient;
import com.calnelor.chaos.fundingplan.client.oa.model.OaResponse;
import com.calnelor.chaos.fundingplan.domain.entity.PlanPayOaExamineEntity;

import feign.Headers;
import feign.RequestLine;

import java.util.List;

import org.springframework.web.bind.annotation.RequestBody;

/**
 * OA服务接口
 */
public interface OaApi extends ApiClient.Api {

    /**
     * 提交资金计划审批
     *
     * @param plans         计划或资金计划
     * @return              通用返回
     */
    @Headers({
            "Content-type: application/json",
            "Accept: application/json",
            "X-Caller-AppName: chaos-funding"
        })
    @RequestLine("POST /invoice-admin/api/chaosPlanApprove")
    OaResponse submitPlan(@RequestBody JSONArray plans);

    /**
     * 提交付款审批
     *
     * @param payExamines   付款审批列表
     * @return              通用返回
     */
    @Headers({
            "Content-type: application/json",
            "Accept: application/json",
            "X-Caller-AppName: chaos-funding"
    })
    @RequestLine("POST /invoice-admin/api/chaosPlanPayApprove")
    OaResponse submitPay(@RequestBody List<PlanPayOaExamineEntity> payExamines);
}
