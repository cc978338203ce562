/*
 * Integration tests that drive the capital plan HTTP endpoints through the `post`/`put` helpers
 * and the `PlanFixtures` calls, then check the result in the plan tables through `jdbc`. Each test
 * creates its own invoices with `sellerA`, `sellerB` or `InvoiceFixtures` and uses a plan month no
 * other test uses, so the one-plan-per-department-and-month checks never trip across tests. Some
 * rows are written after the commit, so those checks poll with `awaitCount`. The async test
 * changes the shared `OaSetting` bean and reads a Redis list, and it undoes both changes before it
 * ends.
 */
package com.calnelor.chaos.fundingplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.chaos.fundingplan.config.properties.OaSetting;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.redisson.api.RList;
import org.redisson.api.RedissonClient;
import org.redisson.client.codec.StringCodec;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Capital plans: create, overwrite, seller lines, scaling, review steps and OA submission, the OA callback, send
 * back, delete. Department 201, plan months 2030-01..2030-10, and 2030-11 where no plan of any department may be made; the EXCESS plan in department 202, current month.
 */
public class CapitalPlanJobsTest extends JobTestBase {

    /**
     * Shared application bean: the async test sets sync off and must set it back, or later
     * submissions in the same context would also skip the direct OA write.
     */
    @Autowired
    private OaSetting oaSetting;

    /**
     * Used only to read the Redis list that an asynchronous OA submission is pushed onto.
     */
    @Autowired
    private RedissonClient redissonClient;

