/*
 * Drives the advance endpoints end to end through JobTestBase helpers. The tests make HTTP calls
 * as two users and read the advance, log, invoice and detail tables directly over JDBC. Each test
 * takes a fresh contract number, so list, count and export queries filtered by it see only that
 * test's advance. The last test chains several steps that must run in order: a plan and its
 * package, the OA plan callback, a package payment that carries the advance, the OA approval and
 * accounting, two write-offs and one undo.
 */
package com.calnelor.chaos.fundingplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.chaos.fundingplan.domain.vo.ExportAdvanceModel;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * Advances: create/edit, void, browse and export; the write-off and its undoing on an advance paid through a
 * package payment (approved and accounted by OA) of the plan of 2032-01.
 */
public class AdvanceJobsTest extends JobTestBase {

    /**
     * nanoTime makes the number differ from call to call, which keeps data left by earlier tests
     * out of filtered results.
     */
    static String contractNo() {
        return "C" + System.nanoTime();
    }

    @Test
    public void createEditAndBrowseAnAdvance() throws Exception {
        String contractNo = contractNo();
        // The advance is created for department 201 with 400. The second user can see that
        // department but not 202.
        JSONObject body = PaymentFixtures.advanceBody(201, contractNo, "400");
        Map<String, Object> advance = PaymentFixtures.insertAdvance(this, ZHANGSAN, body);
        // A new advance starts in status 0 and takes its company and organisation ids from the
        // purchaser set up in the fixtures.
        assertEquals(0, advance.get("status"));
        assertEquals(InvoiceFixtures.PURCHASER_COMPANY_ID, advance.get("company_id"));
        assertEquals(InvoiceFixtures.PURCHASER_ORG_ID, advance.get("company_org_id"));
        assertTrue(((String) advance.get("advance_no")).length() > 0);
        long id = (Long) advance.get("id");

        body.put("id", id);
        body.put("advanceAmount", new BigDecimal("600.00"));
        assertEquals("操作成功", put(ZHANGSAN, "/advances", body).getString("message"));
        // The edit replaces the amount, so 400 becomes 600 in the table.
        assertAmount("600", amountOf("select advance_amount from advance where id = ?", id));

        JSONObject list = get(LISI, "/advances?contractNo={c}", contractNo).getJSONObject("result");
        assertEquals(1, list.getIntValue("total"));
        assertEquals(id, list.getJSONArray("advances").getJSONObject(0).getLongValue("id"));
        // An advance that has not been paid counts its whole 600 as awaiting payment and 0 as
        // paid.
        assertAmount("600", list.getBigDecimal("awaitPayAmount"));
        assertAmount("0", list.getBigDecimal("payAmount"));
        JSONObject count = get(LISI, "/advances/count?contractNo={c}", contractNo).getJSONObject("result");
        assertEquals(1, count.getIntValue("awaitPayCount"));
        assertEquals(1, count.getIntValue("totalCount"));
        JSONObject detail = get(LISI, "/advances/{id}", id);
        assertEquals(advance.get("advance_no"), detail.getJSONObject("result").getJSONObject("advance").getString("advanceNo"));
        JSONArray logs = get(LISI, "/advances/{id}/operate-logs", id).getJSONObject("result").getJSONArray("operateLog");
        // One log entry for the insert and one for the edit.
        assertEquals(2, logs.size());
        JSONObject written = get(LISI, "/advances/{id}/cancellation-invoices", id).getJSONObject("result");
        // No write-off has happened yet, so the detail list is empty.
        assertEquals(0, written.getJSONArray("invoiceDetail").size());
    }

    @Test
    public void anAdvanceOfAnotherDepartmentIsNotShown() throws Exception {
        String contractNo = contractNo();
        long id = (Long) PaymentFixtures.insertAdvance(this, ZHANGSAN, PaymentFixtures.advanceBody(202, contractNo, "400")).get("id");
        // An advance of department 202 is outside the second user's view: the list finds nothing.
        assertEquals(0, get(LISI, "/advances?contractNo={c}", contractNo).getJSONObject("result").getIntValue("total"));
        JSONObject detail = get(LISI, "/advances/{id}", id);
        // The detail call still succeeds, but the advance comes back with no fields filled.
        assertOk(detail);
        assertEquals(null, detail.getJSONObject("result").getJSONObject("advance").getString("advanceNo"));
    }

