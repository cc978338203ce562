package com.calnelor.chaos.fundingplan.client.usercenter.model;

import lombok.Data;

/**
 * 用户中心登录返回: code 1 is success, data holds the token.
 */
@Data
public class MsLoginResponse {
    private Integer code;
    private String data;
}
