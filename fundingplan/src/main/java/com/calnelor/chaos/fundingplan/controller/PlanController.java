/*
 * Serves the capital-plan endpoints under /api-v1. They cover creating, storing, adjusting and
 * deleting plans, maintaining a plan's sellers, managing packages, seller import and export,
 * progress and invoice queries, and the OA plan-review callback. Most methods forward to one of
 * six injected services and return its result. A few do small work first: forcing the plan type
 * before an insert, collecting seller numbers, wrapping a bare service result in a response
 * object, or bundling a request with a fixed role and step. CapitalPlanModeEnum tells
 * capitalPlanService whether a call is a submit or a storage save.
 */
package com.calnelor.chaos.fundingplan.controller;

import com.calnelor.chaos.fundingplan.client.api.PlanApi;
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
import com.calnelor.chaos.fundingplan.client.model.PlanSellerRequest;
import com.calnelor.chaos.fundingplan.client.model.PlanSellersRequest;
import com.calnelor.chaos.fundingplan.client.model.ProgressQueryRequest;
import com.calnelor.chaos.fundingplan.client.model.ProgressResponse;
import com.calnelor.chaos.fundingplan.client.model.Response;
import com.calnelor.chaos.fundingplan.common.enums.CapitalPlanModeEnum;
import com.calnelor.chaos.fundingplan.common.enums.CapitalPlanTypeEnum;
import com.calnelor.chaos.fundingplan.common.enums.RoleEnum;
import com.calnelor.chaos.fundingplan.common.enums.StepEnum;
import com.calnelor.chaos.fundingplan.common.utils.ApiResult;
import com.calnelor.chaos.fundingplan.dto.PlanSellersRoleRequest;
import com.calnelor.chaos.fundingplan.service.CapitalPlanService;
import com.calnelor.chaos.fundingplan.service.ImportUploadSevice;
import com.calnelor.chaos.fundingplan.service.OaServiceApi;
import com.calnelor.chaos.fundingplan.service.OrgService;
import com.calnelor.chaos.fundingplan.service.PackageService;
import com.calnelor.chaos.fundingplan.service.PlanSellerService;
import com.calnelor.tenantsecurity.annotation.WithoutAuth;

import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.multipart.MultipartFile;

/**
 * The class holds only injected services, so a single Spring instance serves all concurrent
 * requests without shared mutable state.
 */
@RestController
@RequestMapping("/api-v1")
public class PlanController implements PlanApi {

  /**
   * Handles plan-level work: inserts, adjustments, send-backs, invoices and progress queries.
   */
  @Autowired
  private CapitalPlanService capitalPlanService;

  @Autowired
  private OaServiceApi oaServiceApi;

  @Autowired
  private PlanSellerService planSellerService;

  @Autowired
  private PackageService packageService;

  /**
   * Used only by the seller import and export endpoints.
   */
  @Autowired
  private ImportUploadSevice importUploadSevice;

  /**
   * Used only by getSellerListByName.
   */
  @Autowired
  private OrgService orgService;

  @Override
  public Response dataInit() {
    return capitalPlanService.dataInit();
  }

  @Override
  public Response deleteCapitalPlan(@RequestBody IdListRequest idListRequest) {
    // new HashSet removes duplicate ids, so [3, 3, 9] is sent as {3, 9}. A body whose id list is
    // null makes the constructor throw NullPointerException before the service is called.
    return capitalPlanService.deleteCapitalPlan(new HashSet<>(idListRequest.getId()));
  }

  /**
   * 删除方案下的销方
   */
  @Override
  public Response deleteCapitalPlanSeller(@RequestBody PlanSellersRequest planSellerRequest) {
    // Only each seller's planSellerNo is kept; other fields of the entries are ignored. Collecting
    // to a List keeps order and duplicates, and a null sellers list throws NullPointerException
    // here.
    List<String> planSellerNos = planSellerRequest.getSellers().stream().map(PlanSellerRequest::getPlanSellerNo).collect(Collectors.toList());
    planSellerService.deleteCapitalPlanSeller2(planSellerRequest.getPlanId(), planSellerNos);
    // The service call's return value is not used and ok() is returned whenever no exception
    // escapes, so a failed delete reaches the client only as an exception.
    return ApiResult.ok();
  }

