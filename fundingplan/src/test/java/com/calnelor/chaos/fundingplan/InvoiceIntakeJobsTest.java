/*
 * Drives three ways invoices enter the program and checks what lands in the database. Bus messages
 * are published through InvoiceFixtures and polled for in pay_invoice and pay_invoice_interface; a
 * message sent on the pay-upload queue is looked for in the listener's log; staging rows in
 * plan_invoice_excel are turned into invoices by POST /plans/data-init. All tests share one
 * database for the run, so each picks out its rows by run-unique invoice numbers or
 * nanoTime-suffixed seller tax numbers. The bus tests rely on messages of one channel being
 * handled in publish order, so a later message's arrival shows that the earlier ones are finished.
 */
package com.calnelor.chaos.fundingplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.calnelor.chaos.fundingplan.queue.AbstractBaseSqsListener;
import com.calnelor.chaos.fundingplan.queue.SqsMessageService;
import com.calnelor.xplat.aws.common.AwsHelper;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.redisson.api.RQueue;
import org.redisson.api.RedissonClient;
import org.redisson.client.codec.StringCodec;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Payable invoices arrive as sendInvoiceToFundplan bus messages; the invoice pay-upload queue;
 * dataInit turns the Excel staging rows into invoices.
 */
public class InvoiceIntakeJobsTest extends JobTestBase {

    /**
     * Sends the pay-upload message whose handling the queue test then waits for in the log.
     */
    @Autowired
    private SqsMessageService sqsMessageService;

    /**
     * The queue test opens the Redis queue named sqs: plus the built queue name with this, only to
     * remove its own message afterwards.
     */
    @Autowired
    private RedissonClient redissonClient;

