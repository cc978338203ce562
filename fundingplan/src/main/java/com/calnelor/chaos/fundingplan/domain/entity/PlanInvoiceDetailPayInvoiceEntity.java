/*
 * Holds one flat record that joins a plan's invoice-detail row with the invoice's seller,
 * purchaser, amount and date data, as mutable fields behind plain getters and setters. Nothing is
 * validated or derived: each setter stores its argument as given, null included. equals and
 * hashCode walk every field in declaration order, treating two nulls as a match, and canEqual lets
 * a subclass refuse equality from either side. Because every field, including mutable Dates, feeds
 * the hash, changing a record after adding it to a hash-based collection leaves it in the wrong
 * bucket.
 */
package com.calnelor.chaos.fundingplan.domain.entity;

/**
 * 财务计划发票明细表(付款发票视图对象)
 */
public class PlanInvoiceDetailPayInvoiceEntity {


  /**
   * Like every other field, id takes part in equals, so two records with the same id but any other
   * differing value compare unequal.
   */
  private java.lang.Long id;
  private java.lang.Long planId;
  private java.lang.Long invoiceId;
  /**
   * Boxed Integer whose codes are not interpreted here; a null payWay and a payWay of 0 compare
   * unequal.
   */
  private java.lang.Integer payWay;
  /**
   * Compared with String.equals, so case and surrounding spaces matter: a tax number with a
   * trailing space does not match the same one without it.
   */
  private java.lang.String sellerTaxNo;
  private java.lang.String sellerNo;
  /**
   * Amounts are stored exactly as set, with no rounding or scale normalisation, which matters for
   * equality below.
   */
  private java.math.BigDecimal planAmount;
  /**
   * Date is mutable and held by reference, so a caller that keeps and changes the instance it
   * passed in also changes this record.
   */
  private java.util.Date createTime;
  /**
   * Set independently of planAmount; nothing in this class derives one amount from the other.
   */
  private java.math.BigDecimal waitPayAmount;
  private java.util.Date updateTime;
  /**
   * The department name and departmentId are stored separately and never cross-checked; equality
   * needs both to match.
   */
  private java.lang.String department;
  private java.lang.Long departmentId;
  /**
   * Raw status code; this class neither checks nor maps its values.
   */
  private java.lang.Integer status;
  private java.lang.String businessNo;
  private java.lang.String sapVoucher;
  /**
   * Kept apart from invoiceNo; equality needs both strings to match, not just one of them.
   */
  private java.lang.String invoiceCode;
  private java.lang.String invoiceNo;

