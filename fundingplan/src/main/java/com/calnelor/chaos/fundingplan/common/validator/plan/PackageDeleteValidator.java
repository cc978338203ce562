/*
 * Checks that a reserve package may be deleted. It looks up the package by the plan ID and package
 * number held in the map and requires it to exist. It then loads the package's plan and runs the
 * plan-status validator on it with the same context.
 */
package com.calnelor.chaos.fundingplan.common.validator.plan;

import com.baidu.unbiz.fluentvalidator.Validator;
import com.baidu.unbiz.fluentvalidator.ValidatorContext;
import com.baidu.unbiz.fluentvalidator.ValidatorHandler;
import com.google.common.base.Preconditions;
import com.calnelor.chaos.fundingplan.repository.dao.PlanInfoDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanPkgDao;
import com.calnelor.chaos.fundingplan.repository.model.PlanInfoModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanPkgModel;

import java.util.Map;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PackageDeleteValidator extends ValidatorHandler<Map> implements Validator<Map> {
    @Autowired
    private PlanInfoDao planInfoDao;

    @Autowired
    private PlanPkgDao planPkgDao;

    @Autowired
    private PlanInfoStatusValidator planInfoStatusValidator;

    @Override
    public boolean validate(ValidatorContext context, Map map) {
        try {
            // The map must hold "planId" as a Long and "pkgNo" as a String. A value of another
            // type throws ClassCastException, which is caught and reported like any other failure.
            PlanPkgModel planPkgModel = planPkgDao.selectOneCapitalPlanPackagesPlanIdAndByPkgNo((Long)map.get("planId"), (String)map.get("pkgNo"));
            Preconditions.checkArgument(Objects.nonNull(planPkgModel), "预留包编号无对应信息");
            PlanInfoModel planInfoModel = planInfoDao.selectOnePlanInfoById(planPkgModel.getPlanId());
            // The plan is loaded by the package's own plan ID. The status validator's boolean
            // result is not read here, so this method returns false only when something throws.
            planInfoStatusValidator.validate(context, planInfoModel);
            return true;
        } catch (final Exception e) {
            context.addErrorMsg(e.getMessage());
            return false;
        }
    }
}
