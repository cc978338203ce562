/*
 * Carries one payment application as a mutable JSON request body of thirteen fields that Jackson
 * binds under their @JsonProperty names: identifiers, seller details, purpose and payment-way
 * codes, split amounts, invoices, advances, attachments to add and attachment Ids to delete. The
 * eight scalar fields start null and are dropped from output by the NON_NULL rule. The five lists
 * start as empty ArrayLists, so they are written as empty arrays unless replaced with null. Each
 * field has a setter and a chainable fluent method, and each list also has an add...Item method
 * that appends to the list currently held. equals, hashCode and toString cover all thirteen fields
 * in declaration order.
 */
package com.calnelor.chaos.fundingplan.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 计划内付款申请
 */
@ApiModel(description = "计划内付款申请")
        
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PayApplyRequest   {
  /**
   * Both Ids are plain Longs with no check that they refer to anything; null is allowed and is
   * simply omitted from the JSON.
   */
  @JsonProperty("planPayId")
  private Long planPayId = null;

  @JsonProperty("planSellerPkgId")
  private Long planSellerPkgId = null;

  /**
   * Taken as given text; this class does not validate the tax number or the seller code.
   */
  @JsonProperty("pkgSellerTaxNo")
  private String pkgSellerTaxNo = null;

  @JsonProperty("pkgSellerNo")
  private String pkgSellerNo = null;

  /**
   * Any Integer is accepted, and this class maps no code to a meaning.
   */
  @JsonProperty("fundPurpose")
  private Integer fundPurpose = null;

  /**
   * Holds the amounts in the order they were added; nothing here checks that they are positive or
   * that they add up to any total.
   */
  @JsonProperty("splitAmounts")
  private List<BigDecimal> splitAmounts = new ArrayList<>();

  /**
   * payWay and payWayReal are stored independently; setting one never changes or checks the other.
   */
  @JsonProperty("payWay")
  private Integer payWay = null;

  @JsonProperty("payWayReal")
  private Integer payWayReal = null;

  @JsonProperty("comments")
  private String comments = null;

  /**
   * The invoice and advance lists start empty, so addInvoicesItem and addAdvancesItem can be
   * called on a new instance right away.
   */
  @JsonProperty("invoices")
  private List<PaymentInvoiceDTO> invoices = new ArrayList<>();

  @JsonProperty("advances")
  private List<PaymentAdvanceDTO> advances = new ArrayList<>();

  /**
   * Each entry is kept as the string supplied, with no decoding or size limit in this class.
   */
  @JsonProperty("attachments")
  private List<String> attachments = new ArrayList<>();

  /**
   * Kept separate from attachments; an empty list is still written as [] because NON_NULL skips
   * only null values.
   */
  @JsonProperty("delAttachments")
  private List<Long> delAttachments = new ArrayList<>();

  @JsonIgnore
  public PayApplyRequest planPayId(Long planPayId) {
    this.planPayId = planPayId;
    return this;
  }

   /**
   * 付款执行Id
   * @return planPayId
  **/
  @ApiModelProperty(value = "付款执行Id")
  public Long getPlanPayId() {
    return planPayId;
  }

  public void setPlanPayId(Long planPayId) {
    this.planPayId = planPayId;
  }

  @JsonIgnore
  public PayApplyRequest planSellerPkgId(Long planSellerPkgId) {
    this.planSellerPkgId = planSellerPkgId;
    return this;
  }

   /**
   * 供应商计划Id或预留包Id
   * @return planSellerPkgId
  **/
  @ApiModelProperty(value = "供应商计划Id或预留包Id")
  public Long getPlanSellerPkgId() {
    return planSellerPkgId;
  }

  public void setPlanSellerPkgId(Long planSellerPkgId) {
    this.planSellerPkgId = planSellerPkgId;
  }

  @JsonIgnore
  public PayApplyRequest pkgSellerTaxNo(String pkgSellerTaxNo) {
    this.pkgSellerTaxNo = pkgSellerTaxNo;
    return this;
  }

   /**
   * 预留包销方税号
   * @return pkgSellerTaxNo
  **/
  @ApiModelProperty(value = "预留包销方税号")
  public String getPkgSellerTaxNo() {
    return pkgSellerTaxNo;
  }

  public void setPkgSellerTaxNo(String pkgSellerTaxNo) {
    this.pkgSellerTaxNo = pkgSellerTaxNo;
  }

  @JsonIgnore
  public PayApplyRequest pkgSellerNo(String pkgSellerNo) {
    this.pkgSellerNo = pkgSellerNo;
    return this;
  }

   /**
   * 预留包销方代码
   * @return pkgSellerNo
  **/
  @ApiModelProperty(value = "预留包销方代码")
  public String getPkgSellerNo() {
    return pkgSellerNo;
  }

  public void setPkgSellerNo(String pkgSellerNo) {
    this.pkgSellerNo = pkgSellerNo;
  }

  @JsonIgnore
  public PayApplyRequest fundPurpose(Integer fundPurpose) {
    this.fundPurpose = fundPurpose;
    return this;
  }

   /**
   * 款项用途
   * @return fundPurpose
  **/
  @ApiModelProperty(value = "款项用途")
  public Integer getFundPurpose() {
    return fundPurpose;
  }

  public void setFundPurpose(Integer fundPurpose) {
    this.fundPurpose = fundPurpose;
  }

  /**
   * Like the other list setters and fluent methods here, this stores the caller's list reference
   * without copying, so later edits to that list show up in this request.
   */
  @JsonIgnore
  public PayApplyRequest splitAmounts(List<BigDecimal> splitAmounts) {
    this.splitAmounts = splitAmounts;
    return this;
  }

  /**
   * Appends to the held list: after splitAmounts(null) or setSplitAmounts(null) it throws
   * NullPointerException, and on an unmodifiable list such as List.of(...) it throws
   * UnsupportedOperationException. For example, addSplitAmountsItem(new
   * BigDecimal("30")).addSplitAmountsItem(new BigDecimal("70")) on a new instance leaves [30, 70].
   */
  public PayApplyRequest addSplitAmountsItem(BigDecimal splitAmountsItem) {
    this.splitAmounts.add(splitAmountsItem);
    return this;
  }

   /**
   * 票据拆分金额
   * @return splitAmounts
  **/
  @ApiModelProperty(value = "票据拆分金额")
  public List<BigDecimal> getSplitAmounts() {
    // Returns the live list, so items added through it become part of this request.
    return splitAmounts;
  }

  public void setSplitAmounts(List<BigDecimal> splitAmounts) {
    this.splitAmounts = splitAmounts;
  }

  @JsonIgnore
  public PayApplyRequest payWay(Integer payWay) {
    this.payWay = payWay;
    return this;
  }

   /**
   * 支付方式(预留包专用)
   * @return payWay
  **/
  @ApiModelProperty(value = "支付方式(预留包专用)")
  public Integer getPayWay() {
    return payWay;
  }

  public void setPayWay(Integer payWay) {
    this.payWay = payWay;
  }

  @JsonIgnore
  public PayApplyRequest payWayReal(Integer payWayReal) {
    this.payWayReal = payWayReal;
    return this;
  }

   /**
   * 实际支付方式
   * @return payWayReal
  **/
  @ApiModelProperty(value = "实际支付方式")
  public Integer getPayWayReal() {
    return payWayReal;
  }

  public void setPayWayReal(Integer payWayReal) {
    this.payWayReal = payWayReal;
  }

  @JsonIgnore
  public PayApplyRequest comments(String comments) {
    this.comments = comments;
    return this;
  }

   /**
   * 备注
   * @return comments
  **/
  @ApiModelProperty(value = "备注")
  public String getComments() {
    return comments;
  }

  public void setComments(String comments) {
    this.comments = comments;
  }

  @JsonIgnore
  public PayApplyRequest invoices(List<PaymentInvoiceDTO> invoices) {
    this.invoices = invoices;
    return this;
  }

  /**
   * Same rules as addSplitAmountsItem: the held list must be non-null and modifiable.
   */
  public PayApplyRequest addInvoicesItem(PaymentInvoiceDTO invoicesItem) {
    this.invoices.add(invoicesItem);
    return this;
  }

   /**
   * Get invoices
   * @return invoices
  **/
  @ApiModelProperty(value = "")
  public List<PaymentInvoiceDTO> getInvoices() {
    return invoices;
  }

  public void setInvoices(List<PaymentInvoiceDTO> invoices) {
    this.invoices = invoices;
  }

  @JsonIgnore
  public PayApplyRequest advances(List<PaymentAdvanceDTO> advances) {
    this.advances = advances;
    return this;
  }

  public PayApplyRequest addAdvancesItem(PaymentAdvanceDTO advancesItem) {
    this.advances.add(advancesItem);
    return this;
  }

   /**
   * Get advances
   * @return advances
  **/
  @ApiModelProperty(value = "")
  public List<PaymentAdvanceDTO> getAdvances() {
    return advances;
  }

  public void setAdvances(List<PaymentAdvanceDTO> advances) {
    this.advances = advances;
  }

  @JsonIgnore
  public PayApplyRequest attachments(List<String> attachments) {
    this.attachments = attachments;
    return this;
  }

  public PayApplyRequest addAttachmentsItem(String attachmentsItem) {
    this.attachments.add(attachmentsItem);
    return this;
  }

   /**
   * 附件base64编码
   * @return attachments
  **/
  @ApiModelProperty(value = "附件base64编码")
  public List<String> getAttachments() {
    return attachments;
  }

  public void setAttachments(List<String> attachments) {
    this.attachments = attachments;
  }

  @JsonIgnore
  public PayApplyRequest delAttachments(List<Long> delAttachments) {
    this.delAttachments = delAttachments;
    return this;
  }

  public PayApplyRequest addDelAttachmentsItem(Long delAttachmentsItem) {
    this.delAttachments.add(delAttachmentsItem);
    return this;
  }

   /**
   * 删除的附件Id
   * @return delAttachments
  **/
  @ApiModelProperty(value = "删除的附件Id")
  public List<Long> getDelAttachments() {
    return delAttachments;
  }

  public void setDelAttachments(List<Long> delAttachments) {
    this.delAttachments = delAttachments;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PayApplyRequest payApplyRequest = (PayApplyRequest) o;
    // Lists compare element by element in order using the element types' own equals, so the same
    // invoices in another order make the requests unequal, and splitAmounts compares each
    // BigDecimal with its scale, so [1.0] differs from [1.00].
    return Objects.equals(this.planPayId, payApplyRequest.planPayId) &&
        Objects.equals(this.planSellerPkgId, payApplyRequest.planSellerPkgId) &&
        Objects.equals(this.pkgSellerTaxNo, payApplyRequest.pkgSellerTaxNo) &&
        Objects.equals(this.pkgSellerNo, payApplyRequest.pkgSellerNo) &&
        Objects.equals(this.fundPurpose, payApplyRequest.fundPurpose) &&
        Objects.equals(this.splitAmounts, payApplyRequest.splitAmounts) &&
        Objects.equals(this.payWay, payApplyRequest.payWay) &&
        Objects.equals(this.payWayReal, payApplyRequest.payWayReal) &&
        Objects.equals(this.comments, payApplyRequest.comments) &&
        Objects.equals(this.invoices, payApplyRequest.invoices) &&
        Objects.equals(this.advances, payApplyRequest.advances) &&
        Objects.equals(this.attachments, payApplyRequest.attachments) &&
        Objects.equals(this.delAttachments, payApplyRequest.delAttachments);
  }

  @Override
  public int hashCode() {
    // Hashes the same thirteen fields as equals; because adding to any list changes the hash, an
    // instance must not be modified while it is a HashMap key or a HashSet member.
    return Objects.hash(planPayId, planSellerPkgId, pkgSellerTaxNo, pkgSellerNo, fundPurpose, splitAmounts, payWay, payWayReal, comments, invoices, advances, attachments, delAttachments);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PayApplyRequest {\n");
    
    sb.append("    planPayId: ").append(toIndentedString(planPayId)).append("\n");
    sb.append("    planSellerPkgId: ").append(toIndentedString(planSellerPkgId)).append("\n");
    sb.append("    pkgSellerTaxNo: ").append(toIndentedString(pkgSellerTaxNo)).append("\n");
    sb.append("    pkgSellerNo: ").append(toIndentedString(pkgSellerNo)).append("\n");
    sb.append("    fundPurpose: ").append(toIndentedString(fundPurpose)).append("\n");
    sb.append("    splitAmounts: ").append(toIndentedString(splitAmounts)).append("\n");
    sb.append("    payWay: ").append(toIndentedString(payWay)).append("\n");
    sb.append("    payWayReal: ").append(toIndentedString(payWayReal)).append("\n");
    sb.append("    comments: ").append(toIndentedString(comments)).append("\n");
    sb.append("    invoices: ").append(toIndentedString(invoices)).append("\n");
    sb.append("    advances: ").append(toIndentedString(advances)).append("\n");
    // Each attachment string is printed in full, so this output grows with the attachment content.
    sb.append("    attachments: ").append(toIndentedString(attachments)).append("\n");
    sb.append("    delAttachments: ").append(toIndentedString(delAttachments)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null value prints as the word null, so every field still gets its own line.
    if (o == null) {
      return "null";
    }
    // Each newline in a value is followed by four spaces, so a nested line "x: 1" inside a
    // multi-line element prints as "    x: 1" under its field.
    return o.toString().replace("\n", "\n    ");
  }
}
