/*
 * Defines two roles, KUAIJI numbered 1 and CAIXIAO numbered 2, each with a description; neither
 * field has an accessor.
 */
package com.calnelor.chaos.fundingplan.common.enums;

/**
 * @category 角色相关
 **/
public enum RoleEnum {
    KUAIJI(1, "会计"),
    CAIXIAO(2, "采销");

    private final int role;
    private final String description;

    RoleEnum(int role, String description) {
        this.role = role;
        this.description = description;
    }

}
