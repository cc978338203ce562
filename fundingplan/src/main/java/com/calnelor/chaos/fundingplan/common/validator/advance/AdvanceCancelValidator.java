/*
 * Validates a request to write off an advance order against invoices and, on success, leaves the
 * loaded data on the current thread. The request must carry an advance id, one to 100 invoices and
 * positive amounts, and the advance is loaded only within departments the user has authority over.
 * Every requested invoice must exist. Each invoice's remaining amount must cover its requested
 * amount, and its department, purchaser tax number and seller tax number must match the advance.
 * The advance's written-off total plus the new amounts must not exceed its paid amount. Any
 * exception becomes an error message on the context and a false result.
 */
package com.calnelor.chaos.fundingplan.common.validator.advance;

import com.baidu.unbiz.fluentvalidator.Validator;
import com.baidu.unbiz.fluentvalidator.ValidatorContext;
import com.baidu.unbiz.fluentvalidator.ValidatorHandler;
import com.google.common.base.Preconditions;
import com.calnelor.chaos.fundingplan.client.model.AdvanceInvoiceCancelDTO;
import com.calnelor.chaos.fundingplan.client.model.AdvanceInvoiceCancelRequest;
import com.calnelor.chaos.fundingplan.common.thread.ThreadLocalManager;
import com.calnelor.chaos.fundingplan.repository.dao.AdvanceDao;
import com.calnelor.chaos.fundingplan.repository.dao.PayInvoiceDao;
import com.calnelor.chaos.fundingplan.repository.model.AdvanceModel;
import com.calnelor.chaos.fundingplan.repository.model.PayInvoiceModel;
import com.calnelor.chaos.fundingplan.service.UserService;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Component;

/**
 * 预付单核销校验
 *
 */
@Component
public class AdvanceCancelValidator extends ValidatorHandler<AdvanceInvoiceCancelRequest> implements Validator<AdvanceInvoiceCancelRequest> {

    @Resource
    private AdvanceDao advanceDao;

    @Resource
    private PayInvoiceDao payInvoiceDao;

    @Resource
    private UserService userService;

    /**
     * Returning true makes this handler run for every request.
     */
    @Override
    public boolean accept(ValidatorContext context, AdvanceInvoiceCancelRequest advanceInvoiceCancelRequest) {
        return true;
    }

