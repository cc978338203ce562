/*
 * Creates business numbers by joining a date-based prefix to a zero-padded counter held in Redis
 * through Redisson. Each number type has its own counter key, which has a time-to-live and is
 * deleted once it reaches its maximum. Counters are never bucketed by date, so the same counter
 * continues across the prefixes.
 */
package com.calnelor.chaos.fundingplan.common.utils;

import com.calnelor.chaos.fundingplan.common.enums.CapitalPlanTypeEnum;

import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.redisson.api.RAtomicLong;
import org.redisson.api.RedissonClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class UniqueIdGenerator {

    private static final Logger log = LoggerFactory.getLogger(UniqueIdGenerator.class);

    private final static String FORMAT = "yyyyMMddHHmmss";
    private final static String MONTH_FORMAT = "yyyyMM";
    private final static String PKG_NO_KEY = "PKG_NO";
    private final static String ADVANCE_NO_KEY = "ADVANCE_NO";
    private final static String PAY_NO_KEY = "PAY_NO";
    private final static String PLAN_NO_KEY = "PLAN_NO";
    private final static String PLAN_SELLER_NO_KEY = "PLAN_SELLER_NO";
    private final static String SELF_INCREMENT_NUMBER = "SELF_INCREMENT_NUMBER";
    /**
     * These values are evaluated once, when the class loads. The month's length (28 to 31) and the
     * year's length (365 or 366) are fixed from then on.
     */
    private final static int TIME_OUT_MONTH = LocalDate.now().lengthOfMonth();
    private final static int TIME_OUT_YEAR = LocalDate.now().lengthOfYear();
    private final static long MAX_4BIT = 9999;
    private final static long MAX_5BIT = 99999;

    @Resource
    private RedissonClient redissonClient;

    public String getPkgNo() {
        String prefix = DateHelper.dateToString(DateHelper.now(), FORMAT);
        long inc = getKey(PKG_NO_KEY, TIME_OUT_MONTH, MAX_5BIT);
        // The 14-digit timestamp is followed by a five-digit counter, so a counter of 42 becomes
        // "00042".
        return prefix + StringUtils.leftPad(String.valueOf(inc), 5, '0');
    }

    public String getSelfIncrementNumber(int length) {
        // "yyyy" is the calendar year pattern.
        String prefix = DateHelper.dateToString(DateHelper.now(), "yyyy");
        long inc = getKey(SELF_INCREMENT_NUMBER, TIME_OUT_YEAR, MAX_5BIT);
        // The caller chooses the padding length, but leftPad never truncates. A counter longer
        // than length is kept in full.
        return prefix + StringUtils.leftPad(String.valueOf(inc), length, '0');
    }

    public String getAdvanceNo() {
        String prefix = DateHelper.dateToString(DateHelper.now(), FORMAT);
        long inc = getKey(ADVANCE_NO_KEY, TIME_OUT_MONTH, MAX_4BIT);
        return prefix + StringUtils.leftPad(String.valueOf(inc), 4, '0');
    }

    public String getPayNo() {
        String prefix = "M-ZJ-" + DateHelper.dateToString(DateHelper.now(), MONTH_FORMAT);
        long inc = getKey(PAY_NO_KEY, TIME_OUT_MONTH, MAX_5BIT);
        return prefix + "-" + StringUtils.leftPad(String.valueOf(inc), 5, '0');
    }

    public String getPlanSellerNo() {
        String prefix = DateHelper.dateToString(DateHelper.now(), FORMAT);
        long inc = getKey(PLAN_SELLER_NO_KEY, TIME_OUT_MONTH, MAX_4BIT);
        return prefix + StringUtils.leftPad(String.valueOf(inc), 4, '0');
    }

    public String getPlanNo(CapitalPlanTypeEnum type, String planMonth) {
        // planMonth is read as yyyyMM. For example, month "12" becomes "01" of the following year,
        // while any other month is kept as given.
        String month = StringUtils.substring(planMonth, 4, 6);
        int year = Integer.parseInt(StringUtils.substring(planMonth, 0, 4));
        if ("12".equals(month)) {
            month = "01";
            year += 1;
        }
        // The STANDARD type gets the code "01", and every other type gets "02".
        String prefix = year + month + "-ZJ-" + (type == CapitalPlanTypeEnum.STANDARD ? "01" : "02");
        long inc = getKey(PLAN_NO_KEY, TIME_OUT_MONTH, MAX_4BIT);
        return prefix + "-" + StringUtils.leftPad(String.valueOf(inc), 4, '0');
    }

    public long getKey(String key, int timeOutDay, long numberMax) {
        RAtomicLong incKey = redissonClient.getAtomicLong(key);
        // The TTL is reset on every call, so the counter expires only after timeOutDay days with
        // no calls.
        incKey.expire(timeOutDay, TimeUnit.DAYS);
        // incrementAndGet is atomic in Redis, so concurrent instances get distinct values until
        // the counter is reset.
        long inc = incKey.incrementAndGet();
        // 达到上限后重置计数
        if (inc >= numberMax) {
            // The value that reaches the maximum is still returned, for example 9999 for MAX_4BIT.
            // Deleting the key makes the next call start again at 1.
            redissonClient.getAtomicLong(key).delete();
        }
        return inc;
    }
}
