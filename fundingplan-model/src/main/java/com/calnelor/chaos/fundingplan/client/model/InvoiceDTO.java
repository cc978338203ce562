/*
 * Describes one invoice row as a flat set of 29 nullable fields: five Long, thirteen String, two
 * Integer and nine BigDecimal. Every field has a chaining setter that returns this, a getter and a
 * plain setter, and all three write or read the same field with no check or conversion. Under
 * NON_NULL inclusion, fields that were never set are left out of the JSON. equals, hashCode and
 * toString each walk all 29 fields in declaration order.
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
 * 应付发票
 */
@ApiModel(description = "应付发票")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class InvoiceDTO {
  /**
   * id and invoiceId are independent fields with separate JSON keys; setting one leaves the other
   * untouched, and both take part in equality.
   */
  @JsonProperty("id")
  private Long id = null;

  @JsonProperty("invoiceId")
  private Long invoiceId = null;

  /**
   * planId refers to a plan only by its number; no plan object is held or looked up here.
   */
  @JsonProperty("planId")
  private Long planId = null;

  /**
   * invoiceCode and invoiceNo are separate strings and both count in equals, so two rows with the
   * same number but different codes are unequal.
   */
  @JsonProperty("invoiceCode")
  private String invoiceCode = null;

  @JsonProperty("invoiceNo")
  private String invoiceNo = null;

  /**
   * businessNo and business are two unrelated strings here, and neither is parsed or checked.
   */
  @JsonProperty("businessNo")
  private String businessNo = null;

  @JsonProperty("business")
  private String business = null;

  @JsonProperty("sapVoucher")
  private String sapVoucher = null;

  /**
   * paperDrewDate is kept as free text, so whatever format the sender uses passes through
   * unparsed; payDate, by contrast, is a Long.
   */
  @JsonProperty("paperDrewDate")
  private String paperDrewDate = null;

  @JsonProperty("source")
  private String source = null;

  /**
   * Seller name, code and tax number are three independent strings; changing one through its
   * setter does not touch the other two.
   */
  @JsonProperty("sellerName")
  private String sellerName = null;

  @JsonProperty("sellerNo")
  private String sellerNo = null;

  @JsonProperty("sellerTaxNo")
  private String sellerTaxNo = null;

  @JsonProperty("purchaserName")
  private String purchaserName = null;

  @JsonProperty("purchaserTaxNo")
  private String purchaserTaxNo = null;

  /**
   * department holds text and departmentId holds a Long, and they are set independently, so
   * changing one does not update the other.
   */
  @JsonProperty("department")
  private String department = null;

  @JsonProperty("departmentId")
  private Long departmentId = null;

  /**
   * payWay and status are raw Integer codes: no enum or range is enforced here, so any int, or
   * null, is stored.
   */
  @JsonProperty("payWay")
  private Integer payWay = null;

  @JsonProperty("status")
  private Integer status = null;

  /**
   * payDate is a bare Long with no unit or time zone attached anywhere in this class.
   */
  @JsonProperty("payDate")
  private Long payDate = null;

  /**
   * The nine amounts below are independent BigDecimal values, and none is computed from another
   * here, so any relation between them must be kept by whoever fills them.
   */
  @JsonProperty("amountWithTax")
  private BigDecimal amountWithTax = null;

  @JsonProperty("cancelAmount")
  private BigDecimal cancelAmount = null;

  @JsonProperty("freezeAmount")
  private BigDecimal freezeAmount = null;

  @JsonProperty("waitPayAmount")
  private BigDecimal waitPayAmount = null;

  /**
   * planInitAmount, adjustAmount and planAmount are each stored separately, and nothing in this
   * class derives planAmount from the other two.
   */
  @JsonProperty("planInitAmount")
  private BigDecimal planInitAmount = null;

  @JsonProperty("adjustAmount")
  private BigDecimal adjustAmount = null;

  @JsonProperty("planAmount")
  private BigDecimal planAmount = null;

  /**
   * payAmount and payingAmount are distinct fields and JSON keys of the same type, so calling the
   * wrong one of the two compiles and sets the other field without any warning.
   */
  @JsonProperty("payAmount")
  private BigDecimal payAmount = null;

  @JsonProperty("payingAmount")
  private BigDecimal payingAmount = null;

  /**
   * Chaining setters return this, so new InvoiceDTO().id(1L).planId(7L) gives an object with those
   * two fields set and the other 27 still null.
   */
  @JsonIgnore
  public InvoiceDTO id(Long id) {
    this.id = id;
    return this;
  }

  /**
   * 发票ID
   * @return id
  **/
  @ApiModelProperty("发票ID")
  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  @JsonIgnore
  public InvoiceDTO invoiceId(Long invoiceId) {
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
  public InvoiceDTO planId(Long planId) {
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
  public InvoiceDTO invoiceCode(String invoiceCode) {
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
  public InvoiceDTO invoiceNo(String invoiceNo) {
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
  public InvoiceDTO businessNo(String businessNo) {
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
  public InvoiceDTO business(String business) {
    this.business = business;
    return this;
  }

  /**
   * 业务范围
   * @return business
  **/
  @ApiModelProperty("业务范围")
  public String getBusiness() {
    return business;
  }

  public void setBusiness(String business) {
    this.business = business;
  }

  @JsonIgnore
  public InvoiceDTO sapVoucher(String sapVoucher) {
    this.sapVoucher = sapVoucher;
    return this;
  }

  /**
   * sap凭证号
   * @return sapVoucher
  **/
  @ApiModelProperty("sap凭证号")
  public String getSapVoucher() {
    return sapVoucher;
  }

  public void setSapVoucher(String sapVoucher) {
    this.sapVoucher = sapVoucher;
  }

  @JsonIgnore
  public InvoiceDTO paperDrewDate(String paperDrewDate) {
    this.paperDrewDate = paperDrewDate;
    return this;
  }

  /**
   * 开票日期
   * @return paperDrewDate
  **/
  @ApiModelProperty("开票日期")
  public String getPaperDrewDate() {
    return paperDrewDate;
  }

  public void setPaperDrewDate(String paperDrewDate) {
    this.paperDrewDate = paperDrewDate;
  }

  @JsonIgnore
  public InvoiceDTO source(String source) {
    this.source = source;
    return this;
  }

  /**
   * 来源
   * @return source
  **/
  @ApiModelProperty("来源")
  public String getSource() {
    return source;
  }

  public void setSource(String source) {
    this.source = source;
  }

  @JsonIgnore
  public InvoiceDTO sellerName(String sellerName) {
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
  public InvoiceDTO sellerNo(String sellerNo) {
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
  public InvoiceDTO sellerTaxNo(String sellerTaxNo) {
    this.sellerTaxNo = sellerTaxNo;
    return this;
  }

  /**
   * 供应商税号
   * @return sellerTaxNo
  **/
  @ApiModelProperty("供应商税号")
  public String getSellerTaxNo() {
    return sellerTaxNo;
  }

  public void setSellerTaxNo(String sellerTaxNo) {
    this.sellerTaxNo = sellerTaxNo;
  }

  @JsonIgnore
  public InvoiceDTO purchaserName(String purchaserName) {
    this.purchaserName = purchaserName;
    return this;
  }

  /**
   * 购方名称
   * @return purchaserName
  **/
  @ApiModelProperty("购方名称")
  public String getPurchaserName() {
    return purchaserName;
  }

  public void setPurchaserName(String purchaserName) {
    this.purchaserName = purchaserName;
  }

  @JsonIgnore
  public InvoiceDTO purchaserTaxNo(String purchaserTaxNo) {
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
  public InvoiceDTO department(String department) {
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
  public InvoiceDTO departmentId(Long departmentId) {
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
  public InvoiceDTO payWay(Integer payWay) {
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
  public InvoiceDTO status(Integer status) {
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
  public InvoiceDTO payDate(Long payDate) {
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

  /**
   * The reference is stored as given; because BigDecimal is immutable, the caller cannot change
   * this value afterwards through a shared reference.
   */
  @JsonIgnore
  public InvoiceDTO amountWithTax(BigDecimal amountWithTax) {
    this.amountWithTax = amountWithTax;
    return this;
  }

  /**
   * 含税金额
   * @return amountWithTax
  **/
  @ApiModelProperty("含税金额")
  public BigDecimal getAmountWithTax() {
    return amountWithTax;
  }

  public void setAmountWithTax(BigDecimal amountWithTax) {
    this.amountWithTax = amountWithTax;
  }

  @JsonIgnore
  public InvoiceDTO cancelAmount(BigDecimal cancelAmount) {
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
  public InvoiceDTO freezeAmount(BigDecimal freezeAmount) {
    this.freezeAmount = freezeAmount;
    return this;
  }

  /**
   * 冻结金额
   * @return freezeAmount
  **/
  @ApiModelProperty("冻结金额")
  public BigDecimal getFreezeAmount() {
    return freezeAmount;
  }

  public void setFreezeAmount(BigDecimal freezeAmount) {
    this.freezeAmount = freezeAmount;
  }

  @JsonIgnore
  public InvoiceDTO waitPayAmount(BigDecimal waitPayAmount) {
    this.waitPayAmount = waitPayAmount;
    return this;
  }

  /**
   * 剩余待付
   * @return waitPayAmount
  **/
  @ApiModelProperty("剩余待付")
  public BigDecimal getWaitPayAmount() {
    // Returns the stored value as it is; it is not recomputed from amountWithTax or from the paid
    // and paying amounts.
    return waitPayAmount;
  }

  public void setWaitPayAmount(BigDecimal waitPayAmount) {
    this.waitPayAmount = waitPayAmount;
  }

  @JsonIgnore
  public InvoiceDTO planInitAmount(BigDecimal planInitAmount) {
    this.planInitAmount = planInitAmount;
    return this;
  }

  /**
   * 会计初稿金额
   * @return planInitAmount
  **/
  @ApiModelProperty("会计初稿金额")
  public BigDecimal getPlanInitAmount() {
    return planInitAmount;
  }

  public void setPlanInitAmount(BigDecimal planInitAmount) {
    this.planInitAmount = planInitAmount;
  }

  @JsonIgnore
  public InvoiceDTO adjustAmount(BigDecimal adjustAmount) {
    this.adjustAmount = adjustAmount;
    return this;
  }

  /**
   * 计划调整金额
   * @return adjustAmount
  **/
  @ApiModelProperty("计划调整金额")
  public BigDecimal getAdjustAmount() {
    return adjustAmount;
  }

  public void setAdjustAmount(BigDecimal adjustAmount) {
    this.adjustAmount = adjustAmount;
  }

  @JsonIgnore
  public InvoiceDTO planAmount(BigDecimal planAmount) {
    this.planAmount = planAmount;
    return this;
  }

  /**
   * 计划付款金额
   * @return planAmount
  **/
  @ApiModelProperty("计划付款金额")
  public BigDecimal getPlanAmount() {
    // Returns whatever planAmount was last set, which may disagree with planInitAmount and
    // adjustAmount, since this class keeps no link between them.
    return planAmount;
  }

  public void setPlanAmount(BigDecimal planAmount) {
    this.planAmount = planAmount;
  }

  @JsonIgnore
  public InvoiceDTO payAmount(BigDecimal payAmount) {
    this.payAmount = payAmount;
    return this;
  }

  /**
   * 已付款金额
   * @return payAmount
  **/
  @ApiModelProperty("已付款金额")
  public BigDecimal getPayAmount() {
    return payAmount;
  }

  public void setPayAmount(BigDecimal payAmount) {
    this.payAmount = payAmount;
  }

  @JsonIgnore
  public InvoiceDTO payingAmount(BigDecimal payingAmount) {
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


  @Override
  public boolean equals(java.lang.Object o) {
    // The same instance returns true before any of the 29 field comparisons run.
    if (this == o) {
      return true;
    }
    // A subclass instance never equals an InvoiceDTO, because the runtime classes must match
    // exactly.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    InvoiceDTO invoiceDTO = (InvoiceDTO) o;
    // BigDecimal.equals compares scale as well as value, so an amount of 1.0 in one row and 1.00
    // in another make two otherwise identical rows unequal.
    return Objects.equals(this.id, invoiceDTO.id) &&
        Objects.equals(this.invoiceId, invoiceDTO.invoiceId) &&
        Objects.equals(this.planId, invoiceDTO.planId) &&
        Objects.equals(this.invoiceCode, invoiceDTO.invoiceCode) &&
        Objects.equals(this.invoiceNo, invoiceDTO.invoiceNo) &&
        Objects.equals(this.businessNo, invoiceDTO.businessNo) &&
        Objects.equals(this.business, invoiceDTO.business) &&
        Objects.equals(this.sapVoucher, invoiceDTO.sapVoucher) &&
        Objects.equals(this.paperDrewDate, invoiceDTO.paperDrewDate) &&
        Objects.equals(this.source, invoiceDTO.source) &&
        Objects.equals(this.sellerName, invoiceDTO.sellerName) &&
        Objects.equals(this.sellerNo, invoiceDTO.sellerNo) &&
        Objects.equals(this.sellerTaxNo, invoiceDTO.sellerTaxNo) &&
        Objects.equals(this.purchaserName, invoiceDTO.purchaserName) &&
        Objects.equals(this.purchaserTaxNo, invoiceDTO.purchaserTaxNo) &&
        Objects.equals(this.department, invoiceDTO.department) &&
        Objects.equals(this.departmentId, invoiceDTO.departmentId) &&
        Objects.equals(this.payWay, invoiceDTO.payWay) &&
        Objects.equals(this.status, invoiceDTO.status) &&
        Objects.equals(this.payDate, invoiceDTO.payDate) &&
        Objects.equals(this.amountWithTax, invoiceDTO.amountWithTax) &&
        Objects.equals(this.cancelAmount, invoiceDTO.cancelAmount) &&
        Objects.equals(this.freezeAmount, invoiceDTO.freezeAmount) &&
        Objects.equals(this.waitPayAmount, invoiceDTO.waitPayAmount) &&
        Objects.equals(this.planInitAmount, invoiceDTO.planInitAmount) &&
        Objects.equals(this.adjustAmount, invoiceDTO.adjustAmount) &&
        Objects.equals(this.planAmount, invoiceDTO.planAmount) &&
        Objects.equals(this.payAmount, invoiceDTO.payAmount) &&
        Objects.equals(this.payingAmount, invoiceDTO.payingAmount);
  }

  @Override
  public int hashCode() {
    // The fields are hashed in the same order and set as in equals, so equal rows hash alike;
    // BigDecimal.hashCode also depends on scale, which agrees with the equality rule above.
    return Objects.hash(id, invoiceId, planId, invoiceCode, invoiceNo, businessNo, business, sapVoucher, paperDrewDate, source, sellerName, sellerNo, sellerTaxNo, purchaserName, purchaserTaxNo, department, departmentId, payWay, status, payDate, amountWithTax, cancelAmount, freezeAmount, waitPayAmount, planInitAmount, adjustAmount, planAmount, payAmount, payingAmount);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // One field is printed per line, in declaration order, with each value passed through
    // toIndentedString.
    sb.append("class InvoiceDTO {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    invoiceId: ").append(toIndentedString(invoiceId)).append("\n");
    sb.append("    planId: ").append(toIndentedString(planId)).append("\n");
    // Strings are printed without quotes, so a field holding the text null looks the same as a
    // field that is null.
    sb.append("    invoiceCode: ").append(toIndentedString(invoiceCode)).append("\n");
    sb.append("    invoiceNo: ").append(toIndentedString(invoiceNo)).append("\n");
    sb.append("    businessNo: ").append(toIndentedString(businessNo)).append("\n");
    sb.append("    business: ").append(toIndentedString(business)).append("\n");
    sb.append("    sapVoucher: ").append(toIndentedString(sapVoucher)).append("\n");
    sb.append("    paperDrewDate: ").append(toIndentedString(paperDrewDate)).append("\n");
    sb.append("    source: ").append(toIndentedString(source)).append("\n");
    sb.append("    sellerName: ").append(toIndentedString(sellerName)).append("\n");
    sb.append("    sellerNo: ").append(toIndentedString(sellerNo)).append("\n");
    sb.append("    sellerTaxNo: ").append(toIndentedString(sellerTaxNo)).append("\n");
    sb.append("    purchaserName: ").append(toIndentedString(purchaserName)).append("\n");
    sb.append("    purchaserTaxNo: ").append(toIndentedString(purchaserTaxNo)).append("\n");
    sb.append("    department: ").append(toIndentedString(department)).append("\n");
    sb.append("    departmentId: ").append(toIndentedString(departmentId)).append("\n");
    sb.append("    payWay: ").append(toIndentedString(payWay)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    payDate: ").append(toIndentedString(payDate)).append("\n");
    sb.append("    amountWithTax: ").append(toIndentedString(amountWithTax)).append("\n");
    sb.append("    cancelAmount: ").append(toIndentedString(cancelAmount)).append("\n");
    sb.append("    freezeAmount: ").append(toIndentedString(freezeAmount)).append("\n");
    sb.append("    waitPayAmount: ").append(toIndentedString(waitPayAmount)).append("\n");
    sb.append("    planInitAmount: ").append(toIndentedString(planInitAmount)).append("\n");
    sb.append("    adjustAmount: ").append(toIndentedString(adjustAmount)).append("\n");
    sb.append("    planAmount: ").append(toIndentedString(planAmount)).append("\n");
    sb.append("    payAmount: ").append(toIndentedString(payAmount)).append("\n");
    // Amounts print through BigDecimal.toString, which can use exponent form: new
    // BigDecimal("1E+3") prints as 1E+3, not 1000.
    sb.append("    payingAmount: ").append(toIndentedString(payingAmount)).append("\n");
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
    // Only newline characters are replaced, so a value with no line breaks, such as any of this
    // class's numbers, comes back unchanged.
    return o.toString().replace("\n", "\n    ");
  }
}
