/*
 * Client id and secret for a user-center login. Lombok adds an empty constructor and a
 * two-argument one taking clientId, then secret.
 */
package com.calnelor.chaos.fundingplan.client.usercenter.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用户中心客户端登录请求
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class MsLoginRequest {
    private String clientId;
    private String secret;
}