    @Override
    public boolean validate(ValidatorContext context, AdvanceInvoiceCancelRequest advanceInvoiceCancelRequest) {
        // Everything sits in one try block, so a Preconditions failure, a null amount reached by
        // compareTo, or a duplicate key in the map below all end as a context error and false.
        try {
            Preconditions.checkNotNull(advanceInvoiceCancelRequest.getAdvanceId(), "预付单号不能为空");
            List<AdvanceInvoiceCancelDTO> advanceInvoiceCancelDTOS = advanceInvoiceCancelRequest.getInvoices();

            Preconditions.checkArgument(CollectionUtils.isNotEmpty(advanceInvoiceCancelDTOS), "核销发票不能为空");

            for(AdvanceInvoiceCancelDTO dto : advanceInvoiceCancelDTOS) {
                Preconditions.checkArgument(BigDecimal.ZERO.compareTo(dto.getCancelAmount()) < 0, "核销发票金额必须为正数");
            }
            // The count limit is checked after the positivity loop, so an oversized list is still
            // walked once before it is rejected.
            int maxInvoices = 100;
            Preconditions.checkArgument(advanceInvoiceCancelDTOS.size() <= maxInvoices, String.format("核销发票最大数量不得超过: %s 张", maxInvoices));

            List<Long> departmentIds = userService.getAuthorityDepartment();

            // Filtering by the authorised departments means an advance in another department reads
            // the same as a missing one.
            AdvanceModel advanceModel = advanceDao.selectOneByPrimaryKeyAndDepartmentIds(advanceInvoiceCancelRequest.getAdvanceId(), departmentIds);
            Preconditions.checkNotNull(advanceModel, "未找到对应的预付单信息");

            // Keys are invoice ids. If the same invoice id appears twice, Collectors.toMap throws
            // IllegalStateException, which the catch below reports.
            Map<Long, BigDecimal> checkedInvoiceMap = advanceInvoiceCancelDTOS.stream().collect(
                    Collectors.toMap(
                           AdvanceInvoiceCancelDTO::getInvoiceId,
                            AdvanceInvoiceCancelDTO::getCancelAmount
                    )
            );
            Set<Long> checkedInvoiceIds = checkedInvoiceMap.entrySet().stream().map(p -> p.getKey()).collect(Collectors.toSet());
            List<PayInvoiceModel> payInvoiceModels = payInvoiceDao.selectByPrimaryKeys(checkedInvoiceIds);

            // An empty query result, or one missing any requested invoice, rejects the request.
            Preconditions.checkArgument(CollectionUtils.isNotEmpty(payInvoiceModels), "未查到有效发票");
            // Comparing sizes catches partial results: for example, 3 requested ids with only 2
            // rows returned fails with the same message.
            Preconditions.checkArgument(payInvoiceModels.size() == checkedInvoiceIds.size(), "未查到有效发票");

            for(PayInvoiceModel payInvoiceModel : payInvoiceModels) {
                // The remaining amount is the tax-inclusive amount minus what was already written
                // off minus what is frozen. For example, 1000 - 300 - 200 = 500, so a request of
                // 600 fails and one of 500 passes.
                BigDecimal surplusAmount = payInvoiceModel.getAmountWithTax().subtract(payInvoiceModel.getCancelAmount())
                        .subtract(payInvoiceModel.getFreezeAmount());
                BigDecimal cancelAmount = checkedInvoiceMap.get(payInvoiceModel.getId());

                Preconditions.checkArgument(surplusAmount.compareTo(BigDecimal.ZERO) > 0,
                        String.format("发票Id: %d 剩余待核销金额不得少于0", payInvoiceModel.getId()));

                Preconditions.checkArgument( cancelAmount.compareTo(surplusAmount) <= 0,
                        String.format("发票Id: %d 本次核销金额: %f 大于剩余待核销金额: %f", payInvoiceModel.getId(),
                                cancelAmount, surplusAmount));

                // These match checks come after the amount checks, so an invoice that fails both
                // reports the amount problem first.
                Preconditions.checkArgument(Objects.equals(payInvoiceModel.getDepartmentId(), advanceModel.getDepartmentId()), "发票和预付单部门必须一致");
                Preconditions.checkArgument(Objects.equals(payInvoiceModel.getPurchaserTaxNo(), advanceModel.getPurchaserTaxNo()), "发票和预付单购方信息必须一致");
                Preconditions.checkArgument(Objects.equals(payInvoiceModel.getSellerTaxNo(), advanceModel.getSellerTaxNo()), "发票和预付单销方信息必须一致");
            }

            BigDecimal checkedInvoiceCancelAmount = checkedInvoiceMap.entrySet().stream().map(item -> item.getValue()).
                    reduce(BigDecimal.ZERO, BigDecimal::add);
            // The advance's existing write-off total plus this request's total must stay within
            // its paid amount. With 800 already written off and 300 requested, 1100 against a paid
            // amount of 1000 is rejected.
            BigDecimal advanceCancelSumAmount = advanceModel.getCancelAmount().add(checkedInvoiceCancelAmount);

            // 核销校验
            Preconditions.checkArgument(advanceCancelSumAmount.compareTo(advanceModel.getPayAmount())<=0,
                    "勾选的发票核销金额不允许大于预付单剩余待核销额度");

            Map<String, Object> contextMap = new HashMap<>();
            contextMap.put("advance", advanceModel);
            contextMap.put("payInvoice", payInvoiceModels);
            contextMap.put("checkedInvoiceMap", checkedInvoiceMap);

            // This is reached only after every check passes, so a failed request puts nothing on
            // the thread. Later code on the same thread can read the advance, the invoice rows and
            // the id-to-amount map under these keys.
            ThreadLocalManager.put(contextMap);
            return true;
        }catch (Exception e){
            context.addErrorMsg(e.getMessage());
            return false;
        }
    }
}
