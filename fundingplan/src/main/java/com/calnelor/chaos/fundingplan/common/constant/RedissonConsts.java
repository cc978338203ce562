/*
 * Holds lock timing settings in seconds and key names. It builds per-invoice keys by appending the
 * invoice ID to a fixed prefix.
 */
package com.calnelor.chaos.fundingplan.common.constant;

public class RedissonConsts {
    private RedissonConsts() {
    }

    /**
     * 快速重试等待时间(s).
     */
    public static final Integer LOCK_FAST_WAIT_TIME_SECOND = 1;

    /**
     * 正常重试等待时间(s).
     */
    public static final Integer LOCK_NORMAL_WAIT_TIME_SECOND = 5;

    /**
     * 自动解锁时间(s).
     */
    public static final Integer LOCK_LEASE_TIME_SECOND = 60;

    /**
     * key 发票号码
     */
    public static final String KEY_INVOICE_ID = "invoiceid";


    public static final String ADVANCE_UID_KEY = "advance";

    /**
     * No separator is added, so invoice ID 123 yields "invoiceid123".
     */
    public static String getInvoiceKey(long invoiceId){
        return KEY_INVOICE_ID+ invoiceId;
    }
}
