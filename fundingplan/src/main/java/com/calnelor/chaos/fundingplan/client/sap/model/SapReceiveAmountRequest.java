package com.calnelor.chaos.fundingplan.client.sap.model;

import lombok.Data;

/**
 * SAP应收余额查询入参: purchaser company code, seller company name and year.
 */
@Data
public class SapReceiveAmountRequest {
    private String companyCode;
    private String name;
    private Integer year;
}
