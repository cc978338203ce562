package com.calnelor.chaos.fundingplan;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.apollo.client.netty.MCFactory;
import com.calnelor.apollo.msg.SealedMessage;
import com.calnelor.chaos.fundingplan.common.enums.PayWayEnum;
import com.calnelor.chaos.fundingplan.common.utils.SpringContextUtil;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.redisson.api.RedissonClient;
import org.redisson.client.codec.StringCodec;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Payable invoices made the way the program receives them: a {@code sendInvoiceToFundplan} bus message
 * published on the bus stand-in (Redis channel {@code janus:in:<xforce.janus.customerNo>}), read by
 * JanusMessageListener → PayInvoiceListener → PayInvoiceInterfaceServiceImpl.
 * <p>
 * Use from a test extending {@link JobTestBase} (the application context must be up):
 * <pre>
 * long id = InvoiceFixtures.invoice(jdbc, InvoiceFixtures.SELLER_A_TAX_NO, InvoiceFixtures.SELLER_A_NO,
 *         InvoiceFixtures.SELLER_A_NAME, InvoiceFixtures.DEPARTMENT_201, new BigDecimal("1000.00"), 101);
 * </pre>
 * Every invoice gets a run-unique invoice code/number; the seller and purchaser organization_info rows are
 * saved on the way. The purchaser is always company org 100 of stubs/data/users.json (tenant 1001, company
 * 5001, tax no {@link #PURCHASER_TAX_NO}, company code FH01); the sellers are the three of
 * stubs/data/sap-receivables.json.
 * <ul>
 * <li>{@code departmentName}: a child org of org 100 in the user center ({@link #DEPARTMENT_201} → department_id
 * 201, {@link #DEPARTMENT_202} → 202). Another name makes the program refuse the invoice (the call fails).</li>
 * <li>{@code payWay}: the pay_invoice.pay_way wanted, a PayWayEnum value: 0 现金, 101..112 银票n个月,
 * 201..212 商票n个月 (sent as its name in ext15 with businessTag 内贸采购; 100/200 are stored as 101/201 by the
 * program), or -1 for none (ext15 empty, stored as -1).</li>
 * <li>pay_date: {@link #invoice} gives today 00:00 (drawn today, no term); {@link #invoiceDue} gives
 * {@code paperDrewDate + termDays} (salesbillCreateTime is sent as the drawn day's first millisecond, so the
 * drawn date alone decides; a past date makes an expired invoice).</li>
 * </ul>
 * The invoice is new: status 0 (WAIT_CANCEL), cancel_amount and freeze_amount 0, business BA01.
 * {@link #publish} sends any payload/header for tests of wrong input.
 */
public final class InvoiceFixtures {

    public static final String PURCHASER_TAX_NO = "91310000MA1TEST001";
    public static final String PURCHASER_NAME = "华东测试贸易有限公司";
    public static final String PURCHASER_NO = "FH01";
    public static final long PURCHASER_TENANT_ID = 1001L;
    public static final long PURCHASER_COMPANY_ID = 5001L;
    public static final long PURCHASER_ORG_ID = 100L;

    public static final String DEPARTMENT_201 = "内贸采购部";
    public static final String DEPARTMENT_202 = "外贸采购部";

    public static final String SELLER_A_TAX_NO = "91310115MA1SUPA001";
    public static final String SELLER_A_NO = "S001";
    public static final String SELLER_A_NAME = "上海甲供应商有限公司";
    public static final String SELLER_B_TAX_NO = "91320500MA1SUPB002";
    public static final String SELLER_B_NO = "S002";
    public static final String SELLER_B_NAME = "苏州乙材料有限公司";
    public static final String SELLER_C_TAX_NO = "91330100MA1SUPC003";
    public static final String SELLER_C_NO = "S003";
    public static final String SELLER_C_NAME = "杭州丙机电设备有限公司";

    /** Invoice codes of this run: "FX" + the run's start millis; numbers count up from 1. */
    public static final String RUN_INVOICE_CODE = "FX" + System.currentTimeMillis();
    private static final AtomicLong NEXT_NO = new AtomicLong();

    private static final DateTimeFormatter YYYYMMDD = DateTimeFormatter.ofPattern("yyyyMMdd");

    private InvoiceFixtures() {
    }

    /** An invoice drawn today without term (pay_date today 00:00); returns its pay_invoice id. */
    public static long invoice(JdbcTemplate jdbc, String sellerTaxNo, String sellerNo, String sellerName,
                               String departmentName, BigDecimal amount, int payWay) {
        return invoiceDue(jdbc, sellerTaxNo, sellerNo, sellerName, departmentName, amount, payWay,
                LocalDate.now().format(YYYYMMDD), 0);
    }

    /** An invoice drawn on paperDrewDate (yyyyMMdd) and due termDays later; returns its pay_invoice id. */
    public static long invoiceDue(JdbcTemplate jdbc, String sellerTaxNo, String sellerNo, String sellerName,
                                  String departmentName, BigDecimal amount, int payWay, String paperDrewDate,
                                  int termDays) {
        JSONObject payInvoice = payInvoice(sellerTaxNo, sellerNo, sellerName, departmentName, amount, payWay);
        payInvoice.put("paperDrewDate", paperDrewDate);
        payInvoice.put("ext3", String.valueOf(termDays));
        long drawn = LocalDate.parse(paperDrewDate, YYYYMMDD).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        String msgId = publish(payInvoice, others(drawn));
        return awaitInvoice(jdbc, payInvoice.getString("invoiceCode"), payInvoice.getString("invoiceNo"), msgId);
    }

    /**
     * The PayInvoiceVO JSON of a new run-unique invoice (drawn today, no term) of the standard purchaser.
     */
    public static JSONObject payInvoice(String sellerTaxNo, String sellerNo, String sellerName, String departmentName,
                                        BigDecimal amount, int payWay) {
        JSONObject vo = new JSONObject(true);
        vo.put("invoiceCode", RUN_INVOICE_CODE);
        vo.put("invoiceNo", String.format("%08d", NEXT_NO.incrementAndGet()));
        vo.put("bussinessNo", "BN" + vo.getString("invoiceNo"));
        vo.put("chargeUpNo", "SAP" + vo.getString("invoiceNo"));
        vo.put("amountWithTax", amount);
        vo.put("paperDrewDate", LocalDate.now().format(YYYYMMDD));
        vo.put("sellerGroupId", 3000L);
        vo.put("sellerCompanyId", 3100L);
        vo.put("sellerOrgId", 3200L);
        vo.put("sellerTaxNo", sellerTaxNo);
        vo.put("sellerName", sellerName);
        vo.put("sellerNo", sellerNo);
        vo.put("purchaserGroupId", PURCHASER_TENANT_ID);
        vo.put("purchaserCompanyId", PURCHASER_COMPANY_ID);
        vo.put("purchaserOrgId", PURCHASER_ORG_ID);
        vo.put("purchaserTaxNo", PURCHASER_TAX_NO);
        vo.put("purchaserName", PURCHASER_NAME);
        vo.put("purchaserNo", PURCHASER_NO);
        vo.put("businessTag", "内贸采购");
        vo.put("ext3", "0");
        vo.put("ext10", "BA01");
        vo.put("ext13", departmentName);
        vo.put("ext15", payWay < 0 ? "" : PayWayEnum.fromValue(payWay).getDescription());
        return vo;
    }

    /** Header others with salesbillCreateTime as text millis. */
    public static Map<String, String> others(long salesbillCreateTime) {
        Map<String, String> others = new HashMap<>();
        others.put("salesbillCreateTime", String.valueOf(salesbillCreateTime));
        return others;
    }

    /** Publishes a sendInvoiceToFundplan message with this payload and header others; returns its msgId. */
    public static String publish(JSONObject payInvoice, Map<String, String> others) {
        String customerNo = System.getProperty("xforce.janus.customerNo");
        SealedMessage message = new SealedMessage(new SealedMessage.Header(customerNo, "sendInvoiceToFundplan", others),
                new SealedMessage.Payload(payInvoice));
        RedissonClient redisson = SpringContextUtil.getBean("redissonClient", RedissonClient.class);
        redisson.getTopic(MCFactory.INBOUND_CHANNEL_PREFIX + customerNo, StringCodec.INSTANCE)
                .publish(JSON.toJSONString(message));
        return message.getHeader().getMsgId();
    }

    /** Waits (up to 15 s) for the pay_invoice row; fails at once when the message was refused. */
    private static long awaitInvoice(JdbcTemplate jdbc, String invoiceCode, String invoiceNo, String msgId) {
        for (int i = 0; i < 150; i++) {
            List<Long> ids = jdbc.queryForList("SELECT id FROM pay_invoice WHERE invoice_code = ? AND invoice_no = ?",
                    Long.class, invoiceCode, invoiceNo);
            if (!ids.isEmpty()) {
                return ids.get(0);
            }
            List<String> failures = jdbc.queryForList(
                    "SELECT result FROM pay_invoice_interface WHERE message_id = ? AND flag = 0", String.class, msgId);
            if (!failures.isEmpty()) {
                throw new IllegalStateException("invoice " + invoiceCode + "/" + invoiceNo + " refused: " + failures.get(0));
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("invoice " + invoiceCode + "/" + invoiceNo + " not received within 15 s");
    }
}
