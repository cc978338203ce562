/*
 * Represents one invoice entry of a payment plan: an invoice id, invoice code and number, a
 * business number, a due date, a payment-way label and code, the amount still to pay and the
 * amount paid this time. All fields start null, and NON_NULL inclusion makes Jackson omit the
 * unset ones, so partial objects serialize to partial JSON. Values are set either through the
 * chaining methods, which return this, or through the get/set pairs that bind to the @JsonProperty
 * names. equals, hashCode and toString each walk the same nine fields in the same order.
 */
package com.calnelor.chaos.fundingplan.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Objects;

@ApiModel(description = "付款计划发票对象")
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class PlanPayInvoiceDTO {
  /**
   * Numeric invoice id. Unlike invoiceCode and invoiceNo it is a Long, and nothing here ties it to
   * those two strings.
   */
  @JsonProperty("invoiceId")
  private Long invoiceId = null;

  /**
   * Invoice code and invoice number are kept as separate strings; identifying an invoice may need
   * both, since equals treats them as independent fields.
   */
  @JsonProperty("invoiceCode")
  private String invoiceCode = null;

  @JsonProperty("invoiceNo")
  private String invoiceNo = null;

  @JsonProperty("businessNo")
  private String businessNo = null;

  /**
   * Due date as a Long with no unit fixed here. This class names it payEndDate, as the advance DTO
   * does, while PkgAmountDTO uses payDate.
   */
  @JsonProperty("payEndDate")
  private Long payEndDate = null;

  /**
   * Here the label payWayName comes before the code payWay. That order carries through equals,
   * hashCode and toString, so toString prints the label first.
   */
  @JsonProperty("payWayName")
  private String payWayName = null;

  @JsonProperty("payWay")
  private Integer payWay = null;

  /**
   * Remaining amount, as a BigDecimal to keep decimal values exact; its scale matters in equals.
   */
  @JsonProperty("waitPayAmount")
  private BigDecimal waitPayAmount = null;

  /**
   * Amount paid this time. The JSON key paymentAmount differs from PkgAmountDTO's payAmount.
   */
  @JsonProperty("paymentAmount")
  private BigDecimal paymentAmount = null;

  /**
   * Stores the value and returns this, e.g. new
   * PlanPayInvoiceDTO().invoiceId(7L).invoiceNo("N1").paymentAmount(amount).
   */
  @JsonIgnore
  public PlanPayInvoiceDTO invoiceId(Long invoiceId) {
    this.invoiceId = invoiceId;
    return this;
  }

   /**
   * 发票Id
   * @return invoiceId
  **/
  @ApiModelProperty("发票Id")
  public Long getInvoiceId() {
    return invoiceId;
  }

  public void setInvoiceId(Long invoiceId) {
    this.invoiceId = invoiceId;
  }

  @JsonIgnore
  public PlanPayInvoiceDTO invoiceCode(String invoiceCode) {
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
  public PlanPayInvoiceDTO invoiceNo(String invoiceNo) {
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
  public PlanPayInvoiceDTO businessNo(String businessNo) {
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
  public PlanPayInvoiceDTO payEndDate(Long payEndDate) {
    this.payEndDate = payEndDate;
    return this;
  }

   /**
   * 付款到期日
   * @return payEndDate
  **/
  @ApiModelProperty("付款到期日")
  public Long getPayEndDate() {
    return payEndDate;
  }

  public void setPayEndDate(Long payEndDate) {
    this.payEndDate = payEndDate;
  }

  @JsonIgnore
  public PlanPayInvoiceDTO payWayName(String payWayName) {
    this.payWayName = payWayName;
    return this;
  }

   /**
   * 付款方式
   * @return payWayName
  **/
  @ApiModelProperty("付款方式")
  public String getPayWayName() {
    return payWayName;
  }

  public void setPayWayName(String payWayName) {
    this.payWayName = payWayName;
  }

  @JsonIgnore
  public PlanPayInvoiceDTO payWay(Integer payWay) {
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
  public PlanPayInvoiceDTO waitPayAmount(BigDecimal waitPayAmount) {
    this.waitPayAmount = waitPayAmount;
    return this;
  }

   /**
   * 剩余待付
   * @return waitPayAmount
  **/
  @ApiModelProperty("剩余待付")
  public BigDecimal getWaitPayAmount() {
    return waitPayAmount;
  }

  public void setWaitPayAmount(BigDecimal waitPayAmount) {
    this.waitPayAmount = waitPayAmount;
  }

  @JsonIgnore
  public PlanPayInvoiceDTO paymentAmount(BigDecimal paymentAmount) {
    this.paymentAmount = paymentAmount;
    return this;
  }

   /**
   * 本次付款金额
   * @return paymentAmount
  **/
  @ApiModelProperty("本次付款金额")
  public BigDecimal getPaymentAmount() {
    return paymentAmount;
  }

  public void setPaymentAmount(BigDecimal paymentAmount) {
    this.paymentAmount = paymentAmount;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    // Same reference returns true without comparing fields.
    if (this == o) {
      return true;
    }
    // Null or any other runtime class, including a subclass, returns false because getClass must
    // match exactly.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PlanPayInvoiceDTO planPayInvoiceDTO = (PlanPayInvoiceDTO) o;
    // Objects.equals lets null match null. BigDecimal equality counts scale: paymentAmount 3.50
    // against 3.5 yields false even though the numbers are equal.
    return Objects.equals(this.invoiceId, planPayInvoiceDTO.invoiceId) &&
        Objects.equals(this.invoiceCode, planPayInvoiceDTO.invoiceCode) &&
        Objects.equals(this.invoiceNo, planPayInvoiceDTO.invoiceNo) &&
        Objects.equals(this.businessNo, planPayInvoiceDTO.businessNo) &&
        Objects.equals(this.payEndDate, planPayInvoiceDTO.payEndDate) &&
        Objects.equals(this.payWayName, planPayInvoiceDTO.payWayName) &&
        Objects.equals(this.payWay, planPayInvoiceDTO.payWay) &&
        Objects.equals(this.waitPayAmount, planPayInvoiceDTO.waitPayAmount) &&
        Objects.equals(this.paymentAmount, planPayInvoiceDTO.paymentAmount);
  }

  @Override
  public int hashCode() {
    // Uses the nine fields from equals in the same order, so equal objects always hash alike.
    // Adding a field means updating both methods.
    return Objects.hash(invoiceId, invoiceCode, invoiceNo, businessNo, payEndDate, payWayName, payWay, waitPayAmount, paymentAmount);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Produces a block that opens with "class PlanPayInvoiceDTO {", has one indented line per
    // field and closes with "}".
    sb.append("class PlanPayInvoiceDTO {\n");
    
    sb.append("    invoiceId: ").append(toIndentedString(invoiceId)).append("\n");
    sb.append("    invoiceCode: ").append(toIndentedString(invoiceCode)).append("\n");
    sb.append("    invoiceNo: ").append(toIndentedString(invoiceNo)).append("\n");
    sb.append("    businessNo: ").append(toIndentedString(businessNo)).append("\n");
    sb.append("    payEndDate: ").append(toIndentedString(payEndDate)).append("\n");
    sb.append("    payWayName: ").append(toIndentedString(payWayName)).append("\n");
    sb.append("    payWay: ").append(toIndentedString(payWay)).append("\n");
    sb.append("    waitPayAmount: ").append(toIndentedString(waitPayAmount)).append("\n");
    sb.append("    paymentAmount: ").append(toIndentedString(paymentAmount)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Returns the text null for an unset field instead of dereferencing it.
    if (o == null) {
      return "null";
    }
    // Indents line breaks inside a value by four spaces, e.g. "p\nq" becomes "p\n    q", keeping
    // nested output inside the block.
    return o.toString().replace("\n", "\n    ");
  }

}