    @Test
    public void invoicesOfTwoSellersAreReceivedOnce() throws Exception {
        // consignment: pay way from ext19; pay date = later of drawn date and bill time + ext3 days
        JSONObject vo = InvoiceFixtures.payInvoice(InvoiceFixtures.SELLER_B_TAX_NO, InvoiceFixtures.SELLER_B_NO,
                InvoiceFixtures.SELLER_B_NAME, InvoiceFixtures.DEPARTMENT_202, new BigDecimal("800"), 0);
        vo.put("businessTag", "外贸寄售");
        vo.put("ext19", "商票3个月");
        vo.put("paperDrewDate", "20300110");
        vo.put("ext3", "30");
        // The bill time 2030-01-05 is before the drawn date 2030-01-10, so the later date wins:
        // 2030-01-10 plus ext3's 30 days gives the pay_date 2030-02-09 asserted below.
        long billTime = LocalDate.of(2030, 1, 5).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        InvoiceFixtures.publish(vo, InvoiceFixtures.others(billTime));
        // The identical payload a second time; the asserts below expect one invoice and one flag 1
        // interface row for its number.
        InvoiceFixtures.publish(vo, InvoiceFixtures.others(billTime));
        // refused once (unknown department), then sent twice with its department: taken once
        JSONObject resent = InvoiceFixtures.payInvoice(InvoiceFixtures.SELLER_C_TAX_NO, InvoiceFixtures.SELLER_C_NO,
                InvoiceFixtures.SELLER_C_NAME, "无此部门", BigDecimal.TEN, 0);
        // With department 无此部门 this first send is refused; the same JSON object is then edited and
        // reused, so the later sends keep the same invoice code and number.
        InvoiceFixtures.publish(resent, InvoiceFixtures.others(billTime));
        resent.put("ext13", InvoiceFixtures.DEPARTMENT_201);
        InvoiceFixtures.publish(resent, InvoiceFixtures.others(billTime));
        InvoiceFixtures.publish(resent, InvoiceFixtures.others(billTime));
        // messages of one channel are handled in order: once this one is in, both above are done
        long first = InvoiceFixtures.invoice(jdbc, InvoiceFixtures.SELLER_A_TAX_NO, InvoiceFixtures.SELLER_A_NO,
                InvoiceFixtures.SELLER_A_NAME, InvoiceFixtures.DEPARTMENT_201, new BigDecimal("1200.50"), 100);
        // The invoice sent with pay way 100 is expected back with department 201, pay_way 101 and
        // status 0; the amount is compared with compareTo, so the column's scale does not matter.
        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM pay_invoice WHERE id = ?", first);
        assertEquals(201L, ((Number) row.get("department_id")).longValue());
        assertEquals(101, ((Number) row.get("pay_way")).intValue());
        assertEquals(0, ((Number) row.get("status")).intValue());
        assertEquals(0, new BigDecimal("1200.50").compareTo((BigDecimal) row.get("amount_with_tax")));

        Map<String, Object> second = jdbc.queryForMap("SELECT * FROM pay_invoice WHERE invoice_no = ?", vo.getString("invoiceNo"));
        assertEquals(202L, ((Number) second.get("department_id")).longValue());
        // 商票3个月 from ext19 gives 203 in the 201..212 range; the 0 passed to payInvoice only filled
        // ext15, which this business tag does not use.
        assertEquals(203, ((Number) second.get("pay_way")).intValue());
        assertEquals(LocalDate.of(2030, 2, 9).atStartOfDay(),
                ((Timestamp) second.get("pay_date")).toLocalDateTime());
        // Exactly one flag 1 row for the number shows that the duplicate message was not taken a
        // second time.
        assertEquals(1, (int) jdbc.queryForObject(
                "SELECT COUNT(*) FROM pay_invoice_interface WHERE invoice_no = ? AND flag = 1", Integer.class, vo.getString("invoiceNo")));
        assertEquals(1, (int) jdbc.queryForObject(
                "SELECT COUNT(*) FROM pay_invoice WHERE invoice_no = ?", Integer.class, vo.getString("invoiceNo")));
        // The resent invoice counts once, although its refused first send and its two good sends
        // share one code and number.
        assertEquals(1, (int) jdbc.queryForObject(
                "SELECT COUNT(*) FROM pay_invoice WHERE invoice_no = ?", Integer.class, resent.getString("invoiceNo")));

        // Each of these tax numbers must have exactly one organization_info row, however many
        // invoices name it.
        for (String taxNo : new String[] {InvoiceFixtures.SELLER_A_TAX_NO, InvoiceFixtures.SELLER_B_TAX_NO, InvoiceFixtures.PURCHASER_TAX_NO}) {
            assertEquals(taxNo, 1, (int) jdbc.queryForObject(
                    "SELECT COUNT(*) FROM organization_info WHERE tax_no = ?", Integer.class, taxNo));
        }
    }

