/*
 * Holds one payment line drawn against a reserved package amount. It carries invoice identifiers
 * (invoice code, invoice number, business number), advance identifiers (advance number, contract
 * number), a due date, a payment-way code and two amounts: what remains to pay and what this
 * payment takes. Every field starts null, and with NON_NULL inclusion Jackson leaves unset fields
 * out of the JSON it writes. Callers fill it either through the chaining methods, which return
 * this, or through the get/set pairs, which bind to the names given in @JsonProperty. equals,
 * hashCode and toString all cover the same ten fields.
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
 * 使用预留包额度
 */
@ApiModel(description = "使用预留包额度")
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class PkgAmountDTO {
  /**
   * Free-text basis for the payment; it stays null until set, and while null it is omitted from
   * serialized JSON.
   */
  @JsonProperty("payBasis")
  private String payBasis = null;

  @JsonProperty("invoiceCode")
  private String invoiceCode = null;

  @JsonProperty("invoiceNo")
  private String invoiceNo = null;

  @JsonProperty("businessNo")
  private String businessNo = null;

  @JsonProperty("advanceNo")
  private String advanceNo = null;

  @JsonProperty("contractNo")
  private String contractNo = null;

  /**
   * Due date held as a Long. This class fixes no unit, so writer and reader must agree on one. The
   * JSON key is payDate here but payEndDate in the plan DTOs.
   */
  @JsonProperty("payDate")
  private Long payDate = null;

  /**
   * Payment-way code as an Integer. Unlike the plan DTOs, this class has no companion payWayName
   * label.
   */
  @JsonProperty("payWay")
  private Integer payWay = null;

  /**
   * Amount still awaiting payment. BigDecimal keeps decimal values exact, but its scale takes part
   * in equals (see below).
   */
  @JsonProperty("waitPayAmount")
  private BigDecimal waitPayAmount = null;

  /**
   * Amount paid this time. The JSON key is payAmount, while the plan DTOs use paymentAmount, so
   * mapping between the shapes cannot rely on matching names.
   */
  @JsonProperty("payAmount")
  private BigDecimal payAmount = null;

  /**
   * Stores the value and returns this, so an instance can be built in one expression, e.g. new
   * PkgAmountDTO().payBasis("x").payWay(1).payAmount(amount).
   */
  @JsonIgnore
  public PkgAmountDTO payBasis(String payBasis) {
    this.payBasis = payBasis;
    return this;
  }

   /**
   * 付款依据
   * @return payBasis
  **/
  @ApiModelProperty("付款依据")
  public String getPayBasis() {
    return payBasis;
  }

  public void setPayBasis(String payBasis) {
    this.payBasis = payBasis;
  }

  @JsonIgnore
  public PkgAmountDTO invoiceCode(String invoiceCode) {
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
  public PkgAmountDTO invoiceNo(String invoiceNo) {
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
  public PkgAmountDTO businessNo(String businessNo) {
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
  public PkgAmountDTO advanceNo(String advanceNo) {
    this.advanceNo = advanceNo;
    return this;
  }

   /**
   * 预付单号
   * @return advanceNo
  **/
  @ApiModelProperty("预付单号")
  public String getAdvanceNo() {
    return advanceNo;
  }

  public void setAdvanceNo(String advanceNo) {
    this.advanceNo = advanceNo;
  }

  @JsonIgnore
  public PkgAmountDTO contractNo(String contractNo) {
    this.contractNo = contractNo;
    return this;
  }

   /**
   * 合同编号
   * @return contractNo
  **/
  @ApiModelProperty("合同编号")
  public String getContractNo() {
    return contractNo;
  }

  public void setContractNo(String contractNo) {
    this.contractNo = contractNo;
  }

  @JsonIgnore
  public PkgAmountDTO payDate(Long payDate) {
    this.payDate = payDate;
    return this;
  }

   /**
   * 付款到期日
   * @return payDate
  **/
  @ApiModelProperty("付款到期日")
  public Long getPayDate() {
    return payDate;
  }

  public void setPayDate(Long payDate) {
    this.payDate = payDate;
  }

  @JsonIgnore
  public PkgAmountDTO payWay(Integer payWay) {
    this.payWay = payWay;
    return this;
  }

   /**
   * 付款方式
   * @return payWay
  **/
  @ApiModelProperty("付款方式")
  public Integer getPayWay() {
    return payWay;
  }

  public void setPayWay(Integer payWay) {
    this.payWay = payWay;
  }

  @JsonIgnore
  public PkgAmountDTO waitPayAmount(BigDecimal waitPayAmount) {
    this.waitPayAmount = waitPayAmount;
    return this;
  }

   /**
   * 剩余待付金额
   * @return waitPayAmount
  **/
  @ApiModelProperty("剩余待付金额")
  public BigDecimal getWaitPayAmount() {
    return waitPayAmount;
  }

  public void setWaitPayAmount(BigDecimal waitPayAmount) {
    this.waitPayAmount = waitPayAmount;
  }

  @JsonIgnore
  public PkgAmountDTO payAmount(BigDecimal payAmount) {
    this.payAmount = payAmount;
    return this;
  }

   /**
   * 本次付款金额
   * @return payAmount
  **/
  @ApiModelProperty("本次付款金额")
  public BigDecimal getPayAmount() {
    return payAmount;
  }

  public void setPayAmount(BigDecimal payAmount) {
    this.payAmount = payAmount;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    // A call with the same reference returns true before any field is read.
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so a subclass instance never equals a PkgAmountDTO
    // even when every field matches, and equals stays symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PkgAmountDTO pkgAmountDTO = (PkgAmountDTO) o;
    // Objects.equals treats two nulls as equal, so two freshly created instances compare equal.
    // BigDecimal.equals also checks scale: payAmount 10.0 against 10.00 makes the objects unequal
    // even though the amounts match numerically.
    return Objects.equals(this.payBasis, pkgAmountDTO.payBasis) &&
        Objects.equals(this.invoiceCode, pkgAmountDTO.invoiceCode) &&
        Objects.equals(this.invoiceNo, pkgAmountDTO.invoiceNo) &&
        Objects.equals(this.businessNo, pkgAmountDTO.businessNo) &&
        Objects.equals(this.advanceNo, pkgAmountDTO.advanceNo) &&
        Objects.equals(this.contractNo, pkgAmountDTO.contractNo) &&
        Objects.equals(this.payDate, pkgAmountDTO.payDate) &&
        Objects.equals(this.payWay, pkgAmountDTO.payWay) &&
        Objects.equals(this.waitPayAmount, pkgAmountDTO.waitPayAmount) &&
        Objects.equals(this.payAmount, pkgAmountDTO.payAmount);
  }

  @Override
  public int hashCode() {
    // Hashes the same ten fields that equals compares, so equal objects share a hash. A field
    // added to one method must be added to the other.
    return Objects.hash(payBasis, invoiceCode, invoiceNo, businessNo, advanceNo, contractNo, payDate, payWay, waitPayAmount, payAmount);
  }

  @Override
  public String toString() {
    // Builds a multi-line dump, one "    name: value" line per field, between "class PkgAmountDTO
    // {" and "}".
    StringBuilder sb = new StringBuilder();
    sb.append("class PkgAmountDTO {\n");
    
    sb.append("    payBasis: ").append(toIndentedString(payBasis)).append("\n");
    sb.append("    invoiceCode: ").append(toIndentedString(invoiceCode)).append("\n");
    sb.append("    invoiceNo: ").append(toIndentedString(invoiceNo)).append("\n");
    sb.append("    businessNo: ").append(toIndentedString(businessNo)).append("\n");
    sb.append("    advanceNo: ").append(toIndentedString(advanceNo)).append("\n");
    sb.append("    contractNo: ").append(toIndentedString(contractNo)).append("\n");
    sb.append("    payDate: ").append(toIndentedString(payDate)).append("\n");
    sb.append("    payWay: ").append(toIndentedString(payWay)).append("\n");
    sb.append("    waitPayAmount: ").append(toIndentedString(waitPayAmount)).append("\n");
    sb.append("    payAmount: ").append(toIndentedString(payAmount)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the text null instead of raising an exception.
    if (o == null) {
      return "null";
    }
    // Indents embedded line breaks by four spaces so a multi-line value stays inside the block,
    // e.g. "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }

}