  /**
   * Seller and purchaser identifiers are separate fields, so a record with the two parties' values
   * swapped is a different, unequal record.
   */
  private java.lang.Long sellerTenantId;
// 销方分公司ID
  private java.lang.Long sellerCompanyId;
// 销方部门ID
  private java.lang.Long sellerOrgId;
// 销方名称
  private java.lang.String sellerName;
// 购方租户ID
  private java.lang.Long purchaserTenantId;
// 购方分公司ID
  private java.lang.Long purchaserCompanyId;
// 购方部门ID
  private java.lang.Long purchaserOrgId;
// 购方税号
  private java.lang.String purchaserTaxNo;
// 购方名称
  private java.lang.String purchaserName;
// 纸票开票日期
  private java.lang.String paperDrewDate;
// 付款日期
  private java.util.Date payDate;
// 含税金额
  private java.math.BigDecimal amountWithTax;
// 作废金额
  private java.math.BigDecimal cancelAmount;
// 冻结金额
  private java.math.BigDecimal freezeAmount;
// 数据源标识
  private java.lang.String source;

/**
 * Getters return the stored references; only the Date fields can be changed through them, since
 * the other field types are immutable.
 */
public java.lang.Long getId(){
 return id;
}
public java.lang.Long getPlanId(){
 return planId;
}
public java.lang.Long getInvoiceId(){
 return invoiceId;
}
public java.lang.Integer getPayWay(){
 return payWay;
}
public java.lang.String getSellerTaxNo(){
 return sellerTaxNo;
}
public java.lang.String getSellerNo(){
 return sellerNo;
}
public java.math.BigDecimal getPlanAmount(){
 return planAmount;
}
public java.util.Date getCreateTime(){
 return createTime;
}
public java.math.BigDecimal getWaitPayAmount(){
 return waitPayAmount;
}
public java.util.Date getUpdateTime(){
 return updateTime;
}
public java.lang.String getDepartment(){
 return department;
}
public java.lang.Long getDepartmentId(){
 return departmentId;
}
public java.lang.Integer getStatus(){
 return status;
}
public java.lang.String getBusinessNo(){
 return businessNo;
}
public java.lang.String getSapVoucher(){
 return sapVoucher;
}
public java.lang.String getInvoiceCode(){
 return invoiceCode;
}
public java.lang.String getInvoiceNo(){
 return invoiceNo;
}
public java.lang.Long getSellerTenantId(){
 return sellerTenantId;
}
public java.lang.Long getSellerCompanyId(){
 return sellerCompanyId;
}
public java.lang.Long getSellerOrgId(){
 return sellerOrgId;
}
public java.lang.String getSellerName(){
 return sellerName;
}
public java.lang.Long getPurchaserTenantId(){
 return purchaserTenantId;
}
public java.lang.Long getPurchaserCompanyId(){
 return purchaserCompanyId;
}
public java.lang.Long getPurchaserOrgId(){
 return purchaserOrgId;
}
public java.lang.String getPurchaserTaxNo(){
 return purchaserTaxNo;
}
public java.lang.String getPurchaserName(){
 return purchaserName;
}
public java.lang.String getPaperDrewDate(){
 return paperDrewDate;
}
/**
 * paperDrewDate is text while payDate is a Date, so the two dates compare and print by different
 * rules.
 */
public java.util.Date getPayDate(){
 return payDate;
}
public java.math.BigDecimal getAmountWithTax(){
 return amountWithTax;
}
public java.math.BigDecimal getCancelAmount(){
 return cancelAmount;
}
public java.math.BigDecimal getFreezeAmount(){
 return freezeAmount;
}
public java.lang.String getSource(){
 return source;
}
/**
 * Setters store the argument without checks or copying; passing null clears the field, which
 * equals, hashCode and toString all handle.
 */
public void setId(java.lang.Long id){
 this.id=id;
}
public void setPlanId(java.lang.Long planId){
 this.planId=planId;
}
public void setInvoiceId(java.lang.Long invoiceId){
 this.invoiceId=invoiceId;
}
public void setPayWay(java.lang.Integer payWay){
 this.payWay=payWay;
}
public void setSellerTaxNo(java.lang.String sellerTaxNo){
 this.sellerTaxNo=sellerTaxNo;
}
public void setSellerNo(java.lang.String sellerNo){
 this.sellerNo=sellerNo;
}
public void setPlanAmount(java.math.BigDecimal planAmount){
 this.planAmount=planAmount;
}
public void setCreateTime(java.util.Date createTime){
 this.createTime=createTime;
}
public void setWaitPayAmount(java.math.BigDecimal waitPayAmount){
 this.waitPayAmount=waitPayAmount;
}
public void setUpdateTime(java.util.Date updateTime){
 this.updateTime=updateTime;
}
public void setDepartment(java.lang.String department){
 this.department=department;
}
public void setDepartmentId(java.lang.Long departmentId){
 this.departmentId=departmentId;
}
public void setStatus(java.lang.Integer status){
 this.status=status;
}
public void setBusinessNo(java.lang.String businessNo){
 this.businessNo=businessNo;
}
public void setSapVoucher(java.lang.String sapVoucher){
 this.sapVoucher=sapVoucher;
}
public void setInvoiceCode(java.lang.String invoiceCode){
 this.invoiceCode=invoiceCode;
}
public void setInvoiceNo(java.lang.String invoiceNo){
 this.invoiceNo=invoiceNo;
}
public void setSellerTenantId(java.lang.Long sellerTenantId){
 this.sellerTenantId=sellerTenantId;
}
public void setSellerCompanyId(java.lang.Long sellerCompanyId){
 this.sellerCompanyId=sellerCompanyId;
}
public void setSellerOrgId(java.lang.Long sellerOrgId){
 this.sellerOrgId=sellerOrgId;
}
public void setSellerName(java.lang.String sellerName){
 this.sellerName=sellerName;
}
public void setPurchaserTenantId(java.lang.Long purchaserTenantId){
 this.purchaserTenantId=purchaserTenantId;
}
public void setPurchaserCompanyId(java.lang.Long purchaserCompanyId){
 this.purchaserCompanyId=purchaserCompanyId;
}
public void setPurchaserOrgId(java.lang.Long purchaserOrgId){
 this.purchaserOrgId=purchaserOrgId;
}
public void setPurchaserTaxNo(java.lang.String purchaserTaxNo){
 this.purchaserTaxNo=purchaserTaxNo;
}
public void setPurchaserName(java.lang.String purchaserName){
 this.purchaserName=purchaserName;
}
/**
 * The text is stored unparsed, so the same day written in two formats makes two records unequal.
 */
public void setPaperDrewDate(java.lang.String paperDrewDate){
 this.paperDrewDate=paperDrewDate;
}
/**
 * The Date is kept by reference, so later changes to it by the caller shift this record's equality
 * and hash.
 */
public void setPayDate(java.util.Date payDate){
 this.payDate=payDate;
}
public void setAmountWithTax(java.math.BigDecimal amountWithTax){
 this.amountWithTax=amountWithTax;
}
public void setCancelAmount(java.math.BigDecimal cancelAmount){
 this.cancelAmount=cancelAmount;
}
public void setFreezeAmount(java.math.BigDecimal freezeAmount){
 this.freezeAmount=freezeAmount;
}
public void setSource(java.lang.String source){
 this.source=source;
}

