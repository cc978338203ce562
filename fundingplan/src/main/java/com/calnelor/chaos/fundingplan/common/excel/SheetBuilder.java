package com.calnelor.chaos.fundingplan.common.excel;

import com.alibaba.excel.metadata.BaseRowModel;
import com.alibaba.excel.metadata.Sheet;

import java.util.List;

/** 文件sheet的配置类. */
public class SheetBuilder {
  private int sheetNo;
  private int headLineMun;
  private String sheetName;
  private Class<? extends BaseRowModel> targetClazz;
  private List<List<String>> head;

  /**
   * 构造函数.
   */
  public SheetBuilder() {

    // Defaults to sheet 1 with one header row.
    this(1, 1);
  }

  /**
   * 构造函数.

   * @param sheetNo     int
   * @param headLineMun int
   */
  public SheetBuilder(int sheetNo, int headLineMun) {

    this.sheetNo = sheetNo;
    this.headLineMun = headLineMun;
  }

  /**
   * 构造函数.

   * @param sheetNo     int
   * @param headLineMun int
   * @param sheetName   sheetName
   * @param head        head
   */
  public SheetBuilder(int sheetNo, int headLineMun, String sheetName, List<List<String>> head) {

    this.sheetNo = sheetNo;
    this.headLineMun = headLineMun;
    this.sheetName = sheetName;
    this.head = head;
  }

  /**
   * 设置映射的模型类.

   * @param targetClazz targetClazz
   * @return this
   */
  public SheetBuilder target(Class<? extends BaseRowModel> targetClazz) {

    // Returns this so calls chain, e.g. new SheetBuilder().target(X.class).build().
    this.targetClazz = targetClazz;
    return this;
  }

  /**
   * 构建sheet信息.

   * @return sheet
   */
  public Sheet build() {

    // Builds a new Sheet each call; fields never set are passed as null.
    return new Sheet(sheetNo, headLineMun, targetClazz, sheetName, head);
  }
}