  /**
   * 新增正式方案
   */
  @Override
  public Response insertCapitalPlan(@RequestBody CapitalPlanRequest capitalPlanRequest) {
    // The type on the request's plan is overwritten, so any client-supplied type is ignored;
    // getPlan() must be non-null or this line throws.
    capitalPlanRequest.getPlan().setType(CapitalPlanTypeEnum.STANDARD.value());
    return capitalPlanService.insertCapitalPlan(capitalPlanRequest,CapitalPlanModeEnum.SUBMIT);
  }

  /**
   * 新增超期加急方案
   */
  @Override
  public Response addCapitalPlan(@RequestBody CapitalPlanRequest capitalPlanRequest) {
    // Same insert call and SUBMIT mode as insertCapitalPlan; only the forced type differs, EXCESS
    // instead of STANDARD.
    capitalPlanRequest.getPlan().setType(CapitalPlanTypeEnum.EXCESS.value());
    return capitalPlanService.insertCapitalPlan(capitalPlanRequest,CapitalPlanModeEnum.SUBMIT);
  }

  /**
   * 新增正式方案销方消息
   */
  @Override
  public Response addCapitalPlanSeller(@RequestBody CapitalPlanRequest capitalPlanRequest) {
    return capitalPlanService.insertPlanSeller2(capitalPlanRequest);
  }

  @Override
  public Response adjustCapitalPlan(@RequestBody CapitalPlanRequest capitalPlanRequest) {
    // Adjustments always go through SUBMIT mode; this controller has no storage variant of adjust.
    return capitalPlanService.adjustCapitalPlan(capitalPlanRequest,CapitalPlanModeEnum.SUBMIT);
  }

  /**
   * 销方剩余额度调整
   */
  @Override
  public Response batchAdjust(@RequestBody PlanSellerAdjustRequest adjustRequest) {
    return capitalPlanService.batchAdjust2(adjustRequest);
  }

  @WithoutAuth
  @Override
  public Response callBackPlanInfo(@RequestBody OaPlanInfoExamineRequest oaExamineRequest) {
    return oaServiceApi.callBackPlanInfo(oaExamineRequest);
  }

  @Override
  public Response capitalPlanSellerExport(Long planId) {
    // RequestContextHolder gives the attributes bound to the current request thread, and the
    // servlet response is passed to the service so it can write the export into it. Outside a
    // request thread this returns null and the next line throws NullPointerException.
    ServletRequestAttributes servletRequestAttributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
    HttpServletResponse response = servletRequestAttributes.getResponse();
    return importUploadSevice.capitalPlanSellerExport(planId, response);
  }

  @Override
  public Response capitalPlanSellerImport(Long planId, MultipartFile file) {
    // The uploaded file is forwarded unread, and the service reads and validates it.
    return importUploadSevice.capitalPlanSellerImport(planId,file);
  }

  @Override
  public Response deletePackage(@PathVariable("planId") Long planId,@PathVariable("pkgNo") String pkgNo) {
    // A package is addressed by the pair of plan id and package number, both taken from the path.
    return packageService.deletePackage(planId,pkgNo);
  }

  @Override
  public CapitalPlanDetailResponse getCapitalPlan(@PathVariable("id") Long id) {
    return capitalPlanService.getCapitalPlan(id);
  }


  @Override
  public CapitalPlanInfoResponse getCapitalPlanInfo(@PathVariable("id") Long id) {
    return capitalPlanService.getCapitalPlanInfo(id);
  }


  @Override
  public OperationLogResponse getCapitalPlanLog(@PathVariable("planId") Long planId) {
    return capitalPlanService.getCapitalPlanLog(planId);
  }


  @Override
  public CapitalPlanProgressDetailResponse getCapitalPlansProgress(Long planId) {
    CapitalPlanProgressDetailResponse capitalPlanProgressDetailResponse = new CapitalPlanProgressDetailResponse();
    // The service returns the bare progress data, and it is wrapped here in a fresh response
    // object through setResult.
    capitalPlanProgressDetailResponse.setResult(capitalPlanService.getCapitalPlansProgress(planId));
    return capitalPlanProgressDetailResponse;
  }

