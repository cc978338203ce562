/*
 * A user-center user reduced to its id, name and code, with Lombok accessors.
 */
package com.calnelor.chaos.fundingplan.client.usercenter.model;

import lombok.Data;

/**
 * 用户中心用户
 */
@Data
public class MsSysUserDTOExt {
    private Long userId;
    private String userName;
    private String userCode;
}
