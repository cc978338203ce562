/*
 * Checks the invoice browsing endpoints against invoices made through InvoiceFixtures and then
 * adjusted directly in pay_invoice. Covered are the list with its sums and paging, the per-status
 * counts, the write-off detail built from advance and payment rows, and the addable and
 * addable-expired selections for a plan. Each query is narrowed with businessNo to the business
 * numbers of this test's own invoices, read back by businessNos, because other tests write to the
 * same database. Expected sums are worked out from the invoice amounts and the cancel and freeze
 * values set in SQL.
 */
package com.calnelor.chaos.fundingplan;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

/**
 * Browsing payable invoices (list with sums, counts, write-off detail), and the invoices that can go into a plan.
 */
public class InvoiceJobsTest extends JobTestBase {

    @Test
    public void listCountAndCancelDetail() throws Exception {
        long a = InvoiceFixtures.invoice(jdbc, InvoiceFixtures.SELLER_A_TAX_NO, InvoiceFixtures.SELLER_A_NO,
                InvoiceFixtures.SELLER_A_NAME, InvoiceFixtures.DEPARTMENT_201, new BigDecimal("100.00"), 0);
        long b = InvoiceFixtures.invoice(jdbc, InvoiceFixtures.SELLER_B_TAX_NO, InvoiceFixtures.SELLER_B_NO,
                InvoiceFixtures.SELLER_B_NAME, InvoiceFixtures.DEPARTMENT_202, new BigDecimal("250.50"), 103);
        long c = InvoiceFixtures.invoice(jdbc, InvoiceFixtures.SELLER_B_TAX_NO, InvoiceFixtures.SELLER_B_NO,
                InvoiceFixtures.SELLER_B_NAME, InvoiceFixtures.DEPARTMENT_202, new BigDecimal("300.00"), 103);
        // another tenant's invoice: never shown to this tenant's users
        JSONObject other = InvoiceFixtures.payInvoice(InvoiceFixtures.SELLER_B_TAX_NO, InvoiceFixtures.SELLER_B_NO,
                InvoiceFixtures.SELLER_B_NAME, InvoiceFixtures.DEPARTMENT_202, new BigDecimal("999.00"), 0);
        // Tenant 2002 instead of 1001 makes this another tenant's invoice.
        other.put("purchaserGroupId", 2002L);
        InvoiceFixtures.publish(other, InvoiceFixtures.others(System.currentTimeMillis()));
        // Made after the other tenant's publish on the same channel, so by the time it is stored
        // the foreign invoice is stored too and the lookup below finds it.
        long d = InvoiceFixtures.invoice(jdbc, InvoiceFixtures.SELLER_C_TAX_NO, InvoiceFixtures.SELLER_C_NO,
                InvoiceFixtures.SELLER_C_NAME, InvoiceFixtures.DEPARTMENT_201, new BigDecimal("1.00"), 0);
        long foreign = jdbc.queryForObject("SELECT id FROM pay_invoice WHERE invoice_no = ?", Long.class, other.getString("invoiceNo"));
        // b: part written off by an advance and a payment, part frozen; c: fully written off
        jdbc.update("UPDATE pay_invoice SET cancel_amount = 50.00, freeze_amount = 20.50 WHERE id = ?", b);
        jdbc.update("UPDATE pay_invoice SET cancel_amount = 300.00, status = 1 WHERE id = ?", c);
        String businessNos = businessNos(a, b, c, d, foreign);

        // Only a, b, c and d count: sum 100.00 + 250.50 + 300.00 + 1.00 = 651.50, cancelled 50.00
        // + 300.00 = 350.00, frozen 20.50, awaiting 651.50 - 350.00 - 20.50 = 281.00; the foreign
        // 999.00 is in none of them.
        JSONObject result = get(ZHANGSAN, "/invoices?businessNo={nos}", businessNos).getJSONObject("result");
        assertEquals(4L, result.getLongValue("total"));
        assertEquals(new BigDecimal("651.50"), result.getBigDecimal("invoiceSumAmount"));
        assertEquals(new BigDecimal("350.00"), result.getBigDecimal("cancelledAmount"));
        assertEquals(new BigDecimal("20.50"), result.getBigDecimal("frozeningAmount"));
        assertEquals(new BigDecimal("281.00"), result.getBigDecimal("awaitCancelledAmount"));

        // Seller 苏州乙 with status 0 leaves only b, because c has status 1 and the foreign row is
        // hidden; total is 1 while page 2 of size 1 is empty.
        result = get(ZHANGSAN, "/invoices?businessNo={nos}&sellerName={name}&status=0&pageNum=2&pageSize=1",
                businessNos, "苏州乙").getJSONObject("result");
        assertEquals(1L, result.getLongValue("total"));
        assertEquals(0, result.getJSONArray("invoices").size());

        // a, b and d are still status 0, and c is status 1.
        JSONObject count = get(ZHANGSAN, "/invoices/count?businessNo={nos}", businessNos).getJSONObject("result");
        assertEquals(4, count.getIntValue("totalCount"));
        assertEquals(3, count.getIntValue("awaitCancelCount"));
        assertEquals(1, count.getIntValue("cancelledCount"));

        String suffix = String.valueOf(System.nanoTime());
        // The advance writes off 30.00 of b and the payment 20.00, together the 50.00 already set
        // as b's cancel_amount.
        jdbc.update("INSERT INTO advance (advance_no, status) VALUES (?, 30)", "ADV" + suffix);
        jdbc.update("INSERT INTO advance_invoice_details (advance_id, invoice_id, cancel_amount) "
                + "SELECT id, ?, 30.00 FROM advance WHERE advance_no = ?", b, "ADV" + suffix);
        jdbc.update("INSERT INTO plan_pay (pay_no, status, status_account, account_time) VALUES (?, 4, 1, '2030-01-02 10:00:00')", "PAY" + suffix);
        jdbc.update("INSERT INTO plan_pay_invoice_details (pay_id, invoice_id, pay_amount) "
                + "SELECT id, ?, 20.00 FROM plan_pay WHERE pay_no = ?", b, "PAY" + suffix);
        // Expected list: the advance first, then the payment, with its account status and its
        // account_time as epoch millis in the system zone.
        JSONObject detail = get(ZHANGSAN, "/invoices/{id}/cancel-detail", b).getJSONObject("result");
        assertEquals(new BigDecimal("50.00"), detail.getBigDecimal("cancelledAmount"));
        assertEquals(new BigDecimal("20.50"), detail.getBigDecimal("frozeningAmount"));
        JSONArray cancels = detail.getJSONArray("invoiceCancels");
        assertEquals(2, cancels.size());
        assertEquals("ADV" + suffix, cancels.getJSONObject(0).getString("serialNo"));
        assertEquals(new BigDecimal("30.00"), cancels.getJSONObject(0).getBigDecimal("cancelAmount"));
        assertEquals("PAY" + suffix, cancels.getJSONObject(1).getString("serialNo"));
        assertEquals(1, cancels.getJSONObject(1).getIntValue("accountStatus"));
        assertEquals(LocalDate.of(2030, 1, 2).atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                cancels.getJSONObject(1).getLongValue("cancelProgressTime"));

        // Asking for the other tenant's invoice by id is refused with 没有权限.
        JSONObject refused = get(ZHANGSAN, "/invoices/{id}/cancel-detail", foreign);
        assertEquals(0, refused.getIntValue("code"));
        assertEquals("没有权限", refused.getString("message"));
    }