  /**
   * Compares field by field in declaration order and returns false at the first mismatch, so the
   * cost depends on how early two records differ.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // instanceof is false for null, so equals(null) returns false here without a separate null
    // check.
    if (!(o instanceof PlanInvoiceDetailPayInvoiceEntity)) return false;
    PlanInvoiceDetailPayInvoiceEntity other = (PlanInvoiceDetailPayInvoiceEntity) o;
    // Asking the other object's canEqual keeps equality symmetric: if a subclass overrides
    // canEqual to accept only its own type, a base instance and a subclass instance are unequal
    // whichever side calls equals.
    if (!other.canEqual(this)) return false;
    Object this$id = this.getId();
    Object other$id = other.getId();
    // Null-safe match: two nulls are equal, one null against a value is a mismatch, otherwise the
    // value's own equals decides.
    if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
    Object this$planId = this.getPlanId();
    Object other$planId = other.getPlanId();
    if (this$planId == null ? other$planId != null : !this$planId.equals(other$planId)) return false;
    Object this$invoiceId = this.getInvoiceId();
    Object other$invoiceId = other.getInvoiceId();
    if (this$invoiceId == null ? other$invoiceId != null : !this$invoiceId.equals(other$invoiceId)) return false;
    Object this$payWay = this.getPayWay();
    Object other$payWay = other.getPayWay();
    if (this$payWay == null ? other$payWay != null : !this$payWay.equals(other$payWay)) return false;
    Object this$sellerTaxNo = this.getSellerTaxNo();
    Object other$sellerTaxNo = other.getSellerTaxNo();
    if (this$sellerTaxNo == null ? other$sellerTaxNo != null : !this$sellerTaxNo.equals(other$sellerTaxNo))
      return false;
    Object this$sellerNo = this.getSellerNo();
    Object other$sellerNo = other.getSellerNo();
    if (this$sellerNo == null ? other$sellerNo != null : !this$sellerNo.equals(other$sellerNo)) return false;
    Object this$planAmount = this.getPlanAmount();
    Object other$planAmount = other.getPlanAmount();
    // BigDecimal.equals also compares scale: a planAmount of 100.0 (unscaled 1000, scale 1) and
    // 100.00 (unscaled 10000, scale 2) are unequal here, although compareTo would report them
    // equal.
    if (this$planAmount == null ? other$planAmount != null : !this$planAmount.equals(other$planAmount)) return false;
    Object this$createTime = this.getCreateTime();
    Object other$createTime = other.getCreateTime();
    // Date.equals compares millisecond timestamps, so two times in the same second but different
    // milliseconds do not match.
    if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime)) return false;
    Object this$waitPayAmount = this.getWaitPayAmount();
    Object other$waitPayAmount = other.getWaitPayAmount();
    if (this$waitPayAmount == null ? other$waitPayAmount != null : !this$waitPayAmount.equals(other$waitPayAmount))
      return false;
    Object this$updateTime = this.getUpdateTime();
    Object other$updateTime = other.getUpdateTime();
    // Because updateTime is compared, the same row read before and after an update compares
    // unequal.
    if (this$updateTime == null ? other$updateTime != null : !this$updateTime.equals(other$updateTime)) return false;
    Object this$department = this.getDepartment();
    Object other$department = other.getDepartment();
    if (this$department == null ? other$department != null : !this$department.equals(other$department)) return false;
    Object this$departmentId = this.getDepartmentId();
    Object other$departmentId = other.getDepartmentId();
    if (this$departmentId == null ? other$departmentId != null : !this$departmentId.equals(other$departmentId))
      return false;
    Object this$status = this.getStatus();
    Object other$status = other.getStatus();
    if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
    Object this$businessNo = this.getBusinessNo();
    Object other$businessNo = other.getBusinessNo();
    if (this$businessNo == null ? other$businessNo != null : !this$businessNo.equals(other$businessNo)) return false;
    Object this$sapVoucher = this.getSapVoucher();
    Object other$sapVoucher = other.getSapVoucher();
    if (this$sapVoucher == null ? other$sapVoucher != null : !this$sapVoucher.equals(other$sapVoucher)) return false;
    Object this$invoiceCode = this.getInvoiceCode();
    Object other$invoiceCode = other.getInvoiceCode();
    if (this$invoiceCode == null ? other$invoiceCode != null : !this$invoiceCode.equals(other$invoiceCode))
      return false;
    Object this$invoiceNo = this.getInvoiceNo();
    Object other$invoiceNo = other.getInvoiceNo();
    if (this$invoiceNo == null ? other$invoiceNo != null : !this$invoiceNo.equals(other$invoiceNo)) return false;
    Object this$sellerTenantId = this.getSellerTenantId();
    Object other$sellerTenantId = other.getSellerTenantId();
    if (this$sellerTenantId == null ? other$sellerTenantId != null : !this$sellerTenantId.equals(other$sellerTenantId))
      return false;
    Object this$sellerCompanyId = this.getSellerCompanyId();
    Object other$sellerCompanyId = other.getSellerCompanyId();
    if (this$sellerCompanyId == null ? other$sellerCompanyId != null : !this$sellerCompanyId.equals(other$sellerCompanyId))
      return false;
    Object this$sellerOrgId = this.getSellerOrgId();
    Object other$sellerOrgId = other.getSellerOrgId();
    if (this$sellerOrgId == null ? other$sellerOrgId != null : !this$sellerOrgId.equals(other$sellerOrgId))
      return false;
    Object this$sellerName = this.getSellerName();
    Object other$sellerName = other.getSellerName();
    if (this$sellerName == null ? other$sellerName != null : !this$sellerName.equals(other$sellerName)) return false;
    Object this$purchaserTenantId = this.getPurchaserTenantId();
    Object other$purchaserTenantId = other.getPurchaserTenantId();
    if (this$purchaserTenantId == null ? other$purchaserTenantId != null : !this$purchaserTenantId.equals(other$purchaserTenantId))
      return false;
    Object this$purchaserCompanyId = this.getPurchaserCompanyId();
    Object other$purchaserCompanyId = other.getPurchaserCompanyId();
    if (this$purchaserCompanyId == null ? other$purchaserCompanyId != null : !this$purchaserCompanyId.equals(other$purchaserCompanyId))
      return false;
    Object this$purchaserOrgId = this.getPurchaserOrgId();
    Object other$purchaserOrgId = other.getPurchaserOrgId();
    if (this$purchaserOrgId == null ? other$purchaserOrgId != null : !this$purchaserOrgId.equals(other$purchaserOrgId))
      return false;
    Object this$purchaserTaxNo = this.getPurchaserTaxNo();
    Object other$purchaserTaxNo = other.getPurchaserTaxNo();
    if (this$purchaserTaxNo == null ? other$purchaserTaxNo != null : !this$purchaserTaxNo.equals(other$purchaserTaxNo))
      return false;
    Object this$purchaserName = this.getPurchaserName();
    Object other$purchaserName = other.getPurchaserName();
    if (this$purchaserName == null ? other$purchaserName != null : !this$purchaserName.equals(other$purchaserName))
      return false;
    Object this$paperDrewDate = this.getPaperDrewDate();
    Object other$paperDrewDate = other.getPaperDrewDate();
    // Plain string comparison of the paper date text; no date parsing happens.
    if (this$paperDrewDate == null ? other$paperDrewDate != null : !this$paperDrewDate.equals(other$paperDrewDate))
      return false;
    Object this$payDate = this.getPayDate();
    Object other$payDate = other.getPayDate();
    if (this$payDate == null ? other$payDate != null : !this$payDate.equals(other$payDate)) return false;
    Object this$amountWithTax = this.getAmountWithTax();
    Object other$amountWithTax = other.getAmountWithTax();
    if (this$amountWithTax == null ? other$amountWithTax != null : !this$amountWithTax.equals(other$amountWithTax))
      return false;
    Object this$cancelAmount = this.getCancelAmount();
    Object other$cancelAmount = other.getCancelAmount();
    if (this$cancelAmount == null ? other$cancelAmount != null : !this$cancelAmount.equals(other$cancelAmount))
      return false;
    Object this$freezeAmount = this.getFreezeAmount();
    Object other$freezeAmount = other.getFreezeAmount();
    // The same scale rule as for planAmount applies to every BigDecimal amount, including the
    // cancel and freeze amounts.
    if (this$freezeAmount == null ? other$freezeAmount != null : !this$freezeAmount.equals(other$freezeAmount))
      return false;
    Object this$source = this.getSource();
    Object other$source = other.getSource();
    if (this$source == null ? other$source != null : !this$source.equals(other$source)) return false;
    // Reached only when every field matched.
    return true;
  }

  /**
   * Subclasses that add state can override this to reject base-class instances; equals calls it on
   * the other object, not on this one.
   */
  protected boolean canEqual(Object other) {
    return other instanceof PlanInvoiceDetailPayInvoiceEntity;
  }

