/*
 * Moves a funding plan's supplier and reserve-package rows between the database and an XLSX sheet.
 * Export loads the plan's sellers and packages, turns executor ids into user codes, and streams
 * one sheet in the column layout the import reads back. Import checks the file name and the plan's
 * authorization, then hands parsing to PlanSellerUploadExcelListener, which gets the injected
 * service bean so it can call importCapitalPlanSeller with the parsed rows. That method validates
 * the rows, replaces the plan's packages, sellers and invoice details, recomputes the plan total,
 * and registers an after-commit task that records change snapshots. Both directions use the tenant
 * user list from UserService to translate between executor ids and codes.
 */
package com.calnelor.chaos.fundingplan.service.impl;

import com.alibaba.excel.support.ExcelTypeEnum;
import com.baidu.unbiz.fluentvalidator.FluentValidator;
import com.baidu.unbiz.fluentvalidator.Result;
import com.baidu.unbiz.fluentvalidator.ResultCollectors;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calnelor.chaos.fundingplan.client.model.ExecutorUserDTO;
import com.calnelor.chaos.fundingplan.client.model.Response;
import com.calnelor.chaos.fundingplan.client.model.TenantUsersResponse;
import com.calnelor.chaos.fundingplan.common.enums.BusinessEnum;
import com.calnelor.chaos.fundingplan.common.enums.FundPurposeEnum;
import com.calnelor.chaos.fundingplan.common.enums.PayWayEnum;
import com.calnelor.chaos.fundingplan.common.enums.StepEnum;
import com.calnelor.chaos.fundingplan.common.excel.ExcelService;
import com.calnelor.chaos.fundingplan.common.excel.SheetBuilder;
import com.calnelor.chaos.fundingplan.common.excel.event.PlanSellerUploadExcelListener;
import com.calnelor.chaos.fundingplan.common.excel.model.PlanSellerUploadExcelModel;
import com.calnelor.chaos.fundingplan.common.transaction.TransactionalEventService;
import com.calnelor.chaos.fundingplan.common.utils.ApiResult;
import com.calnelor.chaos.fundingplan.common.utils.DateHelper;
import com.calnelor.chaos.fundingplan.common.utils.StringExtUtil;
import com.calnelor.chaos.fundingplan.common.utils.UniqueIdGenerator;
import com.calnelor.chaos.fundingplan.common.validator.plan.ImportPlanSellerExcelValidator;
import com.calnelor.chaos.fundingplan.common.validator.plan.PlanInfoAuthorizeValidator;
import com.calnelor.chaos.fundingplan.domain.entity.CapitalPlanPackageEntity;
import com.calnelor.chaos.fundingplan.domain.entity.PlanInvoiceDetailsChangeEntity;
import com.calnelor.chaos.fundingplan.domain.entity.PlanSellerChangeEntity;
import com.calnelor.chaos.fundingplan.domain.entity.PlanSellerEntity;
import com.calnelor.chaos.fundingplan.domain.vo.ImportPlanSellerExcelModelBO;
import com.calnelor.chaos.fundingplan.domain.vo.PayInvoiceImportVO;
import com.calnelor.chaos.fundingplan.repository.dao.OrganizationDao;
import com.calnelor.chaos.fundingplan.repository.dao.PayInvoiceDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanInfoDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanInvoiceDetailsChangeDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanInvoiceDetailsDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanPkgDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanSellerChangeDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanSellerDao;
import com.calnelor.chaos.fundingplan.repository.model.OrganizationInfoModel;
import com.calnelor.chaos.fundingplan.repository.model.PayInvoiceModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanInfoModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanInvoiceDetailsChangeModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanInvoiceDetailsModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanPkgModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanSellerChangeModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanSellerModel;
import com.calnelor.chaos.fundingplan.service.ImportUploadSevice;
import com.calnelor.chaos.fundingplan.service.PackageService;
import com.calnelor.chaos.fundingplan.service.PlanSellerService;
import com.calnelor.chaos.fundingplan.service.UserService;
import com.calnelor.chaos.fundingplan.service.change.PlanInvoiceDetailsChangeService;
import com.calnelor.chaos.fundingplan.service.change.PlanSellerChangeService;
import com.calnelor.tenantsecurity.domain.IAuthorizedUser;
import com.calnelor.tenantsecurity.domain.UserInfoHolder;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class ImportUploadServiceImpl implements ImportUploadSevice {

    private static final Logger log = LoggerFactory.getLogger(ImportUploadServiceImpl.class);
    @Autowired
    private ExcelService excelService;
    /**
     * Self-reference through the Spring container; it is passed to the upload listener so the row
     * callback reaches importCapitalPlanSeller on the managed bean rather than on this raw
     * instance.
     */
    @Autowired
    private ImportUploadSevice importUploadSevice;
    @Autowired
    private PlanSellerService planSellerService;
    @Autowired
    private PackageService packageService;

    @Autowired
    private ImportPlanSellerExcelValidator importPlanSellerExcelValidator;

    @Autowired
    private PlanPkgDao planPkgDao;

    @Autowired
    private PlanInvoiceDetailsDao planInvoiceDetailsDao;

    @Resource
    private PlanInfoAuthorizeValidator planInfoAuthorizeValidator;

    @Resource
    private PlanSellerDao planSellerDao;

    @Resource
    private UniqueIdGenerator uniqueIdGenerator;

    @Resource
    private OrganizationDao organizationDao;


    @Resource
    private PlanInfoDao planInfoDao;

    @Resource
    private PayInvoiceDao payInvoiceDao;

    @Resource
    private UserService userService;

    @Resource
    private TransactionalEventService transactionalEventService;

    @Resource
    private PlanInvoiceDetailsChangeDao planInvoiceDetailsChangeDao;

    @Resource
    private PlanSellerChangeDao planSellerChangeDao;

    @Resource
    private PlanSellerChangeService planSellerChangeService;

    @Resource
    private PlanInvoiceDetailsChangeService planInvoiceDetailsChangeService;
    /**
     * Writes the file straight into the servlet response and returns null on success; a non-null
     * Response comes back only when the authorization check fails, and in that case nothing is
     * written.
     */
    @Override
    public Response capitalPlanSellerExport(Long planId, HttpServletResponse response) {
        PlanInfoModel planInfoModel = planInfoDao.selectById(planId);
        Result res = FluentValidator.checkAll().on(planInfoModel, planInfoAuthorizeValidator).doValidate().result(ResultCollectors.toSimple());
        if (!res.isSuccess()) {
            return ApiResult.failed(res.getErrors().toString());
        }

        // Seller rows are written first and reserve-package rows after them, all into one sheet.
        List<PlanSellerEntity> planSellers = planSellerService.getPlanSellers(planId.longValue());
        List<PlanSellerUploadExcelModel> excelModels = Lists.newArrayList();
        // Each inner list is the one-level header of a single column, and the 14 lists set the
        // sheet's column titles in order.
        List<List<String>> heads = new ArrayList();
        List<String> head1 = new ArrayList<String>(){{add("供应商代码");}};
        List<String> head2 = new ArrayList<String>(){{add("供应商名称");}};
        List<String> head3 = new ArrayList<String>(){{add("应付到期款");}};
        List<String> head4 = new ArrayList<String>(){{add("应付款余额");}};
        List<String> head5 = new ArrayList<String>(){{add("预付款余额");}};
        List<String> head6 = new ArrayList<String>(){{add("应收抵款额");}};
        List<String> head7 = new ArrayList<String>(){{add("付款方式");}};
        List<String> head8 = new ArrayList<String>(){{add("计划付款金额");}};
        List<String> head9 = new ArrayList<String>(){{add("付款比例");}};
        List<String> head10 = new ArrayList<String>(){{add("调整后计划付款金额");}};
        List<String> head11 = new ArrayList<String>(){{add("款项用途");}};
        List<String> head12 = new ArrayList<String>(){{add("资金计划执行人");}};
        List<String> head13 = new ArrayList<String>(){{add("业务范围");}};
        List<String> head14 = new ArrayList<String>(){{add("备注");}};
        heads.add(head1);
        heads.add(head2);
        heads.add(head3);
        heads.add(head4);
        heads.add(head5);
        heads.add(head6);
        heads.add(head7);
        heads.add(head8);
        heads.add(head9);
        heads.add(head10);
        heads.add(head11);
        heads.add(head12);
        heads.add(head13);
        heads.add(head14);
        List<ExecutorUserDTO> executorUserDTOS = new ArrayList<>();
        // Executor ids are mapped to user codes because the sheet shows codes; if the tenant-user
        // call does not return OK, the map stays empty and every lookup below yields null.
        TenantUsersResponse tenantUsersResponse = userService.getTenantUsers();
        if(ApiResult.OK.equals(tenantUsersResponse.getCode())) {
            executorUserDTOS = tenantUsersResponse.getResult();
        }
        Map<Long,String> executorUserinfo = Maps.newHashMap();
        for(ExecutorUserDTO executorUserDTO : executorUserDTOS){
            executorUserinfo.put(executorUserDTO.getExecutorUserId(),executorUserDTO.getExecutorUserCode());
        }
        // "#0.00" gives exactly two decimals and at least one integer digit, so 1234.5 becomes
        // "1234.50" and 0.5 becomes "0.50".
        DecimalFormat df = new DecimalFormat("#0.00");
        List<PlanSellerUploadExcelModel> excelCentModels = Lists.newArrayList();
        excelCentModels = planSellers.stream().map(planSellerEntity -> {
            PlanSellerUploadExcelModel sellerUploadExcelModel =  new PlanSellerUploadExcelModel();
            sellerUploadExcelModel.setSellerCode(fomartPkgString(planSellerEntity.getSellerCode()));
            sellerUploadExcelModel.setSellerName(fomartPkgString(planSellerEntity.getSellerName()));
            sellerUploadExcelModel.setPayEndAmount(String.valueOf(df.format(planSellerEntity.getPayEndAmount())));
            sellerUploadExcelModel.setPayRemainAmount(String.valueOf(df.format(planSellerEntity.getPayRemainAmount())));
            sellerUploadExcelModel.setPrePayAmount(String.valueOf(df.format(planSellerEntity.getPrePayAmount())));
            sellerUploadExcelModel.setReceiveAmount(String.valueOf(df.format(planSellerEntity.getReceiveAmount())));
            // Pay way is exported as its description, which the import turns back into a value
            // with PayWayEnum.fromDescription.
            sellerUploadExcelModel.setPayWay(fomartPkgString(PayWayEnum.fromValue(planSellerEntity.getPayWay()).getDescription()));
            sellerUploadExcelModel.setPlanAmount(String.valueOf(df.format(planSellerEntity.getPlanAmount())));
            // The adjusted column starts equal to the current plan amount; the import takes the
            // adjusted column, not the plan amount column, as the new amount.
            sellerUploadExcelModel.setAdjustedPlanAmount(String.valueOf(df.format(planSellerEntity.getPlanAmount())));
            //计算并且转化为百分比格式
            BigDecimal amount = planSellerEntity.getPayEndAmount().subtract(planSellerEntity.getPrePayAmount()).subtract(planSellerEntity.getReceiveAmount());
            // Payment ratio is plan amount divided by (amount due minus prepayment minus
            // receivable offset), kept to 4 decimals with HALF_UP, then shown times 100 with 2
            // decimals; due 1200, prepaid 100 and offset 100 give a base of 1000, and a plan
            // amount of 500 gives 0.5000, printed "50.00%". A zero base yields "0.00%" instead of
            // dividing by zero.
            BigDecimal payPercent;
            if (amount.compareTo(BigDecimal.ZERO) == 0) {
                payPercent = BigDecimal.ZERO.setScale(2);
            } else {
                payPercent = planSellerEntity.getPlanAmount().divide(amount, 4, BigDecimal.ROUND_HALF_UP);
            }
            // The quotient has scale 4, so after multiplying by 100 its last two decimals are
            // always zero and setScale(2) needs no rounding mode; 0.3333 becomes 33.3300 and is
            // printed "33.33%".
            sellerUploadExcelModel.setPayPercent(payPercent
                    .multiply(new BigDecimal("100")).setScale(2).toPlainString() + "%");
            // A null fund purpose prints as "--"; otherwise the enum description goes out, and
            // import maps it back through FundPurposeEnum.fromDescription.
            if(planSellerEntity.getFundPurpose() != null) {
                sellerUploadExcelModel.setFundPurpose(FundPurposeEnum.fromValue(planSellerEntity.getFundPurpose()).getDescription());
            } else {
                sellerUploadExcelModel.setFundPurpose(fomartPkgString(null));
            }


            // Ids with no matching tenant user map to null, which StringUtils.join writes as an
            // empty string; one unknown executor therefore shows "--", while two unknown executors
            // show a lone ",".
            List<Long> executorUsers = planSellerEntity.getExecutorUsers().stream().map(ExecutorUserDTO::getExecutorUserId).collect(Collectors.toList());
            List<String > userCodes = new ArrayList<>();
            for(Long userId: executorUsers) {
                userCodes.add(executorUserinfo.get(userId));
            }
            sellerUploadExcelModel.setExecutorUsers(fomartPkgString(StringUtils.join(userCodes.toArray(),",")));
            if(StringUtils.isNotEmpty(planSellerEntity.getBusiness())) {
                // Business is written as the enum's value, and import converts it back with
                // BusinessEnum.fromValue.
                sellerUploadExcelModel.setBusiness(BusinessEnum.fromValue(planSellerEntity.getBusiness()).value());
            } else {
                sellerUploadExcelModel.setBusiness(fomartPkgString(null));
            }
            // Seller comments go out as stored, without the "--" placeholder that package rows get
            // for an empty comment.
            sellerUploadExcelModel.setComments(planSellerEntity.getComments());
            return sellerUploadExcelModel;
        }).collect(Collectors.toList());
        excelModels.addAll(excelCentModels);
        // Package rows carry no seller code, which is what the import uses to tell them apart from
        // supplier rows.
        List<CapitalPlanPackageEntity> planPackageEntities = packageService.listCapitalPlanPackageEntity(planId);
        List<PlanSellerUploadExcelModel> excelPackageModels = Lists.newArrayList();
        excelPackageModels = planPackageEntities.stream().map(planPackageEntity -> {
            PlanSellerUploadExcelModel sellerUploadExcelModel =  new PlanSellerUploadExcelModel();
            sellerUploadExcelModel.setSellerCode(fomartPkgString(null));
            // Only the name cell carries a label; the balance and ratio columns are "--" because a
            // package has no payables, and both amount columns show the package total.
            sellerUploadExcelModel.setSellerName("预留包");
            sellerUploadExcelModel.setPayEndAmount(fomartPkgString(null));
            sellerUploadExcelModel.setPayRemainAmount(fomartPkgString(null));
            sellerUploadExcelModel.setPrePayAmount(fomartPkgString(null));
            sellerUploadExcelModel.setReceiveAmount(fomartPkgString(null));
            sellerUploadExcelModel.setPayPercent(fomartPkgString(null));
            sellerUploadExcelModel.setPayWay(fomartPkgString(PayWayEnum.fromValue(planPackageEntity.getPayWay()).getDescription()));
            sellerUploadExcelModel.setPlanAmount(String.valueOf(df.format(planPackageEntity.getTotalAmount())));
            sellerUploadExcelModel.setAdjustedPlanAmount(String.valueOf(df.format(planPackageEntity.getTotalAmount())));
            //款项用途
            sellerUploadExcelModel.setFundPurpose(fomartPkgString(null));
            List<Long> executorUsers = planPackageEntity.getExecutorUsers().stream().map(ExecutorUserDTO::getExecutorUserId).collect(Collectors.toList());
            List<String > userCodes = new ArrayList<>();
            for(Long userId: executorUsers) {
                userCodes.add(executorUserinfo.get(userId));
            }
            sellerUploadExcelModel.setExecutorUsers(fomartPkgString(StringUtils.join(userCodes.toArray(),",")));
            if(StringUtils.isNotEmpty(planPackageEntity.getBusiness())) {
                sellerUploadExcelModel.setBusiness(BusinessEnum.fromValue(planPackageEntity.getBusiness()).value());
            } else {
                sellerUploadExcelModel.setBusiness(fomartPkgString(null));
            }
            sellerUploadExcelModel.setComments(fomartPkgString(planPackageEntity.getComments()));
            return sellerUploadExcelModel;
        }).collect(Collectors.toList());
        excelModels.addAll(excelPackageModels);
        // The file name is the current epoch time in milliseconds, so each export gets a new name.
        excelService.export("" + (new Date().getTime()), ExcelTypeEnum.XLSX, excelModels,
                new SheetBuilder(1, 0, "sheet1", heads).target(PlanSellerUploadExcelModel.class), response);
        return null;
    }

    /**
     * Checks run in order: file extension, plan existence, then authorization; any failure returns
     * before the file stream is opened.
     */
    @Override
    public Response capitalPlanSellerImport(Long planId, MultipartFile file) {
        try {
            String filName = file.getOriginalFilename();
            // The test ignores case and looks only at the end of the name, so "PLAN.XLSX" passes
            // and ".xls" files are refused.
            if (!filName.toLowerCase().endsWith("xlsx")) {
                return ApiResult.failed("校验不通过，原因：上传文件格式不正确");
            }
            PlanInfoModel planInfoModel = planInfoDao.selectById(planId);
            if (planInfoModel == null) {
                return ApiResult.failed("校验不通过，原因：未找到对应的资金计划信息");
            }
            Result res = FluentValidator.checkAll().on(planInfoModel, planInfoAuthorizeValidator).doValidate().result(ResultCollectors.toSimple());
            if (!res.isSuccess()) {
                return ApiResult.failed(res.getErrors().toString());
            }
            // The listener gets the plan id, the loaded plan and the service bean; the parsed rows
            // reach importCapitalPlanSeller through importUploadSevice.
            PlanSellerUploadExcelListener planSellerUploadExcelListener = new PlanSellerUploadExcelListener(importUploadSevice, planId,planInfoModel);
            excelService.read(file.getInputStream(),planSellerUploadExcelListener,new SheetBuilder().target(PlanSellerUploadExcelModel.class));
        }catch (Exception e) {
            return ApiResult.failed(e.getMessage());
        }
        // Success here means only that reading finished without throwing.
        return ApiResult.ok("导入文件成功");
    }

    /**
     * Works in three phases: validate and convert every row in memory, replace the plan's stored
     * packages, sellers and invoice details, then update the plan total and register the
     * after-commit snapshot task. A supplier row whose company cannot be matched stops the import
     * before anything is deleted.
     */
    @Override
    public Response importCapitalPlanSeller(List<PlanSellerUploadExcelModel> modelList,PlanInfoModel planInfoModel) {
        ImportPlanSellerExcelModelBO importPlanSellerExcelModelBO =  new ImportPlanSellerExcelModelBO();
        importPlanSellerExcelModelBO.setModelList(modelList);
        importPlanSellerExcelModelBO.setPlanInfoModel(planInfoModel);
        // The row list and the plan are wrapped in one BO so the validator checks all rows
        // together; any error aborts before conversion.
        Result result = FluentValidator.checkAll().on(importPlanSellerExcelModelBO,importPlanSellerExcelValidator)
                .doValidate().result(ResultCollectors.toSimple());
        if(!result.isSuccess()){
            return ApiResult.failed(result.getErrors().toString());
        }
        Map<String, String> map = Maps.newHashMap();
        List<PlanSellerModel> planSellerModels = new ArrayList<>();
        List<PlanPkgModel> planPkgModels = new ArrayList<>();
        List<ExecutorUserDTO> executorUserDTOS = new ArrayList<>();
        TenantUsersResponse tenantUsersResponse = userService.getTenantUsers();
        // An empty tenant user list is a hard failure, but a non-OK response code leaves the list
        // empty without failing; then no row matches an executor and the converters build no
        // package or seller records.
        if(ApiResult.OK.equals(tenantUsersResponse.getCode())) {
            executorUserDTOS = tenantUsersResponse.getResult();
            if(CollectionUtils.isEmpty(executorUserDTOS)) {
                return ApiResult.failed("校验不通过，原因：供应商没有执行人信息");
            }
        }
        // The current user's id is stored as userId on package records only; seller records do not
        // receive it.
        IAuthorizedUser iAuthorizedUser = UserInfoHolder.get();
        Long userId = iAuthorizedUser.getId();
        Set<String> sellerCodePayWaySet = new HashSet<>();
        Map<String,String> sellerCodePayWayKeyMap = new HashMap<>();
        BigDecimal tatleAmount = BigDecimal.ZERO;
        // Each row becomes either package records or seller records; tatleAmount sums seller rows
        // only, so package totals are not part of the plan total.
        for(PlanSellerUploadExcelModel excelModel : modelList) {
            //预留包
            if(StringUtils.isEmpty(StringExtUtil.placeHolderToNull(excelModel.getSellerCode()))) {
                List<PlanPkgModel> planPkgModelList = new ArrayList<>();
                this.excelModelToPlanPkgModel(excelModel,planInfoModel,planPkgModelList,executorUserDTOS,userId);
                planPkgModels.addAll(planPkgModelList);
                continue;
            }
            // One map is reused for every row, with both keys overwritten each time, to look up
            // the supplier by code and name.
            map.put("companyCode",excelModel.getSellerCode());
            map.put("companyName",excelModel.getSellerName());
            List<OrganizationInfoModel> organizationInfoModels = organizationDao.selectSuppliersBySellerInfo(map);
            // Exactly one matching organization is required; zero or several matches fail the
            // whole import.
            if(!CollectionUtils.isEmpty(organizationInfoModels) && organizationInfoModels.size() <= 1) {
                sellerCodePayWaySet.add(excelModel.getSellerCode()+"-"+ PayWayEnum.fromDescription(excelModel.getPayWay()).value());
                String sellerTaxNo = organizationInfoModels.get(0).getTaxNo();
                // The key is taxNo-sellerCode-payWayValue and maps to the adjusted amount string;
                // two rows with the same supplier and pay way share one key, so the later row's
                // amount replaces the earlier one for invoice allocation, while both rows still
                // create seller records and both add to the total.
                sellerCodePayWayKeyMap.put(sellerTaxNo+"-"+excelModel.getSellerCode()+"-"+ PayWayEnum.fromDescription(excelModel.getPayWay()).value(),excelModel.getAdjustedPlanAmount());
                //塞planseller
                List<PlanSellerModel> planSellerModelList = new ArrayList<>();
                this.excelModelToPlanSellerModel(excelModel,planInfoModel,planSellerModelList,executorUserDTOS,userId,sellerTaxNo);
                planSellerModels.addAll(planSellerModelList);
                // The amount goes through Double before BigDecimal, so non-numeric text in the
                // cell throws NumberFormatException.
                tatleAmount = tatleAmount.add(BigDecimal.valueOf(Double.valueOf(excelModel.getAdjustedPlanAmount())));
            } else {
                log.error("importCapitalPlanSeller","供应商公司信息有误");
                return ApiResult.failed("校验不通过，原因：供应商公司信息有误");
            }
        }
        // Packages are always deleted, even when the sheet has no package rows, so an import
        // without them leaves the plan with none.
        planPkgDao.deletePackageByPlanId(planInfoModel.getId());
        for(PlanPkgModel planPkgModel : planPkgModels) {
            boolean insFlag =  planPkgDao.insertPackage(planPkgModel);
            // A failed insert returns immediately and skips the seller and invoice-detail steps
            // below.
            if(!insFlag) {
                log.error("导入数据添加预留包失败.",planPkgModel.toString());
                return ApiResult.failed("导入数据添加预留包失败");
            }
        }

        List<String> planSellerNos = Lists.newArrayList();
        // Existing sellers are replaced only when at least one seller record was built; a sheet
        // with only package rows keeps the old seller list.
        if(CollectionUtils.isNotEmpty(planSellerModels)) {
            planSellerDao.deletePlanSellerByPlanId(planInfoModel.getId());
            for(PlanSellerModel planSeller : planSellerModels) {
                // The new planSellerNos are collected so the after-commit task can reload exactly
                // these sellers.
                planSellerNos.add(planSeller.getPlanSellerNo());
                planSeller.setComments(StringUtils.isEmpty(planSeller.getComments()) ? "" :  planSeller.getComments());
                log.info("导入数据写入供应商数据 .",planSeller.toString());
                planSellerDao.insertPlanSeller(planSeller);
            }
        }
        // Invoice details are always cleared and rebuilt from sellerCodePayWayKeyMap, with one
        // allocation run per supplier and pay way.
        planInvoiceDetailsDao.deletePlanInvoiceDetails(planInfoModel.getId());
        //创建计划发票池数据
        for(String sellerCodePayWaykey : sellerCodePayWayKeyMap.keySet()) {

            // Splitting on "-" relies on tax number, seller code and pay way value each being free
            // of hyphens; positions 0, 1 and 2 hold them in that order.
            String[] sellerCodePayWayStr = sellerCodePayWaykey.split("-");
            String sellerTaxNo = sellerCodePayWayStr[0];
            String sellerNo = sellerCodePayWayStr[1];
            String payWay = sellerCodePayWayStr[2];
            String adjustedPlanAmountStr = sellerCodePayWayKeyMap.get(sellerCodePayWaykey);
            BigDecimal adjustedPlanAmount = BigDecimal.valueOf(Double.valueOf(adjustedPlanAmountStr));
            PayInvoiceImportVO payInvaiceImportVO = new PayInvoiceImportVO();
            payInvaiceImportVO.setDepartmentId(planInfoModel.getDepartmentId());
            payInvaiceImportVO.setPurchaserTaxNo(planInfoModel.getCompanyTaxNo());
            payInvaiceImportVO.setSellerTaxNo(sellerTaxNo);
            payInvaiceImportVO.setSellerNo(sellerNo);
            payInvaiceImportVO.setPayWay(Integer.valueOf(payWay));
            // Candidate invoices are matched on department, purchaser tax number, supplier, pay
            // way and the plan end day as a timestamp; the DAO's ordering decides which invoices
            // are used first.
            payInvaiceImportVO.setPayDate(DateHelper.date2TimeStamp(planInfoModel.getPlanEndDay()));
            List<PayInvoiceModel>  payInvoiceModels = payInvoiceDao.selectByImportData(payInvaiceImportVO);
            List<PlanInvoiceDetailsModel> planInvoiceDetailsModels = new ArrayList<>();
            for(PayInvoiceModel payInvoiceModel : payInvoiceModels) {
                // An invoice's open amount is its amount with tax minus the frozen and cancelled
                // amounts.
                BigDecimal surplusWaitPayAmount = payInvoiceModel.getAmountWithTax().subtract(payInvoiceModel.getFreezeAmount()).subtract(payInvoiceModel.getCancelAmount());
                PlanInvoiceDetailsModel planInvoiceDetailsModel = new PlanInvoiceDetailsModel();
                planInvoiceDetailsModel.setCreateTime(DateHelper.now());
                planInvoiceDetailsModel.setUpdateTime(DateHelper.now());
                planInvoiceDetailsModel.setInvoiceId(payInvoiceModel.getId());
                planInvoiceDetailsModel.setPayWay(Integer.valueOf(payWay));
                planInvoiceDetailsModel.setPlanId(planInfoModel.getId());
                planInvoiceDetailsModel.setSellerTaxNo(sellerTaxNo);
                planInvoiceDetailsModel.setSellerNo(sellerNo);
                // Greedy allocation: while the remaining plan amount exceeds an invoice's open
                // amount, that invoice is taken whole and the remainder shrinks; the first invoice
                // that can cover the remainder gets exactly the remainder and the loop stops. For
                // 1000 against open amounts 600, 300 and 500 the rows get 600, 300 and 100. If the
                // invoices run out first, the leftover stays unallocated.
                if(1 != adjustedPlanAmount.subtract(surplusWaitPayAmount).compareTo(BigDecimal.ZERO)) {
                     planInvoiceDetailsModel.setPlanAmount(adjustedPlanAmount);
                     planInvoiceDetailsModels.add(planInvoiceDetailsModel);
                     break;
                } else {
                    adjustedPlanAmount = adjustedPlanAmount.subtract(surplusWaitPayAmount);
                    planInvoiceDetailsModel.setPlanAmount(surplusWaitPayAmount);
                    planInvoiceDetailsModels.add(planInvoiceDetailsModel);
                }
            }
            // Called once per key, including when no invoice matched and the list is empty.
            planInvoiceDetailsDao.batchInsertPlanInvoiceDetails(planInvoiceDetailsModels);
        }
        // The new total is the sum of seller rows' adjusted amounts, counting every duplicate row
        // even though the invoice map kept only one amount per key.
        planInfoModel.setTotalAmount(tatleAmount);
        planInfoDao.updateByPrimaryKeySelective(planInfoModel);

        // Held in a local so the lambda captures a fixed id.
        Long planId = planInfoModel.getId();
        // The task first runs packageService.purchaserUpdate, then reloads the sellers by the new
        // planSellerNos and the current invoice details, pairs each with the plan's last recorded
        // change rows, and submits both comparisons as StepEnum.TWO.
        transactionalEventService.callNewAsyncTxAfterCommit(() -> {
           //预留包以及资金池数据变更
            log.info("供应商金额调整 导入 计划Id: {} 状态: {} ",planId,planInfoModel.getStatus());
            packageService.purchaserUpdate(planId);
            List<PlanSellerModel> sellerModels = planSellerDao.selectByPlanSellerNos(planSellerNos);
            List<PlanSellerChangeModel> lastSellerModels = planSellerChangeDao.selectByPlanId(planId);
            List<PlanInvoiceDetailsChangeModel> lastPlanInvoiceDetails = planInvoiceDetailsChangeDao.selectByPlanId(planId);
            List<PlanInvoiceDetailsModel> planInvoiceDetails =  planInvoiceDetailsDao.selectByPlanId(planId);
            planSellerChangeService.submitChange(new PlanSellerChangeEntity(planId,StepEnum.TWO,lastSellerModels,sellerModels));
            planInvoiceDetailsChangeService.submitChange(new PlanInvoiceDetailsChangeEntity(planId,StepEnum.TWO,lastPlanInvoiceDetails,planInvoiceDetails));
        });

       // Success is returned once the task is registered; its outcome is not reported to the
       // caller.
       return ApiResult.ok("导入成功");
   }


    /**
     * 转化为planpkg
     * @param excelModel
     * @param planInfoModel
     * @param planPkgModelList
     * @param executorUserDTOS
     * @param userId
     */
    private void excelModelToPlanPkgModel(PlanSellerUploadExcelModel excelModel, PlanInfoModel planInfoModel,
                                          List<PlanPkgModel> planPkgModelList, List<ExecutorUserDTO> executorUserDTOS, Long userId) {
        // One pkgNo is drawn per sheet row and shared by every record built from it, one record
        // per executor code in the cell that exactly matches a tenant user's code; codes are split
        // on "," without trimming, so " u2" matches nothing, and unmatched codes are skipped
        // without error.
        String userCodeStr = excelModel.getExecutorUsers();
        String pkgNo = uniqueIdGenerator.getPkgNo();
        List<String> userCodes = Arrays.asList(userCodeStr.split(","));
        for(String strUserCode : userCodes) {
            for(ExecutorUserDTO executorUserDTO : executorUserDTOS) {
                if(strUserCode.equals(String.valueOf(executorUserDTO.getExecutorUserCode()))){
                    PlanPkgModel planPkgModel = new PlanPkgModel();
                    planPkgModel.setPlanId(planInfoModel.getId());
                    planPkgModel.setPkgNo(pkgNo);
                    planPkgModel.setUserId(userId);
                    planPkgModel.setPayWay(PayWayEnum.fromDescription(excelModel.getPayWay()).value());
                    planPkgModel.setBusiness(BusinessEnum.fromValue(excelModel.getBusiness()).value());
                    planPkgModel.setTotalAmount(BigDecimal.valueOf(Double.valueOf(excelModel.getAdjustedPlanAmount())));
                    planPkgModel.setExecutorUserId(executorUserDTO.getExecutorUserId());
                    planPkgModel.setExecutorUsername(executorUserDTO.getExecutorUsername());
                    planPkgModel.setComments(excelModel.getComments());
                    planPkgModel.setCreateTime(DateHelper.now());
                    planPkgModel.setUpdateTime(DateHelper.now());
                    planPkgModelList.add(planPkgModel);
                }
            }
        }
    }

    /**
     * 转化为PlanSeller
     * @param excelModel
     * @param planInfoModel
     * @param planSellerModels
     * @param executorUserDTOS
     * @param userId
     */
    private void excelModelToPlanSellerModel(PlanSellerUploadExcelModel excelModel, PlanInfoModel planInfoModel,
                                             List<PlanSellerModel> planSellerModels, List<ExecutorUserDTO> executorUserDTOS, Long userId,String SellerTaxNo) {
        // Follows the package converter: one planSellerNo per row, shared by one record per
        // matched executor, each carrying the supplier tax number the caller found. The balance
        // columns are parsed with Double.valueOf, so the "--" placeholder or any non-numeric text
        // in them throws NumberFormatException.
        String userIdStr = excelModel.getExecutorUsers();
        List<String> userCodes = Arrays.asList(userIdStr.split(","));
        String planSellerNo = uniqueIdGenerator.getPlanSellerNo();
        for(String strUserCode : userCodes) {
            for(ExecutorUserDTO executorUserDTO : executorUserDTOS) {
                if(strUserCode.equals(String.valueOf(executorUserDTO.getExecutorUserCode()))){
                    PlanSellerModel planSellerModel = new PlanSellerModel();
                    planSellerModel.setPlanId(planInfoModel.getId());
                    planSellerModel.setSellerTaxNo(SellerTaxNo);
                    planSellerModel.setSellerNo(String.valueOf(excelModel.getSellerCode()));
                    planSellerModel.setPlanSellerNo(planSellerNo);
                    planSellerModel.setCreateTime(DateHelper.now());
                    planSellerModel.setUpdateTime(DateHelper.now());
                    planSellerModel.setPayEndAmount(BigDecimal.valueOf(Double.valueOf(excelModel.getPayEndAmount())));
                    planSellerModel.setPayRemainAmount(BigDecimal.valueOf(Double.valueOf(excelModel.getPayRemainAmount())));
                    planSellerModel.setPrePayAmount(BigDecimal.valueOf(Double.valueOf(excelModel.getPrePayAmount())));
                    planSellerModel.setReceiveAmount(BigDecimal.valueOf(Double.valueOf(excelModel.getReceiveAmount())));
                    planSellerModel.setPayWay(PayWayEnum.fromDescription(excelModel.getPayWay()).value());
                    planSellerModel.setPlanAmount(BigDecimal.valueOf(Double.valueOf(excelModel.getAdjustedPlanAmount())));
                    // Fund purpose and pay way are read back from their descriptions and business
                    // from its value, matching how the export wrote them.
                    planSellerModel.setFundPurpose(FundPurposeEnum.fromDescription(excelModel.getFundPurpose()).value());
                    planSellerModel.setExecutorUserId(executorUserDTO.getExecutorUserId());
                    planSellerModel.setExecutorUsername(executorUserDTO.getExecutorUsername());
                    planSellerModel.setBusiness(BusinessEnum.fromValue(excelModel.getBusiness()).value());
                    // A placeholder or empty comment is replaced with "" on the row object itself,
                    // so later records built from the same row see the cleared value too.
                    if(StringUtils.isEmpty(StringExtUtil.placeHolderToNull(excelModel.getComments()))){
                        excelModel.setComments("");
                    }
                    planSellerModel.setComments(excelModel.getComments());
                    planSellerModels.add(planSellerModel);
                }
            }
        }

    }

    /**
     * Turns null or empty text into "--" so optional export cells are never blank.
     */
    private String fomartPkgString(String str) {
        if(StringUtils.isEmpty(str)) {
            str = "--";
        }
        return str;
    }

}
