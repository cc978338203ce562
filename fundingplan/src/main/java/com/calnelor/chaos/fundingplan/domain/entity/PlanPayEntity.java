/*
 * Assembles one payment against a plan and turns it into persistence rows and file events. The
 * constructor fixes the status codes, a zero amount, the current times and the signed-in user.
 * Chained setters then add plan, package, seller and detail data, and the invoice and advance
 * details add their totals to payAmount. The covertTo*Models methods build invoice, advance, bill
 * and attachment rows that all take getId(), so setId must come first for those rows to carry the
 * pay id. Attachment conversion fills uploadFileMap, which getFileUploadEvent then carries, so it
 * must run before the upload event is built.
 */
package com.calnelor.chaos.fundingplan.domain.entity;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calnelor.chaos.fundingplan.client.model.PaymentAdvanceDTO;
import com.calnelor.chaos.fundingplan.client.model.PaymentInvoiceDTO;
import com.calnelor.chaos.fundingplan.common.enums.FundPurposeEnum;
import com.calnelor.chaos.fundingplan.common.enums.PayWayEnum;
import com.calnelor.chaos.fundingplan.common.enums.PayWayRealEnum;
import com.calnelor.chaos.fundingplan.common.enums.PlanPayStatusEnum;
import com.calnelor.chaos.fundingplan.common.enums.StatusAccountEnum;
import com.calnelor.chaos.fundingplan.common.enums.base.IEnumIntValue;
import com.calnelor.chaos.fundingplan.common.thread.UserHolder;
import com.calnelor.chaos.fundingplan.common.utils.BeanExtUtil;
import com.calnelor.chaos.fundingplan.common.utils.CommonUtil;
import com.calnelor.chaos.fundingplan.common.utils.DateHelper;
import com.calnelor.chaos.fundingplan.domain.event.FileDeleteEvent;
import com.calnelor.chaos.fundingplan.domain.event.FileUploadEvent;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayAdvanceDetailsModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayAttachmentModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayBillModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayInvoiceDetailsModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayModel;
import com.calnelor.tenantsecurity.domain.IAuthorizedUser;
import com.calnelor.tenantsecurity.domain.UserInfoHolder;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.web.multipart.MultipartFile;

public class PlanPayEntity {

    private Long id;
    private String payNo;
    private Long planId;
    private Long pkgId;
    private String pkgNo;
    private BigDecimal payAmount;
    private Integer payWay;
    private Integer payWayReal;
    private Integer status;
    private Integer statusAccount;
    private Integer fundPurpose;
    private Long executorUserId;
    private String executorUsername;
    private String comments;
    private String userName;
    private String sellerTaxNo;
    private String sellerNo;
    private Date createTime;
    private Date accountTime;
    private Date updateTime;
    private Long userId;
    private Boolean submitFlag;

    /**
     * Ids of files to delete, only stored here; getFileDeleteEvent takes its ids as an argument
     * instead.
     */
    private List<Long> delAttachmentFileIds;

    private List<MultipartFile> attachments;

    private List<PaymentInvoiceDTO> paymentInvoiceDTOS;

    private List<PaymentAdvanceDTO> paymentAdvanceDTOS;

    /**
     * Each amount becomes one bill row in covertToPlanPayBillModels.
     */
    private List<BigDecimal> splitAmounts;

    /**
     * Maps each new file name to its uploaded file; it stays empty until
     * covertToPlanPayAttachmentModels runs.
     */
    private Map<String, MultipartFile> uploadFileMap;

    /**
     * Any enum argument may be null, which leaves its code null. accountTime defaults to now and
     * can be replaced through accountTime(). With no user in UserInfoHolder, userId and userName
     * stay null.
     */
    public PlanPayEntity(String payNo,
                         PayWayEnum payWayEnum,
                         PayWayRealEnum payWayRealEnum,
                         PlanPayStatusEnum planPayStatusEnum,
                         StatusAccountEnum statusAccountEnum,
                         FundPurposeEnum fundPurposeEnum) {
        this.payNo = payNo;
        this.submitFlag = false;
        this.payAmount = BigDecimal.ZERO;
        this.payWayReal = getIntEnumValue(payWayRealEnum);
        this.payWay = getIntEnumValue(payWayEnum);
        this.status = getIntEnumValue(planPayStatusEnum);
        this.statusAccount = getIntEnumValue(statusAccountEnum);
        this.fundPurpose = getIntEnumValue(fundPurposeEnum);
        this.accountTime = DateHelper.now();
        this.updateTime = DateHelper.now();
        this.createTime = DateHelper.now();
        this.uploadFileMap = Maps.newHashMap();
        IAuthorizedUser authorizedUser = UserInfoHolder.get();
        if (null != authorizedUser) {
            this.userId = authorizedUser.getId();
            this.userName = authorizedUser.getUsername();
        }
    }

