/*
 * Carries three invoice counts as a JSON bean; each is set by a chaining method or a setter and
 * left out of the JSON while null. The class keeps no relation between the counts; for example, it
 * does not check that the total equals the other two added together.
 */
package com.calnelor.chaos.fundingplan.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * 应付发票详情结果
 */
@ApiModel(description = "应付发票详情结果")
@JsonInclude(value = JsonInclude.Include.NON_NULL)

public class InvoiceCountResult   {
  /**
   * Integer wrappers let a count stay null, meaning not set, which differs from 0: a 0 is written
   * to the JSON, while a null is dropped.
   */
  @JsonProperty("totalCount")
  private Integer totalCount = null;

  @JsonProperty("awaitCancelCount")
  private Integer awaitCancelCount = null;

  @JsonProperty("cancelledCount")
  private Integer cancelledCount = null;

  /**
   * Returns this so the three counts can be set in a single chained expression.
   */
  @JsonIgnore
  public InvoiceCountResult totalCount(Integer totalCount) {
    this.totalCount = totalCount;
    return this;
  }

   /**
   * 全部条数
   * @return totalCount
  **/
  @ApiModelProperty("全部条数")
  public Integer getTotalCount() {
    return totalCount;
  }

  public void setTotalCount(Integer totalCount) {
    this.totalCount = totalCount;
  }

  @JsonIgnore
  public InvoiceCountResult awaitCancelCount(Integer awaitCancelCount) {
    this.awaitCancelCount = awaitCancelCount;
    return this;
  }

   /**
   * 待核销条数
   * @return awaitCancelCount
  **/
  @ApiModelProperty("待核销条数")
  public Integer getAwaitCancelCount() {
    return awaitCancelCount;
  }

  public void setAwaitCancelCount(Integer awaitCancelCount) {
    this.awaitCancelCount = awaitCancelCount;
  }

  @JsonIgnore
  public InvoiceCountResult cancelledCount(Integer cancelledCount) {
    this.cancelledCount = cancelledCount;
    return this;
  }

   /**
   * 已核销条数
   * @return cancelledCount
  **/
  @ApiModelProperty("已核销条数")
  public Integer getCancelledCount() {
    return cancelledCount;
  }

  public void setCancelledCount(Integer cancelledCount) {
    this.cancelledCount = cancelledCount;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    InvoiceCountResult invoiceCountResult = (InvoiceCountResult) o;
    // Requires the exact same class and the same three counts, and a null matches only a null.
    return Objects.equals(this.totalCount, invoiceCountResult.totalCount) &&
        Objects.equals(this.awaitCancelCount, invoiceCountResult.awaitCancelCount) &&
        Objects.equals(this.cancelledCount, invoiceCountResult.cancelledCount);
  }

  @Override
  public int hashCode() {
    // With all three counts null this gives 31^3 = 29791. Setting totalCount to 5 gives 31 × 1 + 5
    // = 36, then 36 × 31 × 31 = 34596.
    return Objects.hash(totalCount, awaitCancelCount, cancelledCount);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class InvoiceCountResult {\n");
    
    sb.append("    totalCount: ").append(toIndentedString(totalCount)).append("\n");
    sb.append("    awaitCancelCount: ").append(toIndentedString(awaitCancelCount)).append("\n");
    sb.append("    cancelledCount: ").append(toIndentedString(cancelledCount)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    // Indents any line break inside a value. These Integer fields contain none, so each prints on
    // one line.
    return o.toString().replace("\n", "\n    ");
  }
}
