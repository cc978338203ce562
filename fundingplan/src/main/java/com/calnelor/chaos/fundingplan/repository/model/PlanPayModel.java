/*
 * Carries one record as twenty nullable fields, each with a getter and setter that store and
 * return the same reference with no checks and no derived values. PlanPayExample can filter these
 * rows on id, planId, pkgId, pkgNo, sellerTaxNo, sellerNo, payWay, status, payNo and
 * executorUserId. It has no condition for any other field.
 */
package com.calnelor.chaos.fundingplan.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of table plan_pay. The id comes from BaseEntity.
 */
public class PlanPayModel extends BaseEntity {
    /**
     * A fixed version number keeps Java serialization of this class compatible across field
     * changes until someone changes it by hand.
     */
    private static final long serialVersionUID = 1L;

    private Long planId;
    private Long pkgId;
    private String sellerTaxNo;
    private String sellerNo;
    /**
     * payWay and payWayReal are two independent Integer codes; setting one does not change the
     * other, and only payWay has query conditions in PlanPayExample.
     */
    private Integer payWay;
    /**
     * status and statusAccount are separate Integer codes. Only status can be filtered on, singly
     * or as an IN list, and this class gives no meaning to either number.
     */
    private Integer status;
    private Integer statusAccount;
    private Date accountTime;
    /**
     * payAmount is a BigDecimal kept at the value and scale the caller set.
     */
    private BigDecimal payAmount;
    private String payNo;
    private Integer payWayReal;
    private String comments;
    /**
     * executorUserId and executorUsername are set separately, as are userId and userName below; no
     * setter fills in a name from an id, so the two can disagree if only one is updated.
     */
    private Long executorUserId;
    private Integer fundPurpose;
    /**
     * pkgNo is not derived from pkgId here, so the two can differ if only one of them is set.
     */
    private String pkgNo;
    private String executorUsername;
    private String userName;
    private Long userId;
    private Date createTime;
    private Date updateTime;

    public Long getPlanId() {
        return planId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    public Long getPkgId() {
        return pkgId;
    }

    public void setPkgId(Long pkgId) {
        this.pkgId = pkgId;
    }

    public String getSellerTaxNo() {
        return sellerTaxNo;
    }

    public void setSellerTaxNo(String sellerTaxNo) {
        this.sellerTaxNo = sellerTaxNo;
    }

    public String getSellerNo() {
        return sellerNo;
    }

    public void setSellerNo(String sellerNo) {
        this.sellerNo = sellerNo;
    }

    public Integer getPayWay() {
        return payWay;
    }

    public void setPayWay(Integer payWay) {
        this.payWay = payWay;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getStatusAccount() {
        return statusAccount;
    }

    public void setStatusAccount(Integer statusAccount) {
        this.statusAccount = statusAccount;
    }

    public Date getAccountTime() {
        return accountTime;
    }

    public void setAccountTime(Date accountTime) {
        this.accountTime = accountTime;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public Integer getPayWayReal() {
        return payWayReal;
    }

    public void setPayWayReal(Integer payWayReal) {
        this.payWayReal = payWayReal;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public Long getExecutorUserId() {
        return executorUserId;
    }

    public void setExecutorUserId(Long executorUserId) {
        this.executorUserId = executorUserId;
    }

    public Integer getFundPurpose() {
        return fundPurpose;
    }

    public void setFundPurpose(Integer fundPurpose) {
        this.fundPurpose = fundPurpose;
    }

    public String getPkgNo() {
        return pkgNo;
    }

    public void setPkgNo(String pkgNo) {
        this.pkgNo = pkgNo;
    }

    public String getExecutorUsername() {
        return executorUsername;
    }

    public void setExecutorUsername(String executorUsername) {
        this.executorUsername = executorUsername;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