    @Test
    public void wrongAdvancesAreRefused() throws Exception {
        // A contract number of only a blank counts as empty.
        JSONObject body = PaymentFixtures.advanceBody(201, " ", "400");
        assertEquals("[合同编号不能为空]", post(ZHANGSAN, "/advances", body).getString("message"));
        body = PaymentFixtures.advanceBody(201, contractNo(), "400");
        // A contract amount of zero is refused; the amount must be above 0.
        body.put("contractAmount", BigDecimal.ZERO);
        assertEquals("[合同金额必须大于0]", post(ZHANGSAN, "/advances", body).getString("message"));
        // An update without an id is refused before anything else is checked.
        assertEquals("[预付单id不能为空]", put(ZHANGSAN, "/advances", PaymentFixtures.advanceBody(201, contractNo(), "400")).getString("message"));
    }

    @Test
    public void voidAnAdvance() throws Exception {
        long id = (Long) PaymentFixtures.insertAdvance(this, ZHANGSAN, PaymentFixtures.advanceBody(201, contractNo(), "400")).get("id");
        JSONObject cancel = new JSONObject();
        cancel.put("ids", Collections.singletonList(id));
        // A reason of only a blank is refused like a missing one.
        cancel.put("comments", " ");
        assertEquals("[作废原因不能为空]", post(ZHANGSAN, "/advances/cancel", cancel).getString("message"));
        cancel.put("comments", "合同取消");
        assertEquals("预付单作废成功", post(ZHANGSAN, "/advances/cancel", cancel).getString("message"));
        // After voiding, the status is 40 and the newest log row holds the reason.
        assertEquals(40, (int) jdbc.queryForObject("select status from advance where id = ?", Integer.class, id));
        assertEquals("合同取消", jdbc.queryForObject(
                "select comments from advance_operate_log where advance_id = ? order by id desc limit 1", String.class, id));
        String advanceNo = jdbc.queryForObject("select advance_no from advance where id = ?", String.class, id);
        // Voiding the same advance again is refused, and the message names its advance number.
        assertEquals("[预付单 " + advanceNo + " 已被作废不能操作]", post(ZHANGSAN, "/advances/cancel", cancel).getString("message"));
    }

    @Test
    public void exportTheMatchingAdvances() throws Exception {
        String contractNo = contractNo();
        String advanceNo = (String) PaymentFixtures.insertAdvance(this, ZHANGSAN, PaymentFixtures.advanceBody(201, contractNo, "400"))
                .get("advance_no");
        byte[] file = mvc.perform(MockMvcRequestBuilders.get("/api-v1/advances/export").param("contractNo", contractNo)
                .header(TOKEN_KEY, LISI)).andReturn().getResponse().getContentAsByteArray();
        // The exported bytes are read back as an Excel sheet into ExportAdvanceModel rows.
        List<ExportAdvanceModel> rows = EasyExcel.read(new ByteArrayInputStream(file)).head(ExportAdvanceModel.class).sheet().doReadSync();
        assertEquals(1, rows.size());
        assertEquals(advanceNo, rows.get(0).getAdvanceNo());
        // The seller code in the export is the fixture seller C number.
        assertEquals(InvoiceFixtures.SELLER_C_NO, rows.get(0).getSellerCode());
        assertEquals("2032-02-15", rows.get(0).getCancelDate());
    }

