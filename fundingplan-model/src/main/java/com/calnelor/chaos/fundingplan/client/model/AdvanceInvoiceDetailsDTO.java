/*
 * Carries one line of invoice cancellation detail. It holds the advance id and invoice id it
 * links, invoice code and number text, a business number, a BigDecimal amount, an Integer way
 * code, the operating user's id and name, and a Long time. Fields bind to JSON by their
 * @JsonProperty names and are left out of output while null. Every field has a getter, a void
 * setter and a chainable writer returning this, and equals, hashCode and toString cover the same
 * 10 fields in declaration order.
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
 * 预付单核销发票明细
 */
@ApiModel(description = "预付单核销发票明细")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AdvanceInvoiceDetailsDTO {
  /**
   * advanceId and invoiceId are plain Long values; this class holds the numbers only and resolves
   * neither of them.
   */
  @JsonProperty("advanceId")
  private Long advanceId = null;

  @JsonProperty("invoiceId")
  private Long invoiceId = null;

  /**
   * invoiceCode and invoiceNo are kept as String so any leading zeros survive. They are separate
   * values, and equals compares each on its own.
   */
  @JsonProperty("invoiceCode")
  private String invoiceCode = null;

  @JsonProperty("invoiceNo")
  private String invoiceNo = null;

  @JsonProperty("businessNo")
  private String businessNo = null;

  /**
   * Amount stored as given with no sign or scale rule; scale still matters to equals and hashCode
   * below.
   */
  @JsonProperty("cancelAmount")
  private BigDecimal cancelAmount = null;

  /**
   * Raw Integer code with no allowed set checked here.
   */
  @JsonProperty("cancelWay")
  private Integer cancelWay = null;

  /**
   * userId and userName are independent; setting one never updates the other.
   */
  @JsonProperty("userId")
  private Long userId = null;

  @JsonProperty("userName")
  private String userName = null;

  /**
   * Long stored as received, with no unit or time zone applied.
   */
  @JsonProperty("createTime")
  private Long createTime = null;

  @JsonIgnore
  public AdvanceInvoiceDetailsDTO advanceId(Long advanceId) {
    this.advanceId = advanceId;
    return this;
  }

  /**
   * 预付单ID
   * @return advanceId
  **/
  @ApiModelProperty("预付单ID")
  public Long getAdvanceId() {
    return advanceId;
  }

  /**
   * Void setter with the same effect as the chainable writer, in the shape bean tools expect.
   */
  public void setAdvanceId(Long advanceId) {
    this.advanceId = advanceId;
  }

  @JsonIgnore
  public AdvanceInvoiceDetailsDTO invoiceId(Long invoiceId) {
    this.invoiceId = invoiceId;
    return this;
  }

  /**
   * 发票ID
   * @return invoiceId
  **/
  @ApiModelProperty("发票ID")
  public Long getInvoiceId() {
    return invoiceId;
  }

  public void setInvoiceId(Long invoiceId) {
    this.invoiceId = invoiceId;
  }

  @JsonIgnore
  public AdvanceInvoiceDetailsDTO invoiceCode(String invoiceCode) {
    this.invoiceCode = invoiceCode;
    return this;
  }

  /**
   * 发票代码
   * @return invoiceCode
  **/
  @ApiModelProperty("发票代码")
  public String getInvoiceCode() {
    return invoiceCode;
  }

  public void setInvoiceCode(String invoiceCode) {
    this.invoiceCode = invoiceCode;
  }

  @JsonIgnore
  public AdvanceInvoiceDetailsDTO invoiceNo(String invoiceNo) {
    this.invoiceNo = invoiceNo;
    return this;
  }

  /**
   * 发票号码
   * @return invoiceNo
  **/
  @ApiModelProperty("发票号码")
  public String getInvoiceNo() {
    return invoiceNo;
  }

  public void setInvoiceNo(String invoiceNo) {
    this.invoiceNo = invoiceNo;
  }

  @JsonIgnore
  public AdvanceInvoiceDetailsDTO businessNo(String businessNo) {
    this.businessNo = businessNo;
    return this;
  }

  /**
   * 业务单号
   * @return businessNo
  **/
  @ApiModelProperty("业务单号")
  public String getBusinessNo() {
    return businessNo;
  }

  public void setBusinessNo(String businessNo) {
    this.businessNo = businessNo;
  }

  @JsonIgnore
  public AdvanceInvoiceDetailsDTO cancelAmount(BigDecimal cancelAmount) {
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
  public AdvanceInvoiceDetailsDTO cancelWay(Integer cancelWay) {
    this.cancelWay = cancelWay;
    return this;
  }

  /**
   * 核销方式
   * @return cancelWay
  **/
  @ApiModelProperty("核销方式")
  public Integer getCancelWay() {
    return cancelWay;
  }

  public void setCancelWay(Integer cancelWay) {
    this.cancelWay = cancelWay;
  }

  @JsonIgnore
  public AdvanceInvoiceDetailsDTO userId(Long userId) {
    this.userId = userId;
    return this;
  }

  /**
   * 操作人ID
   * @return userId
  **/
  @ApiModelProperty("操作人ID")
  public Long getUserId() {
    return userId;
  }

  public void setUserId(Long userId) {
    this.userId = userId;
  }

  @JsonIgnore
  public AdvanceInvoiceDetailsDTO userName(String userName) {
    this.userName = userName;
    return this;
  }

  /**
   * 操作人
   * @return userName
  **/
  @ApiModelProperty("操作人")
  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  @JsonIgnore
  public AdvanceInvoiceDetailsDTO createTime(Long createTime) {
    this.createTime = createTime;
    return this;
  }

  /**
   * 核销时间
   * @return createTime
  **/
  @ApiModelProperty("核销时间")
  public Long getCreateTime() {
    return createTime;
  }

  public void setCreateTime(Long createTime) {
    this.createTime = createTime;
  }


  /**
   * Comparing getClass() means a subclass instance is never equal to this class, and null or
   * another type returns false.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AdvanceInvoiceDetailsDTO advanceInvoiceDetailsDTO = (AdvanceInvoiceDetailsDTO) o;
    // All 10 fields must match through null-safe Objects.equals; cancelAmount compares with scale,
    // so 10.5 and 10.50 differ.
    return Objects.equals(this.advanceId, advanceInvoiceDetailsDTO.advanceId) &&
        Objects.equals(this.invoiceId, advanceInvoiceDetailsDTO.invoiceId) &&
        Objects.equals(this.invoiceCode, advanceInvoiceDetailsDTO.invoiceCode) &&
        Objects.equals(this.invoiceNo, advanceInvoiceDetailsDTO.invoiceNo) &&
        Objects.equals(this.businessNo, advanceInvoiceDetailsDTO.businessNo) &&
        Objects.equals(this.cancelAmount, advanceInvoiceDetailsDTO.cancelAmount) &&
        Objects.equals(this.cancelWay, advanceInvoiceDetailsDTO.cancelWay) &&
        Objects.equals(this.userId, advanceInvoiceDetailsDTO.userId) &&
        Objects.equals(this.userName, advanceInvoiceDetailsDTO.userName) &&
        Objects.equals(this.createTime, advanceInvoiceDetailsDTO.createTime);
  }

  @Override
  public int hashCode() {
    // Hashes the same 10 fields as equals so equal objects share a hash. Mutating a field while
    // the object is a HashSet element or map key leaves the entry unreachable.
    return Objects.hash(advanceId, invoiceId, invoiceCode, invoiceNo, businessNo, cancelAmount, cancelWay, userId, userName, createTime);
  }


  @Override
  public String toString() {
    // Each field prints on its own line indented four spaces, and null fields print as the text
    // null.
    StringBuilder sb = new StringBuilder();
    sb.append("class AdvanceInvoiceDetailsDTO {\n");
    sb.append("    advanceId: ").append(toIndentedString(advanceId)).append("\n");
    sb.append("    invoiceId: ").append(toIndentedString(invoiceId)).append("\n");
    sb.append("    invoiceCode: ").append(toIndentedString(invoiceCode)).append("\n");
    sb.append("    invoiceNo: ").append(toIndentedString(invoiceNo)).append("\n");
    sb.append("    businessNo: ").append(toIndentedString(businessNo)).append("\n");
    sb.append("    cancelAmount: ").append(toIndentedString(cancelAmount)).append("\n");
    sb.append("    cancelWay: ").append(toIndentedString(cancelWay)).append("\n");
    sb.append("    userId: ").append(toIndentedString(userId)).append("\n");
    sb.append("    userName: ").append(toIndentedString(userName)).append("\n");
    sb.append("    createTime: ").append(toIndentedString(createTime)).append("\n");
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
    // Every newline gains four spaces after it, so a nested value's extra lines sit one level
    // deeper than its label.
    return o.toString().replace("\n", "\n    ");
  }
}
