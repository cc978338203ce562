package com.calnelor.chaos.fundingplan.service;

import com.calnelor.chaos.fundingplan.client.model.CapitalPlanPackageDTO;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanPackageResponse;
import com.calnelor.chaos.fundingplan.client.model.PackageDetailResponse;
import com.calnelor.chaos.fundingplan.client.model.Response;
import com.calnelor.chaos.fundingplan.domain.entity.CapitalPlanPackageEntity;

import java.math.BigDecimal;
import java.util.List;

/**
 * 资金计划预留包Service.
 */
public interface PackageService {

  /**
   * 资金计划预留包列表及总金额.
   */
  CapitalPlanPackageResponse listCapitalPlanPackage(Long planId);

  /**
   * 资金计划预留包,每个包号一条.
   */
  List<CapitalPlanPackageEntity> listCapitalPlanPackageEntity(Long planId);

  /**
   * 预留包详情.
   */
  PackageDetailResponse getPackage(Long planId, String pkgNo);

  /**
   * 查询预留包总金额.
   */
  BigDecimal getPackageAmount(long planId);

  /**
   * 删除预留包.
   */
  Response deletePackage(Long planId, String pkgNo);

  /**
   * 修改预留包.
   */
  Response updatePackage(CapitalPlanPackageDTO packageRequest);

  /**
   * 新增预留包.
   */
  Response insertPackage(CapitalPlanPackageDTO packageRequest);

  /**
   * 更新制单人操作的预留包对比基数.
   */
  void accountantUpdate(Long planId);

  /**
   * 更新采购员操作预留包对比基数.
   */
  void purchaserUpdate(Long planId);

  /**
   * 资金计划预留包查询（预留包对比）.
   */
  CapitalPlanPackageResponse listCapitalPlanChangePackage(Long planId);
}
