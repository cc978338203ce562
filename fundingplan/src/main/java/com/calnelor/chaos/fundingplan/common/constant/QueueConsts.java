/*
 * Names the queues and event types for invoice upload, plan and payment approval, invoice and
 * payment synchronization, and three priority levels of a bus. Every member is a String constant,
 * and callers refer to them statically because the private constructor prevents instantiation.
 */
package com.calnelor.chaos.fundingplan.common.constant;

/**
 * 队列相关
 */
public class QueueConsts {

    /**
     * 发票异步上传队列
     */
    public static final String INVOICE_PAY_UPLOAD = "chaos-invoice-pay-upload";

    /**
     * It sits between the constants, but the private constructor has no effect on their static
     * initialization.
     */
    private QueueConsts(){}


    /**
     * 资金计划OA审批事件类型
     */
    public static final String EVENT_TYPE_PLAN_OA_APPROVE = "chaos-plan-approve";

    /**
     * 应收发票信息同步至资金计划系统
     */
    public static final String EVENT_TYPE_SEND_INVOICE_TO_FUND_PLAN = "sendInvoiceToFundplan";

    /**
     * 应收发票核销成功同步至协同系统
     */
    public static final String EVENT_TYPE_SEND_PAY_COOPERATION = "sendPayToCooperation";

    /**
     * 发票核销成功同步至协同系统队列
     */
    public static final String QUEUE_SEND_PAY_COOPERATION = "inte-ant-invoice-payment-schedule-sync";

    /**
     * 总线高优先级队列
     */
    public static final String JANUS_HIGH_QUEUE = "it-bus-priority-high";

    /**
     * 总线中优先级队列
     */
    public static final String JANUS_MEDIUM_QUEUE = "it-bus-priority-medium";

    /**
     * 总线低优先级队列
     */
    public static final String JANUS_LOW_QUEUE = "it-bus-priority-low";

    /**
     * 资金计划付款OA审批事件类型
     */
    public static final String EVENT_TYPE_PLAN_PAY_OA_APPROVE = "chaos-plan-pay-approve";

    /**
     * 协同流程推动时OA流程处理结果队列
     */
    public static final String EVENT_TYPE_COORDINATION = "chaos-plan-pay-result";
}
