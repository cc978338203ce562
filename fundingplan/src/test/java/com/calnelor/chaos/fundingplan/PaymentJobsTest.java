/*
 * Runs one approved plan of department 201 for month 203101 through the payment endpoints and
 * checks both the JSON answers and the database rows they leave behind. The @Before hook builds
 * the shared data once into static fields: six invoices, a plan over A1–A3 and B1 with a 2000
 * reserve package, approved by the OA callback, and two seller-C advances. Each test draws on its
 * own invoices or advances (A1/A2, C1/adv1, B1, A3, C2/adv2), and the A3 requests in
 * wrongPaymentInputs are all refused, so the tests do not consume each other's balances. Tests
 * that read totals take a baseline first and compare against it. The private helpers wrap JDBC
 * reads and find list rows by id or serial number, throwing AssertionError when the row is not
 * there.
 */
package com.calnelor.chaos.fundingplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.apollo.client.netty.MCFactory;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.Before;
import org.junit.Test;
import org.redisson.api.RTopic;
import org.redisson.api.RedissonClient;
import org.redisson.client.codec.StringCodec;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * Payment applications and the OA payment callbacks (examine, account, bank result) on one plan of department
 * 201 for 2031-01, created, submitted and approved by OA with a reserve package, invoices received from the bus
 * and advances made through insertAdvance. Seller A (银票1个月 101) carries invoices A1 1000, A2 500, A3 400;
 * seller B (现金 0) invoice B1 300; the package (银票 100, 2000) is paid with seller C's invoices C1 600, C2 200 and advances.
 */
public class PaymentJobsTest extends JobTestBase {

    /**
     * Used both to create the plan and to filter the progress query in planProgress, so the two
     * must stay equal.
     */
    private static final String MONTH = "203101";
    /**
     * An attachment is given as "name;mime,base64-content"; the seller test later reads the stored
     * file back and expects exactly "%PDF-1.4 payment", so the encoded bytes have to decode to
     * that text.
     */
    private static final String PDF = "付款说明.pdf;application/pdf," + Base64.getEncoder().encodeToString(
            "%PDF-1.4 payment".getBytes(StandardCharsets.UTF_8));
    /**
     * The attachment that replaces the PDF when the seller payment is edited; its decoded text is
     * checked against the stored file.
     */
    private static final String XLS = "明细.xls;application/vnd.ms-excel," + Base64.getEncoder().encodeToString(
            "xls payment".getBytes(StandardCharsets.UTF_8));

    /**
     * Also serves as the "setup done" flag: it stays zero until setUpPlan assigns it as its last
     * step, so a setup that fails partway never looks complete.
     */
    private static long planId;
    /**
     * Id of the 2000 reserve package; pkgNo is its serial, used to find the package's row in
     * wait-pay-packages.
     */
    private static long pkgId;
    private static String pkgNo;
    /**
     * plan_seller ids of seller A (pay way 101) and seller B (pay way 0), the path ids of the
     * seller payment endpoints.
     */
    private static long sellerA;
    private static long sellerB;
    /**
     * Seller A's plan_seller_no, used as a query parameter and as the serial looked up in
     * wait-pay-plans.
     */
    private static String sellerANo;
    /**
     * Invoice ids: A1 1000, A2 500, A3 400, B1 300, C1 600, C2 200; only A1–A3 and B1 are placed
     * in the plan.
     */
    private static long a1;
    private static long a2;
    private static long a3;
    private static long b1;
    private static long c1;
    private static long c2;
    /**
     * Advance ids for 800 (adv1) and 300 (adv2); adv1Contract lets the package test filter the
     * advance list down to adv1.
     */
    private static long adv1;
    private static long adv2;
    private static String adv1Contract;
    /** The first failure of the shared setup, thrown again to every later test. */
    private static Throwable setupFailure;

    /**
     * Used only to subscribe to the outbound bus topic while the seller payment is accounted.
     */
    @Autowired
    private RedissonClient redissonClient;

    /**
     * Runs before each test, but the fields it fills are static, so they outlive the per-test
     * instances and the setup runs at most once per class load.
     */
    @Before
    public void approvedPlanWithPackage() throws Exception {
        // A setup failure is stored and thrown again, so each later test fails with the same cause
        // instead of building on half-made data; a stored Throwable that is not an Exception is
        // rethrown as an Error.
        if (setupFailure instanceof Exception) {
            throw (Exception) setupFailure;
        } else if (setupFailure != null) {
            throw (Error) setupFailure;
        }
        // A nonzero planId means an earlier test has already finished the setup.
        if (planId != 0) {
            return;
        }
        try {
            // Any throwable is recorded before it is rethrown, so even an assertion error in the
            // setup blocks all later tests.
            setUpPlan();
        } catch (Throwable t) {
            setupFailure = t;
            throw t;
        }
    }