    /**
     * Full path: create, submit as kuaiji1 (status 0 to 1), caixiao (1 to 2), kuaiji3 (2 to 3, OA
     * rows written), then an OA callback with result 1 (3 to 5).
     */
    @Test
    public void planGoesFromCreationThroughTheStepsToOaAndBack() throws Exception {
        String month = "203001";
        // Seller A gets 1000 + 500 at pay way 101 and seller B gets 300 at pay way 0, so the plan
        // total checked below is 1000 + 500 + 300 = 1800.
        List<Long> invoices = Arrays.asList(sellerA("1000.00", 101, month + "10"), sellerA("500.00", 101, month + "12"),
                sellerB("300.00", 0, month + "10"));

        // Seller B's invoice of pay way 0 is planned in 101, a pay way B has no invoice in.
        JSONObject request = PlanFixtures.planRequest(this, ZHANGSAN, 201, month, invoices);
        // Index 2 is seller B's invoice, the third element of the list above.
        request.getJSONArray("invoices").getJSONObject(2).put("payWay", 101);
        // `assertOk` checks the response, but it does not prove that rows were written, so the
        // queries that follow check the tables directly.
        assertOk(post(ZHANGSAN, "/plans", request));
        // `queryForObject` fails unless exactly one plan exists for department 201 in this month,
        // which the unique month per test guarantees.
        long planId = jdbc.queryForObject("SELECT id FROM plan_info WHERE department_id = 201 AND plan_month = ?", Long.class, month);
        String planNo = PlanFixtures.planNo(this, planId);
        // Plan number: the plan month, the segment `ZJ-01` for this standard plan (the urgent plan
        // in the excess test gets `-ZJ-02-`), and four digits.
        assertTrue(planNo, planNo.matches("203001-ZJ-01-\\d{4}"));
        assertEquals(0, PlanFixtures.status(this, planId));
        assertAmount("1800.00", amountOf("SELECT total_amount FROM plan_info WHERE id = ?", planId));
        // One detail row per selected invoice, so three rows.
        assertEquals(3, count("SELECT COUNT(*) FROM plan_invoice_details WHERE plan_id = ?", planId));
        // Both of seller A's invoices share pay way 101, so they merge into one seller line of
        // 1000 + 500 = 1500.
        assertAmount("1500.00", amountOf("SELECT plan_amount FROM plan_seller WHERE plan_id = ? AND seller_tax_no = ?",
                planId, InvoiceFixtures.SELLER_A_TAX_NO));
        // Two seller lines, one for A and one for B, both at pay way 101 because of the override
        // above.
        assertEquals(2, PlanFixtures.planSellerNos(this, planId).size());
        assertAmount("300.00", amountOf("SELECT pay_end_amount FROM plan_seller WHERE plan_id = ? AND seller_tax_no = ? AND pay_way = 101",
                planId, InvoiceFixtures.SELLER_B_TAX_NO));
        // Receive amount from the SAP stand-in (stubs/data/sap-receivables.json): um01 + dmbtrsp of 2030.
        assertAmount("105000.00", amountOf("SELECT receive_amount FROM plan_seller WHERE plan_id = ? AND seller_tax_no = ?",
                planId, InvoiceFixtures.SELLER_A_TAX_NO));
        // Creation writes exactly one operate-1 log row.
        assertEquals(1, count("SELECT COUNT(*) FROM plan_operate_log WHERE plan_id = ? AND operate = 1", planId));
        // The change snapshot of step one is written after the commit.
        awaitCount(3, "SELECT COUNT(*) FROM plan_invoice_details_change WHERE plan_id = ?", planId);

        // Each submit names the role whose step is being finished; the status check after it shows
        // the step moved the plan.
        assertOk(PlanFixtures.submit(this, ZHANGSAN, planId, "kuaiji1"));
        assertEquals(1, PlanFixtures.status(this, planId));
        // One change row per seller line (A and B). It is polled because it is written after the
        // commit.
        awaitCount(2, "SELECT COUNT(*) FROM plan_seller_change WHERE plan_id = ?", planId);
        assertOk(PlanFixtures.submit(this, ZHANGSAN, planId, "caixiao"));
        assertEquals(2, PlanFixtures.status(this, planId));
        // After caixiao, both change rows have `adjust_amount` equal to `plan_amount`; this is
        // polled for the same reason.
        awaitCount(2, "SELECT COUNT(*) FROM plan_seller_change WHERE plan_id = ? AND adjust_amount = plan_amount", planId);
        assertOk(PlanFixtures.submit(this, ZHANGSAN, planId, "kuaiji3"));
        assertEquals(3, PlanFixtures.status(this, planId));
        // The kuaiji3 step writes one OA row per seller line, found here by plan number.
        List<JSONObject> rows = oaRows("planNo", planNo);
        assertEquals(2, rows.size());
        for (JSONObject row : rows) {
            assertEquals("U9001", row.getString("executorNames"));
        }

        // Result 1 moves the plan from 3 to 5 and logs one operation under the OA approver's user
        // name.
        assertOk(PlanFixtures.callback(this, planNo, 1));
        assertEquals(5, PlanFixtures.status(this, planId));
        assertEquals(1, count("SELECT COUNT(*) FROM plan_operate_log WHERE plan_id = ? AND user_name = 'OA审批人'", planId));
    }

    /** insertCapitalPlanStorage and the wrong inputs of plan creation. */
    @Test
    public void draftPlanAndWrongInputs() throws Exception {
        // Draft storage plus the refusals for duplicates, empty invoices, a wrong end day and a
        // missing permission.
        String month = "203002";
        List<Long> invoices = Collections.singletonList(sellerA("800.00", 101, month + "10"));
        JSONObject request = PlanFixtures.planRequest(this, ZHANGSAN, 201, month, invoices);
        // Type 0 is set explicitly on the stored plan before the storage call.
        request.getJSONObject("plan").put("type", 0);
        JSONObject answer = post(ZHANGSAN, "/plans/storage", request);
        assertEquals("添加成功", answer.getString("message"));
        assertEquals(1, count("SELECT COUNT(*) FROM plan_info WHERE plan_month = ? AND department_id = 201 AND status = 0", month));

        // The draft just stored is enough to block a second plan for the same department and
        // month.
        assertFailed("该部门已有203002的内贸常规计划在流程中，不能重复创建", post(ZHANGSAN, "/plans", request));

        // The refusals below use month 203011; the count at the end proves that none of them left
        // a plan row behind.
        JSONObject noInvoices = PlanFixtures.planRequest(this, ZHANGSAN, 201, "203011", invoices);
        noInvoices.put("invoices", new JSONArray());
        assertFailed("[必须选择发票]", post(ZHANGSAN, "/plans", noInvoices));

        JSONObject endDayOutside = PlanFixtures.planRequest(this, ZHANGSAN, 201, "203011", invoices);
        // End days one month later and one year later are both refused, so the end day has to fall
        // within the plan month.
        endDayOutside.getJSONObject("plan").put("planEndDay", PlanFixtures.lastDayMillis("203012"));
        assertFailed("[计划与付款到期日不匹配]", post(ZHANGSAN, "/plans", endDayOutside));
        endDayOutside.getJSONObject("plan").put("planEndDay", PlanFixtures.lastDayMillis("203111"));
        assertFailed("[计划与付款到期日不匹配]", post(ZHANGSAN, "/plans", endDayOutside));

        // LISI asks for department 202 and is refused for lack of permission before anything is
        // written.
        assertFailed("[没有操作权限]", post(LISI, "/plans", PlanFixtures.planRequest(this, LISI, 202, "203011", invoices)));
        assertEquals(0, count("SELECT COUNT(*) FROM plan_info WHERE plan_month = '203011'"));
    }

