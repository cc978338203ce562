/*
 * Describes one row of an advance-payment spreadsheet for EasyExcel. Each @ExcelProperty ties a
 * field to a zero-based column position and a header title. The library reads and writes rows
 * through the getters and setters that Lombok generates. Extending BaseRowModel is how the older
 * EasyExcel API accepts a class as a row model. Money fields are BigDecimal so amounts keep their
 * exact decimal scale, while the expected cancel date is kept as a String. sellerCode has no
 * column annotation, so it has no header or position of its own in the sheet.
 */
package com.calnelor.chaos.fundingplan.domain.vo;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.metadata.BaseRowModel;
import lombok.Data;

import java.math.BigDecimal;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field declared here.
 */
@Data
public class ExportAdvanceModel extends BaseRowModel {

    /**
     * 预付单号
     */
    @ExcelProperty(index = 0, value = "预付单号")
    private String advanceNo;

    /**
     * 部门
     */
    @ExcelProperty(index = 1, value = "部门")
    private String department;

    /**
     * 部门编号
     */
    @ExcelProperty(index = 2, value = "部门编号")
    private String departmentId;

    /**
     * 合同编号
     */
    @ExcelProperty(index = 3, value = "合同编号")
    private String contractNo;

    /**
     * 合同金额
     */
    @ExcelProperty(index = 4, value = "合同金额")
    private BigDecimal contractAmount;

    /**
     * 预付金额
     */
    @ExcelProperty(index = 5, value = "预付金额")
    private BigDecimal advanceAmount;

    /**
     * 预计核销日
     */
    @ExcelProperty(index = 6, value = "预计核销日")
    private String cancelDate;

    /**
     * 已核销金额
     */
    @ExcelProperty(index = 10, value = "已核销金额")
    private BigDecimal cancelAmount;

    /**
     * 已经付款金额
     */
    @ExcelProperty(index = 11, value = "已经付款金额")
    private BigDecimal payAmount;

    /**
     * 销方编码
     */
    private String sellerCode;

    /**
     * 销方纳税人识别号
     */
    @ExcelProperty(index = 12, value = "销方纳税人识别号")
    private String sellerTaxNo;

    /**
     * 销方名称
     */
    @ExcelProperty(index = 13, value = "销方名称")
    private String sellerName;

    /**
     * 销方地址
     */
    @ExcelProperty(index = 14, value = "销方地址")
    private String sellerAddress;

    /**
     * 销方电话
     */
    @ExcelProperty(index = 15, value = "销方电话")
    private String sellerTel;

    /**
     * 购方纳税人识别号
     */
    @ExcelProperty(index = 16, value = "购方纳税人识别号")
    private String purchaserTaxNo;

    /**
     * 购方名称
     */
    @ExcelProperty(index = 17, value = "购方名称")
    private String purchaserName;

    /**
     * 购方地址
     */
    @ExcelProperty(index = 18, value = "购方地址")
    private String purchaserAddress;

    /**
     * 购方电话
     */
    @ExcelProperty(index = 19, value = "购方电话")
    private String purchaserTel;



}