    private void setUpPlan() throws Exception {
        // The pay way (101 or 0) places each invoice under a different plan_seller row, which the
        // pay_way queries further down rely on.
        a1 = invoice(InvoiceFixtures.SELLER_A_TAX_NO, InvoiceFixtures.SELLER_A_NO, InvoiceFixtures.SELLER_A_NAME, "1000", 101);
        a2 = invoice(InvoiceFixtures.SELLER_A_TAX_NO, InvoiceFixtures.SELLER_A_NO, InvoiceFixtures.SELLER_A_NAME, "500", 101);
        a3 = invoice(InvoiceFixtures.SELLER_A_TAX_NO, InvoiceFixtures.SELLER_A_NO, InvoiceFixtures.SELLER_A_NAME, "400", 101);
        b1 = invoice(InvoiceFixtures.SELLER_B_TAX_NO, InvoiceFixtures.SELLER_B_NO, InvoiceFixtures.SELLER_B_NAME, "300", 0);
        c1 = invoice(InvoiceFixtures.SELLER_C_TAX_NO, InvoiceFixtures.SELLER_C_NO, InvoiceFixtures.SELLER_C_NAME, "600", 101);
        c2 = invoice(InvoiceFixtures.SELLER_C_TAX_NO, InvoiceFixtures.SELLER_C_NO, InvoiceFixtures.SELLER_C_NAME, "200", 101);
        // C1 and C2 are left out of the plan on purpose: they are paid through the reserve
        // package, not through a seller row.
        long plan = PlanFixtures.draftPlan(this, ZHANGSAN, 201, MONTH, Arrays.asList(a1, a2, a3, b1));
        // Reserve package with pay way 100 and amount 2000; the package tests pay from this
        // budget.
        pkgId = PlanFixtures.insertPackage(this, ZHANGSAN, plan, 100, "2000");
        // Submits to OA and then approves through the callback with status 1; the payment
        // endpoints refuse plans that are not approved, as wrongPaymentInputs checks.
        PlanFixtures.toOa(this, ZHANGSAN, plan);
        assertOk(PlanFixtures.callback(this, PlanFixtures.planNo(this, plan), 1));
        pkgNo = jdbc.queryForObject("SELECT pkg_no FROM plan_pkg WHERE id = ?", String.class, pkgId);
        // queryForObject needs exactly one row here: A1–A3 all belong to seller A with pay way
        // 101, so they share a single plan_seller row.
        sellerA = jdbc.queryForObject("SELECT id FROM plan_seller WHERE plan_id = ? AND pay_way = 101", Long.class, plan);
        sellerANo = jdbc.queryForObject("SELECT plan_seller_no FROM plan_seller WHERE id = ?", String.class, sellerA);
        sellerB = jdbc.queryForObject("SELECT id FROM plan_seller WHERE plan_id = ? AND pay_way = 0", Long.class, plan);
        // A nanoTime contract number keeps the advance unique, because insertAdvance reads its row
        // back by contract_no with queryForMap, which needs exactly one match.
        adv1Contract = "PC" + System.nanoTime();
        adv1 = (Long) PaymentFixtures.insertAdvance(this, ZHANGSAN, PaymentFixtures.advanceBody(201, adv1Contract, "800")).get("id");
        adv2 = (Long) PaymentFixtures.insertAdvance(this, ZHANGSAN, PaymentFixtures.advanceBody(201, "PC" + System.nanoTime(), "300"))
                .get("id");
        // Assigned last so that planId only becomes nonzero once every step above has succeeded.
        planId = plan;
    }