    /** addCapitalPlan: an urgent plan of the current month needs the month's standard plan approved. */
    @Test
    public void excessPlanNeedsTheApprovedStandardPlan() throws Exception {
        // Month taken from the system clock, because the urgent plan is checked against the
        // current month.
        String month = new SimpleDateFormat("yyyyMM").format(new Date());
        // Two separate seller C invoices in department 202: the first backs the standard plan, the
        // second the urgent plan.
        List<Long> first = Collections.singletonList(InvoiceFixtures.invoice(jdbc, InvoiceFixtures.SELLER_C_TAX_NO,
                InvoiceFixtures.SELLER_C_NO, InvoiceFixtures.SELLER_C_NAME, InvoiceFixtures.DEPARTMENT_202, new BigDecimal("600.00"), 0));
        List<Long> second = Collections.singletonList(InvoiceFixtures.invoice(jdbc, InvoiceFixtures.SELLER_C_TAX_NO,
                InvoiceFixtures.SELLER_C_NO, InvoiceFixtures.SELLER_C_NAME, InvoiceFixtures.DEPARTMENT_202, new BigDecimal("200.00"), 0));
        JSONObject excess = PlanFixtures.planRequest(this, ZHANGSAN, 202, month, second);
        // With no approved standard plan for the month, the urgent plan is refused.
        assertFailed("该部门有" + month + "的内贸常规计划在流程中，不能创建", post(ZHANGSAN, "/plans/excess", excess));

        // Creates the standard plan with the first invoice and takes it through approval.
        PlanFixtures.approvedPlan(this, ZHANGSAN, 202, month, first);
        assertOk(post(ZHANGSAN, "/plans/excess", excess));
        // The urgent plan is stored as type 1 with status 0.
        String planNo = jdbc.queryForObject("SELECT plan_no FROM plan_info WHERE plan_month = ? AND department_id = 202"
                + " AND type = 1 AND status = 0", String.class, month);
        assertTrue(planNo, planNo.contains("-ZJ-02-"));
    }