  /**
   * Hashes the same fields equals compares, so equal records always get equal hash codes, as
   * hash-based collections require.
   */
  @Override
  public int hashCode() {
    // Each step multiplies the running result by 59 and adds the next field's hash.
    int PRIME = 59;
    int result = 1;
    Object $id = this.getId();
    // A null field contributes 43; with id and planId both null, result becomes 1*59+43 = 102,
    // then 102*59+43 = 6061.
    result = result * PRIME + ($id == null ? 43 : $id.hashCode());
    Object $planId = this.getPlanId();
    result = result * PRIME + ($planId == null ? 43 : $planId.hashCode());
    Object $invoiceId = this.getInvoiceId();
    result = result * PRIME + ($invoiceId == null ? 43 : $invoiceId.hashCode());
    Object $payWay = this.getPayWay();
    result = result * PRIME + ($payWay == null ? 43 : $payWay.hashCode());
    Object $sellerTaxNo = this.getSellerTaxNo();
    result = result * PRIME + ($sellerTaxNo == null ? 43 : $sellerTaxNo.hashCode());
    Object $sellerNo = this.getSellerNo();
    result = result * PRIME + ($sellerNo == null ? 43 : $sellerNo.hashCode());
    Object $planAmount = this.getPlanAmount();
    // BigDecimal's hash includes the scale, so 100.0 and 100.00 generally hash differently, in
    // line with equals treating them as different.
    result = result * PRIME + ($planAmount == null ? 43 : $planAmount.hashCode());
    Object $createTime = this.getCreateTime();
    result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
    Object $waitPayAmount = this.getWaitPayAmount();
    result = result * PRIME + ($waitPayAmount == null ? 43 : $waitPayAmount.hashCode());
    Object $updateTime = this.getUpdateTime();
    result = result * PRIME + ($updateTime == null ? 43 : $updateTime.hashCode());
    Object $department = this.getDepartment();
    result = result * PRIME + ($department == null ? 43 : $department.hashCode());
    Object $departmentId = this.getDepartmentId();
    result = result * PRIME + ($departmentId == null ? 43 : $departmentId.hashCode());
    Object $status = this.getStatus();
    result = result * PRIME + ($status == null ? 43 : $status.hashCode());
    Object $businessNo = this.getBusinessNo();
    result = result * PRIME + ($businessNo == null ? 43 : $businessNo.hashCode());
    Object $sapVoucher = this.getSapVoucher();
    result = result * PRIME + ($sapVoucher == null ? 43 : $sapVoucher.hashCode());
    Object $invoiceCode = this.getInvoiceCode();
    result = result * PRIME + ($invoiceCode == null ? 43 : $invoiceCode.hashCode());
    Object $invoiceNo = this.getInvoiceNo();
    result = result * PRIME + ($invoiceNo == null ? 43 : $invoiceNo.hashCode());
    Object $sellerTenantId = this.getSellerTenantId();
    result = result * PRIME + ($sellerTenantId == null ? 43 : $sellerTenantId.hashCode());
    Object $sellerCompanyId = this.getSellerCompanyId();
    result = result * PRIME + ($sellerCompanyId == null ? 43 : $sellerCompanyId.hashCode());
    Object $sellerOrgId = this.getSellerOrgId();
    result = result * PRIME + ($sellerOrgId == null ? 43 : $sellerOrgId.hashCode());
    Object $sellerName = this.getSellerName();
    result = result * PRIME + ($sellerName == null ? 43 : $sellerName.hashCode());
    Object $purchaserTenantId = this.getPurchaserTenantId();
    result = result * PRIME + ($purchaserTenantId == null ? 43 : $purchaserTenantId.hashCode());
    Object $purchaserCompanyId = this.getPurchaserCompanyId();
    result = result * PRIME + ($purchaserCompanyId == null ? 43 : $purchaserCompanyId.hashCode());
    Object $purchaserOrgId = this.getPurchaserOrgId();
    result = result * PRIME + ($purchaserOrgId == null ? 43 : $purchaserOrgId.hashCode());
    Object $purchaserTaxNo = this.getPurchaserTaxNo();
    result = result * PRIME + ($purchaserTaxNo == null ? 43 : $purchaserTaxNo.hashCode());
    Object $purchaserName = this.getPurchaserName();
    result = result * PRIME + ($purchaserName == null ? 43 : $purchaserName.hashCode());
    Object $paperDrewDate = this.getPaperDrewDate();
    result = result * PRIME + ($paperDrewDate == null ? 43 : $paperDrewDate.hashCode());
    Object $payDate = this.getPayDate();
    // Date hashes from its millisecond value, so mutating a stored Date through its getter changes
    // this result.
    result = result * PRIME + ($payDate == null ? 43 : $payDate.hashCode());
    Object $amountWithTax = this.getAmountWithTax();
    result = result * PRIME + ($amountWithTax == null ? 43 : $amountWithTax.hashCode());
    Object $cancelAmount = this.getCancelAmount();
    result = result * PRIME + ($cancelAmount == null ? 43 : $cancelAmount.hashCode());
    Object $freezeAmount = this.getFreezeAmount();
    result = result * PRIME + ($freezeAmount == null ? 43 : $freezeAmount.hashCode());
    Object $source = this.getSource();
    result = result * PRIME + ($source == null ? 43 : $source.hashCode());
    // int multiplication wraps on overflow after a few fields, and the wrapped value is simply
    // returned.
    return result;
  }

