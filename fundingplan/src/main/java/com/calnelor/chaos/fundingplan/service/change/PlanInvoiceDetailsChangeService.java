/*
 * Declares how invoice detail changes are submitted and merged, the merge taking a plan id, a
 * code, a type and the current detail models and returning change models keyed by String.
 */
package com.calnelor.chaos.fundingplan.service.change;

import com.calnelor.chaos.fundingplan.domain.entity.PlanInvoiceDetailsChangeEntity;
import com.calnelor.chaos.fundingplan.repository.model.PlanInvoiceDetailsChangeModel;
import com.calnelor.chaos.fundingplan.repository.model.PlanInvoiceDetailsModel;

import java.util.List;
import java.util.Map;

public interface PlanInvoiceDetailsChangeService {

  void submitChange(PlanInvoiceDetailsChangeEntity change);

  Map<String, PlanInvoiceDetailsChangeModel> mergeChangeToInvoiceDetails(Long planId, String code, Integer type,
                                                                         List<PlanInvoiceDetailsModel> details);
}
