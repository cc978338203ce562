/*
 * Validates the fields of an advance order DTO. Required text fields, the department id and the
 * pay way are checked first with Preconditions. Then come length limits, positive contract and
 * advance amounts, a cumulative cap against the contract amount, the due date, optional address
 * lengths and optional phone formats. Failures end in one of two ways: Preconditions throws and
 * the catch block adds the exception message, or an explicit check adds a message and returns
 * false. Either way at most one error is recorded per call. The cumulative cap uses the amount
 * AdvanceService reports for the same contract.
 */
package com.calnelor.chaos.fundingplan.common.validator.advance;

import com.baidu.unbiz.fluentvalidator.Validator;
import com.baidu.unbiz.fluentvalidator.ValidatorContext;
import com.baidu.unbiz.fluentvalidator.ValidatorHandler;
import com.google.common.base.Preconditions;
import com.calnelor.chaos.fundingplan.client.model.AdvanceDTO;
import com.calnelor.chaos.fundingplan.common.enums.PayWayEnum;
import com.calnelor.chaos.fundingplan.common.utils.RegexUtil;
import com.calnelor.chaos.fundingplan.service.AdvanceService;

import java.math.BigDecimal;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

/**
 *   预付单参数校验
 *
 */
public class AdvanceCommonValidator extends ValidatorHandler<AdvanceDTO> implements Validator<AdvanceDTO> {

    @Resource
    private AdvanceService advanceService;

    /**
     * Always returning true means validate runs for every DTO.
     */
    @Override
    public boolean accept(ValidatorContext context, AdvanceDTO advanceDTO) {
        return true;
    }