  /**
   * Lists every field in declaration order as name=value pairs separated by commas, inside the
   * class name and parentheses.
   */
  @Override
  public String toString() {
    // String concatenation prints null fields as null, BigDecimal values via their toString, and
    // Dates in Date's default form using the JVM default time zone.
    return "PlanInvoiceDetailPayInvoiceEntity(id=" + this.getId() + ", planId=" + this.getPlanId() + ", invoiceId=" + this.getInvoiceId() + ", payWay=" + this.getPayWay() + ", sellerTaxNo=" + this.getSellerTaxNo() + ", sellerNo=" + this.getSellerNo() + ", planAmount=" + this.getPlanAmount() + ", createTime=" + this.getCreateTime() + ", waitPayAmount=" + this.getWaitPayAmount() + ", updateTime=" + this.getUpdateTime() + ", department=" + this.getDepartment() + ", departmentId=" + this.getDepartmentId() + ", status=" + this.getStatus() + ", businessNo=" + this.getBusinessNo() + ", sapVoucher=" + this.getSapVoucher() + ", invoiceCode=" + this.getInvoiceCode() + ", invoiceNo=" + this.getInvoiceNo() + ", sellerTenantId=" + this.getSellerTenantId() + ", sellerCompanyId=" + this.getSellerCompanyId() + ", sellerOrgId=" + this.getSellerOrgId() + ", sellerName=" + this.getSellerName() + ", purchaserTenantId=" + this.getPurchaserTenantId() + ", purchaserCompanyId=" + this.getPurchaserCompanyId() + ", purchaserOrgId=" + this.getPurchaserOrgId() + ", purchaserTaxNo=" + this.getPurchaserTaxNo() + ", purchaserName=" + this.getPurchaserName() + ", paperDrewDate=" + this.getPaperDrewDate() + ", payDate=" + this.getPayDate() + ", amountWithTax=" + this.getAmountWithTax() + ", cancelAmount=" + this.getCancelAmount() + ", freezeAmount=" + this.getFreezeAmount() + ", source=" + this.getSource() + ")";
  }
}