    /** updateCapitalPlanStorage keeps the status, adjustCapitalPlan moves the plan to WAIT_COMMIT. */
    @Test
    public void wholePlanOverwrite() throws Exception {
        // Overwrite of a whole draft, first without and then with its id.
        String month = "203003";
        long a = sellerA("1000.00", 101, month + "10");
        // The draft starts with seller A at 1000 and seller B at 300.
        long planId = PlanFixtures.draftPlan(this, ZHANGSAN, 201, month, Arrays.asList(a, sellerB("300.00", 0, month + "10")));
        // The overwrite keeps only A's invoice, now planned at 400 instead of 1000.
        JSONObject request = PlanFixtures.planRequest(this, ZHANGSAN, 201, month, Collections.singletonList(a));
        request.getJSONObject("plan").put("type", 0);
        request.getJSONArray("invoices").getJSONObject(0).put("planAmount", new BigDecimal("400.00"));
        // Without `plan.id` the overwrite is refused.
        assertFailed("[资金计划编号不能为空]", put(ZHANGSAN, "/plans/storage", request));

        // With the id set, the details are replaced: the total and the sum of the details both
        // become 400, which also shows B's 300 is gone.
        request.getJSONObject("plan").put("id", planId);
        assertEquals("操作成功", put(ZHANGSAN, "/plans/storage", request).getString("message"));
        assertEquals(0, PlanFixtures.status(this, planId));
        assertAmount("400.00", amountOf("SELECT total_amount FROM plan_info WHERE id = ?", planId));
        assertAmount("400.00", amountOf("SELECT SUM(plan_amount) FROM plan_invoice_details WHERE plan_id = ?", planId));

        // The same body sent to the adjust endpoint moves the plan from status 0 to 2.
        assertOk(post(ZHANGSAN, "/plans/adjust", request));
        assertEquals(2, PlanFixtures.status(this, planId));
    }

    /** addCapitalPlanSeller, updateCapitalPlanInvoice, deleteCapitalPlanSeller: sellers and totals follow. */
    @Test
    public void sellerLinesChangeAndTotalsFollow() throws Exception {
        String month = "203004";
        long a = sellerA("1000.00", 101, month + "10");
        // Seller C invoice of 200 at pay way 0 in department 201, due in the plan month.
        long c = InvoiceFixtures.invoiceDue(jdbc, InvoiceFixtures.SELLER_C_TAX_NO, InvoiceFixtures.SELLER_C_NO,
                InvoiceFixtures.SELLER_C_NAME, InvoiceFixtures.DEPARTMENT_201, new BigDecimal("200.00"), 0, month + "10", 0);
        long planId = PlanFixtures.draftPlan(this, ZHANGSAN, 201, month, Collections.singletonList(a));
        String sellerA = PlanFixtures.planSellerNos(this, planId).get(0);

        // The plan object starts empty, so the first add fails on the missing id.
        JSONObject add = new JSONObject();
        add.put("plan", new JSONObject());
        add.put("invoices", JSON.parseArray("[{\"invoiceId\":" + c + ",\"payWay\":0,\"planAmount\":200.00}]"));
        assertFailed("资金计划ID不能为空", post(ZHANGSAN, "/plans/sellers", add));
        add.getJSONObject("plan").put("id", planId);
        // Adding C gives a second seller line; the total becomes 1000 + 200 = 1200.
        assertOk(post(ZHANGSAN, "/plans/sellers", add));
        assertEquals(2, PlanFixtures.planSellerNos(this, planId).size());
        assertAmount("1200.00", amountOf("SELECT total_amount FROM plan_info WHERE id = ?", planId));

        // The invoice list goes under the key spelled `InvoicePayables`; an empty list is refused.
        JSONObject update = new JSONObject();
        update.put("planId", planId);
        update.put("planSellerNo", sellerA);
        update.put("InvoicePayables", new JSONArray());
        assertFailed("[发票记录不能为空]", put(ZHANGSAN, "/plans/sellers/invoices", update));
        // Replanning A's invoice at 600 sets A's line to 600 and the total to 600 + 200 = 800.
        update.put("InvoicePayables", JSON.parseArray("[{\"invoiceId\":" + a + ",\"payWay\":101,\"planAmount\":600.00}]"));
        assertOk(put(ZHANGSAN, "/plans/sellers/invoices", update));
        assertAmount("600.00", amountOf("SELECT plan_amount FROM plan_seller WHERE plan_seller_no = ?", sellerA));
        assertAmount("800.00", amountOf("SELECT total_amount FROM plan_info WHERE id = ?", planId));

        // Deletes the second seller line (C's), which leaves A alone and the total back at 600.
        JSONObject delete = JSON.parseObject("{\"planId\":" + planId + ",\"sellers\":[{\"planSellerNo\":\""
                + PlanFixtures.planSellerNos(this, planId).get(1) + "\"}]}");
        assertOk(post(ZHANGSAN, "/plans/sellers/delete", delete));
        assertEquals(Collections.singletonList(sellerA), PlanFixtures.planSellerNos(this, planId));
        assertAmount("600.00", amountOf("SELECT total_amount FROM plan_info WHERE id = ?", planId));

        // A new seller's invoice planned in a pay way other than its own; then two invoices moved to one new pay way.
        add.put("invoices", JSON.parseArray("[{\"invoiceId\":" + sellerB("100.00", 0, month + "10") + ",\"payWay\":101,\"planAmount\":100.00}]"));
        assertOk(post(ZHANGSAN, "/plans/sellers", add));
        assertAmount("100.00", amountOf("SELECT plan_amount FROM plan_seller WHERE plan_id = ? AND seller_tax_no = ? AND pay_way = 101",
                planId, InvoiceFixtures.SELLER_B_TAX_NO));
        // A's first invoice and a new A invoice of 100 both move to pay way 102; they merge into
        // one line of 600 + 100 = 700.
        update.put("InvoicePayables", JSON.parseArray("[{\"invoiceId\":" + a + ",\"payWay\":102,\"planAmount\":600.00},{\"invoiceId\":"
                + sellerA("100.00", 101, month + "10") + ",\"payWay\":102,\"planAmount\":100.00}]"));
        assertOk(put(ZHANGSAN, "/plans/sellers/invoices", update));
        assertEquals(1, count("SELECT COUNT(*) FROM plan_seller WHERE plan_id = ? AND pay_way = 102", planId));
        assertAmount("700.00", amountOf("SELECT plan_amount FROM plan_seller WHERE plan_id = ? AND pay_way = 102", planId));
    }

