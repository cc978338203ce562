/*
 * Carries the values of one log record between the mapper and its callers. Each private field has
 * a plain getter and setter with no checks, defaults or conversions. Every field is a wrapper type
 * or reference, so null means the value is unset. Setters keep the reference they receive, so a
 * Date passed in can still be changed by the code that sent it.
 */
package com.calnelor.chaos.fundingplan.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.util.Date;

/**
 * One row of table advance_operate_log. The id comes from BaseEntity.
 */
public class AdvanceOperateLogModel extends BaseEntity {
    /**
     * Fixed serialization version; Java compares it on deserialization, so changing it rejects
     * data written with the old value.
     */
    private static final long serialVersionUID = 1L;

    private Long advanceId;
    private Long userId;
    private String userName;
    private String comments;
    private Integer operate;
    private Date createTime;
    private Date updateTime;

    public Long getAdvanceId() {
        return advanceId;
    }

    public void setAdvanceId(Long advanceId) {
        this.advanceId = advanceId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public Integer getOperate() {
        return operate;
    }

    public void setOperate(Integer operate) {
        this.operate = operate;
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
