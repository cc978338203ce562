/*
 * Computes how a plan's invoice detail rows differ between a previous snapshot (change models) and
 * the current list (detail models). The constructor only stores the inputs and prepares empty
 * result lists; nothing is compared until compareAndGetDifference runs. That method keys both
 * lists with getKey and sorts each key into the removed, added or updated list, which callers then
 * read through the getters. Removed rows are converted from change models into detail models, so
 * all three result lists share one element type.
 */
package com.calnelor.chaos.fundingplan.domain.entity;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calnelor.chaos.fundingplan.common.enums.StepEnum;
import com.calnelor.chaos.fundingplan.common.utils.BeanExtUtil;
import com.calnelor.chaos.fundingplan.common.utils.DateHelper;
import com.calnelor.chaos.fundingplan.repository.model.PlanInvoiceDetailsChangeModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanInvoiceDetailsModel;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class PlanInvoiceDetailsChangeEntity {

    private Long planId;

    private StepEnum stepEnum;

    /**
     * Previous snapshot; null or empty makes every current row count as added.
     */
    private List<PlanInvoiceDetailsChangeModel> lastInvoiceDetailsModels;

    /**
     * Keyed by getKey and built by compareAndGetDifference, so it is null until that method has
     * run.
     */
    private Map<String, PlanInvoiceDetailsChangeModel> lastInvoiceDetailsMap;

    /**
     * Current rows; null or empty makes every previous row count as removed.
     */
    private List<PlanInvoiceDetailsModel> invoiceDetailsModels;

    private List<PlanInvoiceDetailsModel> removedInvoiceDetails;

    private List<PlanInvoiceDetailsModel> updatedInvoiceDetails;

    private List<PlanInvoiceDetailsModel> addInvoiceDetails;

    private List<PlanInvoiceDetailsChangeModel> invoiceChangeModels;

    private Date createTime;

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    private Date updateTime;

    public PlanInvoiceDetailsChangeEntity(Long planId, StepEnum stepEnum,
                                          List<PlanInvoiceDetailsChangeModel> lastPlanInvoiceDetails,
                                          List<PlanInvoiceDetailsModel> planInvoiceDetails
    ) {
        this.planId = planId;
        this.stepEnum = stepEnum;
        this.lastInvoiceDetailsModels = lastPlanInvoiceDetails;
        this.invoiceDetailsModels = planInvoiceDetails;

        //invoice
        this.invoiceChangeModels = Lists.newArrayList();
        this.removedInvoiceDetails = Lists.newArrayList();
        this.addInvoiceDetails = Lists.newArrayList();
        this.updatedInvoiceDetails = Lists.newArrayList();
        this.createTime = DateHelper.now();
        this.updateTime = DateHelper.now();
    }

    /**
     * The result lists are created once in the constructor and only appended to, so a second call
     * on the same instance adds every item again, while the lookup map is rebuilt each time. Rows
     * come out in HashMap key order, not in input order.
     */
    public PlanInvoiceDetailsChangeEntity compareAndGetDifference() {

        //invoice
        this.lastInvoiceDetailsMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(this.lastInvoiceDetailsModels)) {
            for (PlanInvoiceDetailsChangeModel item : this.lastInvoiceDetailsModels) {
                // putIfAbsent keeps the first row for each key, so a later duplicate in the same
                // list takes no part in the diff.
                this.lastInvoiceDetailsMap.putIfAbsent(this.getKey(item), item);
            }
        }
        Map<String, PlanInvoiceDetailsModel> invoiceDetailsMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(this.invoiceDetailsModels)) {
            for (PlanInvoiceDetailsModel item : this.invoiceDetailsModels) {
                invoiceDetailsMap.putIfAbsent(this.getKey(item), item);
            }
        }
        //remove
        for (String key : this.lastInvoiceDetailsMap.keySet()) {
            if (!invoiceDetailsMap.containsKey(key)) {
                PlanInvoiceDetailsChangeModel removedChangeModel = this.lastInvoiceDetailsMap.get(key);
                PlanInvoiceDetailsModel removedModel = new PlanInvoiceDetailsModel();
                BeanExtUtil.copyProperties(removedChangeModel, removedModel);
                // payWay is set by intValue after the property copy, so a removed item whose
                // payWay is null throws here.
                removedModel.setPayWay(removedChangeModel.getPayWay().intValue());
                this.removedInvoiceDetails.add(removedModel);
            }
        }
        //add,update
        for (String key : invoiceDetailsMap.keySet()) {
            if (this.lastInvoiceDetailsMap.containsKey(key)) {
                // A key present in both lists counts as updated whether or not any field differs,
                // and the current row is the one kept.
                this.updatedInvoiceDetails.add(invoiceDetailsMap.get(key));
            } else {
                this.addInvoiceDetails.add(invoiceDetailsMap.get(key));
            }
        }
        return this;
    }

    /**
     * Both overloads must build the same string for a row to match across the two lists. For
     * example, planId 7, sellerNo S1, payWay 2 and invoiceId 99 give 7_S1_2_99, and a null part
     * appears as null in the key.
     */
    public String getKey(PlanInvoiceDetailsModel invoiceDetailsModel) {
        return invoiceDetailsModel.getPlanId() + "_" + invoiceDetailsModel.getSellerNo() + "_" +
                invoiceDetailsModel.getPayWay() + "_" + invoiceDetailsModel.getInvoiceId();
    }

    public String getKey(PlanInvoiceDetailsChangeModel invoiceChangeModel) {
        return invoiceChangeModel.getPlanId() + "_" + invoiceChangeModel.getSellerNo() + "_" +
                invoiceChangeModel.getPayWay() + "_" + invoiceChangeModel.getInvoiceId();
    }

    public Long getPlanId() {
        return planId;
    }

    public StepEnum getStepEnum() {
        return stepEnum;
    }

    public List<PlanInvoiceDetailsChangeModel> getLastInvoiceDetailsModels() {
        return lastInvoiceDetailsModels;
    }

    public Map<String, PlanInvoiceDetailsChangeModel> getLastInvoiceDetailsMap() {
        return lastInvoiceDetailsMap;
    }

    public List<PlanInvoiceDetailsModel> getInvoiceDetailsModels() {
        return invoiceDetailsModels;
    }

    public List<PlanInvoiceDetailsChangeModel> getInvoiceChangeModels() {
        return invoiceChangeModels;
    }

    public List<PlanInvoiceDetailsModel> getRemovedInvoiceDetails() {
        return removedInvoiceDetails;
    }

    public List<PlanInvoiceDetailsModel> getUpdatedInvoiceDetails() {
        return updatedInvoiceDetails;
    }

    public List<PlanInvoiceDetailsModel> getAddInvoiceDetails() {
        return addInvoiceDetails;
    }
}
