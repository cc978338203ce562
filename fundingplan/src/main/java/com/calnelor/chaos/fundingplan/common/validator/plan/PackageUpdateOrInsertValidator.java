/*
 * Validates a package create or update request. It checks required fields, enum membership, the
 * pay-way kind, executor uniqueness, comment length and amount format in a fixed order, then loads
 * the referenced plan and passes it to PlanInfoStatusValidator. Each check throws on failure. One
 * catch block turns the first exception into a single error message and a false result, so later
 * checks never run.
 */
package com.calnelor.chaos.fundingplan.common.validator.plan;

import com.baidu.unbiz.fluentvalidator.Validator;
import com.baidu.unbiz.fluentvalidator.ValidatorContext;
import com.baidu.unbiz.fluentvalidator.ValidatorHandler;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.calnelor.chaos.fundingplan.client.model.CapitalPlanPackageDTO;
import com.calnelor.chaos.fundingplan.client.model.ExecutorUserDTO;
import com.calnelor.chaos.fundingplan.common.enums.BusinessEnum;
import com.calnelor.chaos.fundingplan.common.enums.PayWayEnum;
import com.calnelor.chaos.fundingplan.common.utils.RegexUtil;
import com.calnelor.chaos.fundingplan.repository.dao.PlanInfoDao;
import com.calnelor.chaos.fundingplan.repository.model.PlanInfoModel;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PackageUpdateOrInsertValidator extends ValidatorHandler<CapitalPlanPackageDTO> implements Validator<CapitalPlanPackageDTO> {

    @Autowired
    private PlanInfoDao planInfoDao;

    /**
     * This delegate checks the loaded plan's status and the caller's department access. It throws
     * rather than returning false, so its failures reach the catch below.
     */
    @Autowired
    private PlanInfoStatusValidator planInfoStatusValidator;

    @Override
    public boolean validate(ValidatorContext context, CapitalPlanPackageDTO capitalPlanPackageDTO) {
        try {
            Preconditions.checkArgument(capitalPlanPackageDTO.getUserId() != null, "创建人ID不能为空");
            Preconditions.checkArgument(StringUtils.isNotBlank(capitalPlanPackageDTO.getBusiness()), "业务范围不能为空");
            //判断business是否在枚举值中
            BusinessEnum.fromValue(capitalPlanPackageDTO.getBusiness());
            Preconditions.checkArgument(capitalPlanPackageDTO.getBusiness().length() <= 255, "业务范围字数过长");
            Preconditions.checkArgument(capitalPlanPackageDTO.getPayWay() != null, "付款方式不能为空");
            Preconditions.checkArgument(PayWayEnum.fromValue(capitalPlanPackageDTO.getPayWay())!=null, "付款方式不正确");

            // Because of the two checks above, fromValue is known to return non-null here. A pay
            // way whose isParent() is false is rejected.
            Preconditions.checkArgument(PayWayEnum.fromValue(capitalPlanPackageDTO.getPayWay()).isParent(), "新增预留包只能选择[银票|商票|网银]付款方式");

            Preconditions.checkArgument(capitalPlanPackageDTO.getTotalAmount() != null, "计划付款金额不能为空");
            List<ExecutorUserDTO> executorUsers = capitalPlanPackageDTO.getExecutorUsers();
            Preconditions.checkArgument(CollectionUtils.isNotEmpty(executorUsers), "资金计划执行人不能为空");


            List<Long> userIds = Lists.newArrayList();
            for (ExecutorUserDTO executorUserDTO : executorUsers) {
                Preconditions.checkNotNull(executorUserDTO, "资金计划执行人不能为空");
                // Duplicates are found with List.contains against the IDs seen so far. For
                // executor IDs 5, 7, 5, the third entry fails. Two null IDs also count as a
                // duplicate.
                Preconditions.checkArgument(!userIds.contains(executorUserDTO.getExecutorUserId()), "资金计划执行人有重复");
                userIds.add(executorUserDTO.getExecutorUserId());
            }

            Preconditions.checkArgument(StringUtils.isNotBlank(capitalPlanPackageDTO.getComments()), "备注不能为空");
            Preconditions.checkArgument(null != capitalPlanPackageDTO.getPlanId(), "资金计划ID不能为空");
            // getComments() cannot be null here because the blank check above already rejected
            // null.
            Preconditions.checkArgument(capitalPlanPackageDTO.getComments().length() <= 255, "备注字数过长");

            //金额正则表达式校验
            Preconditions.checkArgument(RegexUtil.isAmount(capitalPlanPackageDTO.getTotalAmount().toString()), "计划付款金额输入错误");

            // The plan ID was checked as non-null above. If no plan matches, the status
            // validator's first check rejects the null result.
            PlanInfoModel planInfoModel = planInfoDao.selectOnePlanInfoById(capitalPlanPackageDTO.getPlanId());
            planInfoStatusValidator.validate(context, planInfoModel);
        }catch (Exception e){
            // Precondition failures carry the message written at each check. Other exceptions,
            // such as one from the enum lookups or the DAO, are reported with their own message.
            context.addErrorMsg(e.getMessage());
            return false;
        }
        return true;
    }
}
