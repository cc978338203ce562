package com.calnelor.chaos.fundingplan.common.excel.model;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.metadata.BaseRowModel;

import java.util.Date;

import lombok.Data;

/**
 * Row of the demo import and export: an id and a date, bound by column position.
 */
@Data
public class UploadExcelModel extends BaseRowModel {

    @ExcelProperty(index = 0)
    private String id;
    @ExcelProperty(index = 1)
    private Date createDate;
}
