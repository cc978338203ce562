/*
 * Contract for capital plans (资金计划) and the sellers and reserved packages inside them. It covers
 * draft, formal and urgent plan creation, adjustment, deletion, seller import and export, and the
 * staged seller edit and submit steps. It also covers send-backs, the OA approval callback and
 * progress reads. Many writes reuse one request type, CapitalPlanRequest for plans and
 * PlanSellersRequest for sellers, so the path and verb choose the behaviour. Several paths carry a
 * read and a write under different verbs, and Spring prefers literal segments such as
 * /plans/sellers over the /plans/{id} pattern.
 */
package com.calnelor.chaos.fundingplan.client.api;

import com.calnelor.chaos.fundingplan.client.model.CapitalPlanAdjustBackRequest;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanDetailResponse;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanInfoResponse;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanInvoiceRequest;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanInvoiceResponse;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanPackageDTO;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanPackageResponse;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanProgressDetailResponse;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanProgressResponse;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanQueryRequest;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanRequest;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanResponse;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanSellerResponse;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanSupplierViewResponse;
import com.calnelor.chaos.fundingplan.client.model.IdListRequest;
import com.calnelor.chaos.fundingplan.client.model.OaPlanInfoExamineRequest;
import com.calnelor.chaos.fundingplan.client.model.OperationLogResponse;
import com.calnelor.chaos.fundingplan.client.model.PackageDetailResponse;
import com.calnelor.chaos.fundingplan.client.model.PlanSellerAdjustRequest;
import com.calnelor.chaos.fundingplan.client.model.PlanSellersRequest;
import com.calnelor.chaos.fundingplan.client.model.ProgressQueryRequest;
import com.calnelor.chaos.fundingplan.client.model.ProgressResponse;
import com.calnelor.chaos.fundingplan.client.model.Response;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;

/**
 * 资金计划
 *
 * Mappings are relative to the /api-v1 prefix that PlanController puts on the class.
 */
@Api(tags = "资金计划")
public interface PlanApi {

  /**
   * Takes no arguments and no body; a bare POST to this path is enough to call it.
   */
  @ApiOperation("初始化数据")
  @RequestMapping(value = "/plans/data-init", method = RequestMethod.POST)
  Response dataInit();

  /**
   * Deletion is a POST to a /delete path with the ids in an IdListRequest body, rather than a
   * DELETE verb.
   */
  @ApiOperation("删除资金计划")
  @RequestMapping(value = "/plans/delete", method = RequestMethod.POST)
  Response deleteCapitalPlan(@RequestBody IdListRequest idListRequest);

  @ApiOperation("删除方案下的销方")
  @RequestMapping(value = "/plans/sellers/delete", method = RequestMethod.POST)
  Response deleteCapitalPlanSeller(@RequestBody PlanSellersRequest planSellerRequest);

  /**
   * POST /plans creates a formal plan and GET /plans lists plans. The excess and storage paths
   * reuse CapitalPlanRequest for urgent and draft creation.
   */
  @ApiOperation("新增正式方案")
  @RequestMapping(value = "/plans", method = RequestMethod.POST)
  Response insertCapitalPlan(@RequestBody CapitalPlanRequest capitalPlanRequest);

  @ApiOperation("新增超期加急方案")
  @RequestMapping(value = "/plans/excess", method = RequestMethod.POST)
  Response addCapitalPlan(@RequestBody CapitalPlanRequest capitalPlanRequest);

  /**
   * Shares /plans/sellers with the GET list and the PUT update; the verb alone separates add, list
   * and edit.
   */
  @ApiOperation("新增正式方案销方")
  @RequestMapping(value = "/plans/sellers", method = RequestMethod.POST)
  Response addCapitalPlanSeller(@RequestBody CapitalPlanRequest capitalPlanRequest);

  @ApiOperation("调整资金计划")
  @RequestMapping(value = "/plans/adjust", method = RequestMethod.POST)
  Response adjustCapitalPlan(@RequestBody CapitalPlanRequest capitalPlanRequest);

