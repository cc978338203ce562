/*
 * Holds the list of operation-log entries returned for an advance. The list starts as an empty
 * ArrayList rather than null, so a result that nobody filled still serializes as an empty array,
 * and addOperateLogItem can be called on a new instance straight away.
 */
package com.calnelor.chaos.fundingplan.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 预付单操作日志结果
 */
@ApiModel(description = "预付单操作日志结果")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AdvanceOperateLogResult {
  @JsonProperty("operateLog")
  private List<AdvanceOperateLogDTO> operateLog = new ArrayList<>();

  @JsonIgnore
  public AdvanceOperateLogResult operateLog(List<AdvanceOperateLogDTO> operateLog) {
    // Stores the caller's list itself, not a copy, so later changes to that list show up here.
    // Passing null drops the field from JSON output and makes addOperateLogItem throw
    // NullPointerException.
    this.operateLog = operateLog;
    return this;
  }

  public AdvanceOperateLogResult addOperateLogItem(AdvanceOperateLogDTO operateLogItem) {
    // Appends to whichever list is current: the initial ArrayList or one supplied through
    // operateLog or setOperateLog. If that list is unmodifiable, the add fails.
    this.operateLog.add(operateLogItem);
    return this;
  }

  /**
   * 操作日志列表
   * @return operateLog
  **/
  @ApiModelProperty("操作日志列表")
  public List<AdvanceOperateLogDTO> getOperateLog() {
    // Returns the live list, so a caller that adds or removes items changes this result directly.
    return operateLog;
  }

  public void setOperateLog(List<AdvanceOperateLogDTO> operateLog) {
    this.operateLog = operateLog;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AdvanceOperateLogResult advanceOperateLogResult = (AdvanceOperateLogResult) o;
    // List equality is element by element and depends on order, so the same entries in a different
    // order make two results unequal.
    return Objects.equals(this.operateLog, advanceOperateLogResult.operateLog);
  }

  @Override
  public int hashCode() {
    return Objects.hash(operateLog);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AdvanceOperateLogResult {\n");
    sb.append("    operateLog: ").append(toIndentedString(operateLog)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