    /**
     * A seller payment: lines, save and edit (bills, attachments), submit, OA approval and accounting, browsing and
     * the plan's progress.
     */
    @Test
    public void sellerPaymentFromSavingToAccounting() throws Exception {
        // Baseline for seller A's remaining wait-pay amount; after accounting it must be exactly
        // 900 lower.
        BigDecimal waitBefore = amount(waitPayRow("/payments/wait-pay-plans", sellerANo).get("surplusWaitPayAmount"));
        JSONObject progressBefore = planProgress();
        // type=create lists what can still be paid; A1 shows its full 1000 because nothing has
        // been frozen on it yet.
        JSONObject created = invoiceRow(get(ZHANGSAN, "/payments/capital-invoices?planId={p}&planSellerNo={s}&payWay=101&type=create",
                planId, sellerANo), a1);
        assertAmount("1000", created.get("waitPayAmount"));

        // The lines total 300 + 200 = 500, and the splits 250 + 250 must add up to the same 500
        // (wrongPaymentInputs shows the refusal when they do not).
        JSONObject body = payBody("保存付款", invoiceLine(a1, "300"), invoiceLine(a2, "200"));
        body.put("splitAmounts", Arrays.asList(250, 250));
        body.put("attachments", Collections.singletonList(PDF));
        // The plain payments endpoint only saves, so the status stays 1, but it already freezes
        // each line amount on its invoice.
        assertEquals("提交成功", post(ZHANGSAN, "/plan-sellers/{id}/payments", body, sellerA).getString("message"));
        // Several payments can touch one invoice, so MAX(pay_id) picks the newest.
        long payId = payIdOfInvoice(a1);
        assertEquals(1, payStatus(payId));
        assertAmount("300", invoice(a1).get("freeze_amount"));
        assertEquals(Arrays.asList(new BigDecimal("250.00"), new BigDecimal("250.00")),
                jdbc.queryForList("SELECT amount FROM plan_pay_bill WHERE pay_id = ?", BigDecimal.class, payId));
        // The file id is assigned asynchronously, so the attachment is polled for instead of read
        // straight away.
        JSONObject attachment = awaitAttachment(payId);
        long oldFileId = attachment.getLongValue("fileId");
        // The file URL must point at the stub storage under the same file id that was stored.
        assertTrue(attachment.getString("fileUrl").endsWith("/stub-storage/files/" + oldFileId));
        assertEquals("%PDF-1.4 payment", storedFile(oldFileId));

        // In the modify view, A1 still offers its full 1000, so this payment's own frozen 300 is
        // not counted against it.
        JSONObject modify = invoiceRow(get(ZHANGSAN, "/payments/capital-invoices?planId={p}&planSellerNo={s}&payWay=101&type=modify&payId={id}",
                planId, sellerANo, payId), a1);
        assertAmount("1000", modify.get("waitPayAmount"));
        // The edit raises the lines to 400 + 500 = 900 with splits 450 + 450, and swaps the PDF
        // for the XLS; delAttachments takes the attachment row id, not the file id.
        body = payBody("改付款", invoiceLine(a1, "400"), invoiceLine(a2, "500"));
        body.put("planPayId", payId);
        body.put("splitAmounts", Arrays.asList(450, 450));
        body.put("attachments", Collections.singletonList(XLS));
        body.put("delAttachments", Collections.singletonList(attachment.getLongValue("id")));
        assertEquals("保存成功", put(ZHANGSAN, "/payments/formulate", body).getString("message"));
        // Freezes are replaced, not added up: A1 ends at 400, not 300 + 400.
        assertAmount("400", invoice(a1).get("freeze_amount"));
        assertAmount("500", invoice(a2).get("freeze_amount"));
        // The deleted file leaves the stub storage asynchronously, so the check polls until the
        // storage answers 404.
        await("the replaced file to go", () -> storedFileStatus(oldFileId) == 404);
        assertEquals("xls payment", storedFile(awaitAttachment(payId).getLongValue("fileId")));

        // Submitting takes a list of payment ids and moves this one to status 2.
        assertEquals("提交审批成功", post(ZHANGSAN, "/payments/examine", Collections.singletonList(payId)).getString("message"));
        assertEquals(2, payStatus(payId));
        String payNo = payNo(payId);
        assertEquals(2, oaRows("payNo", payNo).size());
        // With pay way 101, OA approval moves the payment straight to 4;
        // cashPaymentWaitsForTheBankResult shows that cash stops at 3.
        assertEquals("处理成功", PaymentFixtures.examine(this, payNo, 1).getString("message"));
        assertEquals(4, payStatus(payId));
        JSONObject progressPaying = planProgress();
        // Once approved, the plan's progress amount grows by the 900 of the payment.
        assertAmount(amount(progressBefore.get("progressAmount")).add(new BigDecimal("900")), progressPaying.get("progressAmount"));

        // An accounted amount of 800 against a 900 payment is refused and changes nothing, so the
        // correct call below still goes through.
        assertEquals("[记账金额和付款申请金额不匹配]", PaymentFixtures.account(this, payNo, "800", PaymentFixtures.bill("B-" + payNo + "-1", "450"))
                .getString("message"));
        BlockingQueue<String> bus = new LinkedBlockingQueue<>();
        // The subscription is made before accounting so the outbound message cannot be missed; the
        // channel is the outbound prefix plus the customer number system property.
        RTopic topic = redissonClient.getTopic(MCFactory.OUTBOUND_CHANNEL_PREFIX + System.getProperty("xforce.janus.customerNo"),
                StringCodec.INSTANCE);
        int listener = topic.addListener(String.class, (channel, text) -> bus.add(text));
        String message;
        try {
            assertEquals("处理成功", PaymentFixtures.account(this, payNo, "900", PaymentFixtures.bill("B-" + payNo + "-1", "450"),
                    PaymentFixtures.bill("B-" + payNo + "-2", "450")).getString("message"));
            // Waits up to 10 seconds; if nothing arrives the message is null, and the assertion
            // below reports it.
            message = bus.poll(10, TimeUnit.SECONDS);
        } finally {
            // Removed in finally so that a failed call does not leave the listener attached for
            // later tests.
            topic.removeListener(listener);
        }
        Map<String, Object> pay = jdbc.queryForMap("SELECT status, status_account FROM plan_pay WHERE id = ?", payId);
        // Accounting sets status_account to 1 and leaves the payment status at 4.
        assertEquals(4, pay.get("status"));
        assertEquals(1, pay.get("status_account"));
        Map<String, Object> invoice1 = invoice(a1);
        // Each freeze turns into cancel amount. A1 (1000) has 400 cancelled and keeps status 0,
        // while A2 (500) is fully cancelled and gets status 1.
        assertAmount("0", invoice1.get("freeze_amount"));
        assertAmount("400", invoice1.get("cancel_amount"));
        assertEquals(0, invoice1.get("status"));
        assertAmount("500", invoice(a2).get("cancel_amount"));
        assertEquals(1, invoice(a2).get("status"));
        // The received text doubles as the failure message; it must name the schedule-sync event
        // and A1's invoice number.
        assertTrue(message, message != null && message.contains("invoice-payment-schedule-sync")
                && message.contains((String) invoice1.get("invoice_no")));

        JSONObject progressDone = planProgress();
        // The 900 moves from in progress to completed: completion grows by 900 while the progress
        // amount goes back to its baseline.
        assertAmount(amount(progressBefore.get("completionAmount")).add(new BigDecimal("900")), progressDone.get("completionAmount"));
        assertAmount(progressBefore.get("progressAmount"), progressDone.get("progressAmount"));
        JSONObject progressA1 = invoiceRow(get(ZHANGSAN, "/progress/sellers?planId={p}&planSellerNo={s}&payWay=101", planId, sellerANo), a1);
        assertAmount("400", progressA1.get("payAmount"));
        // 197's baseline less the 900 accounted.
        assertAmount(waitBefore.subtract(new BigDecimal("900")), waitPayRow("/payments/wait-pay-plans", sellerANo).get("surplusWaitPayAmount"));

        JSONObject listed = null;
        // Searches the first 100 payments of seller A for this payNo; if it appears more than
        // once, the last match is kept.
        JSONObject payments = get(ZHANGSAN, "/payments?pageNum=1&pageSize=100&sellerCode={s}", InvoiceFixtures.SELLER_A_NO);
        for (Object o : payments.getJSONObject("result").getJSONArray("payments")) {
            if (payNo.equals(((JSONObject) o).getString("payNo"))) {
                listed = (JSONObject) o;
            }
        }
        assertEquals("已记账", listed.getString("bookkeepingResult"));
        // At least one, not exactly one, since other tests in the class may also have accounted
        // payments.
        assertTrue(get(ZHANGSAN, "/payments/count").getJSONObject("result").getIntValue("paySuccessfulCount") >= 1);
        JSONObject detail = get(ZHANGSAN, "/payments/{id}/await-detail", payId).getJSONObject("result");
        assertEquals(payNo, detail.getString("payNo"));
        assertAmount("900", detail.get("payAmount"));
        assertEquals(2, get(ZHANGSAN, "/payments/{id}/invoices", payId).getJSONObject("result").getIntValue("total"));
        JSONArray bills = get(ZHANGSAN, "/payments/{id}/pay-ways?pageNum=1&pageSize=10", payId).getJSONObject("result").getJSONArray("payWays");
        // The first bill row must be the bill with the -1 suffix sent in the accounting call.
        assertEquals("B-" + payNo + "-1", bills.getJSONObject(0).getString("billNumber"));
        // The accounting log (operate 7) is written asynchronously, so the test waits for it
        // before checking the full log.
        await("the accounting log", () -> operates(payId).contains(7));
        assertTrue(operates(payId).containsAll(Arrays.asList(1, 2, 4)));
        for (Object o : get(ZHANGSAN, "/payments/{id}/operate-logs", payId).getJSONObject("result").getJSONArray("operationLogs")) {
            JSONObject log = (JSONObject) o;
            // Operate 4 must carry the OA approver's name, operate 7 no user name, and every other
            // log 张三.
            assertEquals(log.toJSONString(), log.getIntValue("operate") == 4 ? "OA审批人" : log.getIntValue("operate") == 7 ? null : "张三",
                    log.getString("userName"));
        }
    }

