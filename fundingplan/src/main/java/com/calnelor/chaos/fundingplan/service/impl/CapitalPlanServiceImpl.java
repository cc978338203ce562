package com.calnelor.chaos.fundingplan.service.impl;

import com.alibaba.fastjson.JSON;
import com.baidu.unbiz.fluentvalidator.FluentValidator;
import com.baidu.unbiz.fluentvalidator.Result;
import com.baidu.unbiz.fluentvalidator.ResultCollectors;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.calnelor.chaos.fundingplan.client.model.AdvanceDTO;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanAdjustBackRequest;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanAdvance;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanDTO;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanDetailResponse;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanDetailResult;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanInfoDTO;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanInfoResponse;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanInfoResult;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanInvoice;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanInvoiceDTO;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanInvoiceRequest;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanInvoiceResponse;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanInvoiceResult;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanProgressDTO;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanProgressDetailDTO;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanProgressDetailResult;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanProgressResult;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanQueryRequest;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanRequest;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanRequestAdvances;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanResponse;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanResult;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanSupplierViewDTO;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanSupplierViewResponse;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanSupplierViewResult;
import com.calnelor.chaos.fundingplan.client.model.InvoiceDTO;
import com.calnelor.chaos.fundingplan.client.model.OperationLogResponse;
import com.calnelor.chaos.fundingplan.client.model.PlanSellerAdjustRequest;
import com.calnelor.chaos.fundingplan.client.model.ProgressDetailsDTO;
import com.calnelor.chaos.fundingplan.client.model.ProgressQueryRequest;
import com.calnelor.chaos.fundingplan.client.model.ProgressResponse;
import com.calnelor.chaos.fundingplan.client.model.ProgressResult;
import com.calnelor.chaos.fundingplan.client.model.Response;
import com.calnelor.chaos.fundingplan.common.enums.BusinessEnum;
import com.calnelor.chaos.fundingplan.common.enums.CapitalPlanModeEnum;
import com.calnelor.chaos.fundingplan.common.enums.CapitalPlanStatusEnum;
import com.calnelor.chaos.fundingplan.common.enums.CapitalPlanTypeEnum;
import com.calnelor.chaos.fundingplan.common.enums.FundPurposeEnum;
import com.calnelor.chaos.fundingplan.common.enums.PayInvoiceStatusEnum;
import com.calnelor.chaos.fundingplan.common.enums.PayWayEnum;
import com.calnelor.chaos.fundingplan.common.enums.PlanOperateLogEnum;
import com.calnelor.chaos.fundingplan.common.enums.PlanPayStatusEnum;
import com.calnelor.chaos.fundingplan.common.enums.StatusAccountEnum;
import com.calnelor.chaos.fundingplan.common.enums.StepEnum;
import com.calnelor.chaos.fundingplan.common.exception.ApiFailedException;
import com.calnelor.chaos.fundingplan.common.exception.CallThirdAPIFailedException;
import com.calnelor.chaos.fundingplan.common.thread.ThreadLocalManager;
import com.calnelor.chaos.fundingplan.common.transaction.ServiceInvoker;
import com.calnelor.chaos.fundingplan.common.transaction.TransactionalEventService;
import com.calnelor.chaos.fundingplan.common.utils.ApiResult;
import com.calnelor.chaos.fundingplan.common.utils.CollectorUtil;
import com.calnelor.chaos.fundingplan.common.utils.CommonUtil;
import com.calnelor.chaos.fundingplan.common.utils.DateHelper;
import com.calnelor.chaos.fundingplan.common.utils.LongUtil;
import com.calnelor.chaos.fundingplan.common.utils.UniqueIdGenerator;
import com.calnelor.chaos.fundingplan.common.validator.plan.CapitalPlanAjustBackValidator;
import com.calnelor.chaos.fundingplan.common.validator.plan.CapitalPlanAjustValidator;
import com.calnelor.chaos.fundingplan.common.validator.plan.CapitalPlanBatchAdjustValidator;
import com.calnelor.chaos.fundingplan.common.validator.plan.CapitalPlanInsertValidator;
import com.calnelor.chaos.fundingplan.common.validator.plan.CapitalPlanUpdateValidator;
import com.calnelor.chaos.fundingplan.common.validator.plan.InvoicePayableRequestValidator;
import com.calnelor.chaos.fundingplan.common.validator.plan.PlanInfoAuthorizeValidator;
import com.calnelor.chaos.fundingplan.common.validator.plan.ProgressQueryRequestSellerValidator;
import com.calnelor.chaos.fundingplan.common.validator.plan.ProgressQueryRequestValidator;
import com.calnelor.chaos.fundingplan.common.validator.plan.UpdateOrInsertInvoicePayableValidator;
import com.calnelor.chaos.fundingplan.domain.entity.AmountEntity;
import com.calnelor.chaos.fundingplan.domain.entity.CapitalPlanPackageEntity;
import com.calnelor.chaos.fundingplan.domain.entity.DepartmentEntity;
import com.calnelor.chaos.fundingplan.domain.entity.PlanInvoiceDetailPayInvoiceEntity;
import com.calnelor.chaos.fundingplan.domain.entity.PlanInvoiceDetailsChangeEntity;
import com.calnelor.chaos.fundingplan.domain.entity.PlanOperateLogEntity;
import com.calnelor.chaos.fundingplan.domain.entity.PlanSellerChangeEntity;
import com.calnelor.chaos.fundingplan.domain.entity.PlanSellerEntity;
import com.calnelor.chaos.fundingplan.domain.service.AmountService;
import com.calnelor.chaos.fundingplan.domain.service.PlanPayService;
import com.calnelor.chaos.fundingplan.domain.vo.PayInvoiceAmountVO;
import com.calnelor.chaos.fundingplan.domain.vo.ProgressDetailsVO;
import com.calnelor.chaos.fundingplan.domain.vo.UsualAmountVO;
import com.calnelor.chaos.fundingplan.repository.dao.AdvanceDao;
import com.calnelor.chaos.fundingplan.repository.dao.OrganizationDao;
import com.calnelor.chaos.fundingplan.repository.dao.PayInvoiceDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanInfoDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanInfoServiceDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanInvoiceDataInitDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanInvoiceDetailsChangeDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanInvoiceDetailsDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanOperateLogDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanPayDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanPkgChangeDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanPkgDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanSellerChangeDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanSellerDao;
import com.calnelor.chaos.fundingplan.repository.mapperext.PlanInvoiceDetailsMapperExt;
import com.calnelor.chaos.fundingplan.repository.model.OrganizationInfoModel;
import com.calnelor.chaos.fundingplan.repository.model.PayInvoiceModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanInfoExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanInfoModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanInvoiceDetailsChangeModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanInvoiceDetailsExample;
import com.calnelor.chaos.fundingplan.repository.model.PlanInvoiceDetailsModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanInvoiceExcelModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanOperateLogModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanPkgModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanSellerChangeModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanSellerModel;
import com.calnelor.chaos.fundingplan.service.CapitalPlanService;
import com.calnelor.chaos.fundingplan.service.InvoiceService;
import com.calnelor.chaos.fundingplan.service.OrgService;
import com.calnelor.chaos.fundingplan.service.PackageService;
import com.calnelor.chaos.fundingplan.service.PlanSellerService;
import com.calnelor.chaos.fundingplan.service.UserService;
import com.calnelor.chaos.fundingplan.service.change.PlanInvoiceDetailsChangeService;
import com.calnelor.chaos.fundingplan.service.change.PlanSellerChangeService;
import com.calnelor.chaos.fundingplan.service.operatelog.OperateLogContext;
import com.calnelor.tenantsecurity.domain.IAuthorizedUser;
import com.calnelor.tenantsecurity.domain.UserInfoHolder;
import com.calnelor.xplatdata.base.BaseEntity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CapitalPlanServiceImpl implements CapitalPlanService {

    private static final Logger log = LoggerFactory.getLogger(CapitalPlanServiceImpl.class);

    @Resource
    private PlanPayDao planPayDao;
    @Resource
    private PlanInfoDao planInfoDao;
    @Resource
    private TransactionalEventService transactionalEventService;
    @Resource
    private ServiceInvoker serviceInvoker;
    @Resource
    private AmountService amountService;
    @Resource
    private UniqueIdGenerator uniqueIdGenerator;
    @Resource
    private PlanSellerDao planSellerDao;
    @Resource
    private PlanSellerService planSellerService;
    @Resource
    private PlanSellerChangeService sellerChangeService;
    @Resource
    private PlanInvoiceDetailsChangeService planInvoiceDetailsChangeService;
    @Resource
    private PlanSellerChangeService planSellerChangeService;
    /**
     * Run against a loaded plan in the seller-invoice edits, in the shared rollback paths and in
     * the supplier view; a failed check is returned or thrown before any write.
     */
    @Resource
    private PlanInfoAuthorizeValidator planInfoAuthorizeValidator;
    @Resource
    private OperateLogContext operateLogContext;
    @Resource
    private PackageService packageService;
    @Resource
    private OrganizationDao organizationDao;
    /**
     * Same type as operateLogDao; this name serves the log query and plan deletion, while the
     * other name serves the direct log inserts in updateCapitalPlan and adjustCapitalPlan.
     */
    @Resource
    private PlanOperateLogDao planOperateLogDao;
    @Resource
    private PayInvoiceDao payInvoiceDao;
    @Resource
    private PlanPkgDao planPkgDao;
    @Resource
    private PlanPkgChangeDao planPkgChangeDao;
    @Resource
    private PlanOperateLogDao operateLogDao;
    @Resource
    private InvoiceService invoiceService;
    @Resource
    private PlanSellerChangeDao planSellerChangeDao;
    @Resource
    private PlanInvoiceDetailsChangeDao planInvoiceDetailsChangeDao;

    @Resource
    private PlanInvoiceDetailsDao planInvoiceDetailsDao;
    /**
     * Used only for the batch selective inserts in updateCapitalPlan and adjustCapitalPlan; the
     * other detail inserts go through planInfoDao.insertPlanInvoiceDetails or
     * planInvoiceDetailsDao.
     */
    @Resource
    private PlanInvoiceDetailsMapperExt planInvoiceDetailsExtDao;
    @Resource
    private CapitalPlanInsertValidator planInsertValidator;
    @Resource
    private PlanPayService planPayService;
    @Resource
    private ProgressQueryRequestValidator progressQueryRequestValidator;

    @Resource
    private CapitalPlanAjustBackValidator capitalPlanAjustBackValidator;
    @Resource
    private CapitalPlanUpdateValidator planUpdateValidator;

    @Resource
    private CapitalPlanBatchAdjustValidator capitalPlanBatchAdjustValidator;
    @Resource
    private PlanInvoiceDetailsChangeDao planInvoiceChangeDao;
    @Resource
    private UserService userService;

    @Resource
    private CapitalPlanAjustValidator capitalPlanAjustValidator;

    @Resource
    private InvoicePayableRequestValidator invoicePayableRequestValidator;

    @Resource
    private ProgressQueryRequestSellerValidator progressQueryRequestSellerValidator;
    @Resource
    private PlanInfoServiceDao planInfoServiceDao;
    @Resource
    private UpdateOrInsertInvoicePayableValidator updateOrInsertInvoicePayableValidator;

    /**
     * Supplies the pending imported rows that dataInit converts, and receives the same list back
     * once they are processed.
     */
    @Resource
    private PlanInvoiceDataInitDao planInvoiceDataInitDao;
    @Resource
    private OrgService orgService;
    @Resource
    AdvanceDao advanceDao;

    /**
     * Turns every pending imported row into a seller organization record and a pay invoice, first
     * creating a purchaser organization when none exists for the purchaser tax number. The
     * organization and invoice lists are written in batches only after the whole loop succeeds,
     * and the source rows are marked after that. A row that fails any lookup throws the unchecked
     * ApiFailedException, and the transaction then rolls back every earlier write, including
     * purchaser organizations inserted inside the loop.
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public Response dataInit() {
        // Reads the rows whose type flag is still false; the same list is handed to
        // updatePlanInvoiceExcelModelTypeById after the inserts.
        List<PlanInvoiceExcelModel> planInvoiceExcelModels = planInvoiceDataInitDao.selectPlanInvoiceExcelModelByTypeIsFalse();
        // With nothing pending, the method returns success with a message and touches no table.
        if (CollectionUtils.isEmpty(planInvoiceExcelModels)){
            return ApiResult.ok("没有数据需要处理");
        }
        // The current user's departments serve two lookups for each row: by company name for the
        // purchaser and by department name for the department. A row whose names match neither
        // stops the import.
        List<DepartmentEntity> userOrgs = userService.getUserDepartments();
        List<OrganizationInfoModel> orgModels = Lists.newArrayList();
        List<PayInvoiceModel> payInvoiceModels = Lists.newArrayList();
        planInvoiceExcelModels.stream().iterator().forEachRemaining(model -> {
            // findFirst keeps the first department whose company name equals the row's purchaser
            // name, so when several departments share a company, the purchaser ids come from the
            // earliest one in the list.
            DepartmentEntity departmentEntity = userOrgs.stream().filter(m -> model.getPurchaserName().equals(m.getCompanyName())).findFirst().orElse(null);
            if (Objects.isNull(departmentEntity)){
                throw new ApiFailedException("未找到CompanyOrgId");
            }
            long parentOrgId = departmentEntity.getCompanyOrgId();
            //处理organization_info
            OrganizationInfoModel orgModel = new OrganizationInfoModel();
            // The purchaser organization is inserted only when no organization matches the
            // purchaser tax number; this lookup passes only the tax number, unlike the
            // two-argument form used in listSupplierView.
            OrganizationInfoModel orgBySellerTaxNo = organizationDao.getOrgBySellerTaxNo(model.getPurchaserTaxNo());
            if(Objects.isNull(orgBySellerTaxNo)){
                orgModel.setTenantId(departmentEntity.getTenantId());
                orgModel.setCompanyId(departmentEntity.getCompanyId());
                orgModel.setOrgId(parentOrgId);
                orgModel.setTaxNo(model.getPurchaserTaxNo());
                orgModel.setCompanyNo("FH01");
                orgModel.setCompanyName(model.getPurchaserName());
                orgModel.setPurchaserTaxNo(null);
                orgModel.setCreateTime(DateHelper.now());
                orgModel.setUpdateTime(DateHelper.now());
                organizationDao.insert(orgModel);
            }
            // The same object is then reused as the seller organization. Its fields are
            // overwritten, including the tax number and ids set above, and it is queued for the
            // batch save. Its tenant, company and org ids are copied into the pay invoice's seller
            // ids below.
            orgModel.setTaxNo(model.getSellerTaxNo());
            orgModel.setCompanyNo(model.getSellerNo());
            orgModel.setCompanyName(model.getSellerName());
            orgModel.setTenantId((long) (Math.random()*100000000000000L));
            orgModel.setCompanyId((long) (Math.random()*100000000000000L));
            orgModel.setOrgId((long) (Math.random()*100000000000000L));
            orgModel.setPurchaserTaxNo(model.getPurchaserTaxNo());
            orgModel.setCreateTime(DateHelper.now());
            orgModel.setUpdateTime(DateHelper.now());
            orgModels.add(orgModel);

            // The department is matched by name rather than by company, so its id can come from a
            // different entry than the purchaser's. An unknown name throws, with that name in the
            // message.
            DepartmentEntity department = userOrgs.stream().filter(m -> model.getDepartment().equals(m.getDepartmentName())).findFirst().orElse(null);
            if (Objects.isNull(department)){
                throw new ApiFailedException(model.getDepartment() + "未找到departmentId");
            }
            Long departmentId = department.getDepartmentOrgId();
            //处理pay_invoice
            PayInvoiceModel payInvoiceModel = new PayInvoiceModel();
            payInvoiceModel.setDepartment(model.getDepartment());
            payInvoiceModel.setDepartmentId(departmentId);
            // Imported invoices start in the WAIT_CANCEL status, with a null business number and a
            // null voucher.
            payInvoiceModel.setStatus(PayInvoiceStatusEnum.WAIT_CANCEL.value());
            payInvoiceModel.setBusinessNo(null);
            // Code and number each come from their own call to getSelfIncrementNumber with the
            // same argument and the same prefix; neither is copied from the other.
            payInvoiceModel.setInvoiceCode("DR-" + uniqueIdGenerator.getSelfIncrementNumber(5));
            payInvoiceModel.setInvoiceNo("DR-" + uniqueIdGenerator.getSelfIncrementNumber(5));
            payInvoiceModel.setSellerTenantId(orgModel.getTenantId());
            payInvoiceModel.setSellerCompanyId(orgModel.getCompanyId());
            payInvoiceModel.setSellerOrgId(orgModel.getOrgId());
            payInvoiceModel.setSellerTaxNo(model.getSellerTaxNo());
            payInvoiceModel.setSellerName(model.getSellerName());
            payInvoiceModel.setSellerNo(model.getSellerNo());
            payInvoiceModel.setPurchaserTenantId(departmentEntity.getTenantId());
            payInvoiceModel.setPurchaserCompanyId(departmentEntity.getCompanyId());
            payInvoiceModel.setPurchaserOrgId(parentOrgId);
            payInvoiceModel.setPurchaserTaxNo(model.getPurchaserTaxNo());
            payInvoiceModel.setPurchaserName(model.getPurchaserName());
            payInvoiceModel.setPurchaserNo("FH01");
            // The paper drawn date is the day of the import, formatted as yyyy-MM-dd, not a value
            // taken from the row.
            payInvoiceModel.setPaperDrewDate(DateHelper.formatDateToString(DateHelper.now(), "yyyy-MM-dd"));
            // The row holds the pay way as description text. A description that maps to no
            // PayWayEnum constant throws with that text in the message and aborts the whole
            // import.
            PayWayEnum payWayEnum = PayWayEnum.fromDescription(model.getPayWay());
            Integer payWay = payWayEnum == null ? null : payWayEnum.value();
            if (null != payWay){
                payInvoiceModel.setPayWay(payWay);
            } else {
                throw new ApiFailedException(model.getPayWay() + "无对应的付款方式");
            }
            // Formatting the pay date to yyyy-MM-dd and parsing it back keeps only the calendar
            // day of the imported value.
            String payDateStr = DateHelper.formatDateToString(model.getPayDate(), "yyyy-MM-dd");
            payInvoiceModel.setPayDate(DateHelper.getDateByStr(payDateStr, "yyyy-MM-dd"));
            payInvoiceModel.setAmountWithTax(model.getAmountWithTax());
            payInvoiceModel.setBusiness(model.getBusiness());
            payInvoiceModel.setSapVoucher(null);
            // Cancel and freeze amounts start at zero, so the free balance that other methods
            // derive as amountWithTax minus freeze minus cancel equals the full amount. For
            // example, an imported 5000.00 invoice can take plan lines up to 5000.00.
            payInvoiceModel.setCancelAmount(BigDecimal.ZERO);
            payInvoiceModel.setFreezeAmount(BigDecimal.ZERO);
            payInvoiceModel.setSource("导入");
            payInvoiceModel.setCreateTime(DateHelper.now());
            payInvoiceModel.setUpdateTime(DateHelper.now());
            payInvoiceModels.add(payInvoiceModel);
        });
        // The writes run after the loop in this order: organizations, then pay invoices, then
        // marking the source rows. A runtime exception in between rolls all three back under the
        // rollbackFor rule.
        orgService.saveOrganization(orgModels);
        payInvoiceDao.insert(payInvoiceModels);
        planInvoiceDataInitDao.updatePlanInvoiceExcelModelTypeById(planInvoiceExcelModels);
        return ApiResult.ok();
    }

    /**
     * Pages the plans that the user's authorized departments may see and adds each plan's reserved
     * package totals to its displayed total. The count runs first and the select runs only when
     * the count is positive. The added package amount is set on the loaded model only for the DTO
     * copy and is never written back.
     */
    @Override
    public CapitalPlanResponse listCapitalPlan(CapitalPlanQueryRequest capitalPlanQueryRequest) {
        CapitalPlanResponse planResponse = new CapitalPlanResponse();
        CapitalPlanResult result = new CapitalPlanResult();

        List<CapitalPlanDTO> planInfoDTOList = Lists.newArrayList();
        // The same request and department filter drive both the count and the page query, so total
        // is the size of the whole result, not of this page.
        long total = planInfoDao.countPlanInfoModels(capitalPlanQueryRequest, userService.getAuthorityDepartment());
        if (total > 0) {
            List<PlanInfoModel> planInfoModels = planInfoDao.selectPlanInfoModels(capitalPlanQueryRequest, userService.getAuthorityDepartment());
            if (CollectionUtils.isNotEmpty(planInfoModels)) {
                for (PlanInfoModel planInfoModel : planInfoModels) {
                    CapitalPlanDTO capitalPlanDTO = new CapitalPlanDTO();
                    // 获取计划 id 对应的包列表
                    Map mapCondition = new HashMap<>();
                    mapCondition.put("planId", planInfoModel.getId());
                    // 设置预留包金额
                    List<PlanPkgModel> planPkgModels = planPkgDao.selectPlanPkgModelByPlanId(planInfoModel.getId());
                    if (CollectionUtils.isNotEmpty(planPkgModels)) {
                        // Rows with a repeated package number are counted once, keeping the first
                        // one seen, and a null package total counts as zero. Example: plan total
                        // 1000 with packages A 200, A 200 and B null gives 1000 + 200 + 0 = 1200.
                        BigDecimal PkgTotalAmount = planPkgModels
                                .stream()
                                .filter(CommonUtil.distinctByKey(PlanPkgModel::getPkgNo))
                                .map(p -> null == p.getTotalAmount() ? BigDecimal.ZERO : p.getTotalAmount())
                                .reduce(BigDecimal.ZERO, BigDecimal::add);
                        BigDecimal totalAmount = planInfoModel.getTotalAmount().add(PkgTotalAmount);
                        planInfoModel.setTotalAmount(totalAmount);
                    }
                    copyPlanInfoModelToCapitalPlanDTO(planInfoModel, capitalPlanDTO);
                    planInfoDTOList.add(capitalPlanDTO);
                }
            }
        }
        result.setPlans(planInfoDTOList);
        result.setTotal(total);
        planResponse.setResult(result);
        return planResponse;
    }

    /**
     * Copies the list fields one by one. planEndDay is converted from a Date to a timestamp
     * through DateHelper.date2TimeStamp, and any field not listed here stays empty on the DTO.
     */
    private void copyPlanInfoModelToCapitalPlanDTO(PlanInfoModel planInfoModel, CapitalPlanDTO capitalPlanDTO) {
        capitalPlanDTO.setId(planInfoModel.getId());
        capitalPlanDTO.setDepartment(planInfoModel.getDepartment());
        capitalPlanDTO.setCompanyId(planInfoModel.getCompanyId());
        capitalPlanDTO.setCompanyOrgId(planInfoModel.getCompanyOrgId());
        capitalPlanDTO.setDepartmentId(planInfoModel.getDepartmentId());
        capitalPlanDTO.setCompanyName(planInfoModel.getCompanyName());
        capitalPlanDTO.setPlanMonth(planInfoModel.getPlanMonth());
        capitalPlanDTO.setPlanEndDay(DateHelper.date2TimeStamp(planInfoModel.getPlanEndDay()));
        capitalPlanDTO.setType(planInfoModel.getType());
        capitalPlanDTO.setTotalAmount(planInfoModel.getTotalAmount());
        capitalPlanDTO.setStatus(planInfoModel.getStatus());
        capitalPlanDTO.setComments(planInfoModel.getComments());
    }

    /**
     * Finds the STANDARD-type plan for the DTO's month, department, company and company org within
     * the logged-in user's tenant. It filters on the standard type whatever type the DTO carries.
     * That is why insertCapitalPlan can use it both to block a second standard plan and to require
     * an approved standard plan before any other type.
     */
    private PlanInfoModel getCurrentDepartmentPlan(CapitalPlanDTO planDTO){
        IAuthorizedUser authorizedUser = UserInfoHolder.get();
        PlanInfoExample advanceExample = new PlanInfoExample();
        PlanInfoExample.Criteria criteria = advanceExample.createCriteria();
        criteria.andTypeEqualTo(CapitalPlanTypeEnum.STANDARD.value());
        criteria.andPlanMonthEqualTo(planDTO.getPlanMonth());
        criteria.andDepartmentIdEqualTo(planDTO.getDepartmentId());
        criteria.andTenantIdEqualTo(authorizedUser.getTenantId());
        criteria.andCompanyIdEqualTo(planDTO.getCompanyId());
        criteria.andCompanyOrgIdEqualTo(planDTO.getCompanyOrgId());
        criteria.andDepartmentIdEqualTo(planDTO.getDepartmentId());
        PlanInfoModel planInfoModel = planInfoDao.selectOnePlanInfo(advanceExample);
        return planInfoModel;
    }

    /**
     * Creates a plan in EDIT_ING from a list of invoice lines, after checking the month rule for
     * its type and each invoice's department and free balance. It then writes the plan, its detail
     * rows and the seller rows derived from them, logs a CREATE entry, and schedules the first
     * change record to run after commit. Validation failures return a failed Response before any
     * write; exceptions during the work are rethrown as ApiFailedException, so the transaction
     * rolls back.
     */
    @Override
    @Transactional(rollbackFor = ApiFailedException.class)
    public Response insertCapitalPlan(CapitalPlanRequest capitalPlanRequest, CapitalPlanModeEnum capitalPlanModeEnum) {
        // FluentValidator.checkAll runs every rule of planInsertValidator and collects all errors
        // into one result instead of stopping at the first.
        Result checkResult = FluentValidator.checkAll()
                .on(capitalPlanRequest, planInsertValidator)
                .doValidate()
                .result(ResultCollectors.toSimple());
        if (!checkResult.isSuccess()) {
            return ApiResult.failed(checkResult.getErrors().toString());
        }
        try {
            // 获取登陆者信息
            IAuthorizedUser authorizedUser = UserInfoHolder.get();
            log.info("通过UserInfoHolder.get()获取的登陆人信息ID：{},name:{}", authorizedUser.getId(),authorizedUser.getUsername());
            CapitalPlanDTO planDTO = capitalPlanRequest.getPlan();

            // Both branches below use this lookup: a standard plan needs it absent or terminated,
            // and any other type needs it present and in EXAMINE_PASS.
            PlanInfoModel planInfoModel = getCurrentDepartmentPlan(planDTO);
            if (CapitalPlanTypeEnum.STANDARD.isValueEquals(planDTO.getType())) {
                // 同一部门 同一计划月份只存在一个在流程中的内贸常规计划
                boolean isCanCreate = (planInfoModel == null
                        || CapitalPlanStatusEnum.TERMINATION.isValueEquals(planInfoModel.getStatus()));
                // Example: while a department's standard plan for a month is still in WAIT_ADJUST,
                // a second standard plan for that month is refused; once that plan is TERMINATION,
                // a new one can be created.
                if (!isCanCreate) {
                    return ApiResult.failed(String.format("该部门已有%s的内贸常规计划在流程中，不能重复创建", planDTO.getPlanMonth()));
                }
            } else {
                // A non-standard plan needs the standard plan for the same month already approved;
                // a missing plan or any other status fails.
                boolean isCanExt = (planInfoModel != null
                        && CapitalPlanStatusEnum.EXAMINE_PASS.value().equals(planInfoModel.getStatus()));
                if (!isCanExt) {
                    return ApiResult.failed(String.format("该部门有%s的内贸常规计划在流程中，不能创建", planDTO.getPlanMonth()));
                }
                // The month is read from the server clock in yyyyMM form and compared as a string,
                // so planMonth must use exactly that format. A plan for the following month fails
                // even when that month's standard plan is approved.
                String currentMonth = new SimpleDateFormat("yyyyMM").format(new Date());
                if (!currentMonth.equals(planDTO.getPlanMonth())) {
                    return ApiResult.failed(String.format("计划月份%s不是当前月，不能创建", planDTO.getPlanMonth()));
                }
            }

            List<CapitalPlanInvoiceDTO> capitalPlanRequestInvoices = capitalPlanRequest.getInvoices();
            // Invoices are loaded with one query over the set of ids, so duplicate ids in the
            // request cost nothing extra. The map is keyed by id, and each request line then finds
            // its invoice there.
            Set<Long> invoiceIdset = capitalPlanRequestInvoices.stream().map(CapitalPlanInvoiceDTO::getInvoiceId).collect(Collectors.toSet());
            List<PayInvoiceModel> payInvoiceModelList = payInvoiceDao.selectByPrimaryKeys(invoiceIdset);
            Map<Long, PayInvoiceModel> payInvoiceModelMap = payInvoiceModelList.stream()
                    .collect(Collectors.toMap(BaseEntity::getId, Function.identity()));
            Map<String, Object> contextMap = new HashMap<>();
            contextMap.put("payInvoiceModelMap",payInvoiceModelMap);
            // The map goes into the thread-local context so that convertPlanInvoice, called
            // further down, reads seller tax and seller numbers from it instead of querying each
            // invoice again. The finally block clears the context so a pooled thread does not
            // carry it into a later request.
            ThreadLocalManager.put(contextMap);
            for (CapitalPlanInvoiceDTO dto : capitalPlanRequestInvoices) {
                // An invoice id with no stored invoice gives null here; the resulting exception is
                // caught below and rethrown as the generic creation failure.
                PayInvoiceModel payInvoiceModel = payInvoiceModelMap.get(dto.getInvoiceId());
                // The invoice's own pay way is copied to the line, so the detail row keeps it as
                // originalPayWay next to the pay way chosen for the plan.
                dto.setOriginalPayWay(payInvoiceModel.getPayWay());
                if (!planDTO.getDepartmentId().equals(payInvoiceModel.getDepartmentId())) {
                    return ApiResult.failed("选择发票不适合当前部门");
                }
                // Each line must fit the invoice's free balance. Example: 1000 − 100 freeze − 200
                // cancel = 700, so a line of 800 fails and a line of 700 passes. Lines are checked
                // one at a time, so two lines for the same invoice are not summed here.
                if (payInvoiceModel.getAmountWithTax().subtract(payInvoiceModel.getFreezeAmount())
                        .subtract(payInvoiceModel.getCancelAmount())
                        .subtract(dto.getPlanAmount()).compareTo(BigDecimal.ZERO) < 0) {
                    return ApiResult.failed(String.format("发票,号码:%s,代码:%s计划额度超过待付款余额",payInvoiceModel.getInvoiceNo(),payInvoiceModel.getInvoiceCode()));
                }
            }

            PlanInfoModel planEntity = new PlanInfoModel();
            // copyProperties fills the fields whose names match the DTO. The lines below then
            // overwrite the ones the server sets: tenant, company data from the user's department,
            // plan number, owner, dates, amounts and status.
            BeanUtils.copyProperties(planDTO, planEntity);

            planEntity.setTenantId(authorizedUser.getTenantId());
            // The department must be in the user's department map; a missing entry causes an
            // exception that is caught and rethrown as the generic failure.
            DepartmentEntity department = userService.getUserDepartmentMap().get(planDTO.getDepartmentId());
            planEntity.setCompanyName(department.getCompanyName());
            planEntity.setCompanyOrgId(department.getCompanyOrgId());
            planEntity.setCompanyTaxNo(department.getCompanyTaxNo());
            // The plan number is generated by uniqueIdGenerator from the plan type and the plan
            // month.
            planEntity.setPlanNo(uniqueIdGenerator.getPlanNo(CapitalPlanTypeEnum.fromType(planDTO.getType()), planEntity.getPlanMonth()));
            planEntity.setComments("");
            planEntity.setUserId(authorizedUser.getId());
            planEntity.setUsername(authorizedUser.getUsername());
            planEntity.setPlanEndDay(DateHelper.timeStamp2Date(planDTO.getPlanEndDay()));
            planEntity.setSubmitAmount(BigDecimal.ZERO);
            // The plan total is the plain sum of the request line amounts, and the submitted
            // amount starts at zero. Example: lines of 300 and 450 give 750.
            BigDecimal totalAmount = capitalPlanRequestInvoices
                    .stream()
                    .map(CapitalPlanInvoiceDTO::getPlanAmount)
                    .reduce(BigDecimal.ZERO, BigDecimal::add);
            planEntity.setTotalAmount(totalAmount);
            planEntity.setUpdateTime(DateHelper.now());
            planEntity.setCreateTime(DateHelper.now());
            planEntity.setStatus(CapitalPlanStatusEnum.EDIT_ING.value());
            planInfoDao.insert(planEntity);

            // fillTaxNo is true, and since the context map is set, the seller tax and seller
            // numbers come from the invoices loaded above.
            List<PlanInvoiceDetailsModel> planInvoiceDetailsModels = convertPlanInvoice(planEntity.getId(),
                    capitalPlanRequestInvoices, true); // 设置供应商税号
            planInfoDao.insertPlanInvoiceDetails(planInvoiceDetailsModels);
            Long capitalPlanId = planEntity.getId();
            // Seller rows are created from the new detail rows and then read back, so
            // updateViewFiveValueByPlanDetail sees the stored rows with their ids. It is called
            // with the flag true, the same value updatePlanSellerInvoice2 passes.
            planSellerService.savePlanSellerFirst2(planEntity, planInvoiceDetailsModels);
            List<PlanSellerModel> planNewSellerModelList = planSellerDao.selectByCapitalPlanId(capitalPlanId);
            //设置5个字段的值
            planSellerService.updateViewFiveValueByPlanDetail(planInvoiceDetailsModels, planNewSellerModelList, planEntity, true);
            //创建操作历史记录
            PlanOperateLogEntity operateLogEntity = new PlanOperateLogEntity();
            operateLogEntity.planId(capitalPlanId);
            operateLogEntity.operateEnum(PlanOperateLogEnum.CREATE);
            operateLogEntity.comments("");
            // The CREATE entry goes through operateLogContext.choosePlan(), the same path the
            // rollback methods use, rather than the direct DAO insert of updateCapitalPlan.
            operateLogContext.choosePlan().createOperateLog(operateLogEntity);
            // The change record runs in a new asynchronous transaction after this one commits, so
            // it never records a plan that rolled back. Its step is ONE with an empty previous
            // list, which marks the initial state of the details.
            transactionalEventService.callNewAsyncTxAfterCommit(() -> {
                planInvoiceDetailsChangeService.submitChange(new PlanInvoiceDetailsChangeEntity(capitalPlanId,
                        StepEnum.ONE, Lists.newArrayList(), planInvoiceDetailsModels));
            });
            return ApiResult.ok("添加成功");
        } catch (CallThirdAPIFailedException e) {
            log.error("新建资金计划信息失败 Id: {} 异常: {}", capitalPlanRequest.toString(), e);
            throw new ApiFailedException(e.getCode(), "新建计划系统异常:" + e.getMessage());
        } catch (Exception e) {
            log.error("新建资金计划信息失败 Id: {} 异常: {}", capitalPlanRequest.toString(), e);
            throw new ApiFailedException("新建计划系统异常");
        } finally {
            ThreadLocalManager.clearContext();
        }
    }

    /**
     * Adds invoice lines to an existing plan. Each line replaces any row for the same invoice,
     * seller and pay way and is capped at what the invoice still has free. Seller rows and the
     * plan total are then brought in line with the details. Unlike insertPlanSeller2, it caps only
     * against rows with the same pay way and updates known sellers by re-summing their detail
     * rows.
     */
    @Override
    @Transactional(rollbackFor = ApiFailedException.class)
    public Response insertPlanSeller(CapitalPlanRequest capitalPlanRequest) {
        CapitalPlanDTO capitalPlanDTO = capitalPlanRequest.getPlan();
        // Only the plan id is required from the DTO; everything else about the plan is read from
        // the stored row.
        if (Objects.isNull(capitalPlanDTO) || Objects.isNull(capitalPlanDTO.getId())) {
            return ApiResult.failed("资金计划ID不能为空");
        }
        PlanInfoModel planInfoModel = planInfoDao.selectOneByPrimaryKey(capitalPlanDTO.getId());
        if (Objects.isNull(planInfoModel)) {
            return ApiResult.failed("未找到对应的资金计划数据");
        }
        List<CapitalPlanInvoiceDTO> capitalPlanRequestInvoices = capitalPlanRequest.getInvoices();
        // The pay date rule applies only while the plan waits for adjustment: a non-zero count of
        // request invoices whose pay date is after the plan end day rejects the whole request
        // before any write.
        if (CapitalPlanStatusEnum.WAIT_ADJUST.value().equals(planInfoModel.getStatus())) {
            //添加风控--统计用款日期晚于计划截止日期的单据
            Date planEndDay = planInfoModel.getPlanEndDay();
            List<Long> invoiceIds = capitalPlanRequestInvoices.stream().map(CapitalPlanInvoiceDTO::getInvoiceId).collect(Collectors.toList());
            Long notMeetRequirements = payInvoiceDao.selectByPrimaryKeysAndGtPayDate(invoiceIds, planEndDay);
            if (LongUtil.notNullAndNotZero(notMeetRequirements)) {
                return ApiResult.failed("发票的到期截止日不能晚于计划的到期截止日" );
            }
        }
        // The old detail sum is taken before any delete or insert, so the plan total can later
        // move by the net change only.
        BigDecimal oldTotalAmount = planInvoiceDetailsDao.selectByPlanId(capitalPlanDTO.getId()).stream()
                .map(PlanInvoiceDetailsModel::getPlanAmount).reduce(BigDecimal.ZERO, BigDecimal::add);
        // No context map is set in this method, so convertPlanInvoice falls back to
        // payInvoiceDao.selectByInvoiceIdWithCache for each line's seller numbers.
        List<PlanInvoiceDetailsModel> planInvoiceDetailsModels = convertPlanInvoice(capitalPlanDTO.getId(),
                capitalPlanRequestInvoices, true); // 设置供应商税号
        for (PlanInvoiceDetailsModel model : planInvoiceDetailsModels) {
            //当同一发票已存在同一个供应商，同一个付款方式的数据，则删除已存在的数据
            planInvoiceDetailsDao.deleteByPlanIdAndInvoiceIdAndSellerTaxNoAndSellerNoAndPayWay(model);
            // The cap uses the amounts of other rows for this invoice and pay way. Example: amount
            // 1000, cancel 0, freeze 100 and other rows 300 leave 600 free, so a line of 700 is
            // stored as 600 and a line of 500 stays 500. Lines in one request for the same invoice
            // are each capped against stored rows only, because the insert happens after this
            // loop.
            BigDecimal planAmountSum = planInvoiceDetailsDao.selectPlanAmountSumByPlanIdAndInvoiceId(capitalPlanDTO.getId(),
                    model.getInvoiceId(), model.getPayWay());
            PayInvoiceModel payInvoiceModel = payInvoiceDao.selectOneByPrimaryKey(model.getInvoiceId());
            BigDecimal waitPayAmount = payInvoiceModel.getAmountWithTax().subtract(payInvoiceModel.getCancelAmount())
                    .subtract(payInvoiceModel.getFreezeAmount()).subtract(planAmountSum);
            if (model.getPlanAmount().compareTo(waitPayAmount) > 0) {
                model.setPlanAmount(waitPayAmount);
            }
        }
        // All capped lines are inserted together. Known sellers are then re-summed, and unknown
        // seller keys are collected for creation.
        planInfoDao.insertPlanInvoiceDetails(planInvoiceDetailsModels);

        List<PlanSellerModel> planSellers = planSellerDao.selectByCapitalPlanId(planInfoModel.getId());
        // The key joins seller number, tax number and pay way with no separator. Collectors.toMap
        // throws IllegalStateException if two stored seller rows produce the same key.
        Map<String, PlanSellerModel> sellerMap = planSellers.stream()
                .collect(Collectors.toMap((model -> model.getSellerNo() + model.getSellerTaxNo() + model.getPayWay()), p -> p));
        List<PlanInvoiceDetailsModel> newInvoiceDetails = Lists.newArrayList();
        Map<PlanSellerModel, BigDecimal> subAmountSellerMap = Maps.newHashMap();

        for (PlanInvoiceDetailsModel model : planInvoiceDetailsModels) {
            String key = model.getSellerNo() + model.getSellerTaxNo() + model.getPayWay();
            if (sellerMap.containsKey(key)) {
                PlanSellerModel planSellerModel = sellerMap.get(key);
                // For a known seller, the plan amount is recomputed from all of its detail rows,
                // now including the inserted lines, rather than by adding the line amount.
                List<PlanInvoiceDetailsModel> invoiceDetails = planInvoiceDetailsDao.selectByPlanIdAndSellerTaxNoAndSellerNoAndPayWay(planSellerModel.getPlanId(), planSellerModel.getSellerTaxNo(), planSellerModel.getSellerNo(), planSellerModel.getPayWay());
                BigDecimal planAmountSum = invoiceDetails.stream().collect(CollectorUtil.summingBigDecimal(PlanInvoiceDetailsModel::getPlanAmount));
                planSellerModel.setPlanAmount(planAmountSum);
                planSellerDao.updatePlanSellerSelectiveByPrimaryKey(planSellerModel);
            } else {
                // Lines whose seller and pay way have no seller row yet are passed to
                // savePlanSellerFirst after the loop.
                newInvoiceDetails.add(model);
            }
            //记录该发票已有的计划金额，用于扣减供应商的金额
            BigDecimal changeAmount = planInvoiceDetailsDao.selectPlanAmountSumByPlanIdAndInvoiceId(model.getPlanId(),
                    model.getInvoiceId(), model.getPayWay());
            if (changeAmount.signum() > 0) {
                PlanSellerModel sellerModel = new PlanSellerModel();
                sellerModel.setPlanId(model.getPlanId());
                sellerModel.setSellerTaxNo(model.getSellerTaxNo());
                sellerModel.setSellerNo(model.getSellerNo());
                sellerModel.setPayWay(model.getPayWay());
                subAmountSellerMap.put(sellerModel, changeAmount);
            }
        }
        // New seller rows are created before the subtraction loop, so that loop can find them by
        // plan, tax number, seller number and pay way.
        planSellerService.savePlanSellerFirst(planInfoModel, newInvoiceDetails);
        for (Map.Entry<PlanSellerModel, BigDecimal> entry : subAmountSellerMap.entrySet()) {
            PlanSellerModel model = entry.getKey();
            BigDecimal change = entry.getValue();
            // Each recorded amount is subtracted from both the pay-end and the pay-remain amount
            // of the matching seller row. Example: pay end 900 and pay remain 900 with a recorded
            // 300 become 600 and 600.
            PlanSellerModel sellerModel = planSellerDao.selectOneByPlanIdAndSellerTaxNoAndSellerNoAndPayWay(model.getPlanId(),
                    model.getSellerTaxNo(), model.getSellerNo(), model.getPayWay());
            sellerModel.setPayEndAmount(sellerModel.getPayEndAmount().subtract(change));
            sellerModel.setPayRemainAmount(sellerModel.getPayRemainAmount().subtract(change));
            planSellerDao.updatePlanSellerSelectiveByPrimaryKey(sellerModel);
        }
        // The plan total moves by the change in the detail sum rather than being recomputed.
        // Example: stored total 1500 with a detail sum of 1000 before and 1300 after gives 1800;
        // any part of the stored total outside the details is left as it was.
        BigDecimal addTotalAMount = planInvoiceDetailsDao.selectByPlanId(capitalPlanDTO.getId()).stream()
                .map(PlanInvoiceDetailsModel::getPlanAmount).reduce(BigDecimal.ZERO, BigDecimal::add)
                .subtract(oldTotalAmount);
        planInfoDao.updatePlanInfoByPrimaryKey(capitalPlanDTO.getId(), planInfoModel.getTotalAmount().add(addTotalAMount));
        return ApiResult.ok();
    }

    /**
     * Batch variant of insertPlanSeller. It loads the request invoices in one query, deletes every
     * row the request replaces before capping, and caps each line against the remaining rows of
     * the same invoice across all pay ways. It then inserts, creates zero-amount seller rows for
     * new seller and pay way groups, and hands the full detail and seller lists to
     * updateViewFiveValueByPlanDetail. The plan total moves by the difference of the detail sums,
     * rounded to two places.
     */
    @Override
    @Transactional(rollbackFor = ApiFailedException.class)
    public Response insertPlanSeller2(CapitalPlanRequest capitalPlanRequest) {
        CapitalPlanDTO capitalPlanDTO = capitalPlanRequest.getPlan();
        if (Objects.isNull(capitalPlanDTO) || Objects.isNull(capitalPlanDTO.getId())) {
            return ApiResult.failed("资金计划ID不能为空");
        }
        PlanInfoModel planInfoModel = planInfoDao.selectOneByPrimaryKey(capitalPlanDTO.getId());
        if (Objects.isNull(planInfoModel)) {
            return ApiResult.failed("未找到对应的资金计划数据");
        }
        Long planId = planInfoModel.getId();
        List<CapitalPlanInvoiceDTO> capitalPlanRequestInvoices = capitalPlanRequest.getInvoices();
        Set<Long> newInvoiceIds = capitalPlanRequestInvoices.stream().map(CapitalPlanInvoiceDTO::getInvoiceId).collect(Collectors.toSet());
        List<PayInvoiceModel> newRequestPayInoviceList = payInvoiceDao.selectByPrimaryKeys(newInvoiceIds);
        Map<Long, PayInvoiceModel> newRequestPayInoviceMap = newRequestPayInoviceList.stream()
                .collect(Collectors.toMap(BaseEntity::getId, Function.identity()));
        // Keyed by seller tax number and seller number only. When the request has several invoices
        // of one seller, the last one loaded wins, and its business value is the one a new seller
        // row receives.
        Map<String, PayInvoiceModel> newRequestPayInoviceKeyMap = new HashMap<>();
        for (PayInvoiceModel planSellerModel : newRequestPayInoviceList) {
            String key = planSellerModel.getSellerTaxNo() + "_" + planSellerModel.getSellerNo();
            newRequestPayInoviceKeyMap.put(key, planSellerModel);
        }

        // Same pay date rule as insertPlanSeller, run on the deduplicated invoice ids.
        if (CapitalPlanStatusEnum.WAIT_ADJUST.value().equals(planInfoModel.getStatus())) {
            //添加风控--统计用款日期晚于计划截止日期的单据
            Date planEndDay = planInfoModel.getPlanEndDay();
            List<Long> invoiceIds = Lists.newArrayList(newInvoiceIds);
            Long notMeetRequirements = payInvoiceDao.selectByPrimaryKeysAndGtPayDate(invoiceIds, planEndDay);
            if (LongUtil.notNullAndNotZero(notMeetRequirements)) {
                return ApiResult.failed("发票的到期截止日不能晚于计划的到期截止日");
            }
        }
        //变更旧的plan_seller
        List<PlanSellerModel> planOldSellerModelALlList = planSellerDao.selectByCapitalPlanId(planId);//查询计划下所有的供应商
        List<PlanSellerModel> planOldSellerModelList = new ArrayList<>();//这个表以SellerTaxNo ,payWay ,SellerNo 为唯一值，只需要这个
        Map<String, PlanSellerModel> planOldSellerModelMap = new HashMap<>();
        // Keeps the first stored seller row for each tax number, pay way and seller number; this
        // map decides below which grouped totals need a new seller row.
        for (PlanSellerModel planSellerModel : planOldSellerModelALlList) {
            String key = planSellerModel.getSellerTaxNo() + "_" + planSellerModel.getPayWay() + "_" + planSellerModel.getSellerNo();
            if (!planOldSellerModelMap.containsKey(key)){
                planOldSellerModelList.add(planSellerModel);
            }
            planOldSellerModelMap.putIfAbsent(key, planSellerModel);
        }
        // The old sum is taken before the deletes. It is not rounded here, while the new sum below
        // is rounded to two places.
        List<PlanInvoiceDetailsModel> planOldInvoiceDetailsModelList = planInvoiceDetailsDao.selectByPlanId(planId);//查询原来的planInvoice，用于计算原总金额
        BigDecimal oldTotalAmount = planOldInvoiceDetailsModelList.stream().map(PlanInvoiceDetailsModel::getPlanAmount)
                .reduce(BigDecimal.ZERO, BigDecimal::add);
        List<PlanInvoiceDetailsModel> planInvoiceDetailsModels = convertPlanInvoice(capitalPlanDTO.getId(),
                capitalPlanRequestInvoices, true); // 设置供应商税号
        // All replaced rows are deleted before any cap is computed, so a resubmitted line is never
        // measured against its own old amount.
        for (PlanInvoiceDetailsModel model : planInvoiceDetailsModels) {
            //当同一发票已存在同一个供应商，同一个付款方式的数据，则删除已存在的数据,计算新数据时不需要计算被删除的
            planInvoiceDetailsDao.deleteByPlanIdAndInvoiceIdAndSellerTaxNoAndSellerNoAndPayWay(model);
        }
        // The remaining rows are summed per invoice across every pay way and seller, which is
        // stricter than the same-pay-way sum in insertPlanSeller.
        List<PlanInvoiceDetailsModel> planPartOldInvoiceDetailsModelList = planInvoiceDetailsDao.selectByPlanId(planId);

        //以invoiceID，分组，统计未删除的金额
        Map<Long, BigDecimal> usedAmountGroupIdMap = planPartOldInvoiceDetailsModelList.stream()
                .collect(Collectors.groupingBy(PlanInvoiceDetailsModel::getInvoiceId, CollectorUtil.summingBigDecimal(PlanInvoiceDetailsModel::getPlanAmount)));
        //计划金额超过待付款余额时按余额截断
        for (PlanInvoiceDetailsModel model : planInvoiceDetailsModels) {
            // Example: amount 1000, cancel 0, freeze 0, and 400 held by other rows of the invoice
            // under any pay way leave 600 free, so a line of 800 is stored as 600.
            BigDecimal planAmountSum = usedAmountGroupIdMap.getOrDefault(model.getInvoiceId(), BigDecimal.ZERO);
            PayInvoiceModel payInvoiceModel = newRequestPayInoviceMap.get(model.getInvoiceId());
            BigDecimal waitPayAmount = payInvoiceModel.getAmountWithTax().subtract(payInvoiceModel.getCancelAmount())
                    .subtract(payInvoiceModel.getFreezeAmount()).subtract(planAmountSum);
            if (model.getPlanAmount().compareTo(waitPayAmount) > 0) {
                model.setPlanAmount(waitPayAmount);
            }
        }
        planInfoDao.insertPlanInvoiceDetails(planInvoiceDetailsModels);

        //根据planInvoiceDetail 分组结果，为不存在的供应商新增plan_seller
        List<PayInvoiceAmountVO> newPayInvoiceAmountVOList = planInvoiceDetailsDao.getGroupAmountByPlanId(planId);
        // Each grouped total from the stored details whose tax number, pay way and seller number
        // had no seller row before this call gets a new seller row. The row starts with a zero
        // plan amount and takes its business value from a request invoice of the same seller,
        // defaulted through BusinessEnum.fromValueWithDefault.
        for (PayInvoiceAmountVO vo : newPayInvoiceAmountVOList) {
            Integer payWay = vo.getPayWay();
            BigDecimal totalAmount = vo.getTotalPayableAmount();
            String sellerTaxNo = vo.getSellerTaxNo();
            String sellerNo = vo.getSellerNo();
            if(!planOldSellerModelMap.containsKey(sellerTaxNo + "_" + payWay + "_" + sellerNo)) {
                //新插入数据
                PayInvoiceModel payInvoice = newRequestPayInoviceKeyMap.get(sellerTaxNo + "_" + sellerNo);
                String business = payInvoice.getBusiness();
                savePlanSeller(planInfoModel, payWay, BigDecimal.ZERO, sellerTaxNo, sellerNo, BusinessEnum.fromValueWithDefault(business));
            }
        }
        // The details are reread after the inserts, so the seller view update and the new total
        // see every row.
        List<PlanInvoiceDetailsModel> planNewInvoiceDetailsModels = planInvoiceDetailsDao.selectByPlanId(planId);
        BigDecimal newTotalAmount = planNewInvoiceDetailsModels.stream().map(PlanInvoiceDetailsModel::getPlanAmount)
                .reduce(BigDecimal.ZERO, BigDecimal::add).setScale(2, RoundingMode.HALF_UP);
        //设置5个字段的值
        List<PlanSellerModel> planNewSellerModelList = planSellerDao.selectByCapitalPlanId(planId);
        planSellerService.updateViewFiveValueByPlanDetail(planNewInvoiceDetailsModels, planNewSellerModelList, planInfoModel, false);

        // Example: an old sum of 1000 and a new sum of 1300.00 raise the stored plan total by
        // 300.00.
        BigDecimal addTotalAMount = newTotalAmount.subtract(oldTotalAmount).setScale(2, RoundingMode.HALF_UP);
        planInfoDao.updatePlanInfoByPrimaryKey(planId, planInfoModel.getTotalAmount().add(addTotalAMount));

        return ApiResult.ok();
    }

    /**
     * Builds one detail row per request line, in request order and without filtering. With
     * fillTaxNo true, it copies the seller tax and seller numbers from the invoice, taken from the
     * thread-local payInvoiceModelMap when a caller put one there and otherwise from
     * payInvoiceDao.selectByInvoiceIdWithCache. With false, those fields stay unset.
     */
    private List<PlanInvoiceDetailsModel> convertPlanInvoice(long planId,
                                                       List<CapitalPlanInvoiceDTO> capitalPlanRequestInvoices, boolean fillTaxNo) {

        Map<String, Object> threadMap = ThreadLocalManager.get();
        boolean threadMapFlag = false;
        Map<Long, PayInvoiceModel> payInvoiceModelMap = null;
        if (threadMap != null && threadMap.containsKey("payInvoiceModelMap")) {
            // The cast is unchecked; the map must hold PayInvoiceModel values keyed by invoice id,
            // as insertCapitalPlan puts them.
            payInvoiceModelMap = (Map<Long, PayInvoiceModel>) threadMap.get("payInvoiceModelMap");
            threadMapFlag = true;
        }

        List<PlanInvoiceDetailsModel> planInvoiceDetailsEntities = new ArrayList<>();
        for (CapitalPlanInvoiceDTO invoice : capitalPlanRequestInvoices) {
            PlanInvoiceDetailsModel planInvoiceDetailsEntity = new PlanInvoiceDetailsModel();
            planInvoiceDetailsEntity.setPlanId(planId);
            if (fillTaxNo) {
                if (threadMapFlag) {
                    PayInvoiceModel payInvoiceModel = payInvoiceModelMap.get(invoice.getInvoiceId());
                    planInvoiceDetailsEntity.setSellerTaxNo(payInvoiceModel.getSellerTaxNo());
                    planInvoiceDetailsEntity.setSellerNo(payInvoiceModel.getSellerNo());
                } else {
                    PayInvoiceModel payInvoiceModel = payInvoiceDao.selectByInvoiceIdWithCache(invoice.getInvoiceId());
                    planInvoiceDetailsEntity.setSellerTaxNo(payInvoiceModel.getSellerTaxNo());
                    planInvoiceDetailsEntity.setSellerNo(payInvoiceModel.getSellerNo());
                }
            }
            // Pay way, original pay way, invoice id and amount come straight from the request line
            // with no cap; callers cap afterwards where they need to.
            planInvoiceDetailsEntity.setPayWay(invoice.getPayWay());
            planInvoiceDetailsEntity.setOriginalPayWay(invoice.getOriginalPayWay());
            planInvoiceDetailsEntity.setInvoiceId(invoice.getInvoiceId());
            planInvoiceDetailsEntity.setPlanAmount(invoice.getPlanAmount());
            planInvoiceDetailsEntity.setUpdateTime(DateHelper.now());
            planInvoiceDetailsEntity.setCreateTime(DateHelper.now());
            planInvoiceDetailsEntities.add(planInvoiceDetailsEntity);
        }
        return planInvoiceDetailsEntities;
    }

    /**
     * Overload for one known seller: every row gets the given tax and seller numbers with no
     * invoice lookup, so callers must already have checked that the invoices belong to that
     * seller.
     */
    private List<PlanInvoiceDetailsModel> convertPlanInvoice(long planId,
                                                       List<CapitalPlanInvoiceDTO> capitalPlanRequestInvoices, String sellerTaxNo, String sellerNo) {
        return capitalPlanRequestInvoices.stream().map((invoice) -> {
            PlanInvoiceDetailsModel planInvoiceDetailsEntity = new PlanInvoiceDetailsModel();
            planInvoiceDetailsEntity.setPlanId(planId);
            planInvoiceDetailsEntity.setSellerTaxNo(sellerTaxNo);
            planInvoiceDetailsEntity.setSellerNo(sellerNo);
            planInvoiceDetailsEntity.setPayWay(invoice.getPayWay());
            planInvoiceDetailsEntity.setOriginalPayWay(invoice.getOriginalPayWay());
            planInvoiceDetailsEntity.setInvoiceId(invoice.getInvoiceId());
            planInvoiceDetailsEntity.setPlanAmount(invoice.getPlanAmount());
            planInvoiceDetailsEntity.setUpdateTime(DateHelper.now());
            planInvoiceDetailsEntity.setCreateTime(DateHelper.now());
            return planInvoiceDetailsEntity;
        }).collect(Collectors.toList());
    }


    /**
     * Rewrites a plan's comments, owner, total and invoice lines; SUBMIT also moves it to
     * WAIT_ADJUST, while other modes leave the stored status. Every stored detail row of the plan
     * is replaced by the request lines that have a positive amount, and a log row with empty
     * comments is inserted. Any exception in the write phase is rethrown as ApiFailedException
     * carrying the original message.
     */
    @Override
    public Response updateCapitalPlan(CapitalPlanRequest capitalPlanRequest, CapitalPlanModeEnum capitalPlanModeEnum) {
        Result checkResult = FluentValidator.checkAll()
                .on(capitalPlanRequest, planUpdateValidator)
                .doValidate()
                .result(ResultCollectors.toSimple());
        if (!checkResult.isSuccess()) {
            return ApiResult.failed(checkResult.getErrors().toString());
        }
        IAuthorizedUser authorizedUser = UserInfoHolder.get();
        CapitalPlanDTO capitalPlanDTO = capitalPlanRequest.getPlan();
        Long capitalPlanId = capitalPlanDTO.getId();
        String comments = capitalPlanDTO.getComments();
        String adjustComments = capitalPlanRequest.getAdjustComments();

        BigDecimal totalAmount = BigDecimal.ZERO;

        PlanInfoModel planEntity = new PlanInfoModel();
        planEntity.setId(capitalPlanId);
        planEntity.setComments(StringUtils.isBlank(comments) ? "" : comments);
        planEntity.setUserId(authorizedUser.getId());
        planEntity.setUpdateTime(DateHelper.now());

        if (capitalPlanModeEnum.equals(CapitalPlanModeEnum.SUBMIT)) {
            planEntity.setStatus(CapitalPlanStatusEnum.WAIT_ADJUST.value());
        }

        List<CapitalPlanInvoiceDTO> capitalPlanRequestInvoices = capitalPlanRequest.getInvoices();
        if (CollectionUtils.isNotEmpty(capitalPlanRequestInvoices)) {
            // The total adds invoice and advance amounts, counting null amounts as zero. Example:
            // invoices of 100, null and 50 plus an advance of 30 give 180. Advances only feed this
            // total; no advance rows are written.
            BigDecimal invoiceSumAmount = capitalPlanRequestInvoices
                    .stream()
                    .map((invoice) -> null == invoice.getPlanAmount() ? BigDecimal.ZERO : invoice.getPlanAmount())
                    .reduce(BigDecimal.ZERO, BigDecimal::add);
            totalAmount = totalAmount.add(invoiceSumAmount);
        }

        List<CapitalPlanRequestAdvances> capitalPlanRequestAdvances = capitalPlanRequest.getAdvances();
        if (CollectionUtils.isNotEmpty(capitalPlanRequestAdvances)) {
            BigDecimal advanceSumAmount = capitalPlanRequestAdvances
                    .stream()
                    .map((advance) -> null == advance.getPlanAmount() ? BigDecimal.ZERO : advance.getPlanAmount())
                    .reduce(BigDecimal.ZERO, BigDecimal::add);
            totalAmount = totalAmount.add(advanceSumAmount);
        }

        planEntity.setTotalAmount(totalAmount);
        try {
            // A selective update, so fields not set on planEntity, such as status outside SUBMIT,
            // keep their stored values.
            planInfoDao.updateByPrimaryKeySelective(planEntity);
            PlanInvoiceDetailsExample planInvoiceDetailsExample = new PlanInvoiceDetailsExample();
            PlanInvoiceDetailsExample.Criteria invoiceCriteria = planInvoiceDetailsExample.createCriteria();
            invoiceCriteria.andPlanIdEqualTo(capitalPlanId);
            // Every detail row of the plan is removed first, so lines left out of the request
            // disappear.
            planInvoiceDetailsDao.deleteByExample(planInvoiceDetailsExample);
            if (CollectionUtils.isNotEmpty(capitalPlanRequestInvoices)) {
                // Rows built here carry an empty seller tax number and no seller number or
                // original pay way. Lines with a null, zero or negative amount are dropped before
                // the batch insert.
                List<PlanInvoiceDetailsModel> planInvoiceDetailsEntities = capitalPlanRequestInvoices.stream().map(
                        (invoice) -> {
                            PlanInvoiceDetailsModel planInvoiceDetailsEntity = new PlanInvoiceDetailsModel();
                            planInvoiceDetailsEntity.setPlanId(capitalPlanId);
                            planInvoiceDetailsEntity.setPayWay(invoice.getPayWay());
                            planInvoiceDetailsEntity.setSellerTaxNo("");
                            planInvoiceDetailsEntity.setInvoiceId(invoice.getInvoiceId());
                            planInvoiceDetailsEntity.setPlanAmount(invoice.getPlanAmount());
                            planInvoiceDetailsEntity.setUpdateTime(DateHelper.now());
                            planInvoiceDetailsEntity.setCreateTime(DateHelper.now());
                            return planInvoiceDetailsEntity;
                        }).filter(p -> p.getPlanAmount() != null && p.getPlanAmount().compareTo(BigDecimal.ZERO) > 0).collect(Collectors.toList());
                if (CollectionUtils.isNotEmpty(planInvoiceDetailsEntities)) {
                    planInvoiceDetailsExtDao.batchInsertSelective(planInvoiceDetailsEntities);
                }
            }

            // The log row is written directly through operateLogDao with empty comments; the
            // request's adjust comments are not used here.
            PlanOperateLogModel planOperateLogEntity = new PlanOperateLogModel();

            planOperateLogEntity.setPlanId(capitalPlanId);
            planOperateLogEntity.setUserId(authorizedUser.getId());
            planOperateLogEntity.setUserName(authorizedUser.getUsername());
            planOperateLogEntity.setComments("");
            planOperateLogEntity.setUpdateTime(DateHelper.now());
            planOperateLogEntity.setCreateTime(DateHelper.now());
            operateLogDao.insert(planOperateLogEntity);
            return ApiResult.ok("操作成功");
        } catch (Exception e) {
            log.error("调整资金计划 异常: {}", e);
            throw new ApiFailedException(e.getMessage());
        }
    }

    /**
     * Same shape as updateCapitalPlan, but for the adjustment step: SUBMIT sets WAIT_COMMIT, BACK
     * leaves the status, and the log row records the adjust comments. The replacement detail rows
     * carry only plan id, invoice id, amount and times, with no pay way or seller fields. The
     * catch block throws ApiFailedException, which matches rollbackFor, so a failed write undoes
     * the earlier ones.
     */
    @Override
    @Transactional(rollbackFor = ApiFailedException.class)
    public Response adjustCapitalPlan(CapitalPlanRequest capitalPlanRequest, CapitalPlanModeEnum capitalPlanModeEnum) {
        Result checkResult = FluentValidator.checkAll()
                .on(capitalPlanRequest, capitalPlanAjustValidator)
                .doValidate()
                .result(ResultCollectors.toSimple());
        if (!checkResult.isSuccess()) {
            return ApiResult.failed(checkResult.getErrors().toString());
        }
        IAuthorizedUser authorizedUser = UserInfoHolder.get();
        CapitalPlanDTO capitalPlanDTO = capitalPlanRequest.getPlan();
        Long capitalPlanId = capitalPlanDTO.getId();
        String comments = capitalPlanDTO.getComments();
        String adjustComments = capitalPlanRequest.getAdjustComments();

        BigDecimal totalAmount = BigDecimal.ZERO;

        PlanInfoModel planEntity = new PlanInfoModel();
        planEntity.setId(capitalPlanId);
        // In any mode other than SUBMIT, status stays null on the update entity, and the stored
        // status is kept.
        if (capitalPlanModeEnum.equals(CapitalPlanModeEnum.SUBMIT)) {
            planEntity.setStatus(CapitalPlanStatusEnum.WAIT_COMMIT.value());
        } else if (capitalPlanModeEnum.equals(CapitalPlanModeEnum.BACK)) {
            // 退回时不修改状态
        }

        planEntity.setComments(StringUtils.isBlank(comments) ? "" : comments);
        planEntity.setUserId(authorizedUser.getId());
        planEntity.setUpdateTime(DateHelper.now());

        List<CapitalPlanInvoiceDTO> capitalPlanRequestInvoices = capitalPlanRequest.getInvoices();
        if (CollectionUtils.isNotEmpty(capitalPlanRequestInvoices)) {
            BigDecimal invoiceSumAmount = capitalPlanRequestInvoices
                    .stream()
                    .map((invoice) -> null == invoice.getPlanAmount() ? BigDecimal.ZERO : invoice.getPlanAmount())
                    .reduce(BigDecimal.ZERO, BigDecimal::add);
            totalAmount = totalAmount.add(invoiceSumAmount);
        }

        List<CapitalPlanRequestAdvances> capitalPlanRequestAdvances = capitalPlanRequest.getAdvances();
        if (CollectionUtils.isNotEmpty(capitalPlanRequestAdvances)) {
            BigDecimal advanceSumAmount = capitalPlanRequestAdvances
                    .stream()
                    .map((advance) -> null == advance.getPlanAmount() ? BigDecimal.ZERO : advance.getPlanAmount())
                    .reduce(BigDecimal.ZERO, BigDecimal::add);
            totalAmount = totalAmount.add(advanceSumAmount);
        }

        planEntity.setTotalAmount(totalAmount);
        try {
            planInfoDao.updateByPrimaryKeySelective(planEntity);
            PlanInvoiceDetailsExample planInvoiceDetailsExample = new PlanInvoiceDetailsExample();
            PlanInvoiceDetailsExample.Criteria invoiceCriteria = planInvoiceDetailsExample.createCriteria();
            invoiceCriteria.andPlanIdEqualTo(capitalPlanId);
            planInvoiceDetailsDao.deleteByExample(planInvoiceDetailsExample);
            if (CollectionUtils.isNotEmpty(capitalPlanRequestInvoices)) {
                List<PlanInvoiceDetailsModel> planInvoiceDetailsEntities = capitalPlanRequestInvoices.stream().map(
                        (invoice) -> {
                            PlanInvoiceDetailsModel planInvoiceDetailsEntity = new PlanInvoiceDetailsModel();
                            planInvoiceDetailsEntity.setPlanId(capitalPlanId);
                            planInvoiceDetailsEntity.setInvoiceId(invoice.getInvoiceId());
                            planInvoiceDetailsEntity.setPlanAmount(invoice.getPlanAmount());
                            planInvoiceDetailsEntity.setUpdateTime(DateHelper.now());
                            planInvoiceDetailsEntity.setCreateTime(DateHelper.now());
                            return planInvoiceDetailsEntity;
                        }).filter(p -> p.getPlanAmount() != null && p.getPlanAmount().compareTo(BigDecimal.ZERO) > 0).collect(Collectors.toList());
                if (CollectionUtils.isNotEmpty(planInvoiceDetailsEntities)) {
                    planInvoiceDetailsExtDao.batchInsertSelective(planInvoiceDetailsEntities);
                }
            }

            PlanOperateLogModel planOperateLogEntity = new PlanOperateLogModel();
            planOperateLogEntity.setPlanId(capitalPlanId);
            planOperateLogEntity.setUserId(authorizedUser.getId());
            planOperateLogEntity.setUserName(authorizedUser.getUsername());
            planOperateLogEntity.setComments(StringUtils.isBlank(adjustComments) ? "" : adjustComments);
            planOperateLogEntity.setUpdateTime(DateHelper.now());
            planOperateLogEntity.setCreateTime(DateHelper.now());
            operateLogDao.insert(planOperateLogEntity);

            return ApiResult.ok("操作成功");
        } catch (Exception e) {
            log.error("调整资金计划 异常: {}", e);
            throw new ApiFailedException(e.getMessage());
        }
    }

    /**
     * Scales each selected seller's plan amount by a whole-number percentage and spreads the new
     * amount over that seller's invoices, earliest pay date first. It reads planSellerModels and
     * planInfoModel from the thread-local context, so both entries must be placed there before it
     * runs; a missing map or entry fails with an exception. The writes run inside
     * serviceInvoker.callNewTx. Change records follow after commit only for plans in WAIT_ADJUST
     * or WAIT_COMMIT.
     */
    @Deprecated
    @Override
    public Response batchAdjust(PlanSellerAdjustRequest adjustRequest) {

        Result checkResult = FluentValidator.checkAll()
                .on(adjustRequest, capitalPlanBatchAdjustValidator)
                .doValidate()
                .result(ResultCollectors.toSimple());
        if (!checkResult.isSuccess()) {
            return ApiResult.failed(checkResult.getErrors().toString());
        }

        Map<String, Object> contextMap = ThreadLocalManager.get();
        List<PlanSellerModel> planSellerModels = (List<PlanSellerModel>) contextMap.get("planSellerModels");
        PlanInfoModel planInfoModel = (PlanInfoModel) contextMap.get("planInfoModel");
        Long planId = planInfoModel.getId();
        /**
         * 以供应商付款方式为单位进行调整
         * 对应invoice_id按照付款时间升序排列 。计算出待付款金额
         * 按调整后的上述排序依次减去待付款金额，只要调整后小于待付款额 就停止，
         */
        serviceInvoker.callNewTx(() -> {
            Map<Long, List<PlanInvoiceDetailsModel>> sellerIdMap = Maps.newHashMap();
            BigDecimal totalAmount = planInfoModel.getTotalAmount();
            List<String> planSellerNos = Lists.newArrayList();
            for (PlanSellerModel planSellerModel : planSellerModels) {
                planSellerNos.add(planSellerModel.getPlanSellerNo());
                BigDecimal sellerPlanAmount = planSellerModel.getPlanAmount();
                // proportion.intValue() drops any fraction, and the product is then scaled by
                // 0.01. Example: a plan amount of 2000 with proportion 80 gives 1600.00, and a
                // proportion of 80.9 also gives 1600.00.
                BigDecimal sellerAdjustPlanAmount = sellerPlanAmount.multiply(BigDecimal.valueOf(adjustRequest.getProportion().intValue()))
                        .multiply(BigDecimal.valueOf(0.01));
                BigDecimal adjustPlanAmount = sellerAdjustPlanAmount;
                // The running plan total swaps the seller's old amount for the new one. Example:
                // total 5000 with a seller cut from 2000 to 1600 gives 4600.
                totalAmount = totalAmount.subtract(sellerPlanAmount).add(sellerAdjustPlanAmount);
                List<PlanInvoiceDetailsModel> planInvoiceDetailsModels = planInvoiceDetailsDao.selectByPLanIdAndSellerTaxNoAndSellerNoAndPayWay(planId, planSellerModel.getSellerTaxNo(), planSellerModel.getSellerNo(), planSellerModel.getPayWay());
                sellerIdMap.put(planSellerModel.getId(), planInvoiceDetailsModels);
                if (CollectionUtils.isNotEmpty(planInvoiceDetailsModels)) {
                    // toMap keys the seller's rows by invoice id and throws IllegalStateException
                    // when one invoice has two rows for this seller and pay way.
                    Map<Long, PlanInvoiceDetailsModel> planInvoiceDetailsMap = planInvoiceDetailsModels.stream().collect(Collectors.toMap(k -> k.getInvoiceId(), v -> v));
                    Set<Long> invoiceIds = planInvoiceDetailsMap.keySet();
                    // Invoices come back ordered by pay date ascending, and the rows are rebuilt
                    // in that order, so the allocation fills the earliest due invoices first.
                    List<PayInvoiceModel> payInvoiceModels = payInvoiceDao.selectByPrimaryKeysOrderByPayDateAsc(invoiceIds);
                    Map<Long, BigDecimal> invoiceWaitPayMap = payInvoiceModels.stream().collect(Collectors.toMap(BaseEntity::getId,
                            v -> v.getAmountWithTax().subtract(v.getFreezeAmount()).subtract(v.getCancelAmount())));
                    List<PlanInvoiceDetailsModel> sortInvoiceDetailsModels = Lists.newArrayList();
                    for (PayInvoiceModel payInvoiceModel : payInvoiceModels) {
                        sortInvoiceDetailsModels.add(planInvoiceDetailsMap.get(payInvoiceModel.getId()));
                    }
                    // All of the seller's rows for this pay way are deleted, and only the rows the
                    // loop below reaches are inserted again, so rows after the stopping point are
                    // gone.
                    planInvoiceDetailsDao.deleteByPlanIdAndSellerTaxNoAndPayWay(planId, planSellerModel.getSellerTaxNo(),
                            planSellerModel.getPayWay(), planSellerModel.getSellerNo());
                    List<PlanInvoiceDetailsModel> newInvoiceDetailModels = Lists.newArrayList();
                    // Greedy fill: while the amount left is greater than an invoice's free
                    // balance, that invoice gets its full balance. The first invoice whose balance
                    // covers or equals the rest gets the rest, and the loop stops. Example: 1600
                    // over balances of 1000, 500 and 300 gives 1000, 500 and 100. When the rest
                    // exceeds every balance, each invoice gets its full balance: 2000 over 1000
                    // and 500 stores 1000 and 500.
                    for (PlanInvoiceDetailsModel planInvoiceDetailsModel : sortInvoiceDetailsModels) {
                        planInvoiceDetailsModel.setUpdateTime(DateHelper.now());
                        BigDecimal surplusWaitPayAmount = invoiceWaitPayMap.get(planInvoiceDetailsModel.getInvoiceId());
                        // A missing balance for an invoice sends its row to the else branch, which
                        // gives it the whole remaining amount and stops the loop.
                        if (null != surplusWaitPayAmount && adjustPlanAmount.subtract(surplusWaitPayAmount).compareTo(BigDecimal.ZERO) > 0) {
                            adjustPlanAmount = adjustPlanAmount.subtract(surplusWaitPayAmount);
                            planInvoiceDetailsModel.setPlanAmount(surplusWaitPayAmount);
                            newInvoiceDetailModels.add(planInvoiceDetailsModel);
                        } else {
                            planInvoiceDetailsModel.setPlanAmount(adjustPlanAmount);
                            newInvoiceDetailModels.add(planInvoiceDetailsModel);
                            break;
                        }
                    }
                    planInvoiceDetailsDao.batchInsertPlanInvoiceDetails(newInvoiceDetailModels);
                }
                // Only the seller id and the new plan amount are set, so the selective update
                // leaves the row's other columns alone.
                PlanSellerModel updatePlanSellerModel = new PlanSellerModel();
                updatePlanSellerModel.setId(planSellerModel.getId());
                updatePlanSellerModel.setPlanAmount(sellerAdjustPlanAmount);
                planSellerDao.updatePlanSellerSelectiveByPrimaryKey(updatePlanSellerModel);
            }
            PlanInfoModel updatePlanInfoModel = new PlanInfoModel();
            updatePlanInfoModel.setId(planInfoModel.getId());
            updatePlanInfoModel.setTotalAmount(totalAmount);
            planInfoDao.updateByPrimaryKeySelective(updatePlanInfoModel);
            // sellerIdMap maps each seller id to the detail objects read before deletion; the ones
            // the loop reached now hold their new amounts, because the objects were changed in
            // place.
            planSellerService.updateSellerAmount(planSellerModels, sellerIdMap);
            // Change records are submitted only for plans waiting for adjustment or commit, and
            // only after the new transaction commits.
            if (CapitalPlanStatusEnum.WAIT_ADJUST.isValueEquals(planInfoModel.getStatus()) ||
                    CapitalPlanStatusEnum.WAIT_COMMIT.isValueEquals(planInfoModel.getStatus())) {
                transactionalEventService.callNewAsyncTxAfterCommit(() -> {
                    // Seller rows are reread by their plan seller numbers, and the sets of tax
                    // numbers, seller numbers and pay ways built from them then select the current
                    // details and the last change rows.
                    List<PlanSellerModel> sellerModels = planSellerDao.selectByPlanSellerNos(planSellerNos);
                    Set<String> sellerTaxNos = Sets.newHashSet();
                    Set<String> sellerNos = Sets.newHashSet();
                    Set<Integer> payWays = Sets.newHashSet();
                    for (PlanSellerModel planSellerModel : sellerModels) {
                        sellerTaxNos.add(planSellerModel.getSellerTaxNo());
                        sellerNos.add(planSellerModel.getSellerNo());
                        payWays.add(planSellerModel.getPayWay());
                    }
                    List<PlanSellerChangeModel> lastSellerModels = planSellerChangeDao.selectByPlanId(planId);
                    List<PlanInvoiceDetailsChangeModel> lastPlanInvoiceDetails = planInvoiceDetailsChangeDao.selectByPLanIdAndSellerNosAndPayWays(planId, sellerNos, payWays);
                    List<PlanInvoiceDetailsModel> planInvoiceDetails = planInvoiceDetailsDao.selectByPLanIdAndSellerTaxNosAndSellerNosAndPayWays(planId, sellerTaxNos, sellerNos, payWays);
                    // Both submissions use step TWO and pair the last stored change rows with the
                    // current seller rows and details.
                    planSellerChangeService.submitChange(new PlanSellerChangeEntity(planId, StepEnum.TWO, lastSellerModels, sellerModels));
                    planInvoiceDetailsChangeService.submitChange(new PlanInvoiceDetailsChangeEntity(planId, StepEnum.TWO, lastPlanInvoiceDetails, planInvoiceDetails));
                });
            }
        });
        return ApiResult.ok("调整成功");
    }

    /**
     * Same scaling and earliest-first allocation as batchAdjust, without the new-transaction
     * wrapper. The plan total moves by the difference between the detail sums before and after,
     * both rounded to two places. The seller view fields are rebuilt through
     * updateViewFiveValueByPlanDetail with the flag false instead of updateSellerAmount.
     */
    @Override
    public Response batchAdjust2(PlanSellerAdjustRequest adjustRequest) {
        Result checkResult = FluentValidator.checkAll().on(adjustRequest, capitalPlanBatchAdjustValidator).doValidate()
                .result(ResultCollectors.toSimple());
        if (!checkResult.isSuccess()) {
            return ApiResult.failed(checkResult.getErrors().toString());
        }

        Map<String, Object> contextMap = ThreadLocalManager.get();
        List<PlanSellerModel> planSellerModels = (List<PlanSellerModel>) contextMap.get("planSellerModels");
        PlanInfoModel planInfoModel = (PlanInfoModel) contextMap.get("planInfoModel");
        Long planId = planInfoModel.getId();

        // The old sum is taken before any seller is touched, so the later difference covers every
        // seller in the batch. Example: 3000.00 before and 2700.00 after lower the stored total by
        // 300.00.
        List<PlanInvoiceDetailsModel> planOldInvoiceDetailsModelList = planInvoiceDetailsDao.selectByPlanId(planId);
        BigDecimal oldTotalAmount = planOldInvoiceDetailsModelList.stream().map(PlanInvoiceDetailsModel::getPlanAmount)
                .reduce(BigDecimal.ZERO, BigDecimal::add).setScale(2, RoundingMode.HALF_UP);

        /**
         * 以供应商付款方式为单位进行调整 对应invoice_id按照付款时间升序排列 .
         * 计算出待付款金额 按调整后的上述排序依次减去待付款金额，只要调整后小于待付款额 就停止，
         */
        Map<Long, List<PlanInvoiceDetailsModel>> sellerIdMap = Maps.newHashMap();
        BigDecimal totalAmount = planInfoModel.getTotalAmount();
        List<String> planSellerNos = Lists.newArrayList();
        for (PlanSellerModel planSellerModel : planSellerModels) {
            planSellerNos.add(planSellerModel.getPlanSellerNo());
            BigDecimal sellerPlanAmount = planSellerModel.getPlanAmount();
            BigDecimal sellerAdjustPlanAmount = sellerPlanAmount
                    .multiply(BigDecimal.valueOf(adjustRequest.getProportion().intValue())).multiply(BigDecimal.valueOf(0.01));
            BigDecimal adjustPlanAmount = sellerAdjustPlanAmount;
            totalAmount = totalAmount.subtract(sellerPlanAmount).add(sellerAdjustPlanAmount);
            List<PlanInvoiceDetailsModel> planInvoiceDetailsModels = planInvoiceDetailsDao
                    .selectByPLanIdAndSellerTaxNoAndSellerNoAndPayWay(planId, planSellerModel.getSellerTaxNo(),
                            planSellerModel.getSellerNo(), planSellerModel.getPayWay());
            sellerIdMap.put(planSellerModel.getId(), planInvoiceDetailsModels);
            if (CollectionUtils.isNotEmpty(planInvoiceDetailsModels)) {
                Map<Long, PlanInvoiceDetailsModel> planInvoiceDetailsMap = planInvoiceDetailsModels.stream()
                        .collect(Collectors.toMap(k -> k.getInvoiceId(), v -> v));
                Set<Long> invoiceIds = planInvoiceDetailsMap.keySet();
                List<PayInvoiceModel> payInvoiceModels = payInvoiceDao.selectByPrimaryKeysOrderByPayDateAsc(invoiceIds);
                Map<Long, BigDecimal> invoiceWaitPayMap = payInvoiceModels.stream()
                        .collect(Collectors.toMap(BaseEntity::getId, v -> v.getAmountWithTax()
                                .subtract(v.getFreezeAmount()).subtract(v.getCancelAmount())));
                List<PlanInvoiceDetailsModel> sortInvoiceDetailsModels = Lists.newArrayList();
                for (PayInvoiceModel payInvoiceModel : payInvoiceModels) {
                    sortInvoiceDetailsModels.add(planInvoiceDetailsMap.get(payInvoiceModel.getId()));
                }
                // Same delete-then-reinsert step as batchAdjust; rows beyond the point where the
                // loop stops are not restored.
                planInvoiceDetailsDao.deleteByPlanIdAndSellerTaxNoAndPayWay(planId, planSellerModel.getSellerTaxNo(),
                        planSellerModel.getPayWay(), planSellerModel.getSellerNo());
                List<PlanInvoiceDetailsModel> newInvoiceDetailModels = Lists.newArrayList();
                for (PlanInvoiceDetailsModel planInvoiceDetailsModel : sortInvoiceDetailsModels) {
                    planInvoiceDetailsModel.setUpdateTime(DateHelper.now());
                    BigDecimal surplusWaitPayAmount = invoiceWaitPayMap.get(planInvoiceDetailsModel.getInvoiceId());
                    if (null != surplusWaitPayAmount && adjustPlanAmount.subtract(surplusWaitPayAmount).compareTo(BigDecimal.ZERO) > 0) {
                        adjustPlanAmount = adjustPlanAmount.subtract(surplusWaitPayAmount);
                        planInvoiceDetailsModel.setPlanAmount(surplusWaitPayAmount);
                        newInvoiceDetailModels.add(planInvoiceDetailsModel);
                    } else {
                        planInvoiceDetailsModel.setPlanAmount(adjustPlanAmount);
                        newInvoiceDetailModels.add(planInvoiceDetailsModel);
                        break;
                    }
                }
                planInvoiceDetailsDao.batchInsertPlanInvoiceDetails(newInvoiceDetailModels);
            }
            PlanSellerModel updatePlanSellerModel = new PlanSellerModel();
            updatePlanSellerModel.setId(planSellerModel.getId());
            updatePlanSellerModel.setPlanAmount(sellerAdjustPlanAmount);
            planSellerDao.updatePlanSellerSelectiveByPrimaryKey(updatePlanSellerModel);
        }
        // All details are reread after every seller is processed, so the view update and the new
        // sum include every change of the batch.
        List<PlanInvoiceDetailsModel> planNewInvoiceDetailsModelList = planInvoiceDetailsDao.selectByPlanId(planId);
        //设置5个字段的值
        List<PlanSellerModel> planNewSellerModelList = planSellerDao.selectByCapitalPlanId(planId);
        planSellerService.updateViewFiveValueByPlanDetail(planNewInvoiceDetailsModelList, planNewSellerModelList, planInfoModel, false);
        BigDecimal newTotalAmount = planNewInvoiceDetailsModelList.stream().map(PlanInvoiceDetailsModel::getPlanAmount)
                .reduce(BigDecimal.ZERO, BigDecimal::add).setScale(2, RoundingMode.HALF_UP);
        BigDecimal addTotalAMount = newTotalAmount.subtract(oldTotalAmount).setScale(2, RoundingMode.HALF_UP);
        planInfoDao.updatePlanInfoByPrimaryKey(planId, planInfoModel.getTotalAmount().add(addTotalAMount));

        // As in batchAdjust, change records with step TWO go out after commit, and only for
        // WAIT_ADJUST or WAIT_COMMIT plans.
        if (CapitalPlanStatusEnum.WAIT_ADJUST.isValueEquals(planInfoModel.getStatus()) ||
                CapitalPlanStatusEnum.WAIT_COMMIT.isValueEquals(planInfoModel.getStatus())) {
            transactionalEventService.callNewAsyncTxAfterCommit(() -> {
                List<PlanSellerModel> sellerModels = planSellerDao.selectByPlanSellerNos(planSellerNos);
                Set<String> sellerTaxNos = Sets.newHashSet();
                Set<String> sellerNos = Sets.newHashSet();
                Set<Integer> payWays = Sets.newHashSet();
                for (PlanSellerModel planSellerModel : sellerModels) {
                    sellerTaxNos.add(planSellerModel.getSellerTaxNo());
                    sellerNos.add(planSellerModel.getSellerNo());
                    payWays.add(planSellerModel.getPayWay());
                }
                List<PlanSellerChangeModel> lastSellerModels = planSellerChangeDao.selectByPlanId(planId);
                List<PlanInvoiceDetailsChangeModel> lastPlanInvoiceDetails = planInvoiceDetailsChangeDao
                        .selectByPLanIdAndSellerNosAndPayWays(planId, sellerNos, payWays);
                List<PlanInvoiceDetailsModel> planInvoiceDetails = planInvoiceDetailsDao
                        .selectByPLanIdAndSellerTaxNosAndSellerNosAndPayWays(planId, sellerTaxNos, sellerNos, payWays);
                planSellerChangeService.submitChange(new PlanSellerChangeEntity(planId, StepEnum.TWO, lastSellerModels, sellerModels));
                planInvoiceDetailsChangeService.submitChange(new PlanInvoiceDetailsChangeEntity(planId, StepEnum.TWO,
                        lastPlanInvoiceDetails, planInvoiceDetails));
            });
        }
        return ApiResult.ok("调整成功");
    }

    /**
     * Returns the stored plan copied into a DTO. The advance and invoice sections are built with
     * zero sums and empty lists, so only the plan section carries stored data. A missing id throws
     * ApiFailedException rather than returning an empty response.
     */
    @Override
    public CapitalPlanDetailResponse getCapitalPlan(Long id) {

        CapitalPlanDetailResponse response = new CapitalPlanDetailResponse();
        CapitalPlanDetailResult result = new CapitalPlanDetailResult();
        IAuthorizedUser authorizedUser = UserInfoHolder.get();
        // 1.查询资金计划信息
        PlanInfoExample planInfoExample = new PlanInfoExample();
        PlanInfoExample.Criteria planInfoCriteria = planInfoExample.createCriteria();
        planInfoCriteria.andIdEqualTo(id);
        PlanInfoModel planInfoEntity = planInfoDao.selectOneByExample(planInfoExample);
        if (planInfoEntity == null) {
            throw new ApiFailedException("没有获取到相应的资金计划信息！");
        }
        // 设置计划信息DTO
        CapitalPlanDTO capitalPlanDTO = new CapitalPlanDTO();
        BeanUtils.copyProperties(planInfoEntity, capitalPlanDTO);
        result.setCapitalPlan(capitalPlanDTO);

        // 2.预付单信息
        BigDecimal needPaySumAmount = BigDecimal.ZERO; // 总预付金额
        BigDecimal expirePlanPayAmount = BigDecimal.ZERO; // 超过计划的预付金额
        BigDecimal planPaySumAmount = BigDecimal.ZERO; // 计划支付金额
        List<AdvanceDTO> advanceDTOList = new ArrayList<>();

        CapitalPlanAdvance capitalPlanAdvance = new CapitalPlanAdvance();
        capitalPlanAdvance.setExpirePlanPayAmount(expirePlanPayAmount);
        capitalPlanAdvance.setNeedPaySumAmount(needPaySumAmount);
        capitalPlanAdvance.setPlanPaySumAmount(planPaySumAmount);
        capitalPlanAdvance.setAdvances(advanceDTOList);
        result.setAdvance(capitalPlanAdvance);

        // 3.计划关联的发票信息
        CapitalPlanInvoice planInvoice = new CapitalPlanInvoice();
        List<InvoiceDTO> invoiceDTOList = new ArrayList<>();
        BigDecimal needPayInvoiceSumAmount = BigDecimal.ZERO; // 总预付金额
        BigDecimal expirePlanInvoicePayAmount = BigDecimal.ZERO; // 超过计划的预付金额
        BigDecimal planPayInvoiceSumAmount = BigDecimal.ZERO; // 计划支付金额

        PlanInvoiceDetailsExample invoiceExample = new PlanInvoiceDetailsExample();
        PlanInvoiceDetailsExample.Criteria invoiceCriteria = invoiceExample.createCriteria();
        invoiceCriteria.andPlanIdEqualTo(id);

        planInvoice.setNeedPaySumAmount(needPayInvoiceSumAmount);
        planInvoice.setExpirePlanPayAmount(expirePlanInvoicePayAmount);
        planInvoice.setPlanPaySumAmount(planPayInvoiceSumAmount);
        planInvoice.setInvoices(invoiceDTOList);

        result.setInvoice(planInvoice);

        response.setResult(result);
        return response;
    }

    @Override
    public CapitalPlanInfoResponse getCapitalPlanInfo(Long id) {
        CapitalPlanInfoResponse response = new CapitalPlanInfoResponse();
        CapitalPlanInfoResult result = new CapitalPlanInfoResult();
        IAuthorizedUser authorizedUser = UserInfoHolder.get();
        PlanInfoExample planInfoExample = new PlanInfoExample();
        PlanInfoExample.Criteria planInfoCriteria = planInfoExample.createCriteria();
        planInfoCriteria.andIdEqualTo(id);
        PlanInfoModel planInfoModel = planInfoDao.selectOneByExample(planInfoExample);
        // A missing plan returns a response with code 0 and a message instead of throwing, unlike
        // getCapitalPlan.
        if (planInfoModel == null) {
            response.setCode(0);
            response.setMessage("没有获取到相应的资金计划信息！");
            return response;
        }
        // 设置计划信息DTO
        CapitalPlanInfoDTO capitalPlanInfoDTO = new CapitalPlanInfoDTO();
        BeanUtils.copyProperties(planInfoModel, capitalPlanInfoDTO);
        // The end day is sent as epoch milliseconds; a plan with a null end day throws here.
        capitalPlanInfoDTO.setPlanEndDay(planInfoModel.getPlanEndDay().getTime());
        // 获取计划 id 对应的包列表
        Map mapCondition = new HashMap<>();
        mapCondition.put("planId", planInfoModel.getId());
        // 设置预留包金额
        List<PlanPkgModel> planPkgModels = planPkgDao.selectPlanPkgModelByPlanId(planInfoModel.getId());
        // Without packages, the DTO keeps the plan total copied above and a package total of zero.
        // With packages, both values are set, and the total includes the package sum. Example:
        // plan 800 with packages P 200 and P 200 gives a package total of 200 and a total of 1000.
        if (CollectionUtils.isEmpty(planPkgModels)) {
            capitalPlanInfoDTO.setPkgTotalAmount(BigDecimal.ZERO);
        } else {
            BigDecimal PkgTotalAmount = planPkgModels
                    .stream()
                    .filter(CommonUtil.distinctByKey(PlanPkgModel::getPkgNo))
                    .map(p -> null == p.getTotalAmount() ? BigDecimal.ZERO : p.getTotalAmount())
                    .reduce(BigDecimal.ZERO, BigDecimal::add);
            capitalPlanInfoDTO.setPkgTotalAmount(PkgTotalAmount);
            BigDecimal totalAmount = planInfoModel.getTotalAmount().add(PkgTotalAmount);
            capitalPlanInfoDTO.setTotalAmount(totalAmount);
        }
        result.setCapitalPlanInfoResult(capitalPlanInfoDTO);

        response.setResult(result);
        return response;
    }

    /**
     * 获取操作日志
     *
     * @param planId
     * @return
     */
    @Override
    public OperationLogResponse getCapitalPlanLog(Long planId) {
        // Delegates directly to the DAO, which builds the whole response.
        return planOperateLogDao.getCapitalPlanLog(planId);
    }

    /****
     * 供应商计划清单接口
     * @param request
     * @return
     */
    @Override
    public CapitalPlanInvoiceResponse listCapitalPlanSellerInvoice(CapitalPlanInvoiceRequest request) {
        // Lists one page of a seller's invoice lines under one pay way, with wait-pay and plan
        // amount sums for that page. A validation failure throws instead of returning a failed
        // Response.
        Result checkResult = FluentValidator.checkAll().on(request, invoicePayableRequestValidator)
                .doValidate().result(ResultCollectors.toSimple());
        if (!checkResult.isSuccess()) {
            throw new ApiFailedException(checkResult.getErrors().toString());
        }
        Long planId = request.getPlanId();
       CapitalPlanInvoiceResponse response = new CapitalPlanInvoiceResponse();
        CapitalPlanInvoiceResult result = new CapitalPlanInvoiceResult();
        // The pay way arrives as a string and is parsed with Integer.valueOf. An unknown seller
        // returns a message with an empty result and no exception.
        PlanSellerModel sellerModel = planSellerDao.selectOneByPlanIdAndPlanSellerNoAndPayWay(planId,
                request.getPlanSellerNo(), Integer.valueOf(request.getPayWay()));
        if (Objects.isNull(sellerModel)) {
            response.setMessage("未找到对应的供应商信息");
            response.setResult(result);
            return response;
        }
        // Only the requested page of detail rows is read; the total set below comes from a
        // separate count over all rows of this seller and pay way.
        List<PlanInvoiceDetailsModel>  invoiceDetails = planInvoiceDetailsDao.selectInvoiceDetails(sellerModel.getPlanId(),
                sellerModel.getSellerTaxNo(), sellerModel.getSellerNo(), sellerModel.getPayWay(),
                request.getPageNum(), request.getPageSize());
        List<InvoiceDTO> invoicePayableList = Lists.newLinkedList();
        PlanInfoModel planInfoModel = planInfoDao.selectOneByPrimaryKey(planId);
        //如果此计划为待提交状态  需要将未完结的变更数据拼接到数据上
        Map<String, PlanInvoiceDetailsChangeModel> changeMap = Maps.newHashMap();
        // Pending change data is merged in only for a plan waiting for commit; in other states
        // every line reports zero initial and adjust amounts.
        if (CapitalPlanStatusEnum.WAIT_COMMIT.isValueEquals(planInfoModel.getStatus())){
            changeMap = planInvoiceDetailsChangeService.mergeChangeToInvoiceDetails(sellerModel.getPlanId(), sellerModel.getSellerNo(), sellerModel.getPayWay(), invoiceDetails);
        }
        BigDecimal waitPayAmountSum = BigDecimal.ZERO;
        BigDecimal planCancelAmountSum = BigDecimal.ZERO;
        for (PlanInvoiceDetailsModel model : invoiceDetails) {
            PayInvoiceModel payInvoiceModel = payInvoiceDao.selectOneByPrimaryKey(model.getInvoiceId());
            if (Objects.isNull(payInvoiceModel)){
                log.warn("listCapitalPlanSellerInvoice,数据错误！无对应的发票信息,invoiceId:{}", model.getInvoiceId());
                throw new ApiFailedException("数据错误！无对应的发票信息");
            }
            InvoiceDTO invoiceDTO = invoiceService.buildInvoiceDTO(payInvoiceModel);
            // The key concatenates plan id, seller number, pay way and invoice id with no
            // separator, and it has to match the keys of the map that mergeChangeToInvoiceDetails
            // returns.
            String key = sellerModel.getPlanId() + sellerModel.getSellerNo() + sellerModel.getPayWay()
                    + model.getInvoiceId();
            PlanInvoiceDetailsChangeModel changeModel = changeMap.get(key);
            if (null != changeModel) {
                invoiceDTO.setPlanInitAmount(changeModel.getPlanInitAmount());
                invoiceDTO.setAdjustAmount(changeModel.getAdjustAmount());
            } else {
                invoiceDTO.setPlanInitAmount(BigDecimal.ZERO);
                invoiceDTO.setAdjustAmount(BigDecimal.ZERO);
            }
            invoiceDTO.setPlanAmount(model.getPlanAmount());
            invoiceDTO.setPayWay(model.getPayWay());
            invoicePayableList.add(invoiceDTO);
            // Both sums cover only the rows on this page. Example: a page with wait-pay amounts of
            // 500 and 300 and plan amounts of 200 and 100 reports 800 and 300, however many rows
            // exist.
            waitPayAmountSum = waitPayAmountSum.add(invoiceDTO.getWaitPayAmount());
            planCancelAmountSum = planCancelAmountSum.add(model.getPlanAmount());
        }
        result.setTotal(planInvoiceDetailsDao.countByPlanIdAndSellerTaxNoAndPayWay(sellerModel.getPlanId(),
                sellerModel.getSellerTaxNo(), sellerModel.getSellerNo(), sellerModel.getPayWay()));
        result.setWaitPayAmountSum(waitPayAmountSum);
        result.setPlanCancelAmountSum(planCancelAmountSum);
        result.setInvoicePayables(invoicePayableList);
        response.setResult(result);
        return response;
    }

    /**
     * Replaces one seller's invoice lines with the request lines merged over its other pay ways,
     * then trims any line that exceeds its invoice's free balance and moves the seller amounts to
     * match. Each request invoice is first checked for department, free balance, seller and, in
     * WAIT_ADJUST, pay date, and the first failure returns before any write.
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public Response updatePlanSellerInvoice(CapitalPlanInvoiceRequest request) {
        // The plan is loaded by id for planInfoAuthorizeValidator in the same checkAll run, so
        // errors from the request and from the authorization check come back together.
        Result checkResult = FluentValidator.checkAll()
                .on(request, updateOrInsertInvoicePayableValidator)
                .on(planInfoDao.selectById(request.getPlanId()), planInfoAuthorizeValidator)
                .doValidate()
                .result(ResultCollectors.toSimple());
        if (!checkResult.isSuccess()) {
            return ApiResult.failed(checkResult.getErrors().toString());
        }
        // Looks the seller up by plan id and plan seller number; its plan model, tax number,
        // seller number and pay way drive every check and write below.
        PlanSellerEntity planSellerEntity = planSellerService.getSellersByPlanIdAndSellerNo(request.getPlanId(), request.getPlanSellerNo());
        if (planSellerEntity == null) {
            throw new ApiFailedException("修改数据失败！ 未找到对应信息");
        }
        List<CapitalPlanInvoiceDTO> capitalPlanRequestInvoices = request.getInvoicePayables();
        for (CapitalPlanInvoiceDTO dto : capitalPlanRequestInvoices) {
            PayInvoiceModel payInvoiceModel = payInvoiceDao.selectOneByPrimaryKey(dto.getInvoiceId());
            if (!planSellerEntity.getPlanInfoModel().getDepartmentId().equals(payInvoiceModel.getDepartmentId())) {
                return ApiResult.failed("选择发票不适合当前部门");
            }
            // This check compares each line with the invoice's free balance alone, ignoring other
            // plan rows. Example: 1000 − 0 − 0 − 1200 < 0 fails.
            if (payInvoiceModel.getAmountWithTax().subtract(payInvoiceModel.getFreezeAmount())
                    .subtract(payInvoiceModel.getCancelAmount())
                    .subtract(dto.getPlanAmount()).compareTo(BigDecimal.ZERO) < 0) {
                return ApiResult.failed(String.format("发票,号码:%s,代码:%s计划额度超过待付款余额",payInvoiceModel.getInvoiceNo(),payInvoiceModel.getInvoiceCode()));
            }
            if (!payInvoiceModel.getSellerNo().equals(planSellerEntity.getSellerNo())){
                return ApiResult.failed(String.format("发票,号码:%s,代码:%s不属于当前供应商",payInvoiceModel.getInvoiceNo(),payInvoiceModel.getInvoiceCode()));
            }
            if (!payInvoiceModel.getSellerTaxNo().equals(planSellerEntity.getSellerTaxNo())){
                return ApiResult.failed(String.format("发票,号码:%s,代码:%s不属于当前供应商",payInvoiceModel.getInvoiceNo(),payInvoiceModel.getInvoiceCode()));
            }
            //待调整状态下不允许修改应付款日期晚于计划截止日期的发票
            if(CapitalPlanStatusEnum.WAIT_ADJUST.isValueEquals(planSellerEntity.getPlanInfoModel().getStatus())
                    && planSellerEntity.getPlanInfoModel().getPlanEndDay().before(payInvoiceModel.getPayDate())){
                return ApiResult.failed(String.format("发票,号码:%s,代码:%s 付款日期晚于计划截止日",
                        payInvoiceModel.getInvoiceNo(), payInvoiceModel.getInvoiceCode()));
            }
        }

        // fillTaxNo is false, so these rows carry only plan id, pay way, original pay way, invoice
        // id and amount, which is enough to key them by pay way and invoice.
        List<PlanInvoiceDetailsModel> planInvoiceDetailsModels =
                convertPlanInvoice(request.getPlanId(), capitalPlanRequestInvoices, false);
        // putIfAbsent keeps the first request amount for each pay way and invoice pair, and later
        // duplicates are ignored.
        Map<String,BigDecimal> requestInvoiceDetailsMap = Maps.newHashMap();
        for (PlanInvoiceDetailsModel invoiceDetailsModel : planInvoiceDetailsModels) {
            requestInvoiceDetailsMap.putIfAbsent(invoiceDetailsModel.getPayWay() + "_" +
                            invoiceDetailsModel.getInvoiceId(),
                    invoiceDetailsModel.getPlanAmount());
        }

        // The seller's stored rows outside its own pay way are merged with the request rows and
        // summed per pay way and invoice, but a request amount replaces the sum wherever its pair
        // appears in the request. Example: stored (pay way 2, invoice 7, 300) with request lines
        // (2, 7, 100) and (1, 7, 500) gives 2_7 → 100 and 1_7 → 500.
        List<PlanInvoiceDetailsModel> invoiceDetailsModels = planInvoiceDetailsDao
                .selectByPlanIdAndSellerTaxNoExcludePayWay(request.getPlanId(), planSellerEntity.getSellerTaxNo(),
                        planSellerEntity.getSellerNo(), planSellerEntity.getPayWay());
        invoiceDetailsModels.addAll(planInvoiceDetailsModels);
        Map<String, BigDecimal> longBigDecimalMap = invoiceDetailsModels.stream()
                .collect(Collectors.groupingBy(i ->
                                i.getPayWay() + "_" + i.getInvoiceId(),
                        CollectorUtil.summingBigDecimal(PlanInvoiceDetailsModel::getPlanAmount)));
        List<CapitalPlanInvoiceDTO> invoiceDTOS = Lists.newArrayList();
        longBigDecimalMap.forEach((s, bigDecimal) -> {
            BigDecimal planAmount = requestInvoiceDetailsMap.get(s);
            CapitalPlanInvoiceDTO dto = new CapitalPlanInvoiceDTO();
            // The key is split back on the underscore; pay way and invoice id are both numbers, so
            // the two parts parse back to the values that built the key.
            String[] wayId = s.split("_");
            Long invoiceId = Long.valueOf(wayId[1]);
            dto.setPayWay(Integer.valueOf(wayId[0]));
            dto.setInvoiceId(invoiceId);
            dto.setPlanAmount(null == planAmount?bigDecimal:planAmount);
            invoiceDTOS.add(dto);
        });
        // The merged lines get this seller's tax and seller numbers, and
        // planSellerService.updatePlanSellerInvoice receives them before the stored rows are
        // deleted and the merged rows inserted.
        planInvoiceDetailsModels = convertPlanInvoice(request.getPlanId(), invoiceDTOS, planSellerEntity.getSellerTaxNo(),
                planSellerEntity.getSellerNo());
        planSellerService.updatePlanSellerInvoice(request.getPlanId(), planSellerEntity.getSellerTaxNo(),
                planSellerEntity.getSellerNo(), planInvoiceDetailsModels);
        // Deletes every row for this seller's tax and seller numbers on the plan, across all pay
        // ways, because the merged list already holds the rows to keep.
        planInvoiceDetailsDao.deleteByPlanIdAndSellerTaxNo(request.getPlanId(), planSellerEntity.getSellerTaxNo(),
                planSellerEntity.getSellerNo());
        planInfoDao.insertPlanInvoiceDetails(planInvoiceDetailsModels);

        /*****
         * 现在planSeller是以taxNo ，payWay ，SellerNo 唯一的  planSeller的增删改需要保持和invoiceDteail以上字段的一致
         */

        for (CapitalPlanInvoiceDTO model : capitalPlanRequestInvoices) {
            // After the insert, each request line is trimmed if it exceeds what its invoice has
            // free beyond the plan's stored rows for that invoice and pay way; the sum read here
            // includes the row just inserted.
            PayInvoiceModel payInvoiceModel = payInvoiceDao.selectOneByPrimaryKey(model.getInvoiceId());
            BigDecimal planAmountSum = planInvoiceDetailsDao.selectPlanAmountSumByPlanIdAndInvoiceId(
                    request.getPlanId(), model.getInvoiceId(), model.getPayWay());

            BigDecimal waitPayAmount = payInvoiceModel.getAmountWithTax()
                    .subtract(payInvoiceModel.getCancelAmount())
                    .subtract(payInvoiceModel.getFreezeAmount())
                    .subtract(planAmountSum);
            if (model.getPlanAmount().compareTo(waitPayAmount) > 0) {
                PayInvoiceModel invoiceModel = payInvoiceDao.selectOneByPrimaryKey(model.getInvoiceId());
                PlanInvoiceDetailsModel invoiceDetail = new PlanInvoiceDetailsModel();
                invoiceDetail.setPlanId(request.getPlanId());
                invoiceDetail.setInvoiceId(model.getInvoiceId());
                invoiceDetail.setPayWay(model.getPayWay());
                invoiceDetail.setPlanAmount(waitPayAmount);
                planInvoiceDetailsDao.updateSelectiveByPlanIdAndInvoiceIdAndPayWay(invoiceDetail);
                PlanSellerModel sellerModel = planSellerDao.selectOneByPlanIdAndSellerTaxNoAndSellerNoAndPayWay(
                        request.getPlanId(), payInvoiceModel.getSellerTaxNo(), payInvoiceModel.getSellerNo(), model.getPayWay());
                // The seller's plan amount moves by the trim: plan amount minus the requested
                // amount plus the trimmed value. Example: a seller at 2000 with a line of 700
                // trimmed to 600 ends at 1900.
                sellerModel.setPlanAmount(sellerModel.getPlanAmount().subtract(model.getPlanAmount()).add(waitPayAmount));
                // When the line's pay way differs from the invoice's own pay way, the same
                // difference is applied to this seller row's pay-end and pay-remain amounts and
                // reversed on the seller row for the invoice's original pay way, if that row
                // exists.
                if (!invoiceModel.getPayWay().equals(model.getPayWay())) {
                    sellerModel.setPayEndAmount(sellerModel.getPayEndAmount().subtract(model.getPlanAmount()).add(waitPayAmount));
                    sellerModel.setPayRemainAmount(sellerModel.getPayRemainAmount().subtract(model.getPlanAmount()).add(waitPayAmount));
                    //同时调整发票原付款方式对应的供应商金额
                    PlanSellerModel originalSellerModel = planSellerDao.selectOneByPlanIdAndSellerTaxNoAndSellerNoAndPayWay(
                            request.getPlanId(), payInvoiceModel.getSellerTaxNo(), payInvoiceModel.getSellerNo(), invoiceModel.getPayWay());
                    if (Objects.nonNull(originalSellerModel)) {
                        originalSellerModel.setPayEndAmount(originalSellerModel.getPayEndAmount().add(model.getPlanAmount()).subtract(waitPayAmount));
                        originalSellerModel.setPayRemainAmount(originalSellerModel.getPayRemainAmount().add(model.getPlanAmount()).subtract(waitPayAmount));
                        planSellerDao.updatePlanSellerSelectiveByPlanIdAndSellerTaxNoAndSellerNoAndPayWay(originalSellerModel);
                    }
                }
                planSellerDao.updatePlanSellerSelectiveByPlanIdAndSellerTaxNoAndSellerNoAndPayWay(sellerModel);
            }
        }
        return ApiResult.ok();
    }

    /**
     * 修改供应商的发票
     * @param request
     * @return
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public Response updatePlanSellerInvoice2(CapitalPlanInvoiceRequest request) {
        // Edits one seller's lines for its current pay way by reconciling the request with the
        // stored rows. Validation comes first. Then the old pay way rows are deleted, matching
        // rows elsewhere are updated in place, and the remaining lines are inserted. Seller rows
        // are then adjusted or created by the difference, seller rows left without details are
        // removed, and the seller view fields are rebuilt. Every check runs before the first
        // write, so a failed check returns with storage untouched.
        Result checkResult = FluentValidator.checkAll()
                .on(request, updateOrInsertInvoicePayableValidator)
                .on(planInfoDao.selectById(request.getPlanId()), planInfoAuthorizeValidator)
                .doValidate()
                .result(ResultCollectors.toSimple());
        if (!checkResult.isSuccess()) {
            return ApiResult.failed(checkResult.getErrors().toString());
        }


        Long planId = request.getPlanId();
        String planSellerNo = request.getPlanSellerNo();

        PlanSellerEntity planSellerEntity = planSellerService.getSellersByPlanIdAndSellerNo(planId, planSellerNo);
        if (planSellerEntity == null) {
            throw new ApiFailedException("修改数据失败！ 未找到对应信息");
        }
        String sellerNo = planSellerEntity.getSellerNo();
        String sellerTaxNo = planSellerEntity.getSellerTaxNo();
        // Unboxed into an int, so a seller entity with a null pay way throws here.
        int oldpayWay = planSellerEntity.getPayWay();

        PlanInfoModel planInfoModel = planSellerEntity.getPlanInfoModel();
        //变更旧的plan_seller

        List<PlanSellerModel> planOldSellerModelALlList = planSellerDao.selectByCapitalPlanId(planId);//查询计划下所有的供应商
        List<PlanSellerModel> planOldSellerModelList = new ArrayList<>();//这个表以SellerTaxNo ,payWay ,SellerNo 为唯一值，只需要这个
        Map<String, PlanSellerModel> planOldSellerModelMap = new HashMap<>();
        // The stored seller list is reduced to the first row for each tax number, pay way and
        // seller number. That list is searched when seller amounts move and grows as new seller
        // rows are created.
        for (PlanSellerModel planSellerModel : planOldSellerModelALlList) {
            String key = planSellerModel.getSellerTaxNo() + "_" + planSellerModel.getPayWay() + "_" + planSellerModel.getSellerNo();
            if (!planOldSellerModelMap.containsKey(key)){
                planOldSellerModelList.add(planSellerModel);
            }
            planOldSellerModelMap.putIfAbsent(key, planSellerModel);
        }

        List<PlanInvoiceDetailsModel> planOldInvoiceDetailsModelList = planInvoiceDetailsDao.selectByPlanId(planId);//查询原来的planInvoice

        List<CapitalPlanInvoiceDTO> capitalPlanRequestInvoices = request.getInvoicePayables();//使用判断单张发票是否可用
        //从数据库中读取请求涉及的发票信息
        Set<Long> newInvoiceIds = capitalPlanRequestInvoices.stream().map(CapitalPlanInvoiceDTO::getInvoiceId).collect(Collectors.toSet());
        List<PayInvoiceModel> newPayInoviceList = payInvoiceDao.selectByPrimaryKeys(newInvoiceIds);
        Map<Long, PayInvoiceModel> newPayInoviceMap = newPayInoviceList.stream()
                .collect(Collectors.toMap(BaseEntity::getId, Function.identity()));

        // X0 holds this seller's rows for its current pay way, the set the request replaces.
        List<PlanInvoiceDetailsModel> oldinvoiceDetailsModelsX0 = planInvoiceDetailsDao.
                selectByPLanIdAndSellerTaxNoAndSellerNoAndPayWay(planId, sellerTaxNo, sellerNo, oldpayWay);

        // Removes the X0 rows from the plan's rows with List.contains, so the result depends on
        // how PlanInvoiceDetailsModel defines equals. The remainder includes the rows of every
        // other seller and pay way.
        List<PlanInvoiceDetailsModel> oldinvoiceDetailsExcludeModels = planOldInvoiceDetailsModelList.stream().
                filter(o1 -> !oldinvoiceDetailsModelsX0.contains(o1)).collect(Collectors.toList());
        //其他付款方式下各发票已占用的计划金额
        Map<Long, BigDecimal> allPayWayAmountByInvoice = oldinvoiceDetailsExcludeModels.stream()
                .collect(Collectors.groupingBy(PlanInvoiceDetailsModel::getInvoiceId,
                        CollectorUtil.summingBigDecimal(PlanInvoiceDetailsModel::getPlanAmount)));

        for (CapitalPlanInvoiceDTO dto : capitalPlanRequestInvoices) {//遍历请求数据，校验发票是否可用
            Long invoiceId = dto.getInvoiceId();
            PayInvoiceModel payInvoiceModel = newPayInoviceMap.get(invoiceId);
            // Example: amount 1000, freeze 100 and cancel 0 give 900.00 payable. With 300 used by
            // other rows and 700 requested, surplus = 300 + 700 − 900 = 100.00 > 0, so the request
            // fails and the message shows 100.00. With 600 requested, the surplus is 0.00 and the
            // line passes.
            BigDecimal totalPayableAmount = payInvoiceModel.getAmountWithTax().subtract(payInvoiceModel.getFreezeAmount())
                    .subtract(payInvoiceModel.getCancelAmount())
                    .setScale(2, RoundingMode.HALF_UP);//可付款金额=总金额-被冻结金额-取消金额
            BigDecimal usingAmount = allPayWayAmountByInvoice.getOrDefault(invoiceId, BigDecimal.ZERO);
            if (!planSellerEntity.getPlanInfoModel().getDepartmentId().equals(payInvoiceModel.getDepartmentId())) {
                return ApiResult.failed("选择发票不适合当前部门");
            }
            BigDecimal surplusAmount = usingAmount.add(dto.getPlanAmount())
                    .subtract(totalPayableAmount)
                    .setScale(2, RoundingMode.HALF_UP);//计划额度-当前待付款金额
            if (surplusAmount.compareTo(BigDecimal.ZERO) > 0) {
                return ApiResult.failed(String.format("发票,号码:%s,代码:%s计划额度超过待付款余额:%s",payInvoiceModel.getInvoiceNo(),payInvoiceModel.getInvoiceCode(), surplusAmount));
            }
            if (!payInvoiceModel.getSellerNo().equals(planSellerEntity.getSellerNo())) {
                return ApiResult.failed(String.format("发票,号码:%s,代码:%s不属于当前供应商",payInvoiceModel.getInvoiceNo(),payInvoiceModel.getInvoiceCode()));
            }
            if (!payInvoiceModel.getSellerTaxNo().equals(planSellerEntity.getSellerTaxNo())) {
                return ApiResult.failed(String.format("发票,号码:%s,代码:%s不属于当前供应商",payInvoiceModel.getInvoiceNo(),payInvoiceModel.getInvoiceCode()));
            }
            //待调整状态下不允许修改应付款日期晚于计划截止日期的发票
            if(CapitalPlanStatusEnum.WAIT_ADJUST.isValueEquals(planSellerEntity.getPlanInfoModel().getStatus())
                    && planSellerEntity.getPlanInfoModel().getPlanEndDay().before(payInvoiceModel.getPayDate())){
                return ApiResult.failed(String.format("发票,号码:%s,代码:%s 付款日期晚于计划截止日",
                        payInvoiceModel.getInvoiceNo(), payInvoiceModel.getInvoiceCode()));
            }

        }
        //至此数据都没有问题(发票允许更新)
        planInvoiceDetailsDao.deleteByPlanIdAndSellerTaxNoAndPayWay(planId, sellerTaxNo, oldpayWay, sellerNo);//删除当前供应商付款方式下旧的数据
        List<CapitalPlanInvoiceDTO> addList = Lists.newArrayList();
        // A request line that matches a stored non-X0 row with the same invoice and pay way
        // updates that row in place and records the change as differenceAmount. Because only X0 is
        // excluded from the compared rows, the match can be a row outside this seller. Lines
        // without a match go to addList.
        for (CapitalPlanInvoiceDTO dto : capitalPlanRequestInvoices) {//遍历请求数据，判断是否有需要修改的
            PayInvoiceModel p = newPayInoviceMap.get(dto.getInvoiceId());
            dto.setOriginalPayWay(p.getPayWay());
            boolean insertFlag = true;
            for (PlanInvoiceDetailsModel detailsModel : oldinvoiceDetailsExcludeModels) {
                if (dto.getInvoiceId().equals(detailsModel.getInvoiceId())
                        && dto.getPayWay().intValue() == detailsModel.getPayWay().intValue()) {
                    dto.setDifferenceAmount(dto.getPlanAmount().subtract(detailsModel.getPlanAmount())
                            .setScale(2, RoundingMode.HALF_UP));
                    //两边都有，直接改即可
                    detailsModel.setPlanAmount(dto.getPlanAmount());
                    planInvoiceDetailsDao.updateSelectiveByPlanIdAndInvoiceIdAndPayWay(detailsModel);
                    insertFlag = false;
                    break;

                }
            }
            if (insertFlag) {
                addList.add(dto);//需要新增的数据
            }
        }
        // For lines to add, the difference is taken against the deleted X0 row with the same
        // invoice and pay way when there was one; otherwise it is the whole amount. Example: old
        // 400 and new 550 give 150.00, while a new line of 550 gives 550.
        for (CapitalPlanInvoiceDTO dto : addList) {
            boolean existBeforeFlag = false;
            for (PlanInvoiceDetailsModel detailsModel : oldinvoiceDetailsModelsX0) {//判断原来是否存在此项
                if (dto.getInvoiceId().equals(detailsModel.getInvoiceId())
                        && dto.getPayWay().intValue() == detailsModel.getPayWay().intValue()) {

                    dto.setDifferenceAmount(dto.getPlanAmount().subtract(detailsModel.getPlanAmount())
                            .setScale(2, RoundingMode.HALF_UP));
                    existBeforeFlag = true;
                    break;
                }
            }
            if (!existBeforeFlag) {//之前没有
                dto.setDifferenceAmount(dto.getPlanAmount());
            }
        }

        // New rows are inserted with this seller's tax and seller numbers before the full detail
        // list is reread for the later steps.
        if (CollectionUtils.isNotEmpty(addList)) {//先统一处理新增
            List<PlanInvoiceDetailsModel> newNeedAddPlanInvoiceDetailsModels = convertPlanInvoice(planId,
                    addList, sellerTaxNo, sellerNo); // 设置供应商税号
            planInfoDao.insertPlanInvoiceDetails(newNeedAddPlanInvoiceDetailsModels);
        }
        List<PlanInvoiceDetailsModel> planNewInvoiceDetailsModelList = planInvoiceDetailsDao.selectByPlanId(planId);

        // Each line's difference is added to the first stored seller row with the same pay way and
        // the invoice's seller numbers, compared ignoring case, and written through the key-based
        // selective update with the id cleared. Without a match, a seller row is created with the
        // line's full amount and appended to the list, so a later line under that pay way adds to
        // it. Example: new lines of 100 and 50 under pay way 3 create a row of 100 and then write
        // 150.
        for (CapitalPlanInvoiceDTO dto : capitalPlanRequestInvoices) {//变更plan_seller
            PayInvoiceModel p = newPayInoviceMap.get(dto.getInvoiceId());
            boolean insertFlag = true;
            for (PlanSellerModel planSellerModel : planOldSellerModelList) {
                if(dto.getPayWay().intValue() == planSellerModel.getPayWay().intValue() &&
                        p.getSellerNo().equalsIgnoreCase(planSellerModel.getSellerNo()) &&
                        p.getSellerTaxNo().equalsIgnoreCase(planSellerModel.getSellerTaxNo())){
                    PlanSellerModel updatePlanSellerModel = new PlanSellerModel();
                    updatePlanSellerModel.setPlanAmount(planSellerModel.getPlanAmount().
                            add(dto.getDifferenceAmount()).setScale(2, RoundingMode.HALF_UP));
                    //只能更新这些值
                    updatePlanSellerModel.setId(null);
                    updatePlanSellerModel.setPayWay(planSellerModel.getPayWay());
                    updatePlanSellerModel.setSellerNo(planSellerModel.getSellerNo());
                    updatePlanSellerModel.setPlanSellerNo(planSellerModel.getPlanSellerNo());
                    updatePlanSellerModel.setSellerTaxNo(planSellerModel.getSellerTaxNo());
                    updatePlanSellerModel.setPlanId(planSellerModel.getPlanId());
                    planSellerDao.updatePlanSellerSelectiveByPlanIdAndSellerTaxNoAndSellerNoAndPayWay(updatePlanSellerModel);
                    insertFlag = false;
                    break;
                }
            }
            if(insertFlag){
                planOldSellerModelList.add(savePlanSeller(planInfoModel,dto.getPayWay(), dto.getPlanAmount(),sellerTaxNo,sellerNo,
                        BusinessEnum.fromValueWithDefault(p.getBusiness())));
            }
        }
        //最后删除需要删除的数据,根据planInvoiceDetails表处理
      for (PlanInvoiceDetailsModel oldDetail: oldinvoiceDetailsModelsX0) {
            // For each old row, the seller row for its pay way is deleted when no row in the
            // reread details has the same tax number, seller number and pay way. Since the old pay
            // way rows were deleted, that seller row survives only if the request wrote a line
            // back under the old pay way. With no old rows, nothing is deleted.
            boolean deleteFlag = true;
            for (PlanInvoiceDetailsModel pModel :planNewInvoiceDetailsModelList){
                if(oldDetail.getSellerTaxNo().equals(pModel.getSellerTaxNo()) &&
                        oldDetail.getSellerNo().equals(pModel.getSellerNo()) &&
                        oldDetail.getPayWay().equals(pModel.getPayWay())
                ){
                    deleteFlag = false;
                    break;
                }
            }
            if (deleteFlag){
              planSellerDao.deletePlanSeller(planId,sellerTaxNo,sellerNo,oldDetail.getPayWay());
            }
        }


        // Seller rows are reread after the creations and deletions, so the view update works from
        // the stored state; the flag is true here.
        List<PlanSellerModel> planNewSellerModelList = planSellerDao.selectByCapitalPlanId(planId);
        //设置5个字段的值
        planSellerService.updateViewFiveValueByPlanDetail(planNewInvoiceDetailsModelList, planNewSellerModelList, planInfoModel, true);

        return ApiResult.ok();
    }

    /**
     * 会计状态退回
     *
     * @param capitalPlanRequest
     * @return
     */
    @Override
    public Response adjustCapitalPlanBackKuaiJi(CapitalPlanAdjustBackRequest capitalPlanRequest) {
        // Allows a rollback only from WAIT_COMMIT or EXAMINE_REJECT. With this list,
        // adjustCapitalPlanBack moves both to WAIT_ADJUST and logs BACK_KUAIJI. The request is
        // logged as JSON before the plan checks run.
        Result checkResult = FluentValidator.checkAll()
                .on(capitalPlanRequest, capitalPlanAjustBackValidator)
                .doValidate()
                .result(ResultCollectors.toSimple());
        if (!checkResult.isSuccess()) {
            return ApiResult.failed(checkResult.getErrors().toString());
        }
        PlanInfoModel planInfoModel = planInfoDao.selectOnePlanInfoById(capitalPlanRequest.getPlanId());
        if (log.isInfoEnabled()) {
            log.info("会计请求退回，request:{}", JSON.toJSONString(capitalPlanRequest));
        }
        List<Integer> longStatus = new ArrayList<>();
        longStatus.add(CapitalPlanStatusEnum.WAIT_COMMIT.value());
        longStatus.add(CapitalPlanStatusEnum.EXAMINE_REJECT.value());

        return adjustCapitalPlanBack(capitalPlanRequest, planInfoModel, longStatus);
    }

    /**
     * 采销状态退回
     *
     * @param capitalPlanRequest
     * @return
     */
    @Override
    public Response adjustCapitalPlanBackCaixiao(CapitalPlanAdjustBackRequest capitalPlanRequest) {
        // Allows a rollback only from WAIT_ADJUST, which adjustCapitalPlanBack moves to EDIT_ING
        // with a BACK_CAIXIAO entry; a plan in EXAMINE_REJECT is refused on this path by the
        // status-list check.
        Result checkResult = FluentValidator.checkAll()
                .on(capitalPlanRequest, capitalPlanAjustBackValidator)
                .doValidate()
                .result(ResultCollectors.toSimple());
        if (!checkResult.isSuccess()) {
            return ApiResult.failed(checkResult.getErrors().toString());
        }
        PlanInfoModel planInfoModel = planInfoDao.selectOnePlanInfoById(capitalPlanRequest.getPlanId());
        if (log.isInfoEnabled()) {
            log.info("采销请求退回，request:{}", JSON.toJSONString(capitalPlanRequest));
        }
        List<Integer> longStatus = new ArrayList<>();
        longStatus.add(CapitalPlanStatusEnum.WAIT_ADJUST.value());

        return adjustCapitalPlanBack(capitalPlanRequest, planInfoModel, longStatus);
    }

    /**
     * Shared rollback for the two entry points. It checks plan, comment and status, runs the
     * authorization validator, sets the new status and the comment on the plan, and writes a log
     * entry with the same comment. The checks run in that order, and each failure returns before
     * any write.
     */
    private Response adjustCapitalPlanBack(CapitalPlanAdjustBackRequest capitalPlanRequest, PlanInfoModel planInfoModel, List<Integer> longStatus) {
        if (planInfoModel == null) {
            return ApiResult.failed("请求资金计划不存在");
        }
        if (StringUtils.isBlank(capitalPlanRequest.getAdjustComments())) {
            return ApiResult.failed("退回说明不能为空");
        }

        // The limit applies to String.length(), which counts UTF-16 units: a 255-unit comment
        // passes and a 256-unit one fails.
        if (capitalPlanRequest.getAdjustComments().length() > 255) {
            return ApiResult.failed("调整说明最大不能超过255个字符");
        }

        // The caller's list is the real gate; the wider three-status check after it passes for
        // every status the two entry points allow.
        if (!longStatus.contains(planInfoModel.getStatus())){
            log.warn("当前状态:{},不满足所需要的状态:{}", planInfoModel.getStatus(), longStatus);
            return ApiResult.failed("当前状态不能退回");
        }

        boolean isCanAjust = (CapitalPlanStatusEnum.WAIT_ADJUST.isValueEquals(planInfoModel.getStatus())
                || CapitalPlanStatusEnum.WAIT_COMMIT.isValueEquals(planInfoModel.getStatus())
                || CapitalPlanStatusEnum.EXAMINE_REJECT.isValueEquals(planInfoModel.getStatus()));
        if (!isCanAjust) {
            return ApiResult.failed("当前状态不能退回");
        }
        Result checkResult = FluentValidator.checkAll()
                .on(planInfoModel, planInfoAuthorizeValidator)
                .doValidate()
                .result(ResultCollectors.toSimple());
        if (!checkResult.isSuccess()) {
            return ApiResult.failed(checkResult.getErrors().toString());
        }

        PlanOperateLogEntity operateLogEntity = new PlanOperateLogEntity();
        operateLogEntity.planId(planInfoModel.getId());
        CapitalPlanStatusEnum newStatus = CapitalPlanStatusEnum.EDIT_ING;
        // Transitions: WAIT_ADJUST goes to EDIT_ING and WAIT_COMMIT goes to WAIT_ADJUST. For
        // EXAMINE_REJECT the caller's list decides; of the two shown callers, only the one whose
        // list holds WAIT_COMMIT admits that status, so it goes to WAIT_ADJUST.
        if (CapitalPlanStatusEnum.WAIT_ADJUST.isValueEquals(planInfoModel.getStatus())) {
            // 退回编制
            newStatus = CapitalPlanStatusEnum.EDIT_ING;
            operateLogEntity.operateEnum(PlanOperateLogEnum.BACK_CAIXIAO);
        } else if (CapitalPlanStatusEnum.WAIT_COMMIT.isValueEquals(planInfoModel.getStatus())) {
            // 退回待调整
            newStatus = CapitalPlanStatusEnum.WAIT_ADJUST;
            operateLogEntity.operateEnum(PlanOperateLogEnum.BACK_KUAIJI);
        } else if (CapitalPlanStatusEnum.EXAMINE_REJECT.isValueEquals(planInfoModel.getStatus())) {

            // 根据退回方决定退回的状态
            if(longStatus.contains(CapitalPlanStatusEnum.WAIT_ADJUST.value())) {
                newStatus = CapitalPlanStatusEnum.EDIT_ING;
                operateLogEntity.operateEnum(PlanOperateLogEnum.BACK_CAIXIAO);
            } else if (longStatus.contains(CapitalPlanStatusEnum.WAIT_COMMIT.value())) {
                newStatus = CapitalPlanStatusEnum.WAIT_ADJUST;
                operateLogEntity.operateEnum(PlanOperateLogEnum.BACK_KUAIJI);
            }
        }
        // The whole loaded model is written selectively with status and comments replaced, so the
        // rollback comment also becomes the plan's comments.
        planInfoModel.setStatus(newStatus.value());
        planInfoModel.setComments(capitalPlanRequest.getAdjustComments());
        planInfoDao.updateByPrimaryKeySelective(planInfoModel);

        operateLogEntity.setComments(capitalPlanRequest.getAdjustComments());
        // 操作日志
        operateLogContext.choosePlan().createOperateLog(operateLogEntity);

        return ApiResult.ok();
    }



    /**
     * Single entry for rollback that logs every call at info level. It allows WAIT_ADJUST and
     * WAIT_COMMIT, applies the same two transitions as the shared method, and has no
     * EXAMINE_REJECT case. It runs the authorization validator after the status check, as the
     * shared method does.
     */
    @Override
    public Response adjustCapitalPlanBack(CapitalPlanAdjustBackRequest capitalPlanRequest) {
        if (Objects.nonNull(capitalPlanRequest)
                && StringUtils.isBlank(capitalPlanRequest.getAdjustComments())) {
            return ApiResult.failed("退回说明不能为空");
        }

        if (Objects.nonNull(capitalPlanRequest) && capitalPlanRequest.getAdjustComments().length() > 255) {
            return ApiResult.failed("调整说明最大不能超过255个字符");
        }
        if (log.isInfoEnabled()) {
            log.info("通过back接口，不应该有调用");
        }

        PlanInfoModel planInfoModel = planInfoDao.selectOnePlanInfoById(capitalPlanRequest.getPlanId());
        if (planInfoModel == null) {
            return ApiResult.failed("请求资金计划不存在");
        }

        boolean isCanAjust = (CapitalPlanStatusEnum.WAIT_ADJUST.isValueEquals(planInfoModel.getStatus())
                || CapitalPlanStatusEnum.WAIT_COMMIT.isValueEquals(planInfoModel.getStatus()));
        if (!isCanAjust) {
            return ApiResult.failed("当前状态不能退回");
        }

        Result checkResult = FluentValidator.checkAll()
                .on(planInfoModel, planInfoAuthorizeValidator)
                .doValidate()
                .result(ResultCollectors.toSimple());
        if (!checkResult.isSuccess()) {
            return ApiResult.failed(checkResult.getErrors().toString());
        }

        PlanOperateLogEntity operateLogEntity = new PlanOperateLogEntity();
        operateLogEntity.planId(planInfoModel.getId());
        CapitalPlanStatusEnum newStatus = CapitalPlanStatusEnum.EDIT_ING;

        if (CapitalPlanStatusEnum.WAIT_ADJUST.isValueEquals(planInfoModel.getStatus())) {
            // 退回编制
            newStatus = CapitalPlanStatusEnum.EDIT_ING;
            operateLogEntity.operateEnum(PlanOperateLogEnum.BACK_CAIXIAO);
        } else if (CapitalPlanStatusEnum.WAIT_COMMIT.isValueEquals(planInfoModel.getStatus())) {
            // 退回待调整
            newStatus = CapitalPlanStatusEnum.WAIT_ADJUST;
            operateLogEntity.operateEnum(PlanOperateLogEnum.BACK_KUAIJI);
        }
        planInfoModel.setStatus(newStatus.value());
        planInfoModel.setComments(capitalPlanRequest.getAdjustComments());
        planInfoDao.updateByPrimaryKeySelective(planInfoModel);

        operateLogEntity.setComments(capitalPlanRequest.getAdjustComments());
        // 操作日志
        operateLogContext.choosePlan().createOperateLog(operateLogEntity);

        return ApiResult.ok();
    }

    /**** 供应商清单 页面
     *
     * @param planId
     * @return
     */
    @Override
    public CapitalPlanSupplierViewResponse listSupplierView(Long planId) {
       // Builds the supplier list of a plan: one row per seller and pay way with plan,
       // in-progress, paid and remaining amounts, followed by one row per reserved package in the
       // same shape. An authorization failure throws ApiFailedException.
       CapitalPlanSupplierViewResponse response = new CapitalPlanSupplierViewResponse();
       CapitalPlanSupplierViewResult result = new CapitalPlanSupplierViewResult();
      List<CapitalPlanSupplierViewDTO> supplierViews = Lists.newLinkedList();
      PlanInfoModel planInfoModel = planInfoDao.selectOnePlanInfoById(planId);
        Result checkResult = FluentValidator.checkAll()
                .on(planInfoModel, planInfoAuthorizeValidator)
                .doValidate()
                .result(ResultCollectors.toSimple());
        if (!checkResult.isSuccess()) {
           throw new ApiFailedException(checkResult.getErrors().toString());
        }

      //查询所有的planSellers 和包信息
        List<PlanSellerEntity> planSellers = planSellerService.getPlanSellers(planId);
        List<CapitalPlanPackageEntity> pkgList = packageService.listCapitalPlanPackageEntity(planId);
        // Row ids come from one counter shared by both loops, so they are unique only within one
        // response: sellers get 0 to n − 1, and packages continue from n.
        long uniqueId = 0L;

        for (PlanSellerEntity entry : planSellers) {
            CapitalPlanSupplierViewDTO supplierView = new CapitalPlanSupplierViewDTO();
            BigDecimal payingAmount = BigDecimal.ZERO;
            BigDecimal payedAmount = BigDecimal.ZERO;

            // Executed amounts come from planPayDao grouped by plan, tax number, seller number and
            // pay way, and both stay zero when no row is returned. Remaining = plan − paying −
            // paid, for example 1000 − 200 − 300 = 500.
            UsualAmountVO usualAmountVO = planPayDao.statisticsAmountGroupByPlanIdAndSellerTaxNoAndSellerNoAndPayWay(planId, 0L,
                    entry.getSellerTaxNo(), entry.getSellerNo(), entry.getPayWay());
            if (Objects.nonNull(usualAmountVO)){
                payingAmount = usualAmountVO.getPayingAmount();
                payedAmount = usualAmountVO.getPayedAmount();
            }
            BigDecimal remainingAmount = entry.getPlanAmount().subtract(payingAmount).subtract(payedAmount);
            // The seller name comes from the organization with this tax number and seller number;
            // without such an organization the name is left unset.
            OrganizationInfoModel organizationInfoModel = organizationDao.getOrgBySellerTaxNo(entry.getSellerTaxNo(), entry.getSellerNo());
            supplierView.setPayingAmount(payingAmount);
            supplierView.setPayAmount(payedAmount);
            supplierView.setRemainingAmount(remainingAmount);
            supplierView.setTotalAmount(entry.getPlanAmount());
            supplierView.setPlanSellerNo(entry.getPlanSellerNo());
            supplierView.setSellerTaxNo(entry.getSellerTaxNo());
            supplierView.setPayWay(entry.getPayWay());
            supplierView.setExecutorUsers(entry.getExecutorUsers());
            supplierView.setSellerCode(entry.getSellerNo());
            if (Objects.nonNull(organizationInfoModel)){
                supplierView.setSellerName(organizationInfoModel.getCompanyName());
            }
            supplierView.setId(uniqueId++);
            supplierViews.add(supplierView);
        }
        for (CapitalPlanPackageEntity entity : pkgList){
            CapitalPlanSupplierViewDTO supplierView = new CapitalPlanSupplierViewDTO();
            BigDecimal payingAmount = BigDecimal.ZERO;
            BigDecimal payedAmount = BigDecimal.ZERO;
            // Package rows take their executed amounts from amountService.calcPkgExecAmount by
            // package number, default to zero when it returns null, and compute remaining the same
            // way as seller rows.
            AmountEntity amountEntity = amountService.calcPkgExecAmount(entity.getPkgNo());
            if(Objects.nonNull(amountEntity)){
                payingAmount = amountEntity.getPayingAmount();
                payedAmount = amountEntity.getPayedAmount();
            }
            BigDecimal remainingAmount = entity.getTotalAmount().subtract(payingAmount).subtract(payedAmount);
            supplierView.setPayingAmount(payingAmount);
            supplierView.setPayAmount(payedAmount);
            supplierView.setRemainingAmount(remainingAmount);
            supplierView.setTotalAmount(entity.getTotalAmount());
            supplierView.setPkgId(entity.getId());
            supplierView.setPayWay(entity.getPayWay());

            // The tax number shown for a package comes from a plan pay row of that package when
            // one exists; the name is always the fixed reserved-package label.
            PlanPayModel planPayModel = planPayDao.
                    selectOneByPlanIdAndPkgId(entity.getPlanId(),entity.getId());
            if (Objects.nonNull(planPayModel)){
                supplierView.setSellerTaxNo(planPayModel.getSellerTaxNo());
            }
            supplierView.setExecutorUsers(entity.getExecutorUsers());
            supplierView.setSellerName("预留包");
            supplierView.setId(uniqueId++);
            supplierViews.add(supplierView);
        }
        result.setCapitalPlanSupplierViews(supplierViews);
        response.setResult(result);
        return response;
    }

    @Override
    public CapitalPlanInvoiceResponse listProgressSeller(ProgressQueryRequest request) {
        // Lists a seller's invoice lines with executed amounts for the progress page. A validation
        // failure throws, while an unknown seller returns a message with an empty result.
        Result checkResult = FluentValidator.checkAll().on(request,
                progressQueryRequestSellerValidator).doValidate().result(ResultCollectors.toSimple());
        if (!checkResult.isSuccess()) {
            throw new ApiFailedException(checkResult.getErrors().toString());
        }
        CapitalPlanInvoiceResponse response = new CapitalPlanInvoiceResponse();
        CapitalPlanInvoiceResult result = new CapitalPlanInvoiceResult();
        PlanSellerModel sellerModel = planSellerDao.selectOneByPlanIdAndPlanSellerNoAndPayWay(request.getPlanId(),
                request.getPlanSellerNo(), request.getPayWay());
        if (Objects.isNull(sellerModel)) {
            response.setMessage("未找到对应的供应商信息");
            response.setResult(result);
            return response;
        }
        // The request is filled with the seller's tax and seller numbers before it goes to the
        // detail query and the count, so both filter on this seller.
        request.setSellerTaxNo(sellerModel.getSellerTaxNo());
        request.setSellerNo(sellerModel.getSellerNo());

        List<PlanInvoiceDetailPayInvoiceEntity> entities =
                planInvoiceDetailsDao.selectPlanInvoiceDetailAndPayInvoiceByRequest(request);
        BigDecimal waitPayAmounts = BigDecimal.ZERO;
        BigDecimal planAmounts = BigDecimal.ZERO;
        List<InvoiceDTO> invoicePayableList = Lists.newLinkedList();
        for (PlanInvoiceDetailPayInvoiceEntity entity: entities){

            InvoiceDTO invoiceDTO = new InvoiceDTO();
            // Executed amounts are queried with a one-element invoice set, one call per row. Only
            // the first returned entry is used, and with none both amounts stay zero.
            List<UsualAmountVO> usualAmounts  = planPayService.statisticsExecuteAmount(Sets.newHashSet(entity.getInvoiceId()),
                    entity.getPlanId(),entity.getPayWay(), entity.getSellerTaxNo(), entity.getSellerNo(),
                    false);
            BigDecimal payingAmount = BigDecimal.ZERO;
            BigDecimal payedAmount = BigDecimal.ZERO;
            if (CollectionUtils.isNotEmpty(usualAmounts)){
                UsualAmountVO usualAmount = usualAmounts.get(0);
                payingAmount = usualAmount.getPayingAmount();
                payedAmount = usualAmount.getPayedAmount();
            }
            invoiceDTO.setPayAmount(payedAmount);
            invoiceDTO.setPayingAmount(payingAmount);
            // The wait-pay amount is written onto the entity before copyProperties, so it is among
            // the values copied to the DTO. Example: 1000 − 100 cancel − 0 freeze gives 900.
            entity.setWaitPayAmount(entity.getAmountWithTax().subtract(entity.getCancelAmount())
                    .subtract(entity.getFreezeAmount()));
            // The sums cover the rows this query returned, while total comes from the separate
            // count.
            waitPayAmounts = waitPayAmounts.add(entity.getWaitPayAmount());
           planAmounts = planAmounts.add(entity.getPlanAmount());
            BeanUtils.copyProperties(entity, invoiceDTO);
            // The pay date is sent as epoch milliseconds, set after the bean copy.
            invoiceDTO.setPayDate(entity.getPayDate().getTime());
            invoicePayableList.add(invoiceDTO);
        }
        result.setTotal(planInvoiceDetailsDao.countPlanInvoiceDetailAndPayInvoiceByRequest(request));
        result.setWaitPayAmountSum(waitPayAmounts);
        result.setPlanPaySumAmount(planAmounts);
        result.setInvoicePayables(invoicePayableList);
        response.setResult(result);
        return response;
    }

    @Override
    public ProgressResponse listProgressPackage(ProgressQueryRequest request) {
        // Lists progress rows for one reserved package. It finds the package's plan pays, then
        // splits the detail rows into prepayment rows, whose amounts depend on each pay's
        // accounting status, and invoice rows, whose executed amounts come from the package's
        // per-invoice totals and whose plan amount is the plan's detail sum.
        ProgressResponse response = new ProgressResponse();
        ProgressResult result = new ProgressResult();
        Result checkResult = FluentValidator.checkAll()
                .on(request, progressQueryRequestValidator).doValidate().result(ResultCollectors.toSimple());
        if (!checkResult.isSuccess()) {
                throw new ApiFailedException(checkResult.getErrors().toString());
        }
        PlanPkgModel planPkgModel = planPkgDao.selectOneByPlanIdAndPkgId(request.getPlanId(), request.getPkgId());

        if (Objects.isNull(planPkgModel)) {
            throw new ApiFailedException("未找到对应的预留包信息");
        }
        // Pay rows are filtered by the package's pay way expanded through
        // PayWayEnum.getChildrenValue; an empty result returns total 0 with no details.
        List<PlanPayModel> planPays = planPayDao.selectByPlanIdAndPkgNoAndPayWay(
                request.getPlanId(), planPkgModel.getPkgNo(), PayWayEnum.fromValue(planPkgModel.getPayWay()).getChildrenValue());
        if (CollectionUtils.isEmpty(planPays)){
            result.setTotal(0L);
           response.setResult(result);
            return response;
        }
        Map<Long, PlanPayModel> planPayMap = planPays.stream().collect(Collectors.toMap(BaseEntity::getId, model -> model));
        // The request is filled with the pay ids and with the package ids of those pays, so the
        // listing and the count below run on the same filter.
        request.setPayIds(Lists.newArrayList(planPayMap.keySet()));
        Set<Long> pkgIds = Sets.newHashSet();
        for (PlanPayModel model: planPays) {
            pkgIds.add(model.getPkgId());
        }
        request.setPkgIds(Lists.newArrayList(pkgIds));
       List<ProgressDetailsVO> progressDetailsVos = planPkgDao.listProgressPackage(request);
        List<AmountEntity> amountEntities = amountService.calcPkgInvoiceExecAmount(planPkgModel.getPkgNo());
        // toMap keys the package's executed amounts by invoice id and throws IllegalStateException
        // if one invoice appears twice.
        Map<Long, AmountEntity> pkgInvoiceMap = amountEntities.stream().collect(
                Collectors.toMap(AmountEntity::getInvoiceId, model -> model));
        List<ProgressDetailsDTO> progressDetails = Lists.newArrayList();
        for (ProgressDetailsVO detail: progressDetailsVos) {
            ProgressDetailsDTO progressDetail = new ProgressDetailsDTO();
            PlanPayModel model = planPayMap.get(detail.getPayId());
            // Rows carrying the prepayment type label count the recorded amount as paid when the
            // pay is accounted, or as paying when it is not accounted and not stopped. Otherwise
            // both keep the values copied from the row. Their plan amount is always null.
            if ("预付单".equals(detail.getType())){
                BeanUtils.copyProperties(detail,progressDetail);
                progressDetail.setPayWay(Integer.valueOf(detail.getPayWay()));
                if (payAmountStatus(model)){
                    progressDetail.setPayAmount(detail.getPayAmount());
                    progressDetail.setPayingAmount(BigDecimal.ZERO);
                } else if (payingAmountStatus(model)){
                    progressDetail.setPayAmount(BigDecimal.ZERO);
                    progressDetail.setPayingAmount(detail.getPayAmount());
                }
                progressDetail.setPlanAmount(null);
            } else {
                BeanUtils.copyProperties(detail,progressDetail);
                progressDetail.setPayWay(Integer.valueOf(detail.getPayWay()));
                // Invoice rows take their paying and paid amounts from the package totals; an
                // invoice missing from that map throws here.
                AmountEntity amountEntity = pkgInvoiceMap.get(detail.getInvoiceId());
                progressDetail.setPayingAmount(amountEntity.getPayingAmount());
                progressDetail.setPayAmount(amountEntity.getPayedAmount());
                //计划总额，还需要找出计划中的计划金额
            List<PlanInvoiceDetailsModel>  planInvoiceDetails = planInvoiceDetailsDao.selectByPLanIdAndPayWayAndInvoiceId(
                        request.getPlanId(), detail.getPayWay(), detail.getInvoiceId());
                // The query is already limited to one invoice, so the grouping yields at most one
                // entry: the sum of the plan's rows for that invoice and pay way. Without rows,
                // the plan amount keeps the value copied from the detail.
                if (CollectionUtils.isNotEmpty(planInvoiceDetails)){
                    Map<Long, BigDecimal> invoicePlanAmount = planInvoiceDetails.stream().collect(
                            Collectors.groupingBy(PlanInvoiceDetailsModel::getInvoiceId,
                                    CollectorUtil.summingBigDecimal(PlanInvoiceDetailsModel::getPlanAmount)));
                    progressDetail.setPlanAmount(invoicePlanAmount.get(detail.getInvoiceId()));
                }
            }
            progressDetail.setPayDate(detail.getPayDate());
            progressDetails.add(progressDetail);
        }
       result.setTotal(planPkgDao.countProgressPackage(request));
       result.setDetails(progressDetails);
       response.setResult(result);
        return response;
    }

    @Override
    public Response deleteCapitalPlan(Set<Long> ids) {
        // Deletes plans only when every found plan is in EDIT_ING. An empty id set or no found
        // plan returns a failed Response, while any found plan in another status throws before
        // anything is deleted. Ids with no plan are passed on to the deletes without complaint.
        if (CollectionUtils.isEmpty(ids)){
            return ApiResult.failed("参数不能未空");
        }
        List<PlanInfoModel> planInfoModels = planInfoDao.selectByPrimaryKeys(Lists.newArrayList(ids));
        if (CollectionUtils.isEmpty(planInfoModels)){
            return ApiResult.failed("未找到对应的资金计划");
        }
        List<PlanInfoModel> isNUll = planInfoModels.stream().filter(
                model -> !CapitalPlanStatusEnum.EDIT_ING.value().equals(model.getStatus())).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(isNUll)){
            throw new ApiFailedException("只有编制中的计划才能删除");
        }
        //删除关联的数据
        planSellerService.deleteCapitalPlanSeller(ids);
        // After the sellers, the packages, package changes and operation logs are removed, and the
        // plan rows go last.
        planPkgDao.deletePackageByPlanId(ids);
        planPkgChangeDao.deletePlanPkgChangeByPlanId(ids);
        planOperateLogDao.deletePlanOperateLog(ids);
        planInfoDao.deletePlanInfoByPrimaryKeys(ids);
        return ApiResult.ok();
    }

    /**
     * A pay counts as in progress when it is not yet accounted and its status is not EXAMINE_STOP.
     */
    public static Boolean payingAmountStatus(PlanPayModel model){
        return StatusAccountEnum.NO_ACCOUNTING.value().equals(model.getStatusAccount())
                && !PlanPayStatusEnum.EXAMINE_STOP.value().equals(model.getStatus());
    }

    /**
     * A pay counts as paid when its accounting status is ACCOUNTING, whatever its pay status.
     */
    public static Boolean payAmountStatus(PlanPayModel model){
        return StatusAccountEnum.ACCOUNTING.value().equals(model.getStatusAccount());
    }

    @Override
    public CapitalPlanProgressResult listCapitalPlanProgress(CapitalPlanQueryRequest capitalPlanQueryRequest) {
        // Pages the plans that the user's authorized departments may see, with their progress: the
        // total including reserved packages, and the in-progress, completed and remaining amounts.
        // Executed amounts for all plans on the page come from one query. Any exception is logged
        // with its message and rethrown as ApiFailedException with a fixed text.
        CapitalPlanProgressResult capitalPlanProgressResult = new CapitalPlanProgressResult();
        List<CapitalPlanProgressDTO> capitalPlanProgressDTOs = new ArrayList<>();
        try {
            long total = planInfoServiceDao.countPlanInfoByCapitalPlanQueryRequest(capitalPlanQueryRequest, userService.getAuthorityDepartment());
            // With a zero count, the result comes back with neither total nor plans set.
            if (total <= 0) {
                return capitalPlanProgressResult;
            }
            List<PlanInfoModel> planInfoModels = planInfoServiceDao.selectPlanInfoByCapitalPlanQueryRequest(capitalPlanQueryRequest, userService.getAuthorityDepartment());
            if (CollectionUtils.isEmpty(planInfoModels)) {
                return capitalPlanProgressResult;
            }
            List<Long> planIds = planInfoModels.stream().map(BaseEntity::getId).collect(Collectors.toList());
            List<UsualAmountVO> statisticsAmounts = planPayDao.statisticsUsualAmountGroupByPlanIds(planIds);
            Map<Long, UsualAmountVO> statisticsAmountMap = Maps.newHashMap();
            if (CollectionUtils.isNotEmpty(statisticsAmounts)) {
                // toMap by plan id throws IllegalStateException if the statistics return two rows
                // for one plan; plans without a row keep zero amounts.
                statisticsAmountMap = statisticsAmounts.stream().collect(Collectors.toMap(UsualAmountVO::getPlanId, v -> v));
            }
            for (PlanInfoModel planInfoModel : planInfoModels) {
                CapitalPlanProgressDTO capitalPlanProgressDTO = new CapitalPlanProgressDTO();
                capitalPlanProgressDTO.setId(planInfoModel.getId());
                capitalPlanProgressDTO.setPlanId(planInfoModel.getId());
                capitalPlanProgressDTO.setDepartment(planInfoModel.getDepartment());
                capitalPlanProgressDTO.setDepartmentId(planInfoModel.getDepartmentId());
                capitalPlanProgressDTO.setPlanMonth(planInfoModel.getPlanMonth());
                capitalPlanProgressDTO.setType(planInfoModel.getType());
                capitalPlanProgressDTO.setPlanEndDay(planInfoModel.getPlanEndDay().getTime());
                capitalPlanProgressDTO.setCompanyName(planInfoModel.getCompanyName());
                BigDecimal totalAmountResult = countTotalAmount(planInfoModel);
                capitalPlanProgressDTO.setTotalAmount(totalAmountResult);
                BigDecimal progressAmount = BigDecimal.ZERO;
                BigDecimal completionAmount = BigDecimal.ZERO;
                UsualAmountVO amountVO = statisticsAmountMap.get(capitalPlanProgressDTO.getPlanId());
                if (Objects.nonNull(amountVO)){
                    progressAmount = amountVO.getPayingAmount();
                    completionAmount = amountVO.getPayedAmount();
                }

                capitalPlanProgressDTO.setProgressAmount(progressAmount);
                capitalPlanProgressDTO.setCompletionAmount(completionAmount);
                // Example: a plan of 1000 plus packages of 200 gives 1200; with 300 in progress
                // and 400 completed, the remaining amount is 500.
                capitalPlanProgressDTO.setRemainingAmount(countRemainingAmount(totalAmountResult, progressAmount, completionAmount));
                capitalPlanProgressDTOs.add(capitalPlanProgressDTO);
            }
            capitalPlanProgressResult.setTotal(total);
            capitalPlanProgressResult.setPlans(capitalPlanProgressDTOs);
            return capitalPlanProgressResult;
        } catch (Exception e) {
            log.error("listCapitalPlanProgress exception:{}", e.getMessage());
            throw new ApiFailedException("查询资金计划进度异常");
        }
    }

    private BigDecimal countRemainingAmount(BigDecimal totalAmount, BigDecimal progressAmount, BigDecimal completionAmount) {
        return totalAmount.subtract(progressAmount).subtract(completionAmount);
    }

    /**
     * Plan total plus the sum of its packages, counting each package number once and null totals
     * as zero. A null plan or a null plan total returns zero without reading any packages.
     */
    private BigDecimal countTotalAmount(PlanInfoModel planInfoModel) {
        if(Objects.isNull(planInfoModel) || Objects.isNull(planInfoModel.getTotalAmount())){
            return BigDecimal.ZERO;
        }
        List<PlanPkgModel> planPkgModels = planPkgDao.selectPlanPkgModelByPlanId(planInfoModel.getId());
        if (CollectionUtils.isEmpty(planPkgModels)){
            return planInfoModel.getTotalAmount();
        }
        BigDecimal PkgTotal = planPkgModels
                .stream()
                .filter(CommonUtil.distinctByKey(PlanPkgModel::getPkgNo))
                .map(p -> Objects.isNull(p.getTotalAmount()) ? BigDecimal.ZERO : p.getTotalAmount())
                .reduce(BigDecimal.ZERO, BigDecimal::add);

        return PkgTotal.add(planInfoModel.getTotalAmount());
    }

    @Override
    public CapitalPlanProgressDetailResult getCapitalPlansProgress(Long planId) {
        // Returns a result holding one detail item for the plan, or an empty result when the plan
        // is missing. Exceptions are logged and swallowed, and the item is added only if every
        // step before addPlansItem succeeded.
        CapitalPlanProgressDetailResult capitalPlanProgressDetailResult = new CapitalPlanProgressDetailResult();
        CapitalPlanProgressDetailDTO capitalPlanProgressDetailDTO = new CapitalPlanProgressDetailDTO();
        try {
            PlanInfoModel planInfoModel = planInfoDao.selectOneByPrimaryKey(planId);
            if (Objects.isNull(planInfoModel)) {
                return capitalPlanProgressDetailResult;
            }
            capitalPlanProgressDetailDTO.setType(planInfoModel.getType());
            capitalPlanProgressDetailDTO.setPlanMonth(planInfoModel.getPlanMonth());
            capitalPlanProgressDetailDTO.setDepartment(planInfoModel.getDepartment());
            capitalPlanProgressDetailDTO.setPlanId(planInfoModel.getId());
            capitalPlanProgressDetailDTO.setPlanEndDay(planInfoModel.getPlanEndDay().getTime());
            capitalPlanProgressDetailDTO.setCompanyName(planInfoModel.getCompanyName());
            capitalPlanProgressDetailResult.addPlansItem(capitalPlanProgressDetailDTO);
        } catch (Exception e) {
            log.error("getCapitalPlansProgress exception:{}", e);
        }
        return capitalPlanProgressDetailResult;
    }

    /**
     * Inserts a seller row for one tax number, seller number and pay way. The row gets a new plan
     * seller number, the given plan amount and business value, material as the default fund
     * purpose, and no executor or comments. The inserted model is returned so callers can add it
     * to their working lists.
     */
    private PlanSellerModel savePlanSeller(PlanInfoModel planInfoModel, Integer payWay,
                                           BigDecimal planAmount,String sellerTaxNo, String sellerNo,
                                           BusinessEnum businessEnum){
        PlanSellerModel planSellerModel = new PlanSellerModel();
        planSellerModel.setPlanId(planInfoModel.getId());
        planSellerModel.setSellerTaxNo(sellerTaxNo);
        planSellerModel.setPlanSellerNo(uniqueIdGenerator.getPlanSellerNo());
        planSellerModel.setPayWay(payWay);
        planSellerModel.setSellerNo(sellerNo);
        planSellerModel.setCreateTime(DateHelper.now());
        planSellerModel.setUpdateTime(DateHelper.now());
        planSellerModel.setPlanAmount(planAmount);
        // 默认材料用途
        planSellerModel.setFundPurpose(FundPurposeEnum.CAILIAO.value());
        planSellerModel.setExecutorUserId(0L);
        planSellerModel.setExecutorUsername("");
        planSellerModel.setComments("");
        planSellerModel.setBusiness(businessEnum.value());
        planSellerDao.insertPlanSeller(planSellerModel);
        return planSellerModel;
    }

}