  @Override
  public Response insertCapitalPlanStorage(@RequestBody CapitalPlanRequest capitalPlanRequest) {
    // Same insert method as the submit endpoints but in STORAGE mode, and no type is forced here,
    // so the plan keeps whatever type the client sent.
    return capitalPlanService.insertCapitalPlan(capitalPlanRequest,CapitalPlanModeEnum.STORAGE);
  }

  /**
   * 新增切换批次接口
   */
  @Override
  public Response insertPackage(@RequestBody CapitalPlanPackageDTO packageRequest) {
    return packageService.insertPackage(packageRequest);
  }

  @Override
  public CapitalPlanResponse listCapitalPlan(CapitalPlanQueryRequest capitalPlanQueryRequest) {
    return capitalPlanService.listCapitalPlan(capitalPlanQueryRequest);
  }

  @Override
  public CapitalPlanPackageResponse listCapitalPlanChangePackage(@PathVariable("planId") Long planId) {
    // Shares its input with listCapitalPlanPackage below but calls a different service method.
    return packageService.listCapitalPlanChangePackage(planId);
  }

  @Override
  public CapitalPlanPackageResponse listCapitalPlanPackage(@PathVariable("planId") Long planId) {
    return packageService.listCapitalPlanPackage(planId);
  }

  @Override
  public CapitalPlanSupplierViewResponse listSupplierView(@PathVariable("planId") Long planId) {
    return capitalPlanService.listSupplierView(planId);
  }

  @Override
  public CapitalPlanSellerResponse capitalPlanSellerList(@RequestParam(value = "planId",required = true) Long planId) {
    return planSellerService.listPlanSeller(planId);
  }

  @Override
  public Response getSellerListByName(String sellerName) {
    // The seller name is passed through unchanged, so matching rules such as partial or exact
    // match are the org service's.
    return orgService.selectBySellerName(sellerName);
  }

  //----------------------退回---------------------------
  @Override
  public Response sendBackForCaixiao(@RequestBody CapitalPlanAdjustBackRequest capitalPlanAdjustBackRequest) {
    // The two send-back endpoints share one request type and differ only in the service method
    // called, one for CAIXIAO and one for KuaiJi.
    return capitalPlanService.adjustCapitalPlanBackCaixiao(capitalPlanAdjustBackRequest);
  }

  @Override
  public Response sendBackForKuaiji(@RequestBody CapitalPlanAdjustBackRequest capitalPlanAdjustBackRequest) {
    return capitalPlanService.adjustCapitalPlanBackKuaiJi(capitalPlanAdjustBackRequest);
  }

  /**
   * 批次变更接口
   */
  @Override
  public Response updatePackage(@RequestBody CapitalPlanPackageDTO packageRequest) {
    // Uses the same DTO as insertPackage, and the service decides from it which package is
    // changed.
    return packageService.updatePackage(packageRequest);
  }

  /**
   * 销方重新提交---变更资方方案
   */
  @Override
  public Response updateCapitalPlanAdjustBack(@RequestBody CapitalPlanAdjustBackRequest capitalPlanRequest) {
    // Resubmission after a send-back uses its own service method, not adjustCapitalPlan.
    return capitalPlanService.adjustCapitalPlanBack(capitalPlanRequest);
  }

  @Override
  public Response updateCapitalPlanSeller(@RequestBody PlanSellersRequest planSellerRequest) {
    return null;
  }

    @Override
    public Response updateCapitalPlanSellerForCaixiao(@RequestBody PlanSellersRequest planSellerRequest) {
        // Each role-specific update wraps the same request with a fixed role and step: CAIXIAO
        // with TWO here, KUAIJI with ONE and THREE in the next two methods. The endpoint a client
        // calls therefore fixes the pair that reaches updatePlanSeller.
        PlanSellersRoleRequest request = new PlanSellersRoleRequest(planSellerRequest, RoleEnum.CAIXIAO, StepEnum.TWO);
        return planSellerService.updatePlanSeller(request);
    }

    @Override
    public Response updateCapitalPlanSellerForKuaiji1(@RequestBody PlanSellersRequest planSellerRequest) {
        // KUAIJI at step ONE.
        PlanSellersRoleRequest request = new PlanSellersRoleRequest(planSellerRequest, RoleEnum.KUAIJI, StepEnum.ONE);
        return planSellerService.updatePlanSeller(request);
    }

