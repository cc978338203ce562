/*
 * Child-organisation answer from the user center: a numeric status code and the list of
 * organisations.
 */
package com.calnelor.chaos.fundingplan.client.usercenter.model;

import java.util.List;

import lombok.Data;

/**
 * 子组织查询返回: code 1 is success.
 */
@Data
public class ChildOrgResponse {
    private Integer code;
    private List<OrgDTO> result;
}
