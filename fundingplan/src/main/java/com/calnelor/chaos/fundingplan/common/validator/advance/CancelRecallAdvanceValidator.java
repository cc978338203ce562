/*
 * Checks a request to cancel the write-off of invoices against an advance: the advance id is
 * required, there must be 1 to 100 invoice ids, and at least one matching detail row must exist.
 * The current user's authorized departments must include the advance's department. On success the
 * detail rows and the advance are stored with ThreadLocalManager under "advanceInvoiceDetailList"
 * and "advanceModel". Any failure becomes a context error and false.
 */
package com.calnelor.chaos.fundingplan.common.validator.advance;

import com.baidu.unbiz.fluentvalidator.Validator;
import com.baidu.unbiz.fluentvalidator.ValidatorContext;
import com.baidu.unbiz.fluentvalidator.ValidatorHandler;
import com.google.common.base.Preconditions;
import com.calnelor.chaos.fundingplan.client.model.CancelRecallAdvanceRequest;
import com.calnelor.chaos.fundingplan.common.thread.ThreadLocalManager;
import com.calnelor.chaos.fundingplan.repository.dao.AdvanceDao;
import com.calnelor.chaos.fundingplan.repository.dao.AdvanceInvoiceDetailsDao;
import com.calnelor.chaos.fundingplan.repository.model.AdvanceInvoiceDetailsModel;
import com.calnelor.chaos.fundingplan.repository.model.AdvanceModel;
import com.calnelor.chaos.fundingplan.service.UserService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Component;

@Component
public class CancelRecallAdvanceValidator extends ValidatorHandler<CancelRecallAdvanceRequest> implements Validator<CancelRecallAdvanceRequest> {

    @Resource
    private AdvanceDao advanceDao;

    @Resource
    private AdvanceInvoiceDetailsDao advanceInvoiceDetailsDao;

    @Resource
    private UserService userService;

    @Override
    public boolean validate(ValidatorContext context, CancelRecallAdvanceRequest cancelRecallAdvanceRequest) {
        try {
            Preconditions.checkNotNull(cancelRecallAdvanceRequest.getAdvanceId(), "预付单号不能为空");
            Preconditions.checkArgument(CollectionUtils.isNotEmpty(cancelRecallAdvanceRequest.getInvoiceIds()), "发票号不能为空");
            int maxInvoices = 100;
            // The limit is formatted into the message, so the message shows 100 in place of %s.
            // Changing maxInvoices changes the check and the message together.
            Preconditions.checkArgument(cancelRecallAdvanceRequest.getInvoiceIds().size() <= maxInvoices, String.format("核销发票最大数量不得超过: %s 张",maxInvoices));
            List<AdvanceInvoiceDetailsModel> advanceInvoiceDetailList = advanceInvoiceDetailsDao.selectByAdvanceIdAndInvoiceIds(cancelRecallAdvanceRequest.getAdvanceId(), cancelRecallAdvanceRequest.getInvoiceIds());
            // A non-empty result is enough to pass. Fewer rows than invoice ids, for example 2
            // rows for 5 ids, is not rejected here.
            Preconditions.checkArgument(CollectionUtils.isNotEmpty(advanceInvoiceDetailList), "预付单取消核销失败 原因:未找到相关数据");
            AdvanceModel advanceModel = advanceDao.getByPrimaryKey(cancelRecallAdvanceRequest.getAdvanceId());
            List<Long> authorityDepartment = userService.getAuthorityDepartment();
            // Permission is checked by department: the advance's department id must appear in the
            // list returned for the current user.
            Preconditions.checkArgument(authorityDepartment.contains(advanceModel.getDepartmentId()), "预付单取消核销失败 原因:没有权限操作");
            // The capacity of 2 matches the two entries put below.
            Map<String, Object> contextMap = new HashMap<>(2);
            contextMap.put("advanceInvoiceDetailList", advanceInvoiceDetailList);
            contextMap.put("advanceModel", advanceModel);
            ThreadLocalManager.put(contextMap);
        } catch (Exception e) {
            context.addErrorMsg(e.getMessage());
            return false;
        }
        return true;
    }
}