    /**
     * A package payment: advances/invoices, save, edit and submit with an INIT advance, OA approval and accounting,
     * the package progress.
     */
    @Test
    public void packagePaymentWithAnAdvance() throws Exception {
        // Baseline of the package's remaining wait-pay amount; after accounting it must be exactly
        // 1400 lower.
        BigDecimal waitBefore = amount(waitPayRow("/payments/wait-pay-packages", pkgNo).get("surplusWaitPayAmount"));
        // Filtering by adv1's contract number should give adv1 first, with all 800 still waiting.
        JSONArray advances = get(ZHANGSAN, "/plans/{p}/pay-apply-advances?departmentId=201&contractNo={c}", planId, adv1Contract)
                .getJSONObject("result").getJSONArray("advances");
        assertEquals(adv1, advances.getJSONObject(0).getLongValue("id"));
        assertAmount("800", advances.getJSONObject(0).get("waitPayAmount"));
        String c1No = (String) invoice(c1).get("invoice_no");
        JSONArray invoices = get(ZHANGSAN, "/plans/{p}/pay-apply-invoices?departmentId=201&invoiceNo={n}", planId, c1No)
                .getJSONObject("result").getJSONArray("invoices");
        // C1 is not yet used by any payment, so its full 600 is waiting.
        assertAmount("600", invoices.getJSONObject(0).get("waitPayAmount"));

        // The first save pays 200 of C1 and all 800 of adv1; the single 1000 split covers the
        // invoice and the advance together.
        JSONObject body = packageBody(invoiceLine(c1, "200"));
        body.put("advances", Collections.singletonList(advanceLine(adv1, "800")));
        body.put("splitAmounts", Collections.singletonList(1000));
        assertEquals("提交成功", post(ZHANGSAN, "/packages/{id}/payments", body, pkgId).getString("message"));
        long payId = payIdOfInvoice(c1);
        assertEquals(1, payStatus(payId));
        // Saving reserves the advance: status 10 with pay amount 800.
        assertAdvance(adv1, 10, "800");
        // The edit keeps the advance line and raises C1 to 600, so the splits become 700 + 700 =
        // 600 + 800.
        body.put("planPayId", payId);
        body.put("invoices", Collections.singletonList(invoiceLine(c1, "600")));
        body.put("splitAmounts", Arrays.asList(700, 700));
        assertEquals("提交成功", put(ZHANGSAN, "/payments/package", body).getString("message"));
        assertAmount("600", invoice(c1).get("freeze_amount"));
        // The same body is submitted through the package examine endpoint, moving the payment to
        // status 2.
        assertEquals("提交成功", put(ZHANGSAN, "/payments/package/examine", body).getString("message"));
        assertEquals(2, payStatus(payId));
        String payNo = payNo(payId);
        assertEquals(2, oaRows("payNo", payNo).size());

        assertEquals("处理成功", PaymentFixtures.examine(this, payNo, 1).getString("message"));
        // The accounted 1400 matches 600 of C1 plus 800 of adv1.
        assertEquals("处理成功", PaymentFixtures.account(this, payNo, "1400", PaymentFixtures.bill("K-" + payNo + "-1", "700"),
                PaymentFixtures.bill("K-" + payNo + "-2", "700")).getString("message"));
        // After accounting, the advance moves from 10 to 20 and keeps its 800.
        assertAdvance(adv1, 20, "800");
        assertAmount("600", invoice(c1).get("cancel_amount"));
        assertEquals(1, invoice(c1).get("status"));
        JSONArray payAdvances = get(ZHANGSAN, "/payments/{id}/advances", payId).getJSONObject("result").getJSONArray("planPayAdvances");
        assertAmount("800", payAdvances.getJSONObject(0).get("paymentAmount"));
        JSONArray details = get(ZHANGSAN, "/progress/packages?planId={p}&pkgId={k}", planId, pkgId).getJSONObject("result").getJSONArray("details");
        boolean advancePaid = false;
        for (Object o : details) {
            JSONObject detail = (JSONObject) o;
            // compareTo is used so that "800" and "800.00" count as equal.
            advancePaid |= adv1 == detail.getLongValue("advanceId") && amount(detail.get("payAmount")).compareTo(new BigDecimal("800")) == 0;
        }
        assertTrue(details.toJSONString(), advancePaid);
        // 303's baseline less the 1400 accounted.
        assertAmount(waitBefore.subtract(new BigDecimal("1400")), waitPayRow("/payments/wait-pay-packages", pkgNo).get("surplusWaitPayAmount"));
    }

