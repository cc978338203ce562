/*
 * Enumerates domain events, each pairing a lookup key string with a human-readable label; value()
 * exposes the key through the string-value interface, and fromValue resolves a key back to its
 * constant by a linear scan.
 */
package com.calnelor.chaos.fundingplan.domain.event.enums;

import com.calnelor.chaos.fundingplan.common.enums.base.IEnumStringValue;

import java.util.stream.Stream;

/**
 * 领域事件枚举
 * @Description 领域事件枚举
 */
public enum DomainEventEnum implements IEnumStringValue {

    /**
     * 文件上传事件
     */
    FILE_UPLOAD("fileUploadListener", "文件上传"),

    /**
     * 文件删除事件
     */
    FILE_DELETE("fileDeleteListener", "文件删除"),

    /**
     * 资金计划供应商视图修改事件
     */
    PLAN_SELLER_UPDATE("planSellerUpdateListener", "资金计划供应商视图更新"),

    /**
     * 资金计划供应商视图insert事件
     */
    PLAN_SELLER_INSERT("planSellerInsertListener", "资金计划供应商视图添加"),


    /**
     * OA系统审批事件
     */
    PLAN_PAY_EXAMINE("planPayExamineListener", "付款申请审批");

    ;


    /**
     * Key compared case-sensitively by fromValue; every constant's key is distinct, so a lookup
     * matches at most one constant.
     */
    private final String value;

    private final String description;

    /**
     * 默认的构造函数
     *
     * @param value
     * @param description
     */
    private DomainEventEnum(String value, String description) {
        this.value = value;
        this.description = description;
    }

    @Override
    public String value() {
        return value;
    }

    /**
     * Used as the event label in the listener's result log.
     */
    public String getDescription() {
        return description;
    }

    public static DomainEventEnum fromValue(String value) {
        // Scans the constants in declaration order and returns the first whose key equals the
        // argument; a null or unknown key throws RuntimeException instead of returning null.
        return Stream.of(DomainEventEnum.values())
                .filter(item -> item.value.equals(value))
                .findFirst()
                .orElseThrow(() -> new RuntimeException("不存在对应的值"));
    }
}
