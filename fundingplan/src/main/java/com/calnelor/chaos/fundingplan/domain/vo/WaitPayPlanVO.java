package com.calnelor.chaos.fundingplan.domain.vo;

import java.util.List;

import lombok.Data;

/**
 * Wait-pay query filter: the request's filters plus the user and paging. Paging values are boxed,
 * so unset ones stay null.
 */
@Data
public class WaitPayPlanVO {
    private Long userId;
    private Long departmentId;
    private String companyName;
    private String sellerCode;
    private List<String> sellerCodes;
    private Integer pageNum;
    private Integer pageSize;
    private Integer offset;
    private Integer limit;
}
