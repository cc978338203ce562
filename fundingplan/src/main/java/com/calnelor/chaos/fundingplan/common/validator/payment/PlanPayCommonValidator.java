/*
 * Validates a payment application request that arrives in a Map under "payApply". A request
 * without planPayId takes the create path; one with it takes the update or examine path, chosen by
 * the Boolean stored under "examine". Both paths decode each Base64 attachment into a
 * MultipartFile, accept only .PDF, .XLS or .XLSX suffixes, require a non-blank comment of at most
 * 255 characters, and pass results onward through ThreadLocalManager. The update path also loads
 * the existing payment record and requires its status to be WAIT_PAY or EXAMINE_REJECT. Any
 * failure becomes a context error message and a false result.
 */
package com.calnelor.chaos.fundingplan.common.validator.payment;

import com.baidu.unbiz.fluentvalidator.Validator;
import com.baidu.unbiz.fluentvalidator.ValidatorContext;
import com.baidu.unbiz.fluentvalidator.ValidatorHandler;
import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;
import com.calnelor.chaos.fundingplan.client.model.PayApplyRequest;
import com.calnelor.chaos.fundingplan.common.enums.PlanPayStatusEnum;
import com.calnelor.chaos.fundingplan.common.thread.ThreadLocalManager;
import com.calnelor.chaos.fundingplan.common.utils.CommonUtil;
import com.calnelor.chaos.fundingplan.repository.dao.PlanInfoDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanPayDao;
import com.calnelor.chaos.fundingplan.repository.dao.PlanSellerDao;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayModel;
import com.calnelor.chaos.fundingplan.service.PaymentService;
import com.calnelor.chaos.fundingplan.service.UserService;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

/**
 * <pre>
 * 申请付款校验
 * </pre>
 */
@Component
public class PlanPayCommonValidator extends ValidatorHandler<Map> implements Validator<Map> {

    /**
     * Of the injected collaborators, this class itself calls only planPayDao; the others are
     * protected, so subclasses can use them.
     */
    @Resource
    protected PaymentService paymentService;

    @Resource
    protected UserService userService;

    @Resource
    protected PlanSellerDao planSellerDao;

    @Resource
    protected PlanInfoDao planInfoDao;

    @Resource
    protected PlanPayDao planPayDao;

    @Override
    public boolean validate(ValidatorContext context, Map requestMap) {
        // The map must hold a PayApplyRequest under "payApply".
        PayApplyRequest payApplyRequest = (PayApplyRequest) requestMap.get("payApply");
        if (null == payApplyRequest.getPlanPayId()) {
            return insertValidate(context, payApplyRequest);
        }
        // "examine" is read only for existing records and is unboxed to a primitive, so it must be
        // present whenever planPayId is set.
        boolean examineFlag = (Boolean) requestMap.get("examine");
        return updateValidate(context, payApplyRequest, examineFlag);
    }

