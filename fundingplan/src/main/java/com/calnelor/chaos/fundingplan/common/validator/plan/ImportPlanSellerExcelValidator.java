/*
 * Checks a spreadsheet of seller rows for a funding plan before import, as a FluentValidator
 * handler. Each row is checked in turn for required fields, amount formats, pay way, executors
 * known to the tenant and, when a seller code is given, exactly one matching supplier. Rows with a
 * code also build a taxNo-code-payWay key and add to a running total. After the loop the whole
 * file is checked: at least one coded row, no repeated key, a total within the plan's submitted
 * amount, and enough open invoice balance for each key. The first failure stops everything, and
 * its message becomes the context's error.
 */
package com.calnelor.chaos.fundingplan.common.validator.plan;

import com.baidu.unbiz.fluentvalidator.Validator;
import com.baidu.unbiz.fluentvalidator.ValidatorContext;
import com.baidu.unbiz.fluentvalidator.ValidatorHandler;
import com.google.common.base.Preconditions;
import com.calnelor.chaos.fundingplan.client.model.ExecutorUserDTO;
import com.calnelor.chaos.fundingplan.client.model.TenantUsersResponse;
import com.calnelor.chaos.fundingplan.common.enums.BusinessEnum;
import com.calnelor.chaos.fundingplan.common.enums.FundPurposeEnum;
import com.calnelor.chaos.fundingplan.common.enums.PayWayEnum;
import com.calnelor.chaos.fundingplan.common.excel.model.PlanSellerUploadExcelModel;
import com.calnelor.chaos.fundingplan.common.utils.ApiResult;
import com.calnelor.chaos.fundingplan.common.utils.DateHelper;
import com.calnelor.chaos.fundingplan.common.utils.RegexUtil;
import com.calnelor.chaos.fundingplan.common.utils.StringExtUtil;
import com.calnelor.chaos.fundingplan.domain.vo.ImportPlanSellerExcelModelBO;
import com.calnelor.chaos.fundingplan.domain.vo.PayInvoiceImportVO;
import com.calnelor.chaos.fundingplan.repository.dao.OrganizationDao;
import com.calnelor.chaos.fundingplan.repository.dao.PayInvoiceDao;
import com.calnelor.chaos.fundingplan.repository.model.OrganizationInfoModel;
import com.calnelor.chaos.fundingplan.repository.model.PayInvoiceModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanInfoModel;
import com.calnelor.chaos.fundingplan.service.UserService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * excel导入Validator
 *
 */