  /**
   * Per its label, this adjusts sellers' remaining amounts in one batch, and it takes its own
   * PlanSellerAdjustRequest rather than PlanSellersRequest.
   */
  @ApiOperation("销方剩余额度调整")
  @RequestMapping(value = "/plans/sellers/batch-adjust", method = RequestMethod.POST)
  Response batchAdjust(@RequestBody PlanSellerAdjustRequest adjustRequest);

  /**
   * Plan approvals arrive here, while payment approvals arrive under /payments/callback/ in
   * PaymentApi, so the two flows use separate callback paths.
   */
  @ApiOperation("OA资金计划审批回调")
  @RequestMapping(value = "/plans/callback/examine", method = RequestMethod.POST)
  Response callBackPlanInfo(@RequestBody OaPlanInfoExamineRequest oaExamineRequest);

  /**
   * Export is a GET that returns the generic Response and is scoped by the planId in the path; the
   * sibling import path takes an upload instead.
   */
  @ApiOperation("导出方案销方")
  @RequestMapping(value = "/plans/{planId}/sellers/export", method = RequestMethod.GET)
  Response capitalPlanSellerExport(@PathVariable("planId") Long planId);

  @ApiOperation("导入方案销方")
  @RequestMapping(value = "/plans/{planId}/sellers/import", method = RequestMethod.POST)
  Response capitalPlanSellerImport(@PathVariable("planId") Long planId, @RequestParam("file") MultipartFile file);

  /**
   * DELETE and GET share /plans/{planId}/packages/{pkgNo}; pkgNo stays a String with no numeric
   * conversion.
   */
  @ApiOperation("删除预留包")
  @RequestMapping(value = "/plans/{planId}/packages/{pkgNo}", method = RequestMethod.DELETE)
  Response deletePackage(@PathVariable("planId") Long planId, @PathVariable("pkgNo") String pkgNo);

  /**
   * GET /plans/sellers does not land here, because Spring ranks the literal sellers segment above
   * this {id} pattern.
   */
  @ApiOperation("资金计划详情")
  @RequestMapping(value = "/plans/{id}", method = RequestMethod.GET)
  CapitalPlanDetailResponse getCapitalPlan(@PathVariable("id") Long id);

  @ApiOperation("资金计划基础信息")
  @RequestMapping(value = "/plans/{id}/info", method = RequestMethod.GET)
  CapitalPlanInfoResponse getCapitalPlanInfo(@PathVariable("id") Long id);

  @ApiOperation("资金计划操作日志")
  @RequestMapping(value = "/plans/{planId}/operate-logs", method = RequestMethod.GET)
  OperationLogResponse getCapitalPlanLog(@PathVariable("planId") Long planId);

  /**
   * Progress reads live under /progress/ rather than /plans/; this one takes the plan id from the
   * path.
   */
  @ApiOperation("资金计划执行进度详情")
  @RequestMapping(value = "/progress/plans/{planId}", method = RequestMethod.GET)
  CapitalPlanProgressDetailResponse getCapitalPlansProgress(@PathVariable("planId") Long planId);

  /**
   * POST creates a draft and PUT on the same path updates it, both with CapitalPlanRequest.
   */
  @ApiOperation("暂存新增资金计划")
  @RequestMapping(value = "/plans/storage", method = RequestMethod.POST)
  Response insertCapitalPlanStorage(@RequestBody CapitalPlanRequest capitalPlanRequest);

  /**
   * POST adds a batch and PUT on the same path changes one, both with CapitalPlanPackageDTO, and
   * neither carries an id in the path.
   */
  @ApiOperation("新增切换批次")
  @RequestMapping(value = "/plans/packages", method = RequestMethod.POST)
  Response insertPackage(@RequestBody CapitalPlanPackageDTO packageRequest);

