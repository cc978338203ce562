/*
 * Lombok @Data generates getters, setters, equals, hashCode and toString for these filter fields:
 * user, department, seller, pay way, status, book result, a creation-date range and offset/limit
 * paging.
 */
package com.calnelor.chaos.fundingplan.domain.vo;

import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class PlanPaymentVO {
    /**
     * 用户id
     */
    private Long userId;
    /**
     * 部门id
     */
    private Long departmentId;
    /**
     * 供应商name
     */
    private String sellerName;
    /**
     * 供应商code
     */
    private String sellerNo;

    /**
     * List form of the seller code, held alongside the single sellerNo; both start as null.
     */
    private List<String> sellerNos;
    /**
     * 付款方式
     */
    private Integer payWay;
    /**
     * 版本状态
     */
    private Integer status;

    /**
     * List form of status, held alongside the single status; both start as null.
     */
    private List<Integer> statusList;
    /**
     * 进销存对账结果
     */
    private Integer bookResult;
    /**
     * 版本生成时间-开始
     */
    private Date createDateBegin;
    /**
     * 版本生成时间-结束
     */
    private Date createDateEnd;
    /**
     * offset分页
     */
    private int offset;
    /**
     * limit分页
     */
    private int limit;

}