    /** examineInsert on 现金: OA pass → PAY_ING 3, then bank result 1 → 4, other → 6; the bank result refuses other states. */
    @Test
    public void cashPaymentWaitsForTheBankResult() throws Exception {
        // The examine variant of the endpoint saves and submits in one call, so the cash payment
        // is already at status 2; unlike the pay way 101 payments it has one OA row, not two.
        assertEquals("提交成功", post(ZHANGSAN, "/plan-sellers/{id}/payments/examine", payBody("现金付款", invoiceLine(b1, "100")), sellerB)
                .getString("message"));
        long first = payIdOfInvoice(b1);
        assertEquals(2, payStatus(first));
        assertEquals(1, oaRows("payNo", payNo(first)).size());
        // A second 100 on B1, which still has 200 left of its 300; it gets its own status path
        // below.
        post(ZHANGSAN, "/plan-sellers/{id}/payments/examine", payBody("现金付款", invoiceLine(b1, "100")), sellerB);
        long second = payIdOfInvoice(b1);
        String payNo = payNo(first);
        // A bank result before OA approval is refused, and the first payment stays at 2.
        assertEquals("[付款申请请求无效,当前状态不是付款中]", payResult(payNo, 1).getString("message"));
        assertEquals("处理成功", PaymentFixtures.examine(this, payNo, 1).getString("message"));
        // For cash, OA approval stops at 3 and waits for the bank result.
        assertEquals(3, payStatus(first));
        assertEquals("处理成功", payResult(payNo, 1).getString("message"));
        assertEquals(4, payStatus(first));
        // The bank result log (operate 8) is written asynchronously.
        await("the bank result log", () -> operates(first).contains(8));

        PaymentFixtures.examine(this, payNo(second), 1);
        // A bank result of 0 instead of 1 still answers success, but sends the payment to 6.
        assertEquals("处理成功", payResult(payNo(second), 0).getString("message"));
        assertEquals(6, payStatus(second));
    }

    /** OA examine: 5 → back to WAIT_PAY, 2 → EXAMINE_REJECT (editable again), 3 → EXAMINE_STOP with the invoice unfrozen. */
    @Test
    public void oaReviewOutcomes() throws Exception {
        JSONObject body = payBody("审批结果", invoiceLine(a3, "100"));
        body.put("splitAmounts", Collections.singletonList(100));
        assertEquals("提交成功", post(ZHANGSAN, "/plan-sellers/{id}/payments", body, sellerA).getString("message"));
        long payId = payIdOfInvoice(a3);
        String payNo = payNo(payId);
        // The OA callback is refused on a payment that is only saved (status 1), and the message
        // names the current status.
        assertEquals("[付款申请状态不是审批中 当前状态:1]", PaymentFixtures.examine(this, payNo, 1).getString("message"));

        body.put("comments", "重新提交");
        body.put("planPayId", payId);
        // formulate/examine saves the new comments and submits in one call, moving the payment to
        // 2.
        assertEquals("保存成功", put(ZHANGSAN, "/payments/formulate/examine", body).getString("message"));
        assertEquals(2, payStatus(payId));
        // OA status 5 sends the payment back to 1.
        PaymentFixtures.examine(this, payNo, 5);
        assertEquals(1, payStatus(payId));

        post(ZHANGSAN, "/payments/examine", Collections.singletonList(payId));
        // After a new submit, OA status 2 rejects it, and the payment becomes 5.
        PaymentFixtures.examine(this, payNo, 2);
        assertEquals(5, payStatus(payId));
        // A rejected payment can still be edited: the line goes up to 150 with splits 50 + 100,
        // and the freeze follows.
        body.put("invoices", Collections.singletonList(invoiceLine(a3, "150")));
        body.put("splitAmounts", Arrays.asList(50, 100));
        assertEquals("保存成功", put(ZHANGSAN, "/payments/formulate", body).getString("message"));
        assertAmount("150", invoice(a3).get("freeze_amount"));

        assertEquals("提交审批成功", post(ZHANGSAN, "/payments/examine", Collections.singletonList(payId)).getString("message"));
        // OA status 3 stops the payment at 7 and releases A3's freeze.
        assertEquals("处理成功", PaymentFixtures.examine(this, payNo, 3).getString("message"));
        assertEquals(7, payStatus(payId));
        assertAmount("0", invoice(a3).get("freeze_amount"));
        // Operates 6, 10 and 12 are expected among this payment's logs.
        assertTrue(operates(payId).containsAll(Arrays.asList(6, 10, 12)));
    }

