package com.calnelor.chaos.fundingplan.domain.vo;

import com.calnelor.chaos.fundingplan.common.thread.UserHolder;
import com.calnelor.chaos.fundingplan.common.utils.DateHelper;
import com.calnelor.tenantsecurity.domain.IAuthorizedUser;

import java.util.Date;

import lombok.Data;

/**
 * 操作日志基类. A new log carries the signed-in user (none for calls without a user, such as the
 * OA callbacks, which set the user name themselves) and the current time.
 */
@Data
public class OperateLogVO {

    private Long userId;

    private String userName;

    private String comments;

    private Date createTime;

    private Date updateTime;

    public OperateLogVO() {
        IAuthorizedUser authorizedUser = UserHolder.get();
        if (null != authorizedUser) {
            this.userId = authorizedUser.getId();
            this.userName = authorizedUser.getUsername();
        }
        this.createTime = DateHelper.now();
        this.updateTime = this.createTime;
    }

    public OperateLogVO comments(String comments) {
        this.comments = comments;
        return this;
    }
}
