/*
 * Describes one reserved package inside a funding plan: its identifiers, pay way, business scope,
 * three amounts, an operable flag, the people who carry it out and a remark. Jackson maps it to
 * and from JSON through the get/set pairs. The fluent methods, marked ignored for JSON, let code
 * build an instance by chaining calls on the same object. Null fields are left out of the JSON,
 * while the executor list starts empty and is written as an empty array. CapitalPlanPackageResult
 * holds a list of these, and equals, hashCode and toString cover all twelve fields.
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
 * 资金计划预留包详情
 */
@ApiModel(description = "资金计划预留包详情")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CapitalPlanPackageDTO {
    /**
     * Stays null until assigned; while null it is omitted from the JSON output.
     */
    @JsonProperty("id")
    private Long id = null;

    @JsonProperty("userId")
    private Long userId = null;

    @JsonProperty("planId")
    private Long planId = null;

    @JsonProperty("pkgNo")
    private String pkgNo = null;

    /**
     * Numeric here, while CapitalPlanInvoiceRequest holds its pay way as a String, so the same
     * JSON key carries a number in this object and text in that one.
     */
    @JsonProperty("payWay")
    private Integer payWay = null;

    @JsonProperty("business")
    private String business = null;

    /**
     * The three amounts are stored side by side. No code here derives totalAmount from
     * planInitAmount or adjustAmount, so keeping them consistent is up to the caller.
     */
    @JsonProperty("planInitAmount")
    private BigDecimal planInitAmount = null;

    @JsonProperty("adjustAmount")
    private BigDecimal adjustAmount = null;

    @JsonProperty("totalAmount")
    private BigDecimal totalAmount = null;

    /**
     * Any Integer or null is accepted; nothing here limits it to the two values given in the
     * description.
     */
    @JsonProperty("operation")
    private Integer operation = null;

    /**
     * Starts as an empty list so addExecutorUsersItem can append to a new object without a null
     * check.
     */
    @JsonProperty("executorUsers")
    private List<ExecutorUserDTO> executorUsers = new ArrayList<>();

    /**
     * Free text with no length or content check here.
     */
    @JsonProperty("comments")
    private String comments = null;

    /**
     * Changes this object and returns it, so calls chain, e.g. new
     * CapitalPlanPackageDTO().planId(3L).pkgNo("P1").payWay(1).
     */
    @JsonIgnore
    public CapitalPlanPackageDTO id(Long id) {
        this.id = id;
        return this;
    }

    /**
     * Get id
     * @return id
     **/
    @ApiModelProperty("")
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @JsonIgnore
    public CapitalPlanPackageDTO userId(Long userId) {
        this.userId = userId;
        return this;
    }

    /**
     * 创建人ID
     * @return userId
     **/
    @ApiModelProperty("创建人ID")
    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @JsonIgnore
    public CapitalPlanPackageDTO planId(Long planId) {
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
    public CapitalPlanPackageDTO pkgNo(String pkgNo) {
        this.pkgNo = pkgNo;
        return this;
    }

    /**
     * 预留包编号
     * @return pkgNo
     **/
    @ApiModelProperty("预留包编号")
    public String getPkgNo() {
        return pkgNo;
    }

    public void setPkgNo(String pkgNo) {
        this.pkgNo = pkgNo;
    }

    /**
     * Boxed Integer, so an unset pay way is null rather than zero and is dropped from the JSON.
     */
    @JsonIgnore
    public CapitalPlanPackageDTO payWay(Integer payWay) {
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
    public CapitalPlanPackageDTO business(String business) {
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

    /**
     * A null amount means no value was set, which is different from zero; null is omitted from the
     * JSON while zero is written.
     */
    @JsonIgnore
    public CapitalPlanPackageDTO planInitAmount(BigDecimal planInitAmount) {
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
    public CapitalPlanPackageDTO adjustAmount(BigDecimal adjustAmount) {
        this.adjustAmount = adjustAmount;
        return this;
    }

    /**
     * 采销调整后金额
     * @return adjustAmount
     **/
    @ApiModelProperty("采销调整后金额")
    public BigDecimal getAdjustAmount() {
        return adjustAmount;
    }

    public void setAdjustAmount(BigDecimal adjustAmount) {
        this.adjustAmount = adjustAmount;
    }

    @JsonIgnore
    public CapitalPlanPackageDTO totalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
        return this;
    }

    /**
     * 计划付款金额
     * @return totalAmount
     **/
    @ApiModelProperty("计划付款金额")
    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Stores the flag as given, including null.
     */
    @JsonIgnore
    public CapitalPlanPackageDTO operation(Integer operation) {
        this.operation = operation;
        return this;
    }

    /**
     * 是否可操作 1:是 0:否
     * @return operation
     **/
    @ApiModelProperty("是否可操作 1:是 0:否")
    public Integer getOperation() {
        return operation;
    }

    public void setOperation(Integer operation) {
        this.operation = operation;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show here.
     * Passing null makes a later addExecutorUsersItem throw NullPointerException.
     */
    @JsonIgnore
    public CapitalPlanPackageDTO executorUsers(List<ExecutorUserDTO> executorUsers) {
        this.executorUsers = executorUsers;
        return this;
    }

    /**
     * Appends to the list currently held and returns this; an unmodifiable list passed in earlier
     * throws UnsupportedOperationException here.
     */
    public CapitalPlanPackageDTO addExecutorUsersItem(ExecutorUserDTO executorUsersItem) {
        this.executorUsers.add(executorUsersItem);
        return this;
    }

    /**
     * 执行人列表
     * @return executorUsers
     **/
    @ApiModelProperty("执行人列表")
    public List<ExecutorUserDTO> getExecutorUsers() {
        return executorUsers;
    }

    /**
     * Replaces the list reference outright; items added to the old list are not carried over.
     */
    public void setExecutorUsers(List<ExecutorUserDTO> executorUsers) {
        this.executorUsers = executorUsers;
    }

    @JsonIgnore
    public CapitalPlanPackageDTO comments(String comments) {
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
        // Only an object of exactly this class can be equal. The twelve fields are then compared
        // null-safely, and BigDecimal equality compares scale, so a totalAmount of 50.0 against
        // 50.00 makes two packages unequal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CapitalPlanPackageDTO capitalPlanPackageDTO = (CapitalPlanPackageDTO) o;
        return Objects.equals(this.id, capitalPlanPackageDTO.id) &&
                Objects.equals(this.userId, capitalPlanPackageDTO.userId) &&
                Objects.equals(this.planId, capitalPlanPackageDTO.planId) &&
                Objects.equals(this.pkgNo, capitalPlanPackageDTO.pkgNo) &&
                Objects.equals(this.payWay, capitalPlanPackageDTO.payWay) &&
                Objects.equals(this.business, capitalPlanPackageDTO.business) &&
                Objects.equals(this.planInitAmount, capitalPlanPackageDTO.planInitAmount) &&
                Objects.equals(this.adjustAmount, capitalPlanPackageDTO.adjustAmount) &&
                Objects.equals(this.totalAmount, capitalPlanPackageDTO.totalAmount) &&
                Objects.equals(this.operation, capitalPlanPackageDTO.operation) &&
                Objects.equals(this.executorUsers, capitalPlanPackageDTO.executorUsers) &&
                Objects.equals(this.comments, capitalPlanPackageDTO.comments);
    }

    @Override
    public int hashCode() {
        // Hashes the same twelve fields as equals, including the executor list's contents.
        // Changing that list after the object is placed in a hash set or map key changes its hash
        // and breaks later lookups.
        return Objects.hash(id, userId, planId, pkgNo, payWay, business, planInitAmount, adjustAmount, totalAmount,
                operation, executorUsers, comments);
    }


    @Override
    public java.lang.String toString()  {
        java.lang.StringBuilder sb = new java.lang.StringBuilder();
        sb.append("class CapitalPlanPackageDTO {\n");

        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    userId: ").append(toIndentedString(userId)).append("\n");
        sb.append("    planId: ").append(toIndentedString(planId)).append("\n");
        sb.append("    pkgNo: ").append(toIndentedString(pkgNo)).append("\n");
        sb.append("    payWay: ").append(toIndentedString(payWay)).append("\n");
        sb.append("    business: ").append(toIndentedString(business)).append("\n");
        sb.append("    planInitAmount: ").append(toIndentedString(planInitAmount)).append("\n");
        sb.append("    adjustAmount: ").append(toIndentedString(adjustAmount)).append("\n");
        sb.append("    totalAmount: ").append(toIndentedString(totalAmount)).append("\n");
        sb.append("    operation: ").append(toIndentedString(operation)).append("\n");
        sb.append("    executorUsers: ").append(toIndentedString(executorUsers)).append("\n");
        sb.append("    comments: ").append(toIndentedString(comments)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private java.lang.String toIndentedString(java.lang.Object o) {
        // Null prints as the word null, so toString never fails on unset fields.
        if (o == null) {
            return "null";
        }
        // Adds four spaces after each line break in a nested value, so each ExecutorUserDTO in the
        // list prints one level deeper than its field name.
        return o.toString().replace("\n", "\n    ");
    }

}
