package com.calnelor.chaos.fundingplan;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.Test;

/**
 * The snapshot written after the commit of a seller scaling (plan_seller_change); those of plan creation and the
 * review steps are shown by CapitalPlanJobsTest, that of the seller import (plan_pkg_change) by PlanViewJobsTest.
 * Plan month 2032-02.
 */
public class ChangeSnapshotJobsTest extends JobTestBase {

    @Test
    public void scalingLeavesItsSnapshot() throws Exception {
        long a = InvoiceFixtures.invoice(jdbc, InvoiceFixtures.SELLER_A_TAX_NO, InvoiceFixtures.SELLER_A_NO,
                InvoiceFixtures.SELLER_A_NAME, InvoiceFixtures.DEPARTMENT_201, new BigDecimal("400"), 101);
        long b = InvoiceFixtures.invoice(jdbc, InvoiceFixtures.SELLER_B_TAX_NO, InvoiceFixtures.SELLER_B_NO,
                InvoiceFixtures.SELLER_B_NAME, InvoiceFixtures.DEPARTMENT_201, new BigDecimal("600"), 0);
        long planId = PlanFixtures.draftPlan(this, ZHANGSAN, 201, "203202", Arrays.asList(a, b));
        // kuaiji1 takes the baseline: the plan waits for the 采销 (WAIT_ADJUST).
        assertOk(PlanFixtures.submit(this, ZHANGSAN, planId, "kuaiji1"));
        String sellerSql = "select adjust_amount from plan_seller_change where plan_id = ? and seller_no = ? and plan_init_amount = 400";
        awaitAmount("0", sellerSql, planId, InvoiceFixtures.SELLER_A_NO);

        // Scaling halves seller A.
        JSONObject adjust = new JSONObject();
        adjust.put("proportion", 50);
        adjust.put("planSellerNos", jdbc.queryForList("select plan_seller_no from plan_seller where plan_id = ? and seller_no = ?",
                String.class, planId, InvoiceFixtures.SELLER_A_NO));
        assertEquals("调整成功", post(ZHANGSAN, "/plans/sellers/batch-adjust", adjust).getString("message"));
        awaitAmount("200", sellerSql, planId, InvoiceFixtures.SELLER_A_NO);
    }
}