  @ApiOperation("资金计划列表")
  @RequestMapping(value = "/plans", method = RequestMethod.GET)
  CapitalPlanResponse listCapitalPlan(CapitalPlanQueryRequest capitalPlanQueryRequest);

  /**
   * Returns the same type as the plain package list; per its label, the change-packages path
   * selects the packages of a plan that is being changed.
   */
  @ApiOperation("资金计划变更中的预留包")
  @RequestMapping(value = "/plans/{planId}/change-packages", method = RequestMethod.GET)
  CapitalPlanPackageResponse listCapitalPlanChangePackage(@PathVariable("planId") Long planId);

  @ApiOperation("资金计划预留包")
  @RequestMapping(value = "/plans/{planId}/packages", method = RequestMethod.GET)
  CapitalPlanPackageResponse listCapitalPlanPackage(@PathVariable("planId") Long planId);

  @ApiOperation("资金计划供应商视图")
  @RequestMapping(value = "/plans/{planId}/supplier-view", method = RequestMethod.GET)
  CapitalPlanSupplierViewResponse listSupplierView(@PathVariable("planId") Long planId);

  /**
   * required = true makes Spring reject a call that lacks planId before the method runs, unlike
   * the optional sellerName on the seller search.
   */
  @ApiOperation("资金计划销方列表")
  @RequestMapping(value = "/plans/sellers", method = RequestMethod.GET)
  CapitalPlanSellerResponse capitalPlanSellerList(@RequestParam(value = "planId", required = true) Long planId);

  /**
   * sellerName is optional, so when it is absent the method receives null.
   */
  @ApiOperation("按名称查询供应商")
  @RequestMapping(value = "/sellers", method = RequestMethod.GET)
  Response getSellerListByName(@RequestParam(value = "sellerName", required = false) String sellerName);

  /**
   * The caixiao and kuaiji send-backs and the adjust-back resubmit all take
   * CapitalPlanAdjustBackRequest; the path names which role acts.
   */
  @ApiOperation("采销退回")
  @RequestMapping(value = "/plans/send-back/caixiao", method = RequestMethod.POST)
  Response sendBackForCaixiao(@RequestBody CapitalPlanAdjustBackRequest capitalPlanAdjustBackRequest);

  @ApiOperation("会计退回")
  @RequestMapping(value = "/plans/send-back/kuaiji", method = RequestMethod.POST)
  Response sendBackForKuaiji(@RequestBody CapitalPlanAdjustBackRequest capitalPlanAdjustBackRequest);

  @ApiOperation("批次变更")
  @RequestMapping(value = "/plans/packages", method = RequestMethod.PUT)
  Response updatePackage(@RequestBody CapitalPlanPackageDTO packageRequest);

  @ApiOperation("销方重新提交")
  @RequestMapping(value = "/plans/adjust-back", method = RequestMethod.PUT)
  Response updateCapitalPlanAdjustBack(@RequestBody CapitalPlanAdjustBackRequest capitalPlanRequest);

  /**
   * The seller update exists under four paths (plain, caixiao, kuaiji1 and kuaiji3), each taking
   * PlanSellersRequest. The labels tie kuaiji1 to the first accounting review and kuaiji3 to the
   * second.
   */
  @ApiOperation("修改方案销方")
  @RequestMapping(value = "/plans/sellers", method = RequestMethod.PUT)
  Response updateCapitalPlanSeller(@RequestBody PlanSellersRequest planSellerRequest);

  @ApiOperation("采销修改方案销方")
  @RequestMapping(value = "/plans/sellers/caixiao", method = RequestMethod.PUT)
  Response updateCapitalPlanSellerForCaixiao(@RequestBody PlanSellersRequest planSellerRequest);

  @ApiOperation("会计初审修改方案销方")
  @RequestMapping(value = "/plans/sellers/kuaiji1", method = RequestMethod.PUT)
  Response updateCapitalPlanSellerForKuaiji1(@RequestBody PlanSellersRequest planSellerRequest);

