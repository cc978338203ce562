/*
 * Listens for plan-seller update events on the bus through the shared base template, which sets
 * the trace id and logs each event with its result.
 */
package com.calnelor.chaos.fundingplan.domain.event.listener;

import com.google.common.eventbus.Subscribe;
import com.calnelor.chaos.fundingplan.domain.event.PlanSellerUpdateEvent;
import com.calnelor.chaos.fundingplan.domain.event.base.AbstractEventListener;
import com.calnelor.chaos.fundingplan.service.PlanSellerService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("planSellerUpdateListener")
public class PlanSellerUpdateListener extends AbstractEventListener<PlanSellerUpdateEvent> {


    private static final Logger log = LoggerFactory.getLogger(PlanSellerUpdateListener.class);

    @Autowired
    private PlanSellerService planSellerService;

    @Subscribe
    @Override
    public void subscribe(PlanSellerUpdateEvent planSellerUpdateEvent) {
        super.subscribe(planSellerUpdateEvent);
    }

    @Override
    public boolean onMessage(PlanSellerUpdateEvent event) {
        // The event is not read here; every update event is reported as handled, so the base class
        // logs result true.
        return true;
    }
}
