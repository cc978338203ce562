/*
 * Lists the operation types written to a plan's operation log, each with an integer code and a
 * prefix placed before the log comment text.
 */
package com.calnelor.chaos.fundingplan.common.enums;

import com.calnelor.chaos.fundingplan.common.enums.base.IEnumIntValue;

public enum PlanOperateLogEnum implements IEnumIntValue {


    CREATE(1,"创建",""),
    ADJUST(2,"调整",""),
    BACK_KUAIJI(4,"会计退回","调整说明:"),
    BACK_CAIXIAO(5,"采销退回","调整说明:"),
    SUBMIT_FUSHENG(6,"提交复审","申请总额度:"),
    /**
     * Code 60 stands apart from the other codes, which run 1, 2, 4 to 10; code 3 is not used.
     */
    SUBMIT_FUSHENG_FINISH(60,"完成复审","总额度修改为:"),
    SUBMIT_OA(7,"提交审批",""),
    SUBMIT_OA_FINISH(8,"OA审批完成","OA审批:"),
    SUBMIT_OA_FAIL(9,"提交OA审批失败","OA审批:"),
    SUBMIT_OA_SUCCESS(10,"提交OA审批成功","OA审批:");



    private final Integer value;
    /**
     * 日志评论 前缀
     */
    private final  String commentsPrefix;

    PlanOperateLogEnum(Integer value, String description,String commentsPrefix) {
        this.value = value;
        this.commentsPrefix = commentsPrefix;
    }

    /**
     * Empty for CREATE, ADJUST and SUBMIT_OA; every other entry supplies a label for the start of
     * the comment.
     */
    public String getCommentsPrefix() {
        return commentsPrefix;
    }

    @Override
    public Integer value() {
        return value;
    }
}