    /** Voiding a rejected package payment: EXAMINE_STOP, invoice unfrozen, advance back to INIT. */
    @Test
    public void voidingAPackagePayment() throws Exception {
        JSONObject body = packageBody(invoiceLine(c2, "200"));
        body.put("advances", Collections.singletonList(advanceLine(adv2, "300")));
        body.put("splitAmounts", Collections.singletonList(500));
        // Saves and submits the package payment in one call; the advance is reserved at 10 with
        // 300.
        assertEquals("提交成功", post(ZHANGSAN, "/packages/{id}/payments/examine", body, pkgId).getString("message"));
        long payId = payIdOfInvoice(c2);
        assertAdvance(adv2, 10, "300");
        // The OA rejection is needed first: only saved or rejected payments can be voided, as the
        // last assertion shows.
        PaymentFixtures.examine(this, payNo(payId), 2);

        JSONObject cancel = new JSONObject();
        cancel.put("ids", Collections.singletonList(payId));
        // A comment that is only a blank counts as empty and is refused.
        cancel.put("comments", " ");
        assertEquals("[备注不能为空或大于255个字符]", post(ZHANGSAN, "/payments/cancel", cancel).getString("message"));
        cancel.put("comments", "不付了");
        assertEquals("作废付款申请成功", post(ZHANGSAN, "/payments/cancel", cancel).getString("message"));
        assertEquals(7, payStatus(payId));
        assertAmount("0", invoice(c2).get("freeze_amount"));
        // Voiding returns the advance to status 0 with a pay amount of 0.
        assertAdvance(adv2, 0, "0");
        // Voiding again is refused, because the payment is now at 7.
        assertEquals("[付款计划只有待提交和审批驳回才能作废]", post(ZHANGSAN, "/payments/cancel", cancel).getString("message"));
    }

    /** The wrong inputs of saving and submitting payments are answered by their messages and change nothing. */
    @Test
    public void wrongPaymentInputs() throws Exception {
        // No payWay parameter.
        assertEquals("[付款方式不能为空]", get(ZHANGSAN, "/payments/capital-invoices?planId={p}&planSellerNo={s}&type=create",
                planId, sellerANo).getString("message"));
        // A comment that is only a blank is refused.
        assertEquals("[备注不能为空]", post(ZHANGSAN, "/plan-sellers/{id}/payments", payBody(" ", invoiceLine(a3, "1")), sellerA)
                .getString("message"));
        // No invoice lines at all.
        assertEquals("[选择的发票不能为空]", post(ZHANGSAN, "/plan-sellers/{id}/payments", payBody("无发票"), sellerA).getString("message"));
        // 400.01 is one cent over A3's 400.
        assertEquals("[选中的发票本次付款金额不能小于0且不能大于剩余待付金额]", post(ZHANGSAN, "/plan-sellers/{id}/payments",
                payBody("超过发票", invoiceLine(a3, "400.01")), sellerA).getString("message"));
        // A3 ten times: each line within what is left on A3, together above it.
        JSONObject aboveInvoice = payBody("超过发票合计");
        aboveInvoice.put("invoices", IntStream.range(0, 10).mapToObj(i -> invoiceLine(a3, "200")).collect(Collectors.toList()));
        // The split matches the 2000 total, so only the combined per-invoice limit can cause the
        // refusal.
        aboveInvoice.put("splitAmounts", Collections.singletonList(2000));
        assertEquals("[选中的发票本次付款金额不能小于0且不能大于剩余待付金额]", post(ZHANGSAN, "/plan-sellers/{id}/payments", aboveInvoice, sellerA)
                .getString("message"));
        JSONObject wrongSplit = payBody("拆分不符", invoiceLine(a3, "100"));
        // 30 + 60 = 90 does not match the 100 line.
        wrongSplit.put("splitAmounts", Arrays.asList(30, 60));
        assertEquals("[票据拆分金额必须要和发票本次付款金额总和一致]", post(ZHANGSAN, "/plan-sellers/{id}/payments", wrongSplit, sellerA)
                .getString("message"));
        // A fresh invoice on a plan for 203102 that is left as a draft, so the payment is refused
        // because the plan is not approved.
        long a4 = invoice(InvoiceFixtures.SELLER_A_TAX_NO, InvoiceFixtures.SELLER_A_NO, InvoiceFixtures.SELLER_A_NAME, "100", 101);
        long draft = PlanFixtures.draftPlan(this, ZHANGSAN, 201, "203102", Collections.singletonList(a4));
        long draftSeller = jdbc.queryForObject("SELECT id FROM plan_seller WHERE plan_id = ?", Long.class, draft);
        assertEquals("[资金计划必须为审批通过才能发起申请]", post(ZHANGSAN, "/plan-sellers/{id}/payments", payBody("未审批", invoiceLine(a4, "50")),
                draftSeller).getString("message"));

        JSONObject pkgBody = packageBody(invoiceLine(c2, "10"));
        // An empty seller tax number for the package.
        pkgBody.put("pkgSellerTaxNo", "");
        assertEquals("[预留包供应商税号不能为空]", post(ZHANGSAN, "/packages/{id}/payments", pkgBody, pkgId).getString("message"));
        // Neither invoices nor advances.
        assertEquals("[选择的预付单或发票不能为空]", post(ZHANGSAN, "/packages/{id}/payments", packageBody(), pkgId).getString("message"));
        // 2100 is more than the whole 2000 package, even before other tests use any of it.
        long c3 = invoice(InvoiceFixtures.SELLER_C_TAX_NO, InvoiceFixtures.SELLER_C_NO, InvoiceFixtures.SELLER_C_NAME, "2100", 101);
        pkgBody = packageBody(invoiceLine(c3, "2100"));
        pkgBody.put("splitAmounts", Collections.singletonList(2100));
        assertEquals("[本次付款金额合计大于剩余待付款金额]", post(ZHANGSAN, "/packages/{id}/payments", pkgBody, pkgId).getString("message"));
        long c4 = invoice(InvoiceFixtures.SELLER_C_TAX_NO, InvoiceFixtures.SELLER_C_NO, InvoiceFixtures.SELLER_C_NAME, "100", 101);
        // The same 100 invoice twice at 60: each line fits on its own, but 120 does not.
        pkgBody = packageBody(invoiceLine(c4, "60"), invoiceLine(c4, "60"));
        pkgBody.put("splitAmounts", Collections.singletonList(120));
        assertEquals("[发票本次付款金额大于剩余待付金额]", post(ZHANGSAN, "/packages/{id}/payments", pkgBody, pkgId).getString("message"));
        List<Long> ids = new ArrayList<>();
        // 21 ids, one over the limit of 20; the refusal is about their number.
        for (long id = 1; id <= 21; id++) {
            ids.add(id);
        }
        assertEquals("[提交审批付款申请数最大不能超过:20]", post(ZHANGSAN, "/payments/examine", ids).getString("message"));
        // None of the invoices created in this test got a payment detail row, so every refused
        // request left no trace.
        assertEquals(0, count("SELECT COUNT(*) FROM plan_pay_invoice_details WHERE invoice_id IN (?, ?, ?)", a4, c3, c4));
    }

