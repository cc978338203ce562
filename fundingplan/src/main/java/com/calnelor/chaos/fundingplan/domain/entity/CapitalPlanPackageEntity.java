package com.calnelor.chaos.fundingplan.domain.entity;

import com.calnelor.chaos.fundingplan.client.model.ExecutorUserDTO;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

/**
 * One reserve package with all its executors (storage keeps one row per executor).
 */
@Data
public class CapitalPlanPackageEntity {
    private Long id;
    private Long userId;
    private Long planId;
    private String pkgNo;
    private Integer payWay;
    private String business;
    private BigDecimal totalAmount;
    private String comments;
    private List<ExecutorUserDTO> executorUsers;
}