    @Test
    public void advancePaidThroughAPackageIsWrittenOffAndUndone() throws Exception {
        String month = "203201";
        // The plan is drafted for department 201 with one 900 invoice of seller C.
        long planId = PlanFixtures.draftPlan(this, ZHANGSAN, 201, month, Collections.singletonList(invoiceOfC("900", 101)));
        // A package of 2000 is added, then the plan goes to OA and its approval callback must
        // succeed before a package payment is possible.
        long pkgId = PlanFixtures.insertPackage(this, ZHANGSAN, planId, 100, "2000");
        PlanFixtures.toOa(this, ZHANGSAN, planId);
        assertOk(PlanFixtures.callback(this, PlanFixtures.planNo(this, planId), 1));

        JSONObject body = PaymentFixtures.advanceBody(201, contractNo(), "800");
        Map<String, Object> advance = PaymentFixtures.insertAdvance(this, ZHANGSAN, body);
        long id = (Long) advance.get("id");
        JSONObject payment = new JSONObject();
        payment.put("comments", "预付款");
        payment.put("payWay", 101);
        payment.put("pkgSellerTaxNo", InvoiceFixtures.SELLER_C_TAX_NO);
        payment.put("pkgSellerNo", InvoiceFixtures.SELLER_C_NO);
        payment.put("fundPurpose", 1);
        // The payment is 200 from an invoice plus 800 from the advance, which matches the single
        // split of 1000.
        payment.put("invoices", Collections.singletonList(line("invoiceId", invoiceOfC("200", 101), "payAmount", "200")));
        payment.put("advances", Collections.singletonList(line("advanceId", id, "payAmount", "800")));
        payment.put("splitAmounts", Collections.singletonList(1000));
        assertOk(post(ZHANGSAN, "/packages/{id}/payments/examine", payment, pkgId));
        body.put("id", id);
        // While the payment is in progress, editing the advance is refused.
        assertEquals("[预付单 " + advance.get("advance_no") + " 付款中不能操作]", put(ZHANGSAN, "/advances", body).getString("message"));

        // OA approves, then accounts the payment: the advance is paid and waits for its write-off.
        String payNo = jdbc.queryForObject("select p.pay_no from plan_pay p join plan_pay_advance_details d on d.pay_id = p.id"
                + " where d.advance_id = ?", String.class, id);
        assertOk(PaymentFixtures.examine(this, payNo, 1));
        // Accounting records 1000 against one bill, the full payment amount.
        assertOk(PaymentFixtures.account(this, payNo, "1000", PaymentFixtures.bill("K-" + payNo, "1000")));

        // Write-off: the seller's open invoices of the department are offered; the advance is written off against two.
        long w1 = invoiceOfC("500", 0);
        long w2 = invoiceOfC("300", 0);
        long settled = invoiceOfC("100", 0);
        // Freezing the whole 100 leaves this invoice with nothing to pay. The test only requires
        // w1 and w2 among the offered invoices.
        jdbc.update("UPDATE pay_invoice SET freeze_amount = 100 WHERE id = ?", settled);
        List<Long> offered = get(ZHANGSAN, "/advances/{id}/await-cancellation-invoices", id).getJSONObject("result")
                .getJSONArray("invoices").stream().map(o -> ((JSONObject) o).getLong("id")).collect(java.util.stream.Collectors.toList());
        assertTrue(offered.containsAll(Arrays.asList(w1, w2)));
        // The total of a one-row page must equal the number of rows offered without paging, so the
        // total does not depend on the page size.
        assertEquals(offered.size(), get(ZHANGSAN, "/advances/{id}/await-cancellation-invoices?pageNum=1&pageSize=1", id)
                .getJSONObject("result").getLongValue("total"));
        JSONObject writeOff = new JSONObject();
        writeOff.put("advanceId", id);
        writeOff.put("invoices", Collections.emptyList());
        assertEquals("[核销发票不能为空]", post(ZHANGSAN, "/advances/cancellation-invoices", writeOff).getString("message"));
        writeOff.put("invoices", Collections.singletonList(line("invoiceId", w1, "cancelAmount", "0")));
        assertEquals("[核销发票金额必须为正数]", post(ZHANGSAN, "/advances/cancellation-invoices", writeOff).getString("message"));
        writeOff.put("invoices", Collections.singletonList(line("invoiceId", w1, "cancelAmount", "600")));
        // %f prints a BigDecimal with six decimals, so the message reads 600.000000 against
        // 500.000000.
        assertEquals(String.format("[发票Id: %d 本次核销金额: %f 大于剩余待核销金额: %f]", w1, new BigDecimal("600"), new BigDecimal("500")),
                post(ZHANGSAN, "/advances/cancellation-invoices", writeOff).getString("message"));
        writeOff.put("invoices", Arrays.asList(line("invoiceId", w1, "cancelAmount", "500"), line("invoiceId", Long.MAX_VALUE, "cancelAmount", "300")));
        // One unknown id in the batch refuses the whole request. w1 is not written off, as the
        // next call shows by succeeding with 500.
        assertEquals("[未查到有效发票]", post(ZHANGSAN, "/advances/cancellation-invoices", writeOff).getString("message"));
        writeOff.put("invoices", Collections.singletonList(line("invoiceId", w1, "cancelAmount", "500")));
        assertEquals("操作成功", post(ZHANGSAN, "/advances/cancellation-invoices", writeOff).getString("message"));
        // With 500 of 800 written off, the status becomes 20. After w2's 300 it becomes 30, and w2
        // itself is fully written off.
        assertAdvance(id, 20, "500");
        writeOff.put("invoices", Collections.singletonList(line("invoiceId", w2, "cancelAmount", "300")));
        assertEquals("操作成功", post(ZHANGSAN, "/advances/cancellation-invoices", writeOff).getString("message"));
        assertAdvance(id, 30, "800");
        assertInvoice(w2, 1, "300");
        assertEquals(2, get(ZHANGSAN, "/advances/{id}/cancellation-invoices", id).getJSONObject("result").getJSONArray("invoiceDetail").size());

        // The write-off against w2 is undone.
        assertEquals(2, get(ZHANGSAN, "/advances/{advanceId}/cancel-recall-invoices", id).getJSONObject("result").getIntValue("total"));
        JSONObject recall = new JSONObject();
        recall.put("advanceId", id);
        recall.put("invoiceIds", Collections.emptyList());
        assertEquals("[发票号不能为空]", post(ZHANGSAN, "/advances/cancellation-invoices/recall", recall).getString("message"));
        recall.put("invoiceIds", Collections.singletonList(w2));
        assertEquals("取消核销预付单成功", post(ZHANGSAN, "/advances/cancellation-invoices/recall", recall).getString("message"));
        // Undoing w2 takes the advance back to 20 with 500 written off. w2 returns to status 0
        // with nothing written off, and w1 stays as it was.
        assertAdvance(id, 20, "500");
        assertInvoice(w2, 0, "0");
        assertInvoice(w1, 1, "500");
        assertEquals(Arrays.asList(w1), jdbc.queryForList("select invoice_id from advance_invoice_details where advance_id = ?", Long.class, id));
        JSONObject sums = get(ZHANGSAN, "/advances?contractNo={c}", body.getString("contractNo")).getJSONObject("result");
        // The list sums now show 300 of the 800 still awaiting write-off and 500 written off.
        assertAmount("300", sums.getBigDecimal("awaitCancelledAmount"));
        assertAmount("500", sums.getBigDecimal("cancelledAmount"));
    }