    /** batchAdjust: 50 % of a seller, spread over its invoices by pay date; 150 is refused. */
    @Test
    public void sellersScaledByPercentage() throws Exception {
        // Scaling a seller line by a percentage.
        String month = "203005";
        // Seller A has 800 due on day 20 and 400 due on day 05, so 1200 in all.
        long late = sellerA("800.00", 101, month + "20");
        long early = sellerA("400.00", 101, month + "05");
        long planId = PlanFixtures.draftPlan(this, ZHANGSAN, 201, month, Arrays.asList(late, early, sellerB("300.00", 0, month + "10")));
        String sellerA = PlanFixtures.planSellerNos(this, planId).get(0);
        JSONObject adjust = new JSONObject();
        // 150 is refused as outside 0 to 100.
        adjust.put("proportion", 150);
        adjust.put("planSellerNos", Collections.singletonList(sellerA));
        assertFailed("[比例只能在0和100之间]", post(ZHANGSAN, "/plans/sellers/batch-adjust", adjust));

        // 50% of 1200 is 600. The earlier-due invoice keeps its full 400 and the later one gets
        // the remaining 200; with B's 300 the plan total is 900.
        adjust.put("proportion", 50);
        assertEquals("调整成功", post(ZHANGSAN, "/plans/sellers/batch-adjust", adjust).getString("message"));
        assertAmount("400.00", amountOf("SELECT plan_amount FROM plan_invoice_details WHERE plan_id = ? AND invoice_id = ?", planId, early));
        assertAmount("200.00", amountOf("SELECT plan_amount FROM plan_invoice_details WHERE plan_id = ? AND invoice_id = ?", planId, late));
        assertAmount("600.00", amountOf("SELECT plan_amount FROM plan_seller WHERE plan_seller_no = ?", sellerA));
        assertAmount("900.00", amountOf("SELECT total_amount FROM plan_info WHERE id = ?", planId));
    }

