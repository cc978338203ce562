/*
 * A mutable transfer object for one pending-payment record. Per its own description, the record is
 * either a fund plan or a reserved package. It holds identifiers, buyer and seller details, and
 * four payment amounts. Jackson maps each field by its @JsonProperty name, and the class-level
 * NON_NULL rule drops any field still null from JSON output. Every field starts null and can be
 * set through a chainable method or a plain setter. Equality, hashing and the text form each cover
 * the same 24 fields in the same order, so any field added later must be added to all three.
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
 * 待付款资金计划或预留包
 */
@ApiModel(description = "待付款资金计划或预留包")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class WaitPayPlanDTO {
  /**
   * A single id that may hold either kind of key, so a reader must check pkgId and planId to tell
   * which record kind the id belongs to. The class does not link the three.
   */
  @JsonProperty("id")
  private Long id = null;

  @JsonProperty("pkgId")
  private Long pkgId = null;

  @JsonProperty("planId")
  private Long planId = null;

  /**
   * Free text with no format checks. Whichever number the caller supplies is stored and compared
   * as is.
   */
  @JsonProperty("serialNo")
  private String serialNo = null;

  /**
   * Stored as a String with no parsing or validation. Equality and hashing compare the text
   * exactly, so two spellings of the same month count as different values.
   */
  @JsonProperty("planMonth")
  private String planMonth = null;

  /**
   * A Long with no unit or conversion applied anywhere in this class. Its meaning depends on the
   * code that fills it.
   */
  @JsonProperty("expireDate")
  private Long expireDate = null;

  @JsonProperty("department")
  private String department = null;

  @JsonProperty("departmentId")
  private Long departmentId = null;

  @JsonProperty("companyName")
  private String companyName = null;

  @JsonProperty("companyCode")
  private String companyCode = null;

  /**
   * Two separate fields carry the same description. Nothing here copies one into the other, and
   * either can be null while the other is set. Both take part in equals, so a mismatch between
   * them makes two records unequal.
   */
  @JsonProperty("companyTaxNo")
  private String companyTaxNo = null;

  @JsonProperty("purchaserTaxNo")
  private String purchaserTaxNo = null;

  @JsonProperty("sellerName")
  private String sellerName = null;

  @JsonProperty("sellerCode")
  private String sellerCode = null;

  @JsonProperty("sellerTaxNo")
  private String sellerTaxNo = null;

  /**
   * The four amounts are stored independently. No sum or balance among plan, paid, paying and
   * surplus is computed or enforced here, so surplusWaitPayAmount is only what the caller sets.
   */
  @JsonProperty("planPayAmount")
  private BigDecimal planPayAmount = null;

  @JsonProperty("payedAmount")
  private BigDecimal payedAmount = null;

  @JsonProperty("payingAmount")
  private BigDecimal payingAmount = null;

  @JsonProperty("surplusWaitPayAmount")
  private BigDecimal surplusWaitPayAmount = null;

  /**
   * The numeric code and its display name are separate fields with no lookup between them. Setting
   * one leaves the other unchanged.
   */
  @JsonProperty("payWay")
  private Integer payWay = null;

  @JsonProperty("payWayName")
  private String payWayName = null;

  @JsonProperty("fundPurpose")
  private String fundPurpose = null;

  @JsonProperty("comments")
  private String comments = null;

  @JsonProperty("businessScope")
  private String businessScope = null;

  @JsonIgnore
  public WaitPayPlanDTO id(Long id) {
    this.id = id;
    return this;
  }

  /**
   * 预留包ID或供应商ID
   * @return id
  **/
  @ApiModelProperty("预留包ID或供应商ID")
  public Long getId() {
    return id;
  }

  /**
   * Bean-style counterpart of id(Long). It has the same effect but returns nothing. Every other
   * field follows this same pair-and-getter pattern.
   */
  public void setId(Long id) {
    this.id = id;
  }

  @JsonIgnore
  public WaitPayPlanDTO pkgId(Long pkgId) {
    this.pkgId = pkgId;
    return this;
  }

  /**
   * 预留包Id
   * @return pkgId
  **/
  @ApiModelProperty("预留包Id")
  public Long getPkgId() {
    return pkgId;
  }

  public void setPkgId(Long pkgId) {
    this.pkgId = pkgId;
  }

  @JsonIgnore
  public WaitPayPlanDTO planId(Long planId) {
    this.planId = planId;
    return this;
  }

  /**
   * 资金计划ID
   * @return planId
  **/
  @ApiModelProperty("资金计划ID")
  public Long getPlanId() {
    return planId;
  }

  public void setPlanId(Long planId) {
    this.planId = planId;
  }

  @JsonIgnore
  public WaitPayPlanDTO serialNo(String serialNo) {
    this.serialNo = serialNo;
    return this;
  }

  /**
   * 计划请求流水号(pkg_no或plan_seller_no)
   * @return serialNo
  **/
  @ApiModelProperty("计划请求流水号(pkg_no或plan_seller_no)")
  public String getSerialNo() {
    return serialNo;
  }

  public void setSerialNo(String serialNo) {
    this.serialNo = serialNo;
  }

  @JsonIgnore
  public WaitPayPlanDTO planMonth(String planMonth) {
    this.planMonth = planMonth;
    return this;
  }

  /**
   * 计划月份
   * @return planMonth
  **/
  @ApiModelProperty("计划月份")
  public String getPlanMonth() {
    return planMonth;
  }

  public void setPlanMonth(String planMonth) {
    this.planMonth = planMonth;
  }

  @JsonIgnore
  public WaitPayPlanDTO expireDate(Long expireDate) {
    this.expireDate = expireDate;
    return this;
  }

  /**
   * 到期截止日
   * @return expireDate
  **/
  @ApiModelProperty("到期截止日")
  public Long getExpireDate() {
    return expireDate;
  }

  public void setExpireDate(Long expireDate) {
    this.expireDate = expireDate;
  }

  @JsonIgnore
  public WaitPayPlanDTO department(String department) {
    this.department = department;
    return this;
  }

  /**
   * 部门名称
   * @return department
  **/
  @ApiModelProperty("部门名称")
  public String getDepartment() {
    return department;
  }

  public void setDepartment(String department) {
    this.department = department;
  }

  @JsonIgnore
  public WaitPayPlanDTO departmentId(Long departmentId) {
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
  public WaitPayPlanDTO companyName(String companyName) {
    this.companyName = companyName;
    return this;
  }

  /**
   * 购方公司
   * @return companyName
  **/
  @ApiModelProperty("购方公司")
  public String getCompanyName() {
    return companyName;
  }

  public void setCompanyName(String companyName) {
    this.companyName = companyName;
  }

  @JsonIgnore
  public WaitPayPlanDTO companyCode(String companyCode) {
    this.companyCode = companyCode;
    return this;
  }

  /**
   * 购方公司代码
   * @return companyCode
  **/
  @ApiModelProperty("购方公司代码")
  public String getCompanyCode() {
    return companyCode;
  }

  public void setCompanyCode(String companyCode) {
    this.companyCode = companyCode;
  }

  @JsonIgnore
  public WaitPayPlanDTO companyTaxNo(String companyTaxNo) {
    this.companyTaxNo = companyTaxNo;
    return this;
  }

  /**
   * 购方公司税号
   * @return companyTaxNo
  **/
  @ApiModelProperty("购方公司税号")
  public String getCompanyTaxNo() {
    return companyTaxNo;
  }

  public void setCompanyTaxNo(String companyTaxNo) {
    this.companyTaxNo = companyTaxNo;
  }

  @JsonIgnore
  public WaitPayPlanDTO purchaserTaxNo(String purchaserTaxNo) {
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
  public WaitPayPlanDTO sellerName(String sellerName) {
    this.sellerName = sellerName;
    return this;
  }

  /**
   * 销方名称(供应商名称)
   * @return sellerName
  **/
  @ApiModelProperty("销方名称(供应商名称)")
  public String getSellerName() {
    return sellerName;
  }

  public void setSellerName(String sellerName) {
    this.sellerName = sellerName;
  }

  @JsonIgnore
  public WaitPayPlanDTO sellerCode(String sellerCode) {
    this.sellerCode = sellerCode;
    return this;
  }

  /**
   * 销方代码(供应商代码)
   * @return sellerCode
  **/
  @ApiModelProperty("销方代码(供应商代码)")
  public String getSellerCode() {
    return sellerCode;
  }

  public void setSellerCode(String sellerCode) {
    this.sellerCode = sellerCode;
  }

  @JsonIgnore
  public WaitPayPlanDTO sellerTaxNo(String sellerTaxNo) {
    this.sellerTaxNo = sellerTaxNo;
    return this;
  }

  /**
   * 销方税号
   * @return sellerTaxNo
  **/
  @ApiModelProperty("销方税号")
  public String getSellerTaxNo() {
    return sellerTaxNo;
  }

  public void setSellerTaxNo(String sellerTaxNo) {
    this.sellerTaxNo = sellerTaxNo;
  }

  /**
   * The BigDecimal is stored as passed, with no rounding or scale change. Its scale therefore
   * carries through to equals, hashCode and toString.
   */
  @JsonIgnore
  public WaitPayPlanDTO planPayAmount(BigDecimal planPayAmount) {
    this.planPayAmount = planPayAmount;
    return this;
  }

  /**
   * 计划付款金额
   * @return planPayAmount
  **/
  @ApiModelProperty("计划付款金额")
  public BigDecimal getPlanPayAmount() {
    return planPayAmount;
  }

  public void setPlanPayAmount(BigDecimal planPayAmount) {
    this.planPayAmount = planPayAmount;
  }

  @JsonIgnore
  public WaitPayPlanDTO payedAmount(BigDecimal payedAmount) {
    this.payedAmount = payedAmount;
    return this;
  }

  /**
   * 已付款金额
   * @return payedAmount
  **/
  @ApiModelProperty("已付款金额")
  public BigDecimal getPayedAmount() {
    return payedAmount;
  }

  public void setPayedAmount(BigDecimal payedAmount) {
    this.payedAmount = payedAmount;
  }

  @JsonIgnore
  public WaitPayPlanDTO payingAmount(BigDecimal payingAmount) {
    this.payingAmount = payingAmount;
    return this;
  }

  /**
   * 付款中金额
   * @return payingAmount
  **/
  @ApiModelProperty("付款中金额")
  public BigDecimal getPayingAmount() {
    return payingAmount;
  }

  public void setPayingAmount(BigDecimal payingAmount) {
    this.payingAmount = payingAmount;
  }

  @JsonIgnore
  public WaitPayPlanDTO surplusWaitPayAmount(BigDecimal surplusWaitPayAmount) {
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
  public WaitPayPlanDTO payWay(Integer payWay) {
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
  public WaitPayPlanDTO payWayName(String payWayName) {
    this.payWayName = payWayName;
    return this;
  }

  /**
   * 付款方式描名称
   * @return payWayName
  **/
  @ApiModelProperty("付款方式描名称")
  public String getPayWayName() {
    return payWayName;
  }

  public void setPayWayName(String payWayName) {
    this.payWayName = payWayName;
  }

  @JsonIgnore
  public WaitPayPlanDTO fundPurpose(String fundPurpose) {
    this.fundPurpose = fundPurpose;
    return this;
  }

  /**
   * 专项用途
   * @return fundPurpose
  **/
  @ApiModelProperty("专项用途")
  public String getFundPurpose() {
    return fundPurpose;
  }

  public void setFundPurpose(String fundPurpose) {
    this.fundPurpose = fundPurpose;
  }

  @JsonIgnore
  public WaitPayPlanDTO comments(String comments) {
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

  @JsonIgnore
  public WaitPayPlanDTO businessScope(String businessScope) {
    this.businessScope = businessScope;
    return this;
  }

  /**
   * 业务范围
   * @return businessScope
  **/
  @ApiModelProperty("业务范围")
  public String getBusinessScope() {
    return businessScope;
  }

  public void setBusinessScope(String businessScope) {
    this.businessScope = businessScope;
  }


  /**
   * Two objects are equal only when both are this exact runtime class and all 24 fields match
   * pairwise. The exact-class check means a subclass instance is never equal to a plain one, even
   * with identical fields.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Returning false for null here also keeps the cast on the next line from failing on a foreign
    // type.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    WaitPayPlanDTO waitPayPlanDTO = (WaitPayPlanDTO) o;
    // Objects.equals treats two nulls as equal, so two freshly built objects with nothing set are
    // equal. BigDecimal fields compare by value and scale. For example, planPayAmount 100.0 on one
    // side and 100.00 on the other makes the whole result false.
    return Objects.equals(this.id, waitPayPlanDTO.id) &&
        Objects.equals(this.pkgId, waitPayPlanDTO.pkgId) &&
        Objects.equals(this.planId, waitPayPlanDTO.planId) &&
        Objects.equals(this.serialNo, waitPayPlanDTO.serialNo) &&
        Objects.equals(this.planMonth, waitPayPlanDTO.planMonth) &&
        Objects.equals(this.expireDate, waitPayPlanDTO.expireDate) &&
        Objects.equals(this.department, waitPayPlanDTO.department) &&
        Objects.equals(this.departmentId, waitPayPlanDTO.departmentId) &&
        Objects.equals(this.companyName, waitPayPlanDTO.companyName) &&
        Objects.equals(this.companyCode, waitPayPlanDTO.companyCode) &&
        Objects.equals(this.companyTaxNo, waitPayPlanDTO.companyTaxNo) &&
        Objects.equals(this.purchaserTaxNo, waitPayPlanDTO.purchaserTaxNo) &&
        Objects.equals(this.sellerName, waitPayPlanDTO.sellerName) &&
        Objects.equals(this.sellerCode, waitPayPlanDTO.sellerCode) &&
        Objects.equals(this.sellerTaxNo, waitPayPlanDTO.sellerTaxNo) &&
        Objects.equals(this.planPayAmount, waitPayPlanDTO.planPayAmount) &&
        Objects.equals(this.payedAmount, waitPayPlanDTO.payedAmount) &&
        Objects.equals(this.payingAmount, waitPayPlanDTO.payingAmount) &&
        Objects.equals(this.surplusWaitPayAmount, waitPayPlanDTO.surplusWaitPayAmount) &&
        Objects.equals(this.payWay, waitPayPlanDTO.payWay) &&
        Objects.equals(this.payWayName, waitPayPlanDTO.payWayName) &&
        Objects.equals(this.fundPurpose, waitPayPlanDTO.fundPurpose) &&
        Objects.equals(this.comments, waitPayPlanDTO.comments) &&
        Objects.equals(this.businessScope, waitPayPlanDTO.businessScope);
  }

  @Override
  public int hashCode() {
    // Hashes the same 24 fields that equals compares, which keeps equal objects at equal hash
    // codes. BigDecimal hashing is also scale-sensitive, which matches equals. Every field is
    // mutable, so changing a field after storing the object in a hash-based collection changes its
    // hash, and the collection can then fail to find it.
    return Objects.hash(id, pkgId, planId, serialNo, planMonth, expireDate, department, departmentId, companyName, companyCode, companyTaxNo, purchaserTaxNo, sellerName, sellerCode, sellerTaxNo, planPayAmount, payedAmount, payingAmount, surplusWaitPayAmount, payWay, payWayName, fundPurpose, comments, businessScope);
  }

  @Override
  public String toString() {
    // Builds a multi-line view with one field per line, each indented four spaces, between a class
    // header line and a closing brace. Unlike the JSON form, null fields are still listed.
    StringBuilder sb = new StringBuilder();
    sb.append("class WaitPayPlanDTO {\n");
    
    // Each value passes through toIndentedString, so null prints as the word null and values
    // containing newlines stay aligned under the four-space indent.
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    pkgId: ").append(toIndentedString(pkgId)).append("\n");
    sb.append("    planId: ").append(toIndentedString(planId)).append("\n");
    sb.append("    serialNo: ").append(toIndentedString(serialNo)).append("\n");
    sb.append("    planMonth: ").append(toIndentedString(planMonth)).append("\n");
    sb.append("    expireDate: ").append(toIndentedString(expireDate)).append("\n");
    sb.append("    department: ").append(toIndentedString(department)).append("\n");
    sb.append("    departmentId: ").append(toIndentedString(departmentId)).append("\n");
    sb.append("    companyName: ").append(toIndentedString(companyName)).append("\n");
    sb.append("    companyCode: ").append(toIndentedString(companyCode)).append("\n");
    sb.append("    companyTaxNo: ").append(toIndentedString(companyTaxNo)).append("\n");
    sb.append("    purchaserTaxNo: ").append(toIndentedString(purchaserTaxNo)).append("\n");
    sb.append("    sellerName: ").append(toIndentedString(sellerName)).append("\n");
    sb.append("    sellerCode: ").append(toIndentedString(sellerCode)).append("\n");
    sb.append("    sellerTaxNo: ").append(toIndentedString(sellerTaxNo)).append("\n");
    sb.append("    planPayAmount: ").append(toIndentedString(planPayAmount)).append("\n");
    sb.append("    payedAmount: ").append(toIndentedString(payedAmount)).append("\n");
    sb.append("    payingAmount: ").append(toIndentedString(payingAmount)).append("\n");
    sb.append("    surplusWaitPayAmount: ").append(toIndentedString(surplusWaitPayAmount)).append("\n");
    sb.append("    payWay: ").append(toIndentedString(payWay)).append("\n");
    sb.append("    payWayName: ").append(toIndentedString(payWayName)).append("\n");
    sb.append("    fundPurpose: ").append(toIndentedString(fundPurpose)).append("\n");
    sb.append("    comments: ").append(toIndentedString(comments)).append("\n");
    // Being the final field, businessScope's line still ends with a newline, leaving the closing
    // brace on its own line.
    sb.append("    businessScope: ").append(toIndentedString(businessScope)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null value becomes the literal text null rather than causing a NullPointerException from
    // calling toString on it.
    if (o == null) {
      return "null";
    }
    // Each newline inside the value gets four spaces added after it, so continuation lines line up
    // with the field lines. For example, comments "a\nb" prints as a, then four spaces and b on
    // the next line. The first line gets no extra indent because the caller already wrote its own.
    return o.toString().replace("\n", "\n    ");
  }

}
