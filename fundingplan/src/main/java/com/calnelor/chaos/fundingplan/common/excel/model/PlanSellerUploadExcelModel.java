/*
 * Row model for the seller funding-plan sheet. It binds columns 0 to 13 by position, not by header
 * text, so reordering the spreadsheet's columns changes which field each value lands in. Every
 * column, including the amounts and the percentage, is kept as a raw string, and Lombok's @Data
 * supplies the accessors.
 */
package com.calnelor.chaos.fundingplan.common.excel.model;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.metadata.BaseRowModel;

import lombok.Data;

@Data
public class PlanSellerUploadExcelModel extends BaseRowModel {

    @ExcelProperty(index = 0)
    private String sellerCode;
    @ExcelProperty(index = 1)
    private String sellerName;
    @ExcelProperty(index = 2)
    private String payEndAmount;
    @ExcelProperty(index = 3)
    private String payRemainAmount;
    @ExcelProperty(index = 4)
    private String prePayAmount;
    @ExcelProperty(index = 5)
    private String receiveAmount;
    @ExcelProperty(index = 6)
    private String payWay;
    @ExcelProperty(index = 7)
    private String planAmount;
    @ExcelProperty(index = 8)
    private String payPercent;
    @ExcelProperty(index = 9)
    private String adjustedPlanAmount;
    @ExcelProperty(index = 10)
    private String fundPurpose;
    @ExcelProperty(index = 11)
    private String executorUsers;
    @ExcelProperty(index = 12)
    private String business;
    @ExcelProperty(index = 13)
    private String comments;



}