    /**
     * The three role edits with their status gates and the amount confirmed by kuaiji1 as ceiling; kuaiji1 submitted on
     * a plan no longer in draft.
     */
    @Test
    public void roleEditsFollowTheStatus() throws Exception {
        // Role edits, each allowed only at its status.
        String month = "203006";
        long planId = PlanFixtures.draftPlan(this, ZHANGSAN, 201, month, Collections.singletonList(sellerA("700.00", 101, month + "10")));
        // The seller body is changed in place, so each later `put` sends every field set so far.
        JSONObject body = PlanFixtures.sellersBody(this, planId);
        JSONObject seller = body.getJSONArray("sellers").getJSONObject(0);
        // At status 0 the caixiao edit is refused.
        assertFailed("[当前角色不能操作此计划]", put(ZHANGSAN, "/plans/sellers/caixiao", body));

        seller.put("comments", "会计初编");
        seller.put("fundPurpose", 3);
        // The kuaiji1 edit saves comments and the fund purpose but leaves the status at 0.
        assertOk(put(ZHANGSAN, "/plans/sellers/kuaiji1", body));
        assertEquals(0, PlanFixtures.status(this, planId));
        assertEquals("会计初编", jdbc.queryForObject("SELECT comments FROM plan_seller WHERE plan_id = ?", String.class, planId));

        // After submission (status 1), a second kuaiji1 submit and a kuaiji3 edit are both
        // refused.
        assertOk(PlanFixtures.submit(this, ZHANGSAN, planId, "kuaiji1"));
        assertFailed("[当前角色不能操作此编制中计划]", PlanFixtures.submit(this, ZHANGSAN, planId, "kuaiji1"));
        assertFailed("[当前角色不能操作此待状态中计划]", put(ZHANGSAN, "/plans/sellers/kuaiji3", body));
        // The caixiao edit needs at least one executor.
        seller.put("executorUsers", new JSONArray());
        assertFailed("[选择执行人]", put(ZHANGSAN, "/plans/sellers/caixiao", body));

        // Two executors give two `plan_seller` rows for the line, one per executor id, both with
        // the business and fund purpose that were set.
        seller.put("executorUsers", JSON.parseArray("[{\"executorUserId\":9001,\"executorUsername\":\"张三\"},"
                + "{\"executorUserId\":9002,\"executorUsername\":\"李四\"}]"));
        seller.put("business", "BA03");
        assertOk(put(ZHANGSAN, "/plans/sellers/caixiao", body));
        // The caixiao edit itself does not move the status, which stays at 1.
        assertEquals(1, PlanFixtures.status(this, planId));
        assertEquals(Arrays.asList(9001L, 9002L), jdbc.queryForList("SELECT executor_user_id FROM plan_seller"
                + " WHERE plan_id = ? AND business = 'BA03' AND fund_purpose = 3 ORDER BY executor_user_id", Long.class, planId));
        // 700 is the amount in place when kuaiji1 confirmed; it becomes the ceiling checked below.
        assertAmount("700.00", amountOf("SELECT total_amount FROM plan_info WHERE id = ?", planId));

        // A seller added after kuaiji1 lifts the plan above what kuaiji1 confirmed.
        JSONObject add = JSON.parseObject("{\"plan\":{\"id\":" + planId + "},\"invoices\":[{\"invoiceId\":"
                + sellerB("200.00", 0, month + "10") + ",\"payWay\":0,\"planAmount\":200.00}]}");
        // Adding 200 lifts the plan to 900, so the next caixiao edit is refused against the 700
        // ceiling.
        assertOk(post(ZHANGSAN, "/plans/sellers", add));
        assertFailed("[供应商计划付款金额合计不能超过上一环节确认的额度 700.00 元]", put(ZHANGSAN, "/plans/sellers/caixiao", body));
    }

