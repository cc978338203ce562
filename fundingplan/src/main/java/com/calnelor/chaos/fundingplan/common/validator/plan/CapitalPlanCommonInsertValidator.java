/*
 * Shared validation for creating a capital plan, used directly and as the base of
 * CapitalPlanInsertValidator. It checks the plan's department, plan month, due day and type. It
 * then requires at least one invoice, checks each invoice and each optional advance, and caps the
 * combined amount at CommonConsts.MAX_VALUE. Some rule breaks add a message and return false.
 * Guava Preconditions failures and parse errors instead throw and are caught at the end, where the
 * exception message becomes the error.
 */
package com.calnelor.chaos.fundingplan.common.validator.plan;

import com.baidu.unbiz.fluentvalidator.Validator;
import com.baidu.unbiz.fluentvalidator.ValidatorContext;
import com.baidu.unbiz.fluentvalidator.ValidatorHandler;
import com.google.common.base.Preconditions;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanDTO;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanInvoiceDTO;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanRequest;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanRequestAdvances;
import com.calnelor.chaos.fundingplan.common.constant.CommonConsts;
import com.calnelor.chaos.fundingplan.common.enums.PayWayEnum;
import com.calnelor.chaos.fundingplan.common.utils.RegexUtil;
import com.calnelor.chaos.fundingplan.repository.dao.PayInvoiceDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanInvoiceDetailsDao;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class CapitalPlanCommonInsertValidator extends ValidatorHandler<CapitalPlanRequest> implements
    Validator<CapitalPlanRequest> {

  @Resource
  private PayInvoiceDao payInvoiceDao;

  @Resource
  private PlanInvoiceDetailsDao planInvoiceDetailsDao;

  @Override
  public boolean accept(ValidatorContext context, CapitalPlanRequest capitalPlanRequest) {
    return true;
  }

  @Override
  public boolean validate(ValidatorContext context, CapitalPlanRequest capitalPlanRequest) {
    try {
      CapitalPlanDTO planDTO = capitalPlanRequest.getPlan();
      if (planDTO == null) {
        context.addErrorMsg("未获取信息内容");
        return false;
      }
      // The department needs a non-blank name and a positive id. All three checks share one
      // message, so a missing name, a null id and an id of 0 look the same to the caller.
      Preconditions.checkArgument(StringUtils.isNotBlank(planDTO.getDepartment()), "部门不能为空");
      Preconditions.checkNotNull(planDTO.getDepartmentId(), "部门不能为空");
      Preconditions.checkArgument(planDTO.getDepartmentId() > 0, "部门不能为空");

      //校验长度
      if (planDTO.getDepartment().length() > 36) {
        // Names longer than 36 characters are rejected. The blank check above has already run, so
        // getDepartment() is non-null here.
        context.addErrorMsg("部门字符过长");
        return false;
      }

      Preconditions.checkArgument(StringUtils.isNotBlank(planDTO.getPlanMonth()), "计划月份不能为空");
      Preconditions.checkArgument(null != planDTO.getPlanEndDay(), "付款到期日不能为空");

      // planMonth must be in yyyyMM form. The year and month are compared, after the due day
      // in epoch milliseconds is converted in the server's default time zone.
      YearMonth planMonth = YearMonth.parse(planDTO.getPlanMonth(),
          DateTimeFormatter.ofPattern("yyyyMM"));
      YearMonth planEndDayMonth = YearMonth.from(LocalDateTime
          .ofInstant(Instant.ofEpochMilli(planDTO.getPlanEndDay()), ZoneId.systemDefault())
          .toLocalDate());
      // A due day that falls in a different calendar month from the plan month fails here, even if
      // it is only one day into the next month. Near midnight, the outcome depends on the server's
      // time zone.
      Preconditions.checkArgument(planMonth.equals(planEndDayMonth), "计划与付款到期日不匹配");

      Preconditions.checkNotNull(planDTO.getType(), "计划类型不能为空");

      List<CapitalPlanInvoiceDTO> invoicesList = capitalPlanRequest.getInvoices();
      if (CollectionUtils.isNotEmpty(invoicesList)) {
        CapitalPlanInvoiceDTO invoices = null;
        // Invoices are checked one at a time, and the first bad invoice stops validation.
        for (Iterator iterator = invoicesList.iterator(); iterator.hasNext(); ) {
          invoices = (CapitalPlanInvoiceDTO) iterator.next();
          if (null == invoices.getInvoiceId()) {
            context.addErrorMsg("应付发票编号不能为空");
            return false;
          }

          // Invoice amounts must be strictly positive, so zero fails. Advance amounts below are
          // only checked for null and format.
          if (invoices.getPlanAmount() == null
              || invoices.getPlanAmount().compareTo(BigDecimal.ZERO) <= 0) {
            context.addErrorMsg("应付发票计划付款金额不能为空");
            return false;
          }
          Preconditions.checkNotNull(invoices.getPayWay(), "付款方式不能为空");
          // fromValue yielding null for an unrecognised code is turned into an error by the next
          // check. A recognised pay way must also pass isChildOrIsBankPay.
          PayWayEnum payWayEnum = PayWayEnum.fromValue(invoices.getPayWay());
          Preconditions.checkNotNull(payWayEnum, "付款方式不存在");
          // 需要逐个校验
          Preconditions.checkArgument(payWayEnum.isChildOrIsBankPay(), "付款方式不正确");
          if (!RegexUtil.isAmount(invoices.getPlanAmount().toString())) {
            context.addErrorMsg("应付发票计划付款金额不符合规范");
            return false;
          }
        }
      } else {
        // At least one invoice is required, which also guarantees that invoicesList is non-null
        // for the sum below.
        context.addErrorMsg("必须选择发票");
        return false;
      }

      List<CapitalPlanRequestAdvances> advancesList = capitalPlanRequest.getAdvances();

      if (CollectionUtils.isNotEmpty(advancesList)) {
        CapitalPlanRequestAdvances advances = null;
        for (Iterator iterator = advancesList.iterator(); iterator.hasNext(); ) {
          advances = (CapitalPlanRequestAdvances) iterator.next();
          if (null == advances.getAdvanceId()) {
            context.addErrorMsg("预付单编号不能为空");
            return false;
          }

          if (advances.getPlanAmount() == null) {
            context.addErrorMsg("预付单计划付款金额不能为空");
            return false;
          }
          if (!RegexUtil.isAmount(advances.getPlanAmount().toString())) {
            context.addErrorMsg("预付单计划付款金额不符合规范");
            return false;
          }
        }
      }

      // This sum needs no null guard, because every invoice amount was already proven non-null and
      // positive in the loop above.
      BigDecimal totalAmount = invoicesList.stream()
          .map(CapitalPlanInvoiceDTO::getPlanAmount)
          .reduce(
              BigDecimal.ZERO,
              BigDecimal::add);

      if (CollectionUtils.isNotEmpty(advancesList)){
        BigDecimal advanceSumAmount = advancesList.stream().map(advance -> {
          return  null == advance.getPlanAmount() ? BigDecimal.ZERO : advance.getPlanAmount();})
            .reduce(BigDecimal.ZERO, BigDecimal::add);
        totalAmount = totalAmount.add(advanceSumAmount);
      }

      // Only a total strictly above MAX_VALUE fails; a total equal to it is allowed.
      if (totalAmount.compareTo(CommonConsts.MAX_VALUE) == 1){
        context.addErrorMsg("超过总金额最大值:" + "标准最大值 " + CommonConsts.MAX_VALUE.toString() + " , 额度超过最大金额限制");
        return false;
      }

    } catch (Exception e) {
      // Preconditions failures and a planMonth that does not parse as yyyyMM end up here, with the
      // exception message as the only error.
      context.addErrorMsg(e.getMessage());
      return false;
    }

    return true;
  }
}