    /** A seller payment on an invoice planned for 600 of its 1000: a line given twice freezes both; no more than 600 is paid. */
    @Test
    public void anInvoiceIsPaidNoFurtherThanItsPlannedPart() throws Exception {
        long x = invoice(InvoiceFixtures.SELLER_A_TAX_NO, InvoiceFixtures.SELLER_A_NO, InvoiceFixtures.SELLER_A_NAME, "1000", 101);
        long y = invoice(InvoiceFixtures.SELLER_A_TAX_NO, InvoiceFixtures.SELLER_A_NO, InvoiceFixtures.SELLER_A_NAME, "500", 101);
        // The request is built without being sent, so the first invoice's plan amount can be
        // lowered to 600 before posting; this depends on x being the first element.
        JSONObject request = PlanFixtures.planRequest(this, ZHANGSAN, 201, "203103", Arrays.asList(x, y));
        request.getJSONArray("invoices").getJSONObject(0).put("planAmount", new BigDecimal("600"));
        assertOk(post(ZHANGSAN, "/plans", request));
        // Month 203103 is used only by this test, so exactly one plan matches.
        long plan = jdbc.queryForObject("SELECT id FROM plan_info WHERE department_id = 201 AND plan_month = '203103'", Long.class);
        PlanFixtures.toOa(this, ZHANGSAN, plan);
        assertOk(PlanFixtures.callback(this, PlanFixtures.planNo(this, plan), 1));
        long seller = jdbc.queryForObject("SELECT id FROM plan_seller WHERE plan_id = ?", Long.class, plan);

        // The same invoice given twice at 300 each freezes 600 in total, all of its planned part.
        JSONObject planned = payBody("计划内", invoiceLine(x, "300"), invoiceLine(x, "300"));
        planned.put("splitAmounts", Collections.singletonList(600));
        assertEquals("提交成功", post(ZHANGSAN, "/plan-sellers/{id}/payments", planned, seller).getString("message"));
        assertAmount("600", invoice(x).get("freeze_amount"));
        // 100 more is refused, even though 400 of x's 1000 is still unpaid outside the plan.
        JSONObject beyond = payBody("计划外", invoiceLine(x, "100"));
        beyond.put("splitAmounts", Collections.singletonList(100));
        assertEquals("[选中的发票本次付款金额不能小于0且不能大于剩余待付金额]", post(ZHANGSAN, "/plan-sellers/{id}/payments", beyond, seller)
                .getString("message"));
    }

    private long invoice(String taxNo, String sellerNo, String name, String amount, int payWay) {
        // Every invoice created here belongs to department 201, the department of the plans.
        return InvoiceFixtures.invoice(jdbc, taxNo, sellerNo, name, InvoiceFixtures.DEPARTMENT_201, new BigDecimal(amount), payWay);
    }

    /**
     * Has no splitAmounts; tests that need them add them to the returned body.
     */
    private static JSONObject payBody(String comments, JSONObject... invoices) {
        JSONObject body = new JSONObject();
        body.put("comments", comments);
        body.put("invoices", Arrays.asList(invoices));
        return body;
    }

    private static JSONObject packageBody(JSONObject... invoices) {
        // Fixed for seller C's package payments: pay way 101, seller C's tax and seller numbers,
        // fund purpose 1.
        JSONObject body = payBody("预留包付款", invoices);
        body.put("payWay", 101);
        body.put("pkgSellerTaxNo", InvoiceFixtures.SELLER_C_TAX_NO);
        body.put("pkgSellerNo", InvoiceFixtures.SELLER_C_NO);
        body.put("fundPurpose", 1);
        return body;
    }