    @Test
    public void wrongInvoicesAreRefused() throws Exception {
        JSONObject noBillTime = InvoiceFixtures.payInvoice(InvoiceFixtures.SELLER_C_TAX_NO, InvoiceFixtures.SELLER_C_NO,
                InvoiceFixtures.SELLER_C_NAME, InvoiceFixtures.DEPARTMENT_201, BigDecimal.TEN, 0);
        JSONObject noCode = InvoiceFixtures.payInvoice(InvoiceFixtures.SELLER_C_TAX_NO, InvoiceFixtures.SELLER_C_NO,
                InvoiceFixtures.SELLER_C_NAME, InvoiceFixtures.DEPARTMENT_201, BigDecimal.TEN, 0);
        // A single space as invoice code: the blank-code case.
        noCode.put("invoiceCode", " ");
        String noCodeId = InvoiceFixtures.publish(noCode, InvoiceFixtures.others(System.currentTimeMillis()));
        // Empty header others, so salesbillCreateTime is missing; its refusal row is then awaited
        // by msgId alone.
        String noBillTimeId = InvoiceFixtures.publish(noBillTime, Collections.emptyMap());
        // A null invoice number leaves only the message_id condition able to match, since
        // invoice_no = NULL is never true in SQL.
        Map<String, Object> failed = awaitInterfaceRow(noBillTimeId, null);
        assertEquals(0, ((Number) failed.get("flag")).intValue());
        assertEquals("结算单创建时间字段[salesbillCreateTime]没有值", failed.get("result"));

        // the blank-code message went first on the same channel and left nothing behind
        assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM pay_invoice_interface WHERE message_id = ?",
                Integer.class, noCodeId));
        // Neither payload may produce an invoice; both numbers are run-unique, so no other test's
        // rows can match.
        assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM pay_invoice WHERE invoice_no IN (?, ?)",
                Integer.class, noCode.getString("invoiceNo"), noBillTime.getString("invoiceNo")));
    }

    @Test
    public void payUploadQueueMessageReachesItsListener() throws Exception {
        // A logback ListAppender on the listener base class's logger captures what is logged while
        // the message is handled.
        ListAppender<ILoggingEvent> appender = new ListAppender<>();
        appender.start();
        Logger logger = (Logger) LoggerFactory.getLogger(AbstractBaseSqsListener.class);
        logger.addAppender(appender);
        String body = "pay-upload-" + System.nanoTime();
        RQueue<String> queue = redissonClient.getQueue("sqs:" + AwsHelper.buildQueueName("chaos-invoice-pay-upload"),
                StringCodec.INSTANCE);
        try {
            // sendMessage must report success; the handling itself is awaited rather than assumed
            // to be done.
            assertTrue(sqsMessageService.sendMessage("chaos-invoice-pay-upload", body, null));
            await("the listener's call", () -> {
                // AppenderBase appends under the appender's own lock, so reading under the same
                // lock keeps the stream from meeting a concurrent append.
                synchronized (appender) {
                    // The match needs both the logged queue name with result false and this run's
                    // nanoTime body, so no older message can satisfy it.
                    return appender.list.stream().anyMatch(event -> event.getFormattedMessage()
                            .contains("queueName: test-chaos-invoice-pay-upload result: false") && event.getFormattedMessage().contains(body));
                }
            });
        } finally {
            // Detaching in finally stops the appender from collecting after this test even when
            // the wait times out; queue entries still holding this body are removed so they cannot
            // be handled later.
            logger.detachAppender(appender);
            queue.readAll().stream().filter(raw -> raw.contains(body)).forEach(queue::remove);
        }
    }

    @Test
    public void excelRowsBecomeInvoicesAndOrganizations() throws Exception {
        // The nanoTime suffix makes the seller tax numbers unique, so each queryForMap below finds
        // exactly the row this test made.
        String suffix = String.valueOf(System.nanoTime());
        long a = excelRow("初始化供应商甲" + suffix, "DIA" + suffix, InvoiceFixtures.DEPARTMENT_201, "银票3个月");
        long b = excelRow("初始化供应商乙" + suffix, "DIB" + suffix, InvoiceFixtures.DEPARTMENT_202, "现金");

        // data-init converts the staging rows of type 0; code 1 means the call went through.
        assertEquals(1, post(ZHANGSAN, "/plans/data-init", null).getIntValue("code"));
        Map<String, Object> first = jdbc.queryForMap("SELECT * FROM pay_invoice WHERE seller_tax_no = ?", "DIA" + suffix);
        assertEquals(201L, ((Number) first.get("department_id")).longValue());
        // 银票3个月 maps to 103 in the 101..112 range; 现金 on the second row maps to 0.
        assertEquals(103, ((Number) first.get("pay_way")).intValue());
        assertEquals("导入", first.get("source"));
        assertEquals(InvoiceFixtures.PURCHASER_ORG_ID, ((Number) first.get("purchaser_org_id")).longValue());
        // pay_date is taken from the staging row's 2030-03-15.
        assertEquals(LocalDate.of(2030, 3, 15).atStartOfDay(), ((Timestamp) first.get("pay_date")).toLocalDateTime());
        Map<String, Object> second = jdbc.queryForMap("SELECT * FROM pay_invoice WHERE seller_tax_no = ?", "DIB" + suffix);
        assertEquals(202L, ((Number) second.get("department_id")).longValue());
        assertEquals(0, ((Number) second.get("pay_way")).intValue());
        // One organization row per new seller, tied to the standard purchaser's tax number.
        assertEquals(2, (int) jdbc.queryForObject("SELECT COUNT(*) FROM organization_info WHERE tax_no IN (?, ?) AND purchaser_tax_no = ?",
                Integer.class, "DIA" + suffix, "DIB" + suffix, InvoiceFixtures.PURCHASER_TAX_NO));
        // A converted staging row changes from type 0 to type 1.
        assertEquals(2, (int) jdbc.queryForObject("SELECT COUNT(*) FROM plan_invoice_excel WHERE id IN (?, ?) AND type = 1",
                Integer.class, a, b));

        // With both rows now type 1 a second call finds nothing; this also needs the refused row
        // of the other test to be gone, which its finally ensures.
        assertEquals("没有数据需要处理", post(ZHANGSAN, "/plans/data-init", null).getString("message"));
    }

    @Test
    public void excelRowsWithUnknownNamesAreRefused() throws Exception {
        String suffix = String.valueOf(System.nanoTime());
        // Pay way 现金 is valid, so the first refusal can only come from the department name.
        long id = excelRow("初始化供应商丙" + suffix, "DIC" + suffix, "不存在的部门", "现金");
        try {
            JSONObject answer = post(ZHANGSAN, "/plans/data-init", null);
            assertEquals(0, answer.getIntValue("code"));
            assertEquals("不存在的部门未找到departmentId", answer.getString("message"));

            // With the department fixed, the unknown pay way name 支票 is the next refusal.
            jdbc.update("UPDATE plan_invoice_excel SET department = ?, pay_way = ? WHERE id = ?",
                    InvoiceFixtures.DEPARTMENT_201, "支票", id);
            answer = post(ZHANGSAN, "/plans/data-init", null);
            assertEquals("支票无对应的付款方式", answer.getString("message"));
            // Neither refused call may leave an invoice behind.
            assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM pay_invoice WHERE seller_tax_no = ?",
                    Integer.class, "DIC" + suffix));
        } finally {
            // A refused row stays type 0; deleting it keeps later data-init calls from meeting it
            // again.
            jdbc.update("DELETE FROM plan_invoice_excel WHERE id = ?", id);
        }
    }

    /** A staging row of the standard purchaser due on 2030-03-15; returns its id. */
    private long excelRow(String sellerName, String sellerTaxNo, String department, String payWay) {
        // Type 0 marks a row not yet converted; the due date, amount 500.00 and business BA01 are
        // fixed, and seller_no is N plus the tax number.
        jdbc.update("INSERT INTO plan_invoice_excel (type, purchaser_name, purchaser_tax_no, seller_tax_no, seller_no, seller_name,"
                        + " department, pay_way, pay_date, amount_with_tax, business) VALUES (0, ?, ?, ?, ?, ?, ?, ?, '2030-03-15', 500.00, 'BA01')",
                InvoiceFixtures.PURCHASER_NAME, InvoiceFixtures.PURCHASER_TAX_NO, sellerTaxNo, "N" + sellerTaxNo, sellerName,
                department, payWay);
        // The tax number is run-unique, so MAX(id) finds the row just inserted.
        return jdbc.queryForObject("SELECT MAX(id) FROM plan_invoice_excel WHERE seller_tax_no = ?", Long.class, sellerTaxNo);
    }

    private Map<String, Object> awaitInterfaceRow(String msgId, String invoiceNo) throws InterruptedException {
        // Polls every 100 ms for up to 150 rounds, about 15 s.
        for (int i = 0; i < 150; i++) {
            List<Map<String, Object>> rows = jdbc.queryForList(
                    "SELECT * FROM pay_invoice_interface WHERE message_id = ? OR invoice_no = ?", msgId, invoiceNo);
            if (!rows.isEmpty()) {
                return rows.get(0);
            }
            Thread.sleep(100);
        }
        // An AssertionError makes a missing row show as a test failure.
        throw new AssertionError("no pay_invoice_interface row for message " + msgId);
    }
}