    /**
     * Maps an enum to its int code and passes null through.
     */
    private Integer getIntEnumValue(IEnumIntValue enumValue) {
        return enumValue == null ? null : enumValue.value();
    }

    public PlanPayEntity planId(Long planId) {
        this.planId = planId;
        return this;
    }

    public PlanPayEntity pkgId(Long pkgId) {
        this.pkgId = pkgId;
        return this;
    }

    public PlanPayEntity pkgNo(String pkgNo) {
        this.pkgNo = pkgNo;
        return this;
    }

    public PlanPayEntity accountTime(Date accountTime) {
        this.accountTime = accountTime;
        return this;
    }

    public PlanPayEntity executorUserId(Long executorUserId) {
        this.executorUserId = executorUserId;
        return this;
    }

    public PlanPayEntity executorUsername(String executorUsername) {
        this.executorUsername = executorUsername;
        return this;
    }

    public PlanPayEntity comments(String comments) {
        this.comments = comments;
        return this;
    }

    public PlanPayEntity sellerTaxNo(String sellerTaxNo) {
        this.sellerTaxNo = sellerTaxNo;
        return this;
    }

    public PlanPayEntity sellerNo(String sellerNo) {
        this.sellerNo = sellerNo;
        return this;
    }

    public PlanPayEntity delAttachmentFileIds(List<Long> delAttachmentFileIds) {
        this.delAttachmentFileIds = delAttachmentFileIds;
        return this;
    }

    /**
     * Adds the list's sum to the existing payAmount, counting a null amount as zero; the list
     * itself must be non-null. Calling this again replaces the stored list but adds the new total
     * on top. Example: invoices of 100 and null, then advances of 50, give 0 + 100 + 50 = 150.
     */
    public PlanPayEntity planPayInvoiceDetails(List<PaymentInvoiceDTO> paymentInvoiceDTOS) {
        this.paymentInvoiceDTOS = paymentInvoiceDTOS;
        this.payAmount = payAmount.add(
                paymentInvoiceDTOS.stream()
                        .map(invoice -> null == invoice.getPayAmount() ? BigDecimal.ZERO : invoice.getPayAmount())
                        .reduce(BigDecimal.ZERO, BigDecimal::add)
        );
        return this;
    }