  @ApiOperation("会计复审修改方案销方")
  @RequestMapping(value = "/plans/sellers/kuaiji3", method = RequestMethod.PUT)
  Response updateCapitalPlanSellerForKuaiji3(@RequestBody PlanSellersRequest planSellerRequest);

  /**
   * Submit mirrors the four update paths under /plans/sellers/submit and uses POST instead of PUT.
   */
  @ApiOperation("提交方案销方")
  @RequestMapping(value = "/plans/sellers/submit", method = RequestMethod.POST)
  Response submitCapitalPlanSeller(@RequestBody PlanSellersRequest planSellerRequest);

  @ApiOperation("采销提交方案销方")
  @RequestMapping(value = "/plans/sellers/submit/caixiao", method = RequestMethod.POST)
  Response submitCapitalPlanSellerForCaixiao(@RequestBody PlanSellersRequest planSellerRequest);

  @ApiOperation("会计初审提交方案销方")
  @RequestMapping(value = "/plans/sellers/submit/kuaiji1", method = RequestMethod.POST)
  Response submitCapitalPlanSellerForKuaiji1(@RequestBody PlanSellersRequest planSellerRequest);

  @ApiOperation("会计复审提交方案销方")
  @RequestMapping(value = "/plans/sellers/submit/kuaiji3", method = RequestMethod.POST)
  Response submitCapitalPlanSellerForKuaiji3(@RequestBody PlanSellersRequest planSellerRequest);

  @ApiOperation("暂存修改资金计划")
  @RequestMapping(value = "/plans/storage", method = RequestMethod.PUT)
  Response updateCapitalPlanStorage(@RequestBody CapitalPlanRequest capitalPlanRequest);

  /**
   * PUT and GET share /plans/sellers/invoices. This PUT reads CapitalPlanInvoiceRequest from the
   * JSON body, while the GET binds the same type from the query string.
   */
  @ApiOperation("销方发票维护")
  @RequestMapping(value = "/plans/sellers/invoices", method = RequestMethod.PUT)
  Response updateCapitalPlanInvoice(@RequestBody CapitalPlanInvoiceRequest capitalPlanInvoiceRequest);

  /**
   * Shares CapitalPlanQueryRequest with listCapitalPlan, so the same filter fields bind from the
   * query string on both reads.
   */
  @ApiOperation("查询方案采购信息")
  @RequestMapping(value = "/progress/plans", method = RequestMethod.GET)
  CapitalPlanProgressResponse listCapitalPlanProgress(CapitalPlanQueryRequest capitalPlanQueryRequest);

  @ApiOperation("方案发票查询")
  @RequestMapping(value = "/plans/sellers/invoices", method = RequestMethod.GET)
  CapitalPlanInvoiceResponse listCapitalPlanSellerInvoice(CapitalPlanInvoiceRequest request);

  @ApiOperation("执行进度预留包")
  @RequestMapping(value = "/progress/packages", method = RequestMethod.GET)
  ProgressResponse listProgressPackage(ProgressQueryRequest progressQueryRequest);

  /**
   * Returns CapitalPlanInvoiceResponse, like the plan invoice query and the payment
   * capital-invoices read, but filters by ProgressQueryRequest.
   */
  @ApiOperation("根据销方查询方案信息")
  @RequestMapping(value = "/progress/sellers", method = RequestMethod.GET)
  CapitalPlanInvoiceResponse listProgressSeller(ProgressQueryRequest request);

  /**
   * Read counterpart of deletePackage on the identical path, so both path variables must keep the
   * route names planId and pkgNo.
   */
  @ApiOperation("预留包详情")
  @RequestMapping(value = "/plans/{planId}/packages/{pkgNo}", method = RequestMethod.GET)
  PackageDetailResponse getPackage(@PathVariable("planId") Long planId, @PathVariable("pkgNo") String pkgNo);
}