@Component
public class ImportPlanSellerExcelValidator extends ValidatorHandler<ImportPlanSellerExcelModelBO> implements
    Validator<ImportPlanSellerExcelModelBO> {

  @Autowired
  private OrganizationDao organizationDao;

  @Autowired
  private PayInvoiceDao payInvoiceDao;

  @Resource
  private UserService userService;

  /**
   * Returns true only if every check passes. Any exception, whether from Preconditions, an
   * explicit throw, a DAO call or a number parse, is caught below and its message recorded, so a
   * rejection reports exactly one reason.
   */
  @Override
  public boolean validate(ValidatorContext context,
      ImportPlanSellerExcelModelBO importPlanSellerExcelModelBO) {
    List<PlanSellerUploadExcelModel> modelList = importPlanSellerExcelModelBO.getModelList();
    PlanInfoModel planInfoModel = importPlanSellerExcelModelBO.getPlanInfoModel();

    try {
      // Filled only from rows with a seller code. Comparing this list's size with the key set's
      // size after the loop detects repeated keys.
      List<String> sellerCodeList = new ArrayList<>();
      Set<String> sellerCodeSet = new HashSet<>();
      Set<String> sellerNameSet = new HashSet<>();
      Set<String> sellerCodePayWaySet = new HashSet<>();
      // Maps each key to its row's adjusted amount, which is read back in the invoice check;
      // repeated keys are rejected before that point.
      Map<String, String> sellerCodePayWayKeyMap = new HashMap<>();
      // Sum of adjusted amounts over coded rows only; rows without a code do not count against the
      // plan's limit.
      BigDecimal submitAmountExcel = BigDecimal.ZERO;
      // Becomes true once any row has a non-blank code other than "--". An empty row list leaves
      // it false, so the check after the loop fails.
      boolean hasSellerCode = false;
      for (PlanSellerUploadExcelModel excelModel : modelList) {
        //1） 供应商代码：存在校验
        Preconditions.checkNotNull(excelModel.getSellerCode(), "校验不通过，原因：供应商代码不能为空");
        //2）供应商名称：存在校验
        Preconditions.checkNotNull(excelModel.getSellerName(), "校验不通过，原因：供应商名称不能为空");
        //4）资金计划执行人：存在校验
        Preconditions.checkNotNull(StringExtUtil.placeHolderToNull(excelModel.getExecutorUsers()), "校验不通过，原因：资金计划执行人不能为空");

        if(!hasSellerCode) {
          hasSellerCode = StringUtils.isNotBlank(excelModel.getSellerCode()) && !"--".equalsIgnoreCase(excelModel.getSellerCode());
        }

        // Executor codes are split on commas without trimming, so each piece must match a tenant
        // user code exactly; for example "u1,u2" checks "u2" but "u1, u2" checks " u2".
        List<String> userCodes = Arrays.asList(excelModel.getExecutorUsers().split(","));

          List<ExecutorUserDTO> executorUserDTOS = new ArrayList<>();
          // The tenant user list is fetched again for every row. If the response code is not OK,
          // the list stays empty and the row then fails as wrong executor info rather than missing
          // info.
          TenantUsersResponse tenantUsersResponse = userService.getTenantUsers();
          if(ApiResult.OK.equals(tenantUsersResponse.getCode())) {

            executorUserDTOS = tenantUsersResponse.getResult();
            if(CollectionUtils.isEmpty(executorUserDTOS)) {
              throw new RuntimeException("校验不通过，原因：供应商没有执行人信息");
            }
          }

        List<String> executorUserCodes = executorUserDTOS.stream().map(ExecutorUserDTO::getExecutorUserCode)
            .collect(Collectors.toList());
        // Every listed executor must be a tenant user; one unknown code rejects the file.
        for(String userCode: userCodes) {
          if(!executorUserCodes.contains(userCode)) {
            throw new RuntimeException("校验不通过，原因：供应商执行人信息有误");
          }
        }

        //9）备注:只有当供应商代码为空时才必填
        if (StringUtils.isEmpty(StringExtUtil.placeHolderToNull(excelModel.getSellerCode()))) {
          Preconditions.checkNotNull(StringExtUtil.placeHolderToNull(excelModel.getComments()), "校验不通过，原因：备注不能为空");
        }

        //10）业务范围：存在校验
        Preconditions.checkNotNull(StringExtUtil.placeHolderToNull(excelModel.getBusiness()), "校验不通过，原因：业务范围不能为空");

        //11）计划付款金额：存在校验；类型校验；格式校验
        Preconditions.checkNotNull(excelModel.getPlanAmount(), "校验不通过，原因：计划付款金额不能为空");
        // The amount is checked as text through its toString, so the accepted format is whatever
        // RegexUtil.isAmount matches.
        Preconditions.checkArgument(RegexUtil.isAmount(excelModel.getPlanAmount().toString()), "校验不通过，原因：计划付款金额不符合规范");

        //12）调整后计划付款金额：存在校验；类型校验；格式校验
        Preconditions.checkNotNull(excelModel.getAdjustedPlanAmount(), "校验不通过，原因：调整后计划付款金额不能为空");
        Preconditions
            .checkArgument(RegexUtil.isAmount(excelModel.getAdjustedPlanAmount().toString()),
                "校验不通过，原因：调整后计划付款金额不符合规范");

        // Due, balance and offset amounts are required only for rows with a seller code.
        if (StringUtils
            .isNotEmpty(StringExtUtil.placeHolderToNull(excelModel.getSellerCode()))) {
          //13）应付到期款：存在校验；类型校验；格式校验
          Preconditions.checkNotNull(excelModel.getPayEndAmount(), "校验不通过，原因：应付到期款不能为空");
          Preconditions.checkArgument(RegexUtil.isAmount(excelModel.getPayEndAmount().toString()),
              "校验不通过，原因：应付到期款不符合规范");

          //14）应付款余额：存在校验；类型校验；格式校验
          Preconditions.checkNotNull(excelModel.getPayRemainAmount(), "校验不通过，原因：应付款余额不能为空");
          Preconditions
              .checkArgument(RegexUtil.isAmount(excelModel.getPayRemainAmount().toString()),
                  "校验不通过，原因：应付款余额不符合规范");

          //15）应收抵款额：存在校验；类型校验；格式校验
          Preconditions.checkNotNull(excelModel.getReceiveAmount(), "校验不通过，原因：应收抵款额不能为空");
          Preconditions
              .checkArgument(RegexUtil.isAmount(excelModel.getReceiveAmount().toString()),
                  "校验不通过，原因：应收抵款额不符合规范");
        }

        //16）付款方式：存在校验；类型校验
        Preconditions.checkNotNull(PayWayEnum.fromDescription(excelModel.getPayWay()),
            "校验不通过，原因：付款方式不存在");
        // A row without a seller code may only use a pay way whose isParent is true.
        if (StringUtils.isEmpty(StringExtUtil.placeHolderToNull(excelModel.getSellerCode()))) {
          //当供应商代码缺失时,只能选用预留包付款方式
          Preconditions
              .checkArgument(PayWayEnum.fromDescription(excelModel.getPayWay()).isParent(),
                  "校验不通过，原因：预留包付款方式不正确");
        }

        //17）资金用途：类型校验
        if (StringUtils.isNotEmpty(StringExtUtil.placeHolderToNull(excelModel.getFundPurpose()))) {
          // The result is discarded; only an exception from this lookup, as with the business
          // lookup below, can stop the import.
          FundPurposeEnum.fromDescription(excelModel.getFundPurpose());
        }
        //18) 业务范围,需在配置内
        BusinessEnum.fromValue(excelModel.getBusiness());

        //调整后计划付款金额不能小于0
        if (new BigDecimal(excelModel.getAdjustedPlanAmount()).signum() == -1) {
          throw new RuntimeException("校验不通过，原因：调整后计划付款金额不能小于0");
        }

        if (StringUtils.isNotEmpty(StringExtUtil.placeHolderToNull(excelModel.getSellerCode()))) {
          //19）供应商名称对应唯一的供应商代码
          Map<String, String> map = new HashMap<>();
          map.put("companyCode", excelModel.getSellerCode());
          map.put("companyName", excelModel.getSellerName());
          // The code and name together must match exactly one supplier. No match and several
          // matches are both rejected, and the single match supplies the tax number used in the
          // key.
          List<OrganizationInfoModel> organizationInfoModels = organizationDao
              .selectSuppliersBySellerInfo(map);
          if (CollectionUtils.isEmpty(organizationInfoModels)
              || organizationInfoModels.size() > 1) {
            throw new RuntimeException("校验不通过，原因：供应商公司信息有误");
          }
          if (StringUtils
              .isNotEmpty(StringExtUtil.placeHolderToNull(excelModel.getSellerCode()))) {
            //21）供应商代码、付款方式唯一
            sellerCodeList.add(excelModel.getSellerCode());
            sellerCodeSet.add(excelModel.getSellerCode());
            sellerNameSet.add(excelModel.getSellerName());
            // Key format is taxNo-sellerCode-payWayValue, for example "T1-S1-2". The same supplier
            // and pay way on two rows gives one set entry but two list entries.
            sellerCodePayWaySet
                .add(
                    organizationInfoModels.get(0).getTaxNo() + "-" + excelModel.getSellerCode()
                        + "-" + PayWayEnum.fromDescription(excelModel.getPayWay())
                        .value());
            // The adjusted amount is stored as the row gives it, then parsed through Double into
            // BigDecimal both for the total below and in the invoice check.
            sellerCodePayWayKeyMap
                .put(organizationInfoModels.get(0).getTaxNo() + "-"
                    + excelModel.getSellerCode() + "-" + PayWayEnum
                        .fromDescription(excelModel.getPayWay()).value(),
                    excelModel.getAdjustedPlanAmount());
            //22）计算调整后计划付款金额合计-》供应商代码
            submitAmountExcel = submitAmountExcel.add(BigDecimal
                .valueOf(Double.valueOf(excelModel.getAdjustedPlanAmount()).doubleValue()));
          }
        }
      }

      // Rejects files in which no row has a real seller code, including an empty file.
      Preconditions.checkArgument(hasSellerCode, "校验不通过，供应商代码不能为空");

      // Example: rows S1/pay way 1, S1/pay way 1 and S2/pay way 1 give a list of 3 but a set of 2,
      // so the file is rejected.
      if (sellerCodeList.size() != sellerCodePayWaySet.size()) {
        throw new RuntimeException("校验不通过，原因：文件中存在相同（供应商，付款方式）的记录");
      }

      // compareTo returns 1 only when the total is strictly greater, so a total equal to the
      // plan's submitted amount, such as 500.00 against 500.00, passes.
      if (submitAmountExcel.compareTo(planInfoModel.getSubmitAmount()) == 1) {
        throw new RuntimeException(
            "校验不通过，原因：文件中，供应商计划付款金额合计不能超过上一环节确认的额度 " + String
                .format("%.2f", planInfoModel.getSubmitAmount()) + " 元");
      }
      //23-24供应商销项发票与计划关联是否存在问题
      for (String sellerCodePayWay : sellerCodePayWaySet) {
        // Splits the key back into tax number, seller code and pay-way value by position.
        String[] sellerCodePay = sellerCodePayWay.split("-");
        String SellerTaxNo = sellerCodePay[0];
        String sellerCode = sellerCodePay[1];
        String payWay = sellerCodePay[2];
        // Invoices are looked up by the plan's department and purchaser tax number, the key's
        // seller tax number, code and pay way, and the plan end day as a timestamp.
        PayInvoiceImportVO payInvaiceImportVO = new PayInvoiceImportVO();
        payInvaiceImportVO.setDepartmentId(planInfoModel.getDepartmentId());
        payInvaiceImportVO.setPurchaserTaxNo(planInfoModel.getCompanyTaxNo());
        payInvaiceImportVO.setSellerTaxNo(SellerTaxNo);
        payInvaiceImportVO.setSellerNo(sellerCode);
        payInvaiceImportVO.setPayWay(Integer.valueOf(payWay));
        payInvaiceImportVO.setPayDate(DateHelper.date2TimeStamp(planInfoModel.getPlanEndDay()));
        List<PayInvoiceModel> payInvoiceModels = payInvoiceDao
            .selectByImportData(payInvaiceImportVO);
        // Each supplier and pay-way key must have at least one invoice.
        if (CollectionUtils.isEmpty(payInvoiceModels)) {
          throw new RuntimeException("校验不通过，原因：文件中公司编码,未找到可用的发票 ：" + sellerCode);
        }

        //库里面校验
        BigDecimal adjustedPlanAmount = BigDecimal
            .valueOf(Double.valueOf(sellerCodePayWayKeyMap.get(sellerCodePayWay)).doubleValue());
        BigDecimal sumCancelAmount = BigDecimal.ZERO;
        BigDecimal sumFreezeAmount = BigDecimal.ZERO;
        BigDecimal sumAmountWithTax = BigDecimal.ZERO;

        // Amounts are summed across every invoice returned for this key.
        for (PayInvoiceModel payInvoiceModel : payInvoiceModels) {
          sumCancelAmount = sumCancelAmount.add(payInvoiceModel.getCancelAmount());
          sumFreezeAmount = sumFreezeAmount.add(payInvoiceModel.getFreezeAmount());
          sumAmountWithTax = sumAmountWithTax.add(payInvoiceModel.getAmountWithTax());
        }
        // Open balance is the total with tax minus cancelled minus frozen. Example: 1000 - 300 -
        // 200 = 500, so an adjusted amount of 600 is rejected while 500 passes.
        BigDecimal sumWaitingCancel = sumAmountWithTax.subtract(sumCancelAmount)
            .subtract(sumFreezeAmount);
        int compareToRet = sumWaitingCancel.compareTo(adjustedPlanAmount);
        if (compareToRet == -1) {
          throw new RuntimeException(
              "校验不通过，原因：不符合要求 供应商记录的【调整后计划付款金额】<=  ：应付发票“剩余待核销金额”合计"
                  + sellerCode);
        }
      }

      // Reached only when every row and every key has passed.
      return true;
    } catch (final Exception e) {
      // Only the first failure's message is recorded, because the exception ends the method.
      context.addErrorMsg(e.getMessage());
      return false;
    }
  }
}