    private static JSONObject invoiceLine(long invoiceId, String amount) {
        JSONObject line = new JSONObject();
        line.put("invoiceId", invoiceId);
        line.put("payAmount", new BigDecimal(amount));
        return line;
    }

    private static JSONObject advanceLine(long advanceId, String amount) {
        JSONObject line = new JSONObject();
        line.put("advanceId", advanceId);
        line.put("payAmount", new BigDecimal(amount));
        return line;
    }

    /** The bank result callback, without token. */
    private JSONObject payResult(String payNo, int result) throws Exception {
        JSONObject body = new JSONObject();
        body.put("payNo", payNo);
        body.put("result", result);
        body.put("bankSerialNo", "BANK-" + payNo);
        body.put("comments", "银行结果" + result);
        // Sent without a token, like the other callbacks; result 1 and 0 give different final
        // statuses in the cash test.
        return post(null, "/payments/callback/pay-instruct", body);
    }

    private JSONObject waitPayRow(String path, String serialNo) throws Exception {
        // Finds the wait-pay row whose serialNo matches, for plan sellers or packages depending on
        // path.
        for (Object o : get(ZHANGSAN, path).getJSONObject("result").getJSONArray("waitPayments")) {
            if (serialNo.equals(((JSONObject) o).getString("serialNo"))) {
                return (JSONObject) o;
            }
        }
        throw new AssertionError(serialNo + " not in " + path);
    }

    private static JSONObject invoiceRow(JSONObject answer, long invoiceId) {
        // The list key here starts with a capital letter, unlike the other result arrays.
        for (Object o : answer.getJSONObject("result").getJSONArray("InvoicePayables")) {
            if (invoiceId == ((JSONObject) o).getLongValue("invoiceId")) {
                return (JSONObject) o;
            }
        }
        throw new AssertionError(invoiceId + " not in " + answer);
    }

    /** listCapitalPlanProgress: the plan's row. */
    private JSONObject planProgress() throws Exception {
        // Lists the month's progress rows and picks the one for the shared plan.
        for (Object o : get(ZHANGSAN, "/progress/plans?planMonth={m}", MONTH).getJSONObject("result").getJSONArray("plans")) {
            if (planId == ((JSONObject) o).getLongValue("planId")) {
                return (JSONObject) o;
            }
        }
        throw new AssertionError("plan " + planId + " has no progress");
    }

    /** Waits for the FILE_UPLOAD event to give the last attachment its file id; answers its attachment row. */
    private JSONObject awaitAttachment(long payId) throws Exception {
        // Waits until at least one attachment row has a positive file id, then takes the last row
        // the endpoint lists.
        await("the attachment's file", () -> jdbc.queryForObject("SELECT COUNT(*) FROM plan_pay_attachment WHERE pay_id = ? AND file_id > 0", Long.class, payId) > 0);
        JSONArray rows = get(ZHANGSAN, "/payments/{id}/attachments", payId).getJSONObject("result").getJSONArray("attachments");
        return rows.getJSONObject(rows.size() - 1);
    }

    private String storedFile(long fileId) throws Exception {
        // Reads the stored bytes back as UTF-8 text for comparison with the uploaded content.
        return new String(mvc.perform(MockMvcRequestBuilders.get("/stub-storage/files/{id}", fileId)).andReturn().getResponse()
                .getContentAsByteArray(), StandardCharsets.UTF_8);
    }

    private int storedFileStatus(long fileId) {
        // Turns the checked exception into an unchecked one, since this is called from the
        // condition passed to await.
        try {
            return mvc.perform(MockMvcRequestBuilders.get("/stub-storage/files/{id}", fileId)).andReturn().getResponse().getStatus();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private long payIdOfInvoice(long invoiceId) {
        // The newest payment on the invoice.
        return jdbc.queryForObject("SELECT MAX(pay_id) FROM plan_pay_invoice_details WHERE invoice_id = ?", Long.class, invoiceId);
    }

    private int payStatus(long payId) {
        return jdbc.queryForObject("SELECT status FROM plan_pay WHERE id = ?", Integer.class, payId);
    }

    private String payNo(long payId) {
        return jdbc.queryForObject("SELECT pay_no FROM plan_pay WHERE id = ?", String.class, payId);
    }

    private Map<String, Object> invoice(long invoiceId) {
        // invoice_no, freeze_amount, cancel_amount and status of one invoice, read straight from
        // the table.
        return jdbc.queryForMap("SELECT invoice_no, freeze_amount, cancel_amount, status FROM pay_invoice WHERE id = ?", invoiceId);
    }

    private List<Integer> operates(long payId) {
        // Every operate code logged for the payment, in no set order; callers test for membership
        // only.
        return jdbc.queryForList("SELECT operate FROM plan_pay_operate_log WHERE pay_id = ?", Integer.class, payId);
    }

    /**
     * Checks an advance's status and pay amount together; the amount goes through assertAmount.
     */
    private void assertAdvance(long advanceId, int status, String payAmount) {
        Map<String, Object> row = jdbc.queryForMap("SELECT status, pay_amount FROM advance WHERE id = ?", advanceId);
        assertEquals(status, row.get("status"));
        assertAmount(payAmount, row.get("pay_amount"));
    }
}
