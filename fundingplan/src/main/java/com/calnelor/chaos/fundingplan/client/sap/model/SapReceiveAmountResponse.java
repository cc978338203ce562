package com.calnelor.chaos.fundingplan.client.sap.model;

import com.alibaba.fastjson.JSON;

import java.util.List;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;

/**
 * SAP应收余额返回: code "1" is success; data is the JSON text of a list of SapRceiveAmount.
 */
@Data
public class SapReceiveAmountResponse {
    private String code;
    private String msg;
    private String data;

    /**
     * The first entry of data, or an empty one (all amounts zero) when data holds none.
     */
    public SapRceiveAmount amount() {
        List<SapRceiveAmount> amounts = StringUtils.isBlank(data) ? null : JSON.parseArray(data, SapRceiveAmount.class);
        return amounts == null || amounts.isEmpty() ? new SapRceiveAmount() : amounts.get(0);
    }
}
