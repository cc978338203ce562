/*
 * Holds one invoice cancel record as a bean that Jackson maps to and from JSON and Swagger
 * documents. Each of the six nullable fields can be set either by a chaining method that returns
 * this or by a plain setter. Class-level NON_NULL inclusion leaves any field that is still null
 * out of the JSON. equals, hashCode and toString all read the same six fields, so a field added
 * later must be added to all three to keep them consistent.
 */
package com.calnelor.chaos.fundingplan.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * 应付发票核销
 */
@ApiModel(description = "应付发票核销")
@JsonInclude(value = JsonInclude.Include.NON_NULL)

public class InvoiceCancelDTO   {
  @JsonProperty("serialNo")
  private String serialNo = null;

  /**
   * The getter's comment lists the meanings of this code, but nothing in this class checks it, so
   * any Integer, or null, is stored and sent as given.
   */
  @JsonProperty("mode")
  private Integer mode = null;

  /**
   * BigDecimal equality counts scale, so amounts of 10.0 and 10.00 make two otherwise equal
   * instances unequal.
   */
  @JsonProperty("cancelAmount")
  private BigDecimal cancelAmount = null;

  @JsonProperty("cancelProgress")
  private Integer cancelProgress = null;

  @JsonProperty("accountStatus")
  private Integer accountStatus = null;

  @JsonProperty("cancelProgressTime")
  private Long cancelProgressTime = null;

  /**
   * Sets the field and returns this, so an instance can be built in one expression, e.g. new
   * InvoiceCancelDTO().serialNo("A1").mode(2).
   */
  @JsonIgnore
  public InvoiceCancelDTO serialNo(String serialNo) {
    this.serialNo = serialNo;
    return this;
  }

   /**
   * 核销流水号
   * @return serialNo
  **/
  @ApiModelProperty("核销流水号")
  public String getSerialNo() {
    return serialNo;
  }

  public void setSerialNo(String serialNo) {
    this.serialNo = serialNo;
  }

  @JsonIgnore
  public InvoiceCancelDTO mode(Integer mode) {
    this.mode = mode;
    return this;
  }

   /**
   * 核销方式,1:预付单核销，2:付款，3:冲抵
   * @return mode
  **/
  @ApiModelProperty("核销方式,1:预付单核销，2:付款，3:冲抵")
  public Integer getMode() {
    return mode;
  }

  public void setMode(Integer mode) {
    this.mode = mode;
  }

  @JsonIgnore
  public InvoiceCancelDTO cancelAmount(BigDecimal cancelAmount) {
    this.cancelAmount = cancelAmount;
    return this;
  }

   /**
   * 核销金额
   * @return cancelAmount
  **/
  @ApiModelProperty("核销金额")
  public BigDecimal getCancelAmount() {
    return cancelAmount;
  }

  public void setCancelAmount(BigDecimal cancelAmount) {
    this.cancelAmount = cancelAmount;
  }

  @JsonIgnore
  public InvoiceCancelDTO cancelProgress(Integer cancelProgress) {
    this.cancelProgress = cancelProgress;
    return this;
  }

   /**
   * 核销进度
   * @return cancelProgress
  **/
  @ApiModelProperty("核销进度")
  public Integer getCancelProgress() {
    return cancelProgress;
  }

  public void setCancelProgress(Integer cancelProgress) {
    this.cancelProgress = cancelProgress;
  }

  @JsonIgnore
  public InvoiceCancelDTO accountStatus(Integer accountStatus) {
    this.accountStatus = accountStatus;
    return this;
  }

   /**
   * 记帐状态
   * @return accountStatus
  **/
  @ApiModelProperty("记帐状态")
  public Integer getAccountStatus() {
    return accountStatus;
  }

  public void setAccountStatus(Integer accountStatus) {
    this.accountStatus = accountStatus;
  }

  @JsonIgnore
  public InvoiceCancelDTO cancelProgressTime(Long cancelProgressTime) {
    this.cancelProgressTime = cancelProgressTime;
    return this;
  }

   /**
   * 核销进度时间
   * @return cancelProgressTime
  **/
  @ApiModelProperty("核销进度时间")
  public Long getCancelProgressTime() {
    return cancelProgressTime;
  }

  public void setCancelProgressTime(Long cancelProgressTime) {
    this.cancelProgressTime = cancelProgressTime;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so a subclass instance never equals an instance of
    // this class, even when every field matches.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    InvoiceCancelDTO invoiceCancelDTO = (InvoiceCancelDTO) o;
    // Objects.equals treats two nulls as equal, so two new instances with nothing set compare
    // equal.
    return Objects.equals(this.serialNo, invoiceCancelDTO.serialNo) &&
        Objects.equals(this.mode, invoiceCancelDTO.mode) &&
        Objects.equals(this.cancelAmount, invoiceCancelDTO.cancelAmount) &&
        Objects.equals(this.cancelProgress, invoiceCancelDTO.cancelProgress) &&
        Objects.equals(this.accountStatus, invoiceCancelDTO.accountStatus) &&
        Objects.equals(this.cancelProgressTime, invoiceCancelDTO.cancelProgressTime);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields that equals compares. With every field null the result is 31^6 =
    // 887503681, because each null adds 0 after the running value is multiplied by 31. Changing
    // any field changes the hash, so an instance stored in a hash set or used as a map key must
    // not be modified.
    return Objects.hash(serialNo, mode, cancelAmount, cancelProgress, accountStatus, cancelProgressTime);
  }


  /**
   * Prints one field per line, indented four spaces, and shows null fields as the word null
   * instead of dropping them as the JSON output does.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class InvoiceCancelDTO {\n");
    
    sb.append("    serialNo: ").append(toIndentedString(serialNo)).append("\n");
    sb.append("    mode: ").append(toIndentedString(mode)).append("\n");
    sb.append("    cancelAmount: ").append(toIndentedString(cancelAmount)).append("\n");
    sb.append("    cancelProgress: ").append(toIndentedString(cancelProgress)).append("\n");
    sb.append("    accountStatus: ").append(toIndentedString(accountStatus)).append("\n");
    sb.append("    cancelProgressTime: ").append(toIndentedString(cancelProgressTime)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    // Moves every line after the first four spaces further right, so a multi-line value nests
    // under its label instead of breaking the block layout.
    return o.toString().replace("\n", "\n    ");
  }
}