    /** Submission with xforce.oa.sync=false: the plan goes to OA as a message on the SQS stand-in. */
    @Test
    public void asyncSubmissionGoesOnTheQueue() throws Exception {
        // Submission to OA with the sync flag off.
        String month = "203007";
        long planId = PlanFixtures.draftPlan(this, ZHANGSAN, 201, month, Collections.singletonList(sellerA("500.00", 101, month + "10")));
        // The return values are not checked; these calls only bring the plan to status 2.
        PlanFixtures.submit(this, ZHANGSAN, planId, "kuaiji1");
        PlanFixtures.submit(this, ZHANGSAN, planId, "caixiao");
        String planNo = PlanFixtures.planNo(this, planId);
        // The flag is restored in `finally`, so a failing submit cannot leave the shared bean set
        // to false.
        oaSetting.setSync(false);
        try {
            assertOk(PlanFixtures.submit(this, ZHANGSAN, planId, "kuaiji3"));
        } finally {
            oaSetting.setSync(true);
        }
        assertEquals(3, PlanFixtures.status(this, planId));
        // No OA rows are written directly; the plan is found on the queue instead.
        assertEquals(0, oaRows("planNo", planNo).size());
        JSONObject message = null;
        // Reads the raw JSON strings; each message has `attributes` and a `body` string.
        RList<String> queue = redissonClient.getList("sqs:test-it-bus-priority-medium", StringCodec.INSTANCE);
        for (String text : queue.readAll()) {
            JSONObject envelope = JSON.parseObject(text);
            // The first message whose `businessNo` equals the plan number is kept and removed from
            // the list, so leftover messages do not pile up for later runs.
            if (planNo.equals(envelope.getJSONObject("attributes").getString("businessNo"))) {
                message = envelope;
                queue.remove(text);
            }
        }
        assertNotNull(planNo + " not on the queue", message);
        assertEquals("chaos-plan-approve", message.getJSONObject("attributes").getString("eventType"));
        // `body` holds a JSON array whose first element carries the plan number.
        assertEquals(planNo, JSON.parseArray(message.getString("body")).getJSONObject(0).getString("planNo"));
    }

    /** OA rejects (then the plan is submitted again) and terminates; an unknown planNo and a plan not in review are refused. */
    @Test
    public void oaRejectsAndTerminates() throws Exception {
        // OA rejection, resubmission and termination.
        String month = "203008";
        long planId = PlanFixtures.draftPlan(this, ZHANGSAN, 201, month, Collections.singletonList(sellerB("900.00", 0, month + "10")));
        String planNo = PlanFixtures.planNo(this, planId);
        // A callback for a plan not yet in review is refused.
        assertFailed("plan状态不在审批中", PlanFixtures.callback(this, planNo, 1));
        // Brings the plan into OA review (status 3) through the role steps.
        PlanFixtures.toOa(this, ZHANGSAN, planId);

        // Result 2 gives status 4; from there kuaiji3 can submit again, back to 3; result 3 then
        // gives status 6.
        assertOk(PlanFixtures.callback(this, planNo, 2));
        assertEquals(4, PlanFixtures.status(this, planId));
        assertOk(PlanFixtures.submit(this, ZHANGSAN, planId, "kuaiji3"));
        assertEquals(3, PlanFixtures.status(this, planId));
        assertOk(PlanFixtures.callback(this, planNo, 3));
        assertEquals(6, PlanFixtures.status(this, planId));
        // After these steps the plan has two operate-8 log rows.
        assertEquals(2, count("SELECT COUNT(*) FROM plan_operate_log WHERE plan_id = ? AND operate = 8", planId));

        // An unknown plan number is refused before any status check.
        assertFailed("planNo不存在", PlanFixtures.callback(this, "209901-ZJ-01-0000", 1));
    }

