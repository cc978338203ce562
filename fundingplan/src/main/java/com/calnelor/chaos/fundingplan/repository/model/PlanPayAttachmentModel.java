/*
 * Holds the values of one attachment record as nullable fields whose getters and setters store and
 * return references without checks. PlanPayAttachmentExample can select these rows by pay_id or by
 * id.
 */
package com.calnelor.chaos.fundingplan.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.util.Date;

/**
 * One row of table plan_pay_attachment. The id comes from BaseEntity.
 */
public class PlanPayAttachmentModel extends BaseEntity {
    private static final long serialVersionUID = 1L;

    private Long payId;
    private Long fileId;
    /**
     * fileName and newFileName are two separate strings; neither setter derives one from the
     * other, so each has to be set on its own.
     */
    private String fileName;
    private String newFileName;
    private Date createTime;
    private Date updateTime;

    public Long getPayId() {
        return payId;
    }

    public void setPayId(Long payId) {
        this.payId = payId;
    }

    public Long getFileId() {
        return fileId;
    }

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getNewFileName() {
        return newFileName;
    }

    public void setNewFileName(String newFileName) {
        this.newFileName = newFileName;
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