    @Test
    public void invoicesOpenForAPlan() throws Exception {
        // BASIC_ISO_DATE is yyyyMMdd, the form invoiceDue expects.
        String today = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
        long open = InvoiceFixtures.invoice(jdbc, InvoiceFixtures.SELLER_A_TAX_NO, InvoiceFixtures.SELLER_A_NO,
                InvoiceFixtures.SELLER_A_NAME, InvoiceFixtures.DEPARTMENT_201, new BigDecimal("500.00"), 102);
        // Drawn 2025-01-10 with a 30-day term, so due 2025-02-09, before today.
        long expired = InvoiceFixtures.invoiceDue(jdbc, InvoiceFixtures.SELLER_A_TAX_NO, InvoiceFixtures.SELLER_A_NO,
                InvoiceFixtures.SELLER_A_NAME, InvoiceFixtures.DEPARTMENT_201, new BigDecimal("80.00"), 102, "20250110", 30);
        // Drawn today with a 400-day term, so due well after today.
        long later = InvoiceFixtures.invoiceDue(jdbc, InvoiceFixtures.SELLER_A_TAX_NO, InvoiceFixtures.SELLER_A_NO,
                InvoiceFixtures.SELLER_A_NAME, InvoiceFixtures.DEPARTMENT_201, new BigDecimal("70.00"), 102, today, 400);
        long used = InvoiceFixtures.invoice(jdbc, InvoiceFixtures.SELLER_A_TAX_NO, InvoiceFixtures.SELLER_A_NO,
                InvoiceFixtures.SELLER_A_NAME, InvoiceFixtures.DEPARTMENT_201, new BigDecimal("60.00"), 102);
        long cancelled = InvoiceFixtures.invoice(jdbc, InvoiceFixtures.SELLER_A_TAX_NO, InvoiceFixtures.SELLER_A_NO,
                InvoiceFixtures.SELLER_A_NAME, InvoiceFixtures.DEPARTMENT_201, new BigDecimal("40.00"), 102);
        long otherDepartment = InvoiceFixtures.invoice(jdbc, InvoiceFixtures.SELLER_A_TAX_NO, InvoiceFixtures.SELLER_A_NO,
                InvoiceFixtures.SELLER_A_NAME, InvoiceFixtures.DEPARTMENT_202, new BigDecimal("30.00"), 102);
        // open keeps 500.00 - 100.00 - 150.00 = 250.00 to pay; used keeps 60.00 - 20.00 - 40.00 =
        // 0.
        jdbc.update("UPDATE pay_invoice SET cancel_amount = 100.00, freeze_amount = 150.00 WHERE id = ?", open);
        jdbc.update("UPDATE pay_invoice SET cancel_amount = 20.00, freeze_amount = 40.00 WHERE id = ?", used);
        jdbc.update("UPDATE pay_invoice SET status = 1 WHERE id = ?", cancelled);
        String businessNos = businessNos(open, expired, later, used, cancelled, otherDepartment);
        // The last millisecond of today; the range from one day earlier takes in today's 00:00 pay
        // date and leaves out both earlier and later dates.
        long endOfToday = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() - 1;

        // Only open qualifies: expired and later are outside the pay date range, used has nothing
        // left, cancelled has status 1, and otherDepartment is in department 202.
        JSONObject result = get(ZHANGSAN, "/invoices/addable?businessNo={nos}&departmentId=201&companyOrgId=100"
                + "&payDateRegion={from}&payDateRegion={to}", businessNos, endOfToday - 86_400_000L, endOfToday).getJSONObject("result");
        assertEquals(1L, result.getLongValue("total"));
        JSONObject invoice = result.getJSONArray("invoices").getJSONObject(0);
        assertEquals(open, invoice.getLongValue("id"));
        assertEquals(new BigDecimal("250.00"), invoice.getBigDecimal("waitPayAmount"));
        assertEquals(102, invoice.getIntValue("payWay"));
        // the settled invoice is left out before paging: the first page of one holds the open invoice
        result = get(ZHANGSAN, "/invoices/addable?businessNo={nos}&departmentId=201&companyOrgId=100&pageNum=1&pageSize=1"
                + "&payDateRegion={from}&payDateRegion={to}", businessNos, endOfToday - 86_400_000L, endOfToday).getJSONObject("result");
        assertEquals(1L, result.getLongValue("total"));
        assertEquals(Arrays.asList(open), ids(result.getJSONArray("invoices")));

        // Only an upper bound, so every pay date up to today counts and expired joins open; the
        // expected order puts the earlier pay date first.
        result = get(ZHANGSAN, "/invoices/addable-expired?businessNo={nos}&departmentId=201&payDateRegion={to}",
                businessNos, endOfToday).getJSONObject("result");
        assertEquals(2L, result.getLongValue("total"));
        assertEquals(Arrays.asList(expired, open), ids(result.getJSONArray("invoices")));
    }

    /**
     * Comma-joined business numbers of the given invoices, read back from pay_invoice, that narrow
     * each query to this test's rows.
     */
    private String businessNos(long... ids) {
        return Arrays.stream(ids).mapToObj(id -> jdbc.queryForObject("SELECT business_no FROM pay_invoice WHERE id = ?", String.class, id))
                .collect(Collectors.joining(","));
    }

    /**
     * Ids in the answer's order, so the order-sensitive asserts can compare lists.
     */
    private static List<Long> ids(JSONArray invoices) {
        return invoices.stream().map(o -> ((JSONObject) o).getLong("id")).collect(Collectors.toList());
    }
}