    /**
     * Same accumulation as planPayInvoiceDetails, over the advance amounts.
     */
    public PlanPayEntity planPayAdvanceDetails(List<PaymentAdvanceDTO> paymentAdvanceDTOS) {
        this.paymentAdvanceDTOS = paymentAdvanceDTOS;
        this.payAmount = payAmount.add(
                paymentAdvanceDTOS.stream()
                        .map(invoice -> null == invoice.getPayAmount() ? BigDecimal.ZERO : invoice.getPayAmount())
                        .reduce(BigDecimal.ZERO, BigDecimal::add)
        );
        return this;
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the array, and the array must be non-null.
     */
    public PlanPayEntity attachments(MultipartFile[] files) {
        this.attachments = Arrays.asList(files);
        return this;
    }

    public PlanPayEntity splitAmounts(List<BigDecimal> splitAmounts) {
        this.splitAmounts = splitAmounts;
        return this;
    }

    /**
     * Only what BeanExtUtil copies across by property reaches the model; the detail, bill and
     * attachment rows come from the covertTo*Models methods.
     */
    public PlanPayModel covertToModel() {
        PlanPayModel planPayModel = new PlanPayModel();
        BeanExtUtil.copyProperties(this, planPayModel);
        return planPayModel;
    }

    public List<PlanPayInvoiceDetailsModel> covertToPlanPayInvoiceDetailsModels() {
        // Null or empty gives an immutable empty list, so callers must not add to the result.
        if (CollectionUtils.isEmpty(paymentInvoiceDTOS)) {
            return Collections.emptyList();
        }
        return paymentInvoiceDTOS.stream().map(invoice -> {
            PlanPayInvoiceDetailsModel planPayInvoiceDetailsModel = new PlanPayInvoiceDetailsModel();
            planPayInvoiceDetailsModel.setPayId(getId());
            planPayInvoiceDetailsModel.setPkgId(getPkgId());
            // A blank seller tax number is stored as an empty string, never null.
            planPayInvoiceDetailsModel.setSellerTaxNo(StringUtils.isBlank(getSellerTaxNo()) ? "" : getSellerTaxNo());
            planPayInvoiceDetailsModel.setInvoiceId(invoice.getInvoiceId());
            // Copied as is, so a null amount stays null here even though planPayInvoiceDetails
            // summed it as zero.
            planPayInvoiceDetailsModel.setPayAmount(invoice.getPayAmount());
            planPayInvoiceDetailsModel.setCreateTime(DateHelper.now());
            planPayInvoiceDetailsModel.setUpdateTime(DateHelper.now());
            return planPayInvoiceDetailsModel;
        }).collect(Collectors.toList());
    }

    public List<PlanPayAdvanceDetailsModel> covertToPlanPayAdvanceDetailsModels() {
        if (CollectionUtils.isEmpty(paymentAdvanceDTOS)) {
            return Collections.emptyList();
        }
        return paymentAdvanceDTOS.stream().map(invoice -> {
            PlanPayAdvanceDetailsModel planPayAdvanceDetailsModel = new PlanPayAdvanceDetailsModel();
            // As with the invoice rows, the pay id, package id and seller tax number come from
            // this entity, and only the advance id and amount come from each DTO.
            planPayAdvanceDetailsModel.setPayId(getId());
            planPayAdvanceDetailsModel.setPkgId(getPkgId());
            planPayAdvanceDetailsModel.setSellerTaxNo(StringUtils.isBlank(getSellerTaxNo()) ? "" : getSellerTaxNo());
            planPayAdvanceDetailsModel.setAdvanceId(invoice.getAdvanceId());
            planPayAdvanceDetailsModel.setPayAmount(invoice.getPayAmount());
            planPayAdvanceDetailsModel.setCreateTime(DateHelper.now());
            planPayAdvanceDetailsModel.setUpdateTime(DateHelper.now());
            return planPayAdvanceDetailsModel;
        }).collect(Collectors.toList());
    }

    /**
     * Makes one bill per split amount, used as given, with an empty bill number and both start and
     * end dates set to now.
     */
    public List<PlanPayBillModel> covertToPlanPayBillModels() {
        if (CollectionUtils.isEmpty(splitAmounts)) {
            return Collections.emptyList();
        }
        List<PlanPayBillModel> planPayBillModels = splitAmounts.stream().map(amount -> {
            PlanPayBillModel planPayBillModel = new PlanPayBillModel();
            planPayBillModel.setPayId(getId());
            planPayBillModel.setAmount(amount);
            planPayBillModel.setBillNumber("");
            planPayBillModel.setBillDate(DateHelper.now());
            planPayBillModel.setBillEndDate(DateHelper.now());
            planPayBillModel.setCreateTime(DateHelper.now());
            planPayBillModel.setUpdateTime(DateHelper.now());
            return planPayBillModel;
        }).collect(Collectors.toList());
        return planPayBillModels;
    }

    public List<PlanPayAttachmentModel> covertToPlanPayAttachmentModels() {
        if (CollectionUtils.isEmpty(attachments)) {
            return Collections.emptyList();
        }
        // index is increased before use, so the first file gets 2; three files get 2, 3 and 4.
        int index = 1;
        // Unlike the constructor, this reads the user without a null check, so a signed-in user is
        // required here.
        IAuthorizedUser authorizedUser = UserInfoHolder.get();
        List<PlanPayAttachmentModel> planPayAttachmentModels = Lists.newArrayList();
        for (MultipartFile attachment : attachments) {
            index++;
            String newFileName = CommonUtil.renameFile(authorizedUser.getId(), attachment, index);
            PlanPayAttachmentModel planPayAttachmentModel = new PlanPayAttachmentModel();
            planPayAttachmentModel.setPayId(getId());
            planPayAttachmentModel.setFileId(0L);
            planPayAttachmentModel.setFileName(attachment.getOriginalFilename());
            planPayAttachmentModel.setNewFileName(newFileName);
            planPayAttachmentModel.setUpdateTime(DateHelper.now());
            planPayAttachmentModel.setCreateTime(DateHelper.now());
            planPayAttachmentModels.add(planPayAttachmentModel);
            // Keyed by the new name, so a repeated name replaces the earlier file in the map while
            // both rows stay in the returned list.
            uploadFileMap.put(newFileName, attachment);
        }
        return planPayAttachmentModels;
    }

    /**
     * Reads the user from UserHolder rather than UserInfoHolder, and that holder must contain a
     * user. The upload map is filled only by covertToPlanPayAttachmentModels, so an event built
     * before that call carries an empty map.
     */
    public FileUploadEvent getFileUploadEvent() {
        IAuthorizedUser authorizedUser = UserHolder.get();
        FileUploadEvent fileUploadEvent = new FileUploadEvent();
        fileUploadEvent.setMessageId(UserHolder.getTraceId());
        fileUploadEvent.setPayId(getId());
        fileUploadEvent.setUserId(authorizedUser.getId());
        fileUploadEvent.setTenantId(authorizedUser.getTenantId());
        fileUploadEvent.setUploadFileMap(getUploadFileMap());
        return fileUploadEvent;
    }

    /**
     * Deletes the ids passed in, for example getDelAttachmentFileIds(). Unlike the upload event,
     * it sets no pay id or user id.
     */
    public FileDeleteEvent getFileDeleteEvent(List<Long> fileIds) {
        IAuthorizedUser authorizedUser = UserHolder.get();
        FileDeleteEvent fileDeleteEvent = new FileDeleteEvent();
        fileDeleteEvent.setMessageId(UserHolder.getTraceId());
        fileDeleteEvent.setTenantId(authorizedUser.getTenantId());
        fileDeleteEvent.setFileId(fileIds);
        return fileDeleteEvent;
    }

    public Long getId() {
        return id;
    }

    public String getPayNo() {
        return payNo;
    }

    public Long getPlanId() {
        return planId;
    }

    public Long getPkgId() {
        return pkgId;
    }

    public String getPkgNo() {
        return pkgNo;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public Integer getPayWay() {
        return payWay;
    }

    public Integer getPayWayReal() {
        return payWayReal;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getStatusAccount() {
        return statusAccount;
    }

    public Integer getFundPurpose() {
        return fundPurpose;
    }

    public Long getExecutorUserId() {
        return executorUserId;
    }

    public String getExecutorUsername() {
        return executorUsername;
    }

    public String getComments() {
        return comments;
    }

    public String getUserName() {
        return userName;
    }

    public String getSellerTaxNo() {
        return sellerTaxNo;
    }

    public String getSellerNo() {
        return sellerNo;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getAccountTime() {
        return accountTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public Long getUserId() {
        return userId;
    }

    public List<Long> getDelAttachmentFileIds() {
        return delAttachmentFileIds;
    }

    public List<MultipartFile> getAttachments() {
        return attachments;
    }

    public List<PaymentInvoiceDTO> getPaymentInvoiceDTOS() {
        return paymentInvoiceDTOS;
    }

    public List<PaymentAdvanceDTO> getPaymentAdvanceDTOS() {
        return paymentAdvanceDTOS;
    }

    public List<BigDecimal> getSplitAmounts() {
        return splitAmounts;
    }

    public Map<String, MultipartFile> getUploadFileMap() {
        return uploadFileMap;
    }

    /**
     * This is the only way id gets a value; the conversion methods read it through getId().
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The constructor starts submitFlag at false.
     */
    public void setSubmitFlag(Boolean submitFlag) {
        this.submitFlag = submitFlag;
    }

    public Boolean getSubmitFlag() {
        return submitFlag;
    }
}
