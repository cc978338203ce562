/*
 * Holds one receivable row as strings: twelve monthly fields plus dmbtrsp. Lombok @Data generates
 * the accessors. Values stay text until getReceiveAmount parses the field for the requested month
 * and adds dmbtrsp to it.
 */
package com.calnelor.chaos.fundingplan.client.sap.model;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

import org.apache.commons.lang3.StringUtils;

/**
 * 月归属获取
 */
@Data
public class SapRceiveAmount implements Serializable {

    /**
     * These four fields are carried along but play no part in the amount calculation.
     */
    private String bukrs;
    private String gjahr;
    private String kunnr;
    private String name1;
    /**
     * um01 to um12 map to months 1 to 12. A blank or null value counts as zero, while non-numeric
     * text makes getReceiveAmount throw NumberFormatException.
     */
    private String um01;
    private String um02;
    private String um03;
    private String um04;
    private String um05;
    private String um06;
    private String um07;
    private String um08;
    private String um09;
    private String um10;
    private String um11;
    private String um12;
    /**
     * Added to the result for every month and for months outside the range.
     */
    private String dmbtrsp;

    /**
     * Month is 1-based. For month 3 with um03 "100.50" and dmbtrsp "20", the result is 100.50 + 20
     * = 120.50. Month 0 or 13 matches no case and returns dmbtrsp alone.
     */
    public BigDecimal getReceiveAmount(int month) {
        BigDecimal result = BigDecimal.ZERO;
        switch (month) {
            case 1:
                result = result.add(new BigDecimal(StringUtils.isBlank(um01) ? "0": um01));
                break;
            case 2:
                result = result.add(new BigDecimal(StringUtils.isBlank(um02) ? "0": um02));
                break;
            case 3:
                result = result.add(new BigDecimal(StringUtils.isBlank(um03) ? "0": um03));
                break;
            case 4:
                result = result.add(new BigDecimal(StringUtils.isBlank(um04) ? "0": um04));
                break;
            case 5:
                result = result.add(new BigDecimal(StringUtils.isBlank(um05) ? "0": um05));
                break;
            case 6:
                result = result.add(new BigDecimal(StringUtils.isBlank(um06) ? "0": um06));
                break;
            case 7:
                result = result.add(new BigDecimal(StringUtils.isBlank(um07) ? "0": um07));
                break;
            case 8:
                result = result.add(new BigDecimal(StringUtils.isBlank(um08) ? "0": um08));
                break;
            case 9:
                result = result.add(new BigDecimal(StringUtils.isBlank(um09) ? "0": um09));
                break;
            case 10:
                result = result.add(new BigDecimal(StringUtils.isBlank(um10) ? "0": um10));
                break;
            case 11:
                result = result.add(new BigDecimal(StringUtils.isBlank(um11) ? "0": um11));
                break;
            case 12:
                result = result.add(new BigDecimal(StringUtils.isBlank(um12) ? "0": um12));
                break;
        }
        // With dmbtrsp blank, the result is just the monthly value, or zero for an unmatched
        // month.
        return result.add(new BigDecimal(StringUtils.isBlank(dmbtrsp) ? "0": dmbtrsp));
    }
}
