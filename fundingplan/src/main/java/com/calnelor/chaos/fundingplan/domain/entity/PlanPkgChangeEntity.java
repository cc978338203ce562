/*
 * Data holder for a change to a plan package: pay way, initial and adjusted amounts, user,
 * executors and times. With chained accessors, every setter returns this, so several fields can be
 * set in one expression.
 */
package com.calnelor.chaos.fundingplan.domain.entity;

import com.calnelor.chaos.fundingplan.client.model.ExecutorUserDTO;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class PlanPkgChangeEntity {

    private Long planId;
    private String pkgNo;
    private Short payWay;
    private BigDecimal planInitAmount;
    private BigDecimal adjustAmount;
    private Long userId;
    private String business;
    private String comments;
    private Boolean operation;// 操作类型，是否操作
    private Date createTime;// 操作时间
    private Date updateTime;// 操作时间
    private List<ExecutorUserDTO> executorUsers;


}
