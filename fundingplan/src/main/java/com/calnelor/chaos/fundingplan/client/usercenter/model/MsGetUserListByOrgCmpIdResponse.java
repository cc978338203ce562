/*
 * Holds only the result list of users; no status code field is mapped.
 */
package com.calnelor.chaos.fundingplan.client.usercenter.model;

import java.util.List;

import lombok.Data;

/**
 * 公司用户查询返回
 */
@Data
public class MsGetUserListByOrgCmpIdResponse {
    private List<MsSysUserDTOExt> result;
}
