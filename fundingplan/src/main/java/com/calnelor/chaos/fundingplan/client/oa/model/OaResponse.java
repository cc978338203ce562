package com.calnelor.chaos.fundingplan.client.oa.model;

import lombok.Data;

/**
 * OA通用返回: code "1" is success.
 */
@Data
public class OaResponse {
    private String code;
    private String msg;
}
