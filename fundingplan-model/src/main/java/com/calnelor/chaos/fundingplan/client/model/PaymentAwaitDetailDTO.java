/*
 * Describes one payment application that is awaiting payment. It holds identifiers (payId, payNo,
 * planId, pkgId, departmentId, serialNo), Integer codes for fund purpose, pay way, status and
 * accounting status, two BigDecimal amounts, and text fields for the department, the purchasing
 * company, the supplier and comments. Every field is optional, starts as null and is left out of
 * the JSON under NON_NULL inclusion. Each field has a chainable method that returns this, plus a
 * getter and a setter. All nineteen fields feed equals, hashCode and toString, so adding a field
 * means updating all three methods in step.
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
 * 付款申请详情
 */
@ApiModel(description = "付款申请详情")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PaymentAwaitDetailDTO {
  /**
   * The numeric payId and the string payNo are separate fields. Nothing here ties one to the
   * other, and both take part in equality.
   */
  @JsonProperty("payId")
  private Long payId = null;

  @JsonProperty("payNo")
  private String payNo = null;

  /**
   * planId and pkgId refer to other records only by value. This class does no lookup and no
   * existence check on them.
   */
  @JsonProperty("planId")
  private Long planId = null;

  @JsonProperty("pkgId")
  private Long pkgId = null;

  /**
   * serialNo is a String, so leading zeros and letters are kept exactly as given. Comparison is
   * exact and case-sensitive.
   */
  @JsonProperty("serialNo")
  private String serialNo = null;

  /**
   * fundPurpose, payWay, status and statusAccount are bare Integer codes. This class checks no
   * range and maps no meaning, so any value, null included, is stored and serialized as given.
   */
  @JsonProperty("fundPurpose")
  private Integer fundPurpose = null;

  @JsonProperty("payWay")
  private Integer payWay = null;

  @JsonProperty("status")
  private Integer status = null;

  @JsonProperty("statusAccount")
  private Integer statusAccount = null;

  /**
   * payAmount and surplusWaitPayAmount are independent. No rule is enforced here that the
   * remainder stays at or below the payment amount, or stays above zero.
   */
  @JsonProperty("payAmount")
  private BigDecimal payAmount = null;

  /**
   * Scale matters in comparison. A remainder of 50.0 and one of 50.00 make two objects unequal,
   * because BigDecimal.equals checks scale as well as value.
   */
  @JsonProperty("surplusWaitPayAmount")
  private BigDecimal surplusWaitPayAmount = null;

  /**
   * departmentId and the department text are stored separately and can disagree. Neither one is
   * derived from the other.
   */
  @JsonProperty("departmentId")
  private Long departmentId = null;

  @JsonProperty("department")
  private String department = null;

  /**
   * companyName is free text. No link to purchaserTaxNo is enforced here.
   */
  @JsonProperty("companyName")
  private String companyName = null;

  /**
   * There are two tax-number fields: purchaserTaxNo here and taxNo further down, each under its
   * own JSON key. Both are plain strings with no format check, so swapping their values would not
   * be caught.
   */
  @JsonProperty("purchaserTaxNo")
  private String purchaserTaxNo = null;

  /**
   * sellerName, sellerNo and taxNo are independent strings. None of them is looked up or validated
   * from another.
   */
  @JsonProperty("sellerName")
  private String sellerName = null;

  @JsonProperty("sellerNo")
  private String sellerNo = null;

  @JsonProperty("taxNo")
  private String taxNo = null;

  /**
   * comments may contain line breaks, and toString indents them so the printed block stays
   * readable.
   */
  @JsonProperty("comments")
  private String comments = null;

  @JsonIgnore
  public PaymentAwaitDetailDTO payId(Long payId) {
    this.payId = payId;
    return this;
  }

  /**
   * 付款申请的ID
   * @return payId
  **/
  @ApiModelProperty("付款申请的ID")
  public Long getPayId() {
    return payId;
  }

  public void setPayId(Long payId) {
    this.payId = payId;
  }

  @JsonIgnore
  public PaymentAwaitDetailDTO payNo(String payNo) {
    this.payNo = payNo;
    return this;
  }

  /**
   * 付款申请号
   * @return payNo
  **/
  @ApiModelProperty("付款申请号")
  public String getPayNo() {
    return payNo;
  }

  public void setPayNo(String payNo) {
    this.payNo = payNo;
  }

  @JsonIgnore
  public PaymentAwaitDetailDTO planId(Long planId) {
    this.planId = planId;
    return this;
  }

  /**
   * 计划ID
   * @return planId
  **/
  @ApiModelProperty("计划ID")
  public Long getPlanId() {
    return planId;
  }

  public void setPlanId(Long planId) {
    this.planId = planId;
  }

  @JsonIgnore
  public PaymentAwaitDetailDTO pkgId(Long pkgId) {
    this.pkgId = pkgId;
    return this;
  }

  /**
   * 预留包ID
   * @return pkgId
  **/
  @ApiModelProperty("预留包ID")
  public Long getPkgId() {
    return pkgId;
  }

  public void setPkgId(Long pkgId) {
    this.pkgId = pkgId;
  }

  @JsonIgnore
  public PaymentAwaitDetailDTO serialNo(String serialNo) {
    this.serialNo = serialNo;
    return this;
  }

  /**
   * 序列号
   * @return serialNo
  **/
  @ApiModelProperty("序列号")
  public String getSerialNo() {
    return serialNo;
  }

  public void setSerialNo(String serialNo) {
    this.serialNo = serialNo;
  }

  @JsonIgnore
  public PaymentAwaitDetailDTO fundPurpose(Integer fundPurpose) {
    this.fundPurpose = fundPurpose;
    return this;
  }

  /**
   * 专项用途
   * @return fundPurpose
  **/
  @ApiModelProperty("专项用途")
  public Integer getFundPurpose() {
    return fundPurpose;
  }

  public void setFundPurpose(Integer fundPurpose) {
    this.fundPurpose = fundPurpose;
  }

  @JsonIgnore
  public PaymentAwaitDetailDTO payWay(Integer payWay) {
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
  public PaymentAwaitDetailDTO status(Integer status) {
    this.status = status;
    return this;
  }

  /**
   * 状态
   * @return status
  **/
  @ApiModelProperty("状态")
  public Integer getStatus() {
    return status;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }

  @JsonIgnore
  public PaymentAwaitDetailDTO statusAccount(Integer statusAccount) {
    this.statusAccount = statusAccount;
    return this;
  }

  /**
   * 记账状态
   * @return statusAccount
  **/
  @ApiModelProperty("记账状态")
  public Integer getStatusAccount() {
    return statusAccount;
  }

  public void setStatusAccount(Integer statusAccount) {
    this.statusAccount = statusAccount;
  }

  /**
   * Stores the reference passed in. BigDecimal is immutable, so sharing the object with the caller
   * cannot let later arithmetic change this detail.
   */
  @JsonIgnore
  public PaymentAwaitDetailDTO payAmount(BigDecimal payAmount) {
    this.payAmount = payAmount;
    return this;
  }

  /**
   * 付款金额
   * @return payAmount
  **/
  @ApiModelProperty("付款金额")
  public BigDecimal getPayAmount() {
    return payAmount;
  }

  public void setPayAmount(BigDecimal payAmount) {
    this.payAmount = payAmount;
  }

  /**
   * Any value is accepted here, including a negative amount or one larger than payAmount.
   */
  @JsonIgnore
  public PaymentAwaitDetailDTO surplusWaitPayAmount(BigDecimal surplusWaitPayAmount) {
    this.surplusWaitPayAmount = surplusWaitPayAmount;
    return this;
  }

  /**
   * 剩余待付款金额
   * @return surplusWaitPayAmount
  **/
  @ApiModelProperty("剩余待付款金额")
  public BigDecimal getSurplusWaitPayAmount() {
    return surplusWaitPayAmount;
  }

  public void setSurplusWaitPayAmount(BigDecimal surplusWaitPayAmount) {
    this.surplusWaitPayAmount = surplusWaitPayAmount;
  }

  @JsonIgnore
  public PaymentAwaitDetailDTO departmentId(Long departmentId) {
    this.departmentId = departmentId;
    return this;
  }

  /**
   * 部门ID
   * @return departmentId
  **/
  @ApiModelProperty("部门ID")
  public Long getDepartmentId() {
    return departmentId;
  }

  public void setDepartmentId(Long departmentId) {
    this.departmentId = departmentId;
  }

  @JsonIgnore
  public PaymentAwaitDetailDTO department(String department) {
    this.department = department;
    return this;
  }

  /**
   * 付款部门
   * @return department
  **/
  @ApiModelProperty("付款部门")
  public String getDepartment() {
    return department;
  }

  public void setDepartment(String department) {
    this.department = department;
  }

  @JsonIgnore
  public PaymentAwaitDetailDTO companyName(String companyName) {
    this.companyName = companyName;
    return this;
  }

  /**
   * 公司名称
   * @return companyName
  **/
  @ApiModelProperty("公司名称")
  public String getCompanyName() {
    return companyName;
  }

  public void setCompanyName(String companyName) {
    this.companyName = companyName;
  }

  @JsonIgnore
  public PaymentAwaitDetailDTO purchaserTaxNo(String purchaserTaxNo) {
    this.purchaserTaxNo = purchaserTaxNo;
    return this;
  }

  /**
   * 购方公司税号
   * @return purchaserTaxNo
  **/
  @ApiModelProperty("购方公司税号")
  public String getPurchaserTaxNo() {
    return purchaserTaxNo;
  }

  public void setPurchaserTaxNo(String purchaserTaxNo) {
    this.purchaserTaxNo = purchaserTaxNo;
  }

  @JsonIgnore
  public PaymentAwaitDetailDTO sellerName(String sellerName) {
    this.sellerName = sellerName;
    return this;
  }

  /**
   * 供应商名称
   * @return sellerName
  **/
  @ApiModelProperty("供应商名称")
  public String getSellerName() {
    return sellerName;
  }

  public void setSellerName(String sellerName) {
    this.sellerName = sellerName;
  }

  @JsonIgnore
  public PaymentAwaitDetailDTO sellerNo(String sellerNo) {
    this.sellerNo = sellerNo;
    return this;
  }

  /**
   * 供应商编码
   * @return sellerNo
  **/
  @ApiModelProperty("供应商编码")
  public String getSellerNo() {
    return sellerNo;
  }

  public void setSellerNo(String sellerNo) {
    this.sellerNo = sellerNo;
  }

  @JsonIgnore
  public PaymentAwaitDetailDTO taxNo(String taxNo) {
    this.taxNo = taxNo;
    return this;
  }

  /**
   * 供应商税号
   * @return taxNo
  **/
  @ApiModelProperty("供应商税号")
  public String getTaxNo() {
    return taxNo;
  }

  public void setTaxNo(String taxNo) {
    this.taxNo = taxNo;
  }

  @JsonIgnore
  public PaymentAwaitDetailDTO comments(String comments) {
    this.comments = comments;
    return this;
  }

  /**
   * 备注
   * @return comments
  **/
  @ApiModelProperty("备注")
  public String getComments() {
    return comments;
  }

  public void setComments(String comments) {
    this.comments = comments;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The classes must match exactly, so an instance of a subclass never compares equal to this
    // type.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PaymentAwaitDetailDTO paymentAwaitDetailDTO = (PaymentAwaitDetailDTO) o;
    // Compares all nineteen fields with Objects.equals. Two nulls match, and a null never equals a
    // value. The BigDecimal fields compare by both value and scale.
    return Objects.equals(this.payId, paymentAwaitDetailDTO.payId) &&
        Objects.equals(this.payNo, paymentAwaitDetailDTO.payNo) &&
        Objects.equals(this.planId, paymentAwaitDetailDTO.planId) &&
        Objects.equals(this.pkgId, paymentAwaitDetailDTO.pkgId) &&
        Objects.equals(this.serialNo, paymentAwaitDetailDTO.serialNo) &&
        Objects.equals(this.fundPurpose, paymentAwaitDetailDTO.fundPurpose) &&
        Objects.equals(this.payWay, paymentAwaitDetailDTO.payWay) &&
        Objects.equals(this.status, paymentAwaitDetailDTO.status) &&
        Objects.equals(this.statusAccount, paymentAwaitDetailDTO.statusAccount) &&
        Objects.equals(this.payAmount, paymentAwaitDetailDTO.payAmount) &&
        Objects.equals(this.surplusWaitPayAmount, paymentAwaitDetailDTO.surplusWaitPayAmount) &&
        Objects.equals(this.departmentId, paymentAwaitDetailDTO.departmentId) &&
        Objects.equals(this.department, paymentAwaitDetailDTO.department) &&
        Objects.equals(this.companyName, paymentAwaitDetailDTO.companyName) &&
        Objects.equals(this.purchaserTaxNo, paymentAwaitDetailDTO.purchaserTaxNo) &&
        Objects.equals(this.sellerName, paymentAwaitDetailDTO.sellerName) &&
        Objects.equals(this.sellerNo, paymentAwaitDetailDTO.sellerNo) &&
        Objects.equals(this.taxNo, paymentAwaitDetailDTO.taxNo) &&
        Objects.equals(this.comments, paymentAwaitDetailDTO.comments);
  }

  @Override
  public int hashCode() {
    // Hashes the same nineteen fields that equals checks, so equal objects give equal hash codes.
    // Changing one list of fields without the other breaks HashMap and HashSet lookups.
    return Objects.hash(payId, payNo, planId, pkgId, serialNo, fundPurpose, payWay, status, statusAccount, payAmount, surplusWaitPayAmount, departmentId, department, companyName, purchaserTaxNo, sellerName, sellerNo, taxNo, comments);
  }


  @Override
  public String toString() {
    // Prints one line per field in declaration order, each indented four spaces, and closes with a
    // brace. Null fields print as null.
    StringBuilder sb = new StringBuilder();
    sb.append("class PaymentAwaitDetailDTO {\n");
    sb.append("    payId: ").append(toIndentedString(payId)).append("\n");
    sb.append("    payNo: ").append(toIndentedString(payNo)).append("\n");
    sb.append("    planId: ").append(toIndentedString(planId)).append("\n");
    sb.append("    pkgId: ").append(toIndentedString(pkgId)).append("\n");
    sb.append("    serialNo: ").append(toIndentedString(serialNo)).append("\n");
    sb.append("    fundPurpose: ").append(toIndentedString(fundPurpose)).append("\n");
    sb.append("    payWay: ").append(toIndentedString(payWay)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    statusAccount: ").append(toIndentedString(statusAccount)).append("\n");
    sb.append("    payAmount: ").append(toIndentedString(payAmount)).append("\n");
    sb.append("    surplusWaitPayAmount: ").append(toIndentedString(surplusWaitPayAmount)).append("\n");
    sb.append("    departmentId: ").append(toIndentedString(departmentId)).append("\n");
    sb.append("    department: ").append(toIndentedString(department)).append("\n");
    sb.append("    companyName: ").append(toIndentedString(companyName)).append("\n");
    sb.append("    purchaserTaxNo: ").append(toIndentedString(purchaserTaxNo)).append("\n");
    sb.append("    sellerName: ").append(toIndentedString(sellerName)).append("\n");
    sb.append("    sellerNo: ").append(toIndentedString(sellerNo)).append("\n");
    sb.append("    taxNo: ").append(toIndentedString(taxNo)).append("\n");
    sb.append("    comments: ").append(toIndentedString(comments)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the word null, so toString does not fail on unset fields.
    if (o == null) {
      return "null";
    }
    // Indents continuation lines. A comments value of first\nsecond prints as first, then a new
    // line that starts with four spaces before second, so the text stays inside the block.
    return o.toString().replace("\n", "\n    ");
  }
}