    /**
     * Creates an open invoice of seller C in department 201 with the given amount and pay way, and
     * returns its id.
     */
    private long invoiceOfC(String amount, int payWay) {
        return InvoiceFixtures.invoice(jdbc, InvoiceFixtures.SELLER_C_TAX_NO, InvoiceFixtures.SELLER_C_NO, InvoiceFixtures.SELLER_C_NAME,
                InvoiceFixtures.DEPARTMENT_201, new BigDecimal(amount), payWay);
    }

    /**
     * The amount is stored as a BigDecimal so the request carries an exact value.
     */
    private static JSONObject line(String idKey, Object idValue, String amountKey, String amount) {
        JSONObject line = new JSONObject();
        line.put(idKey, idValue);
        line.put(amountKey, new BigDecimal(amount));
        return line;
    }

    /**
     * Reads status and written-off amount straight from the advance table, so the check does not
     * depend on any endpoint.
     */
    private void assertAdvance(long id, int status, String cancelAmount) {
        Map<String, Object> row = jdbc.queryForMap("select status, cancel_amount from advance where id = ?", id);
        assertEquals(status, row.get("status"));
        assertAmount(cancelAmount, row.get("cancel_amount"));
    }

    /**
     * Reads the same two columns from the invoice table.
     */
    private void assertInvoice(long id, int status, String cancelAmount) {
        Map<String, Object> row = jdbc.queryForMap("select status, cancel_amount from pay_invoice where id = ?", id);
        assertEquals(status, row.get("status"));
        assertAmount(cancelAmount, row.get("cancel_amount"));
    }
}