    /**
     * 新增场景
     */
    private boolean insertValidate(ValidatorContext context, PayApplyRequest payApplyRequest) {
        // The package id is read before the try, but its null check runs after attachment
        // handling, so an attachment error is reported before a missing id.
        Long uniqueId = payApplyRequest.getPlanSellerPkgId();
        try {
            List<String> attachBase64s = payApplyRequest.getAttachments();
            // The array is sized straight from the list, so an empty list gives a zero-length
            // array.
            MultipartFile[] attachments = new MultipartFile[attachBase64s.size()];
            int i = 0;
            // Index i keeps the array aligned with list order: three strings fill slots 0, 1 and
            // 2.
            for (String attachBase64 : attachBase64s) {
                Preconditions.checkArgument(StringUtils.isNotBlank(attachBase64), "附件非法");
                attachments[i] = CommonUtil.base64ToMultipart(attachBase64);
                // The suffix check runs on the decoded file, so a bad type in the second
                // attachment fails after the first has already been decoded.
                Preconditions.checkArgument(CommonUtil.accordOfSuffix(attachments[i], ".PDF", ".XLS", ".XLSX"), "上传文件类型只支持PDF或XLS");
                i++;
            }

            Preconditions.checkNotNull(uniqueId, "供应商计划或预留包Id不能为空");
            Preconditions.checkArgument(StringUtils.isNotBlank(payApplyRequest.getComments()), "备注不能为空");
            // The length check follows the blank check, so the comment is known to be non-null
            // here; 255 characters pass and 256 fail.
            Preconditions.checkArgument(payApplyRequest.getComments().length() <= 255, "备注不能大于255个字符");

            Map<String, Object> contextMap = Maps.newHashMap();
            contextMap.put("attachments", attachments);
            // Only the decoded attachments are shared on create, while the update path also shares
            // the loaded record.
            ThreadLocalManager.put(contextMap);
            return true;
        } catch (Exception e) {
            context.addErrorMsg(e.getMessage());
            return false;
        }
    }

    /**
     * 修改&审核场景
     */
    private boolean updateValidate(ValidatorContext context, PayApplyRequest payApplyRequest, boolean examineFlag) {
        Long planPayId = payApplyRequest.getPlanPayId();
        try {
            // The record is loaded by primary key alone, and a missing record fails at the next
            // check.
            PlanPayModel planPayModel = planPayDao.selectOneByPrimaryKey(planPayId);
            Preconditions.checkNotNull(planPayModel, "未查到有效付款计划");
            // Examine and update accept the same two statuses; only the error message differs.
            if (examineFlag) {
                boolean allowExamine = PlanPayStatusEnum.WAIT_PAY.isValueEquals(planPayModel.getStatus())
                        || PlanPayStatusEnum.EXAMINE_REJECT.isValueEquals(planPayModel.getStatus());
                Preconditions.checkArgument(allowExamine, "当前付款计划不允许审核");
            } else {
                boolean allowUpdate = PlanPayStatusEnum.WAIT_PAY.isValueEquals(planPayModel.getStatus())
                        || PlanPayStatusEnum.EXAMINE_REJECT.isValueEquals(planPayModel.getStatus());
                Preconditions.checkArgument(allowUpdate, "当前付款计划不允许修改");
            }

            List<String> attachBase64s = payApplyRequest.getAttachments();
            // Attachments are optional on update: a null list gives a zero-length array, and the
            // loop is skipped when the list is null or empty.
            MultipartFile[] attachments = new MultipartFile[attachBase64s == null ? 0 : attachBase64s.size()];
            if (CollectionUtils.isNotEmpty(attachBase64s)) {
                int i = 0;
                for (String attachBase64 : attachBase64s) {
                    Preconditions.checkArgument(StringUtils.isNotBlank(attachBase64), "附件非法");
                    attachments[i] = CommonUtil.base64ToMultipart(attachBase64);
                    Preconditions.checkArgument(CommonUtil.accordOfSuffix(attachments[i], ".PDF", ".XLS", ".XLSX"), "上传文件类型只支持PDF或XLS");
                    i++;
                }
            }

            Preconditions.checkArgument(StringUtils.isNotBlank(payApplyRequest.getComments()), "备注不能为空");
            Preconditions.checkArgument(payApplyRequest.getComments().length() <= 255, "备注不能大于255个字符");
            Map<String, Object> contextMap = Maps.newHashMap();
            // Code that reads these values from ThreadLocalManager must use the keys "planPay" and
            // "attachments".
            contextMap.put("planPay", planPayModel);
            contextMap.put("attachments", attachments);
            ThreadLocalManager.put(contextMap);
            return true;
        } catch (Exception e) {
            // Exceptions from the DAO, from decoding or from any check are all reported by their
            // message, and false stops this validator.
            context.addErrorMsg(e.getMessage());
            return false;
        }
    }


}
