/*
 * Holds the list of operation-log entries in a result. The list starts empty, so appends work at
 * once and an empty result serializes as []. The fluent method, setter and adder all act on the
 * one list reference that the getter returns. equals, hashCode and toString each delegate to that
 * list.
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
 * 操作日志结果
 */
@ApiModel(description = "操作日志结果")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class OperationLogResult {
  @JsonProperty("operationLogs")
  private List<OperationLogDTO> operationLogs = new ArrayList<>();

  /**
   * Stores the caller's list reference without copying, so later changes to that list alter this
   * result; passing null replaces the default empty list.
   */
  @JsonIgnore
  public OperationLogResult operationLogs(List<OperationLogDTO> operationLogs) {
    this.operationLogs = operationLogs;
    return this;
  }

  /**
   * Appends to the currently held list, which must be non-null and modifiable. For example, two
   * calls on a fresh result give a list of size 2 in call order.
   */
  public OperationLogResult addOperationLogsItem(OperationLogDTO operationLogsItem) {
    this.operationLogs.add(operationLogsItem);
    return this;
  }

  /**
   * 操作日志列表
   * @return operationLogs
  **/
  @ApiModelProperty("操作日志列表")
  public List<OperationLogDTO> getOperationLogs() {
    // Returns the live list, so callers adding or removing entries change this result directly.
    return operationLogs;
  }

  public void setOperationLogs(List<OperationLogDTO> operationLogs) {
    this.operationLogs = operationLogs;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    OperationLogResult operationLogResult = (OperationLogResult) o;
    // Delegates to List.equals, so order matters: [a, b] and [b, a] are not equal, and each
    // OperationLogDTO is compared through its own equals.
    return Objects.equals(this.operationLogs, operationLogResult.operationLogs);
  }

  @Override
  public int hashCode() {
    // Depends on the list contents, so mutating the list after the result is stored in a
    // hash-based collection changes its hash.
    return Objects.hash(operationLogs);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class OperationLogResult {\n");
    sb.append("    operationLogs: ").append(toIndentedString(operationLogs)).append("\n");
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
