package com.calnelor.chaos.fundingplan.service;

import com.calnelor.chaos.fundingplan.client.model.CapitalPlanAdjustBackRequest;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanDetailResponse;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanInfoResponse;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanInvoiceRequest;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanInvoiceResponse;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanProgressDetailResult;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanProgressResult;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanQueryRequest;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanRequest;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanResponse;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanSupplierViewResponse;
import com.calnelor.chaos.fundingplan.client.model.OperationLogResponse;
import com.calnelor.chaos.fundingplan.client.model.PlanSellerAdjustRequest;
import com.calnelor.chaos.fundingplan.client.model.ProgressQueryRequest;
import com.calnelor.chaos.fundingplan.client.model.ProgressResponse;
import com.calnelor.chaos.fundingplan.client.model.Response;
import com.calnelor.chaos.fundingplan.common.enums.CapitalPlanModeEnum;

import java.util.Set;

/**
 * 资金计划Service.
 */
public interface CapitalPlanService {

  /**
   * 从导入表初始化发票与企业信息.
   */
  Response dataInit();

  /**
   * 资金计划列表.
   */
  CapitalPlanResponse listCapitalPlan(CapitalPlanQueryRequest capitalPlanQueryRequest);

  /**
   * 新增资金计划,按模式暂存或提交.
   */
  Response insertCapitalPlan(CapitalPlanRequest capitalPlanRequest, CapitalPlanModeEnum capitalPlanModeEnum);

  /**
   * 新增资金计划销方.
   */
  Response insertPlanSeller(CapitalPlanRequest capitalPlanRequest);

  /**
   * 新增资金计划销方,参数同insertPlanSeller.
   */
  Response insertPlanSeller2(CapitalPlanRequest capitalPlanRequest);

  /**
   * 修改资金计划.
   */
  Response updateCapitalPlan(CapitalPlanRequest capitalPlanRequest, CapitalPlanModeEnum capitalPlanModeEnum);

  /**
   * 调整资金计划.
   */
  Response adjustCapitalPlan(CapitalPlanRequest capitalPlanRequest, CapitalPlanModeEnum capitalPlanModeEnum);

  /**
   * Deprecated; batchAdjust2 has the same parameters.
   */
  @Deprecated
  Response batchAdjust(PlanSellerAdjustRequest adjustRequest);

  /**
   * 销方剩余额度调整.
   */
  Response batchAdjust2(PlanSellerAdjustRequest adjustRequest);

  /**
   * 资金计划详情.
   */
  CapitalPlanDetailResponse getCapitalPlan(Long id);

  /**
   * 资金计划基本信息.
   */
  CapitalPlanInfoResponse getCapitalPlanInfo(Long id);

  /**
   * 获取操作日志.
   */
  OperationLogResponse getCapitalPlanLog(Long planId);

  /**
   * 供应商计划清单.
   */
  CapitalPlanInvoiceResponse listCapitalPlanSellerInvoice(CapitalPlanInvoiceRequest request);

  /**
   * 修改供应商的发票.
   */
  Response updatePlanSellerInvoice(CapitalPlanInvoiceRequest request);

  /**
   * 修改供应商的发票,参数同updatePlanSellerInvoice.
   */
  Response updatePlanSellerInvoice2(CapitalPlanInvoiceRequest request);

  /**
   * 会计状态退回.
   */
  Response adjustCapitalPlanBackKuaiJi(CapitalPlanAdjustBackRequest capitalPlanRequest);

  /**
   * 采销状态退回.
   */
  Response adjustCapitalPlanBackCaixiao(CapitalPlanAdjustBackRequest capitalPlanRequest);

  /**
   * 销方重新提交,变更资金计划.
   */
  Response adjustCapitalPlanBack(CapitalPlanAdjustBackRequest capitalPlanRequest);

  /**
   * 供应商清单页面.
   */
  CapitalPlanSupplierViewResponse listSupplierView(Long planId);

  /**
   * 根据销方查询计划进度.
   */
  CapitalPlanInvoiceResponse listProgressSeller(ProgressQueryRequest request);

  /**
   * 预留包进度.
   */
  ProgressResponse listProgressPackage(ProgressQueryRequest request);

  /**
   * 删除资金计划.
   */
  Response deleteCapitalPlan(Set<Long> ids);

  /**
   * 资金计划进度列表.
   */
  CapitalPlanProgressResult listCapitalPlanProgress(CapitalPlanQueryRequest capitalPlanQueryRequest);

  /**
   * 资金计划进度详情.
   */
  CapitalPlanProgressDetailResult getCapitalPlansProgress(Long planId);
}
