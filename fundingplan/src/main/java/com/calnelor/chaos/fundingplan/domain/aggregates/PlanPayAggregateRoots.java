/*
 * Bundles one plan pay record with its bill and attachment lists and a pay number; Lombok @Data
 * supplies accessors, equals, hashCode and toString.
 */
package com.calnelor.chaos.fundingplan.domain.aggregates;

import com.calnelor.chaos.fundingplan.repository.model.PlanPayAttachmentModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayBillModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayModel;

import java.util.List;

import lombok.Data;

@Data
public class PlanPayAggregateRoots {
    /**
     * Lombok derives getGetPayNo and setGetPayNo from this field name.
     */
    private String getPayNo;

    private PlanPayModel planPayModel;

    private List<PlanPayBillModel> planPayBillModels;

    private List<PlanPayAttachmentModel> planPayAttachmentModels;
}
