/*
 * Handles plan-seller insert events by passing the event's plan info, seller model and purchaser
 * company code to the seller service, within the base listener's tracing and logging.
 */
package com.calnelor.chaos.fundingplan.domain.event.listener;

import com.google.common.eventbus.Subscribe;
import com.calnelor.chaos.fundingplan.domain.event.PlanSellerInsertEvent;
import com.calnelor.chaos.fundingplan.domain.event.base.AbstractEventListener;
import com.calnelor.chaos.fundingplan.service.PlanSellerService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("planSellerInsertListener")
public class PlanSellerInsertListener extends AbstractEventListener<PlanSellerInsertEvent> {


    private static final Logger log = LoggerFactory.getLogger(PlanSellerInsertListener.class);

    @Autowired
    private PlanSellerService planSellerService;

    @Subscribe
    @Override
    public void subscribe(PlanSellerInsertEvent planSellerInsertEvent) {
        super.subscribe(planSellerInsertEvent);
    }

    @Override
    public boolean onMessage(PlanSellerInsertEvent event) {
        // Any exception from the service propagates to the base subscribe, which logs it and
        // records the result as false; otherwise the event counts as handled.
        planSellerService.insertViewThreeValue(
                event.getPlanInfoModel(),
                event.getPlanSellerModel(),
                event.getPurchaserCompanyCode()
        );
        return true;
    }
}
