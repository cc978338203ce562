/*
 * Identifies one executor user by id, username and user code for JSON exchange;
 * CapitalPlanSupplierViewDTO keeps a list of these. Fields start null and are omitted from output
 * while null. They are set through chained fluent calls or setters, and equals, hashCode and
 * toString all use the three fields.
 */
package com.calnelor.chaos.fundingplan.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "操作人")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ExecutorUserDTO {
  @JsonProperty("executorUserId")
  private Long executorUserId = null;

  @JsonProperty("executorUsername")
  private String executorUsername = null;

  @JsonProperty("executorUserCode")
  private String executorUserCode = null;

  /**
   * Fluent setter returning this, e.g. new
   * ExecutorUserDTO().executorUserId(7L).executorUserCode("c").
   */
  @JsonIgnore
  public ExecutorUserDTO executorUserId(Long executorUserId) {
    this.executorUserId = executorUserId;
    return this;
  }

  /**
   * 执行人ID
   * @return executorUserId
   **/
  @ApiModelProperty(value = "执行人ID")
  public Long getExecutorUserId() {
    return executorUserId;
  }

  public void setExecutorUserId(Long executorUserId) {
    this.executorUserId = executorUserId;
  }

  @JsonIgnore
  public ExecutorUserDTO executorUsername(String executorUsername) {
    this.executorUsername = executorUsername;
    return this;
  }

  /**
   * 执行人name
   * @return executorUsername
   **/
  @ApiModelProperty(value = "执行人name")
  public String getExecutorUsername() {
    return executorUsername;
  }

  public void setExecutorUsername(String executorUsername) {
    this.executorUsername = executorUsername;
  }

  @JsonIgnore
  public ExecutorUserDTO executorUserCode(String executorUserCode) {
    this.executorUserCode = executorUserCode;
    return this;
  }

  /**
   * 执行人人员代码
   * @return executorUserCode
   **/
  @ApiModelProperty(value = "执行人人员代码")
  public String getExecutorUserCode() {
    return executorUserCode;
  }

  public void setExecutorUserCode(String executorUserCode) {
    this.executorUserCode = executorUserCode;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ExecutorUserDTO executorUserDTO = (ExecutorUserDTO) o;
    // Equality requires all three fields to match, so the same executorUserId with a different
    // username counts as a different user; this also governs duplicate detection in sets and in
    // the owning DTO's equals.
    return Objects.equals(this.executorUserId, executorUserDTO.executorUserId) &&
        Objects.equals(this.executorUsername, executorUserDTO.executorUsername) &&
        Objects.equals(this.executorUserCode, executorUserDTO.executorUserCode);
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equals uses, keeping equal users in the same hash bucket.
    return Objects.hash(executorUserId, executorUsername, executorUserCode);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // The block begins with class ExecutorUserDTO { and ends with }, and the owning DTO indents
    // its inner lines when printing executorUsers.
    sb.append("class ExecutorUserDTO {\n");
    
    sb.append("    executorUserId: ").append(toIndentedString(executorUserId)).append("\n");
    sb.append("    executorUsername: ").append(toIndentedString(executorUsername)).append("\n");
    sb.append("    executorUserCode: ").append(toIndentedString(executorUserCode)).append("\n");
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
    // Replaces each newline with a newline plus four spaces; a null argument never reaches this
    // line and prints as null.
    return o.toString().replace("\n", "\n    ");
  }
}
