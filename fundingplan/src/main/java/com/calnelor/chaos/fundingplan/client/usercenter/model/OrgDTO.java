/*
 * A user-center organisation, holding its structure id and name, with Lombok-generated accessors,
 * equals and hashCode.
 */
package com.calnelor.chaos.fundingplan.client.usercenter.model;

import lombok.Data;

/**
 * 用户中心组织
 */
@Data
public class OrgDTO {
    private Long orgStructId;
    private String orgName;
}
