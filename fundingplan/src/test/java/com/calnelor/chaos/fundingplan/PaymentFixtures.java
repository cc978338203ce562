package com.calnelor.chaos.fundingplan;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Map;

/**
 * Advances made through insertAdvance and the OA payment callbacks (examine, account), for tests extending
 * {@link JobTestBase}.
 * <ul>
 * <li>{@link #advanceBody}: an AdvanceDTO of the standard purchaser ({@link InvoiceFixtures}) to seller C in
 * 银票1个月 (101), contract amount 5000, paid 2032-01-15, to be written off by 2032-02-15.</li>
 * <li>{@link #examine}: {@code POST /payments/callback/examine} {payNo, status, username "OA审批人"}.</li>
 * <li>{@link #account}: {@code POST /payments/callback/account}, accounted (status 1) on 2032-01-20 with the
 * {@link #bill}s.</li>
 * </ul>
 * The callbacks go without token and their answers are returned unchecked.
 */
public final class PaymentFixtures {

    private PaymentFixtures() {
    }

    /** The advance body of department 201 or 202 on this contract number. */
    public static JSONObject advanceBody(long departmentId, String contractNo, String advanceAmount) {
        JSONObject body = new JSONObject();
        body.put("contractNo", contractNo);
        body.put("contractAmount", new BigDecimal("5000"));
        body.put("advanceAmount", new BigDecimal(advanceAmount));
        body.put("purchaserName", InvoiceFixtures.PURCHASER_NAME);
        body.put("purchaserTaxNo", InvoiceFixtures.PURCHASER_TAX_NO);
        body.put("department", departmentId == 201 ? InvoiceFixtures.DEPARTMENT_201 : InvoiceFixtures.DEPARTMENT_202);
        body.put("departmentId", departmentId);
        body.put("sellerName", InvoiceFixtures.SELLER_C_NAME);
        body.put("sellerNo", InvoiceFixtures.SELLER_C_NO);
        body.put("sellerTaxNo", InvoiceFixtures.SELLER_C_TAX_NO);
        body.put("payWay", 101);
        body.put("payDate", LocalDate.of(2032, 1, 15).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        body.put("cancelDate", LocalDate.of(2032, 2, 15).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        return body;
    }

    /** insertAdvance (must go through); returns the advance row. */
    public static Map<String, Object> insertAdvance(JobTestBase test, String token, JSONObject body) throws Exception {
        JobTestBase.assertOk(test.post(token, "/advances", body));
        return test.jdbc.queryForMap("SELECT * FROM advance WHERE contract_no = ?", body.getString("contractNo"));
    }

    public static JSONObject examine(JobTestBase test, String payNo, int status) throws Exception {
        JSONObject body = new JSONObject();
        body.put("payNo", payNo);
        body.put("status", status);
        body.put("username", "OA审批人");
        body.put("comments", "OA意见" + status);
        return test.post(null, "/payments/callback/examine", body);
    }

    public static JSONObject account(JobTestBase test, String payNo, String amount, JSONObject... bills) throws Exception {
        JSONObject body = new JSONObject();
        body.put("payNo", payNo);
        body.put("status", 1);
        body.put("accountNo", "V-" + payNo);
        body.put("accountTime", "20320120");
        body.put("amount", new BigDecimal(amount));
        body.put("bills", Arrays.asList(bills));
        return test.post(null, "/payments/callback/account", body);
    }

    /** A bill drawn 2032-01-20, due 2032-07-20. */
    public static JSONObject bill(String billNo, String amount) {
        JSONObject bill = new JSONObject();
        bill.put("billNo", billNo);
        bill.put("billAmount", new BigDecimal(amount));
        bill.put("billDate", "2032-01-20");
        bill.put("billEndDate", "2032-07-20");
        return bill;
    }
}