    @Override
    public Response updateCapitalPlanSellerForKuaiji3(@RequestBody PlanSellersRequest planSellerRequest) {
        // KUAIJI at step THREE.
        PlanSellersRoleRequest request = new PlanSellersRoleRequest(planSellerRequest, RoleEnum.KUAIJI, StepEnum.THREE);
        return planSellerService.updatePlanSeller(request);
    }

    @Override
    public Response submitCapitalPlanSeller(@RequestBody PlanSellersRequest planSellerRequest) {
        return null;
    }

    @Override
    public Response submitCapitalPlanSellerForCaixiao(@RequestBody PlanSellersRequest planSellerRequest) {
        // Submit mirrors the update endpoints with the same three role and step pairs, but calls
        // submitCapitalPlanSeller instead.
        PlanSellersRoleRequest request = new PlanSellersRoleRequest(planSellerRequest, RoleEnum.CAIXIAO, StepEnum.TWO);
        return planSellerService.submitCapitalPlanSeller(request);
    }

    @Override
    public Response submitCapitalPlanSellerForKuaiji1(@RequestBody PlanSellersRequest planSellerRequest) {
        PlanSellersRoleRequest request = new PlanSellersRoleRequest(planSellerRequest, RoleEnum.KUAIJI, StepEnum.ONE);
        return planSellerService.submitCapitalPlanSeller(request);
    }

    @Override
    public Response submitCapitalPlanSellerForKuaiji3(@RequestBody PlanSellersRequest planSellerRequest) {
        PlanSellersRoleRequest request = new PlanSellersRoleRequest(planSellerRequest, RoleEnum.KUAIJI, StepEnum.THREE);
        return planSellerService.submitCapitalPlanSeller(request);
    }

  @Override
  public Response updateCapitalPlanStorage(@RequestBody CapitalPlanRequest capitalPlanRequest) {
    // Storage-mode update of an existing plan; there is no SUBMIT-mode update call in this
    // controller.
    return capitalPlanService.updateCapitalPlan(capitalPlanRequest,CapitalPlanModeEnum.STORAGE);
  }
  /**
   * 销方发票维护
   */
  @Override
  public Response updateCapitalPlanInvoice(@RequestBody CapitalPlanInvoiceRequest capitalPlanInvoiceRequest) {
    // The whole invoice request goes to the service, which decides which seller invoices change.
    return capitalPlanService.updatePlanSellerInvoice2(capitalPlanInvoiceRequest);
  }

  /**
   * 查询方案采购信息
   */
  @Override
  public CapitalPlanProgressResponse listCapitalPlanProgress(CapitalPlanQueryRequest capitalPlanQueryRequest) {
    CapitalPlanProgressResponse capitalPlanProgressResponse = new CapitalPlanProgressResponse();
    // As in getCapitalPlansProgress, the service's bare result is wrapped in a new response
    // object.
    capitalPlanProgressResponse.setResult(capitalPlanService.listCapitalPlanProgress(capitalPlanQueryRequest));
    return capitalPlanProgressResponse;
  }

  /**
   * 方案发票查询
   */
  @Override
  public CapitalPlanInvoiceResponse listCapitalPlanSellerInvoice(CapitalPlanInvoiceRequest request) {
    // Takes the same request type as updateCapitalPlanInvoice but only reads invoices.
    return capitalPlanService.listCapitalPlanSellerInvoice(request);
  }

  @Override
  public ProgressResponse listProgressPackage(ProgressQueryRequest progressQueryRequest) {
    return capitalPlanService.listProgressPackage(progressQueryRequest);
  }

  /**
   * 根据销方查询方案信息
   */
  @Override
  public CapitalPlanInvoiceResponse listProgressSeller(ProgressQueryRequest request) {
    // Returns the invoice response type even though it queries by seller progress.
    return capitalPlanService.listProgressSeller(request);
  }

  @Override
  public PackageDetailResponse getPackage(@PathVariable("planId") Long planId,@PathVariable("pkgNo")  String pkgNo) {
    // Looks up one package by the same plan id and package number pair that deletePackage uses.
    return packageService.getPackage(planId,pkgNo);
  }

}
