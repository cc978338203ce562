/*
 * Carries one advance entry of a payment plan: its id and number, the contract number, a due date,
 * a payment-way code with its display name, the remaining amount and the amount paid this time.
 * Unset fields stay null, and NON_NULL inclusion drops them from Jackson output. The chaining
 * methods return this for one-expression building, while the get/set pairs serve JSON binding
 * under the @JsonProperty names. equals and hashCode compare all eight fields, and toString prints
 * them in declaration order.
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
public class PlanPayAdvanceDTO {
  /**
   * Numeric id of the advance record, carried alongside its number in advanceNo; the two are set
   * independently.
   */
  @JsonProperty("advanceId")
  private Long advanceId = null;

  @JsonProperty("advanceNo")
  private String advanceNo = null;

  @JsonProperty("contractNo")
  private String contractNo = null;

  /**
   * Due date as a Long with no unit fixed here. It is named payEndDate in this class but payDate
   * in PkgAmountDTO, so the JSON keys differ between the two shapes.
   */
  @JsonProperty("payEndDate")
  private Long payEndDate = null;

  /**
   * payWay holds a code and payWayName holds a label. Each is set on its own, and nothing in this
   * class keeps them consistent.
   */
  @JsonProperty("payWay")
  private Integer payWay = null;

  @JsonProperty("payWayName")
  private String payWayName = null;

  /**
   * This class does not check paymentAmount against waitPayAmount; both are plain BigDecimal
   * values that may be null.
   */
  @JsonProperty("waitPayAmount")
  private BigDecimal waitPayAmount = null;

  @JsonProperty("paymentAmount")
  private BigDecimal paymentAmount = null;

  /**
   * Stores the value and returns this, e.g. new
   * PlanPayAdvanceDTO().advanceId(1L).advanceNo("A1").paymentAmount(amount).
   */
  @JsonIgnore
  public PlanPayAdvanceDTO advanceId(Long advanceId) {
    this.advanceId = advanceId;
    return this;
  }

   /**
   * 预付单Id
   * @return advanceId
  **/
  @ApiModelProperty("预付单Id")
  public Long getAdvanceId() {
    return advanceId;
  }

  public void setAdvanceId(Long advanceId) {
    this.advanceId = advanceId;
  }

  @JsonIgnore
  public PlanPayAdvanceDTO advanceNo(String advanceNo) {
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
  public PlanPayAdvanceDTO contractNo(String contractNo) {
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
  public PlanPayAdvanceDTO payEndDate(Long payEndDate) {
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
  public PlanPayAdvanceDTO payWay(Integer payWay) {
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
  public PlanPayAdvanceDTO payWayName(String payWayName) {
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
  public PlanPayAdvanceDTO waitPayAmount(BigDecimal waitPayAmount) {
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
  public PlanPayAdvanceDTO paymentAmount(BigDecimal paymentAmount) {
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
    if (this == o) {
      return true;
    }
    // getClass rather than instanceof means a subclass never equals this class, even when all
    // fields match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PlanPayAdvanceDTO planPayAdvanceDTO = (PlanPayAdvanceDTO) o;
    // Null fields match null fields. BigDecimal comparison includes scale, so waitPayAmount 5.0
    // against 5.00 makes two otherwise identical entries unequal, which matters when they are used
    // as set or map keys.
    return Objects.equals(this.advanceId, planPayAdvanceDTO.advanceId) &&
        Objects.equals(this.advanceNo, planPayAdvanceDTO.advanceNo) &&
        Objects.equals(this.contractNo, planPayAdvanceDTO.contractNo) &&
        Objects.equals(this.payEndDate, planPayAdvanceDTO.payEndDate) &&
        Objects.equals(this.payWay, planPayAdvanceDTO.payWay) &&
        Objects.equals(this.payWayName, planPayAdvanceDTO.payWayName) &&
        Objects.equals(this.waitPayAmount, planPayAdvanceDTO.waitPayAmount) &&
        Objects.equals(this.paymentAmount, planPayAdvanceDTO.paymentAmount);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields equals compares, keeping the equals/hashCode contract. The two
    // methods must change together.
    return Objects.hash(advanceId, advanceNo, contractNo, payEndDate, payWay, payWayName, waitPayAmount, paymentAmount);
  }

  @Override
  public String toString() {
    // Emits a header line, one indented "name: value" line per field, and a closing brace.
    StringBuilder sb = new StringBuilder();
    sb.append("class PlanPayAdvanceDTO {\n");
    
    sb.append("    advanceId: ").append(toIndentedString(advanceId)).append("\n");
    sb.append("    advanceNo: ").append(toIndentedString(advanceNo)).append("\n");
    sb.append("    contractNo: ").append(toIndentedString(contractNo)).append("\n");
    sb.append("    payEndDate: ").append(toIndentedString(payEndDate)).append("\n");
    sb.append("    payWay: ").append(toIndentedString(payWay)).append("\n");
    sb.append("    payWayName: ").append(toIndentedString(payWayName)).append("\n");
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
    // Null values print as the text null.
    if (o == null) {
      return "null";
    }
    // Prefixes each continuation line of a value with four spaces, so "x\ny" becomes "x\n    y"
    // and nested dumps stay aligned.
    return o.toString().replace("\n", "\n    ");
  }

}