    @Override
    public boolean validate(ValidatorContext context, AdvanceDTO advanceDTO) {
        try {

            // The blank checks come before the length checks below, so those length calls never
            // see null.
            Preconditions.checkArgument(StringUtils.isNotBlank(advanceDTO.getContractNo()), "合同编号不能为空");
            Preconditions.checkArgument(RegexUtil.isContractNumber(advanceDTO.getContractNo()), "合同单号不符合要求");
            Preconditions.checkArgument(StringUtils.isNotBlank(advanceDTO.getPurchaserName()), "购方名称不能为空");
            Preconditions.checkArgument(StringUtils.isNotBlank(advanceDTO.getPurchaserTaxNo()), "购方税号不能为空");
            Preconditions.checkArgument(StringUtils.isNotBlank(advanceDTO.getDepartment()), "采购部门不能为空");
            Preconditions.checkNotNull(advanceDTO.getDepartmentId(), "采购部门不能为空");
            Preconditions.checkArgument(StringUtils.isNotBlank(advanceDTO.getSellerName()), "销方名称不能为空");
            Preconditions.checkArgument(StringUtils.isNotBlank(advanceDTO.getSellerNo()), "供应商代码不能为空");
            Preconditions.checkArgument(StringUtils.isNotBlank(advanceDTO.getSellerTaxNo()), "销方税号不能为空");
            Preconditions.checkNotNull(advanceDTO.getPayWay(),"付款方式不能为空");
            // A null from fromValue fails here, so the next line can call isChildOrIsBankPay on
            // the result without a NullPointerException.
            Preconditions.checkArgument(Objects.nonNull(PayWayEnum.fromValue(advanceDTO.getPayWay())),"付款方式不存在");
            Preconditions.checkArgument(PayWayEnum.fromValue(advanceDTO.getPayWay()).isChildOrIsBankPay(), "付款方式填写不正确");

            // Limits are character counts from String.length: 90 for the contract number, 50 for
            // names, 30 for tax numbers and the supplier code, and 36 for the department.
            if (advanceDTO.getContractNo().length() > 90) {
                context.addErrorMsg("合同编号字符过长");
                return false;
            }

            if (advanceDTO.getPurchaserName().length() > 50) {
                context.addErrorMsg("购方名称字符过长");
                return false;
            }
            if (advanceDTO.getPurchaserTaxNo().length() > 30) {
                context.addErrorMsg("购方税号字符过长");
                return false;
            }

            if (advanceDTO.getDepartment().length() > 36) {
                context.addErrorMsg("采购部门字符过长");
                return false;
            }

            if (advanceDTO.getSellerName().length() > 50) {
                context.addErrorMsg("销方名称字符过长");
                return false;
            }

            if (advanceDTO.getSellerNo().length() > 30) {
                context.addErrorMsg("供应商代码字符过长");
                return false;
            }

            if (advanceDTO.getSellerTaxNo().length() > 30) {
                context.addErrorMsg("销方税号字符过长");
                return false;
            }

            // A null or non-positive contract amount returns false before RegexUtil sees its
            // string form, so 0 and -5 are both rejected here.
            if (advanceDTO.getContractAmount() == null || advanceDTO.getContractAmount().compareTo(BigDecimal.ZERO) <= 0) {
                context.addErrorMsg("合同金额必须大于0");
                return false;
            }
            Preconditions.checkArgument(RegexUtil.isAmount(advanceDTO.getContractAmount().toString()), "合同金额不符合规范");

            if (advanceDTO.getAdvanceAmount() == null || advanceDTO.getAdvanceAmount().compareTo(BigDecimal.ZERO) <= 0) {
                context.addErrorMsg("计划预付金额必须大于0");
                return false;
            }
           
            // The DTO's own id is passed along with the contract number, and the returned sum is
            // added to this order's planned amount.
            BigDecimal otherAdvanceAmount = advanceService.advanceAmountSameContract(advanceDTO.getContractNo(),
            		advanceDTO.getId());
            
            // For example, 400 planned here plus 700 on other orders of the contract makes 1100,
            // which exceeds a contract amount of 1000 and fails; a total of exactly 1000 passes.
            // The contract amount is already known to be non-null at this point.
            BigDecimal advanceAmountSum = advanceDTO.getAdvanceAmount().add(otherAdvanceAmount);
            if(ObjectUtils.compare(advanceAmountSum,advanceDTO.getContractAmount())>0){
            	context.addErrorMsg("累计计划预付金额应小于等于合同金额");
            	return false;
            }

            // The advance amount's format is checked only after the cumulative cap, so an over-cap
            // amount reports the cap message even if its format is also wrong.
            Preconditions.checkArgument(RegexUtil.isAmount(advanceDTO.getAdvanceAmount().toString()), "计划预付金额不符合规范");

            if (advanceDTO.getPayDate() == null) {
                context.addErrorMsg("付款到期日不能为空");
                return false;
            }

            // Addresses are optional, and only a non-empty one is held to the 100-character limit.
            if(StringUtils.isNotEmpty(advanceDTO.getPurchaserAddress()) && advanceDTO.getPurchaserAddress().length() > 100) {
                context.addErrorMsg("购方地址字符过长");
                return false;
            }
            if(StringUtils.isNotEmpty(advanceDTO.getSellerAddress()) && advanceDTO.getSellerAddress().length() > 100) {
                context.addErrorMsg("销方地址字符过长");
                return false;
            }

            // A non-blank phone passes if it matches either the landline or the mobile pattern,
            // and a blank one is skipped.
            if (StringUtils.isNotBlank(advanceDTO.getSellerTel())) {
                 if(!RegexUtil.isPhone(advanceDTO.getSellerTel()) && !RegexUtil.isMobile(advanceDTO.getSellerTel())) {
                     context.addErrorMsg("销方电话不符合规范");
                     return false;
                 }
            }

            if (StringUtils.isNotBlank(advanceDTO.getPurchaserTel())) {
                 if(!RegexUtil.isPhone(advanceDTO.getPurchaserTel()) && !RegexUtil.isMobile(advanceDTO.getPurchaserTel())) {
                     context.addErrorMsg("购方电话不符合规范");
                     return false;
                 }
            }
            if(null != advanceDTO.getPayWay()){
                Preconditions.checkNotNull(PayWayEnum.fromValue(advanceDTO.getPayWay()),"付款方式填写不正确");
            }

            return true;

        } catch (Exception e) {
            context.addErrorMsg(e.getMessage());
            return false;
        }
    }

}