    /** sendBackForCaixiao, sendBackForKuaiji, updateCapitalPlanAdjustBack; blank comments refused. */
    @Test
    public void plansAreSentBack() throws Exception {
        // Send-back paths and their refusals.
        String month = "203009";
        long planId = PlanFixtures.draftPlan(this, ZHANGSAN, 201, month, Collections.singletonList(sellerA("300.00", 101, month + "10")));
        JSONObject back = new JSONObject();
        back.put("planId", planId);
        back.put("adjustComments", "金额不对");
        // At status 0 the send-back to kuaiji is refused.
        assertFailed("当前状态不能退回", post(ZHANGSAN, "/plans/send-back/kuaiji", back));
        PlanFixtures.submit(this, ZHANGSAN, planId, "kuaiji1");
        // A single space counts as blank for both the send-back and the adjust-back.
        back.put("adjustComments", " ");
        assertFailed("退回说明不能为空", post(ZHANGSAN, "/plans/send-back/caixiao", back));
        assertFailed("退回说明不能为空", put(ZHANGSAN, "/plans/adjust-back", back));

        back.put("adjustComments", "金额不对");
        // The caixiao send-back moves the plan from 1 to 0 and logs one operate-5 row.
        assertOk(post(ZHANGSAN, "/plans/send-back/caixiao", back));
        assertEquals(0, PlanFixtures.status(this, planId));
        assertEquals(1, count("SELECT COUNT(*) FROM plan_operate_log WHERE plan_id = ? AND operate = 5", planId));

        PlanFixtures.submit(this, ZHANGSAN, planId, "kuaiji1");
        PlanFixtures.submit(this, ZHANGSAN, planId, "caixiao");
        // The kuaiji send-back moves the plan from 2 to 1, then adjust-back from 1 to 0, and it
        // stores the comment on `plan_info`.
        assertOk(post(ZHANGSAN, "/plans/send-back/kuaiji", back));
        assertEquals(1, PlanFixtures.status(this, planId));
        assertOk(put(ZHANGSAN, "/plans/adjust-back", back));
        assertEquals(0, PlanFixtures.status(this, planId));
        assertEquals("金额不对", jdbc.queryForObject("SELECT comments FROM plan_info WHERE id = ?", String.class, planId));
    }

    /** deleteCapitalPlan: a plan in review is refused, a draft goes with its rows. */
    @Test
    public void onlyDraftPlansAreDeleted() throws Exception {
        // Deletion of a draft, and the refusals before it.
        String month = "203010";
        long planId = PlanFixtures.draftPlan(this, ZHANGSAN, 201, month, Collections.singletonList(sellerB("250.00", 0, month + "10")));
        // The same id list is used for the refused delete and the successful one.
        JSONObject ids = JSON.parseObject("{\"id\":[" + planId + "]}");
        PlanFixtures.submit(this, ZHANGSAN, planId, "kuaiji1");
        // At status 1 the delete is refused, and so is an empty id list.
        assertFailed("只有编制中的计划才能删除", post(ZHANGSAN, "/plans/delete", ids));
        assertFailed("参数不能未空", post(ZHANGSAN, "/plans/delete", JSON.parseObject("{\"id\":[]}")));

        JSONObject back = JSON.parseObject("{\"planId\":" + planId + ",\"adjustComments\":\"重编\"}");
        // The send-back returns the plan to status 0 so that the delete can go through.
        post(ZHANGSAN, "/plans/send-back/caixiao", back);
        assertOk(post(ZHANGSAN, "/plans/delete", ids));
        // Each fragment ends with its key column, so appending " = ?" gives a count by plan id for
        // that table.
        for (String table : new String[]{"plan_info WHERE id", "plan_seller WHERE plan_id", "plan_invoice_details WHERE plan_id",
                "plan_operate_log WHERE plan_id"}) {
            assertEquals(table, 0, count("SELECT COUNT(*) FROM " + table + " = ?", planId));
        }
    }

    /**
     * Seller A invoice in department 201 with the given amount, pay way and due day (yyyyMMdd);
     * returns the invoice id.
     */
    private long sellerA(String amount, int payWay, String dueDay) {
        return InvoiceFixtures.invoiceDue(jdbc, InvoiceFixtures.SELLER_A_TAX_NO, InvoiceFixtures.SELLER_A_NO,
                InvoiceFixtures.SELLER_A_NAME, InvoiceFixtures.DEPARTMENT_201, new BigDecimal(amount), payWay, dueDay, 0);
    }

    /**
     * The same as `sellerA`, but for seller B.
     */
    private long sellerB(String amount, int payWay, String dueDay) {
        return InvoiceFixtures.invoiceDue(jdbc, InvoiceFixtures.SELLER_B_TAX_NO, InvoiceFixtures.SELLER_B_NO,
                InvoiceFixtures.SELLER_B_NAME, InvoiceFixtures.DEPARTMENT_201, new BigDecimal(amount), payWay, dueDay, 0);
    }
}
