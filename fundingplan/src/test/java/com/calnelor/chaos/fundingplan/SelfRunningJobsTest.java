/*
 * Exercises three self-running parts of the program end to end: a token job triggered over xxl-rpc
 * on the local executor port, the cron-scheduled async pool check run by hand, and a switcher key
 * added to and then blanked in the Apollo properties file and watched through SwitcherSettings.
 * Logback ListAppenders attached to a single class's logger capture what the code under test
 * writes. Each test detaches its appender in a finally block, so later tests never inherit it.
 */
package com.calnelor.chaos.fundingplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calnelor.chaos.fundingplan.common.thread.AsyncThreadPoolChecker;
import com.calnelor.chaos.fundingplan.config.properties.SwitcherSettings;
import com.calnelor.chaos.fundingplan.job.TokenJobHandler;
import com.xxl.job.core.biz.ExecutorBiz;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.biz.model.TriggerParam;
import com.xxl.job.core.enums.ExecutorBlockStrategyEnum;
import com.xxl.job.core.glue.GlueTypeEnum;
import com.xxl.rpc.remoting.invoker.call.CallType;
import com.xxl.rpc.remoting.invoker.reference.XxlRpcReferenceBean;
import com.xxl.rpc.remoting.invoker.route.LoadBalance;
import com.xxl.rpc.remoting.net.impl.netty_http.client.NettyHttpClient;
import com.xxl.rpc.serialize.impl.HessianSerializer;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.config.CronTask;
import org.springframework.scheduling.config.ScheduledTask;
import org.springframework.scheduling.config.ScheduledTaskHolder;
import org.springframework.scheduling.support.ScheduledMethodRunnable;

/**
 * The xxl-job handler through the executor, the scheduled pool check, the Apollo switcher reload.
 */
public class SelfRunningJobsTest extends JobTestBase {

    /**
     * Every ScheduledTaskHolder in the context, searched below for the task whose target is the
     * pool checker.
     */
    @Autowired
    private List<ScheduledTaskHolder> scheduledTaskHolders;

    @Autowired
    private SwitcherSettings switcherSettings;

    /** The messages the class's logger writes from now on, until detached. */
    private static ListAppender<ILoggingEvent> capture(Class<?> type) {
        // Logback drops events sent to an appender that has not been started, so start comes
        // before attaching.
        ListAppender<ILoggingEvent> appender = new ListAppender<>();
        appender.start();
        ((Logger) LoggerFactory.getLogger(type)).addAppender(appender);
        return appender;
    }

    private static void detach(Class<?> type, ListAppender<ILoggingEvent> appender) {
        ((Logger) LoggerFactory.getLogger(type)).detachAppender(appender);
    }

    private static List<String> messages(ListAppender<ILoggingEvent> appender) {
        // Logging threads fill the list while AppenderBase holds the appender's monitor, so
        // copying under the same monitor cannot race an append.
        synchronized (appender) {
            return appender.list.stream().map(ILoggingEvent::getFormattedMessage).collect(Collectors.toList());
        }
    }

    @Test
    public void tokenJobRunsThroughTheExecutor() throws Exception {
        ListAppender<ILoggingEvent> log = capture(TokenJobHandler.class);
        // A synchronous Hessian-over-Netty-HTTP proxy for ExecutorBiz on localhost, so the trigger
        // takes the same RPC path as a scheduler's call; it times out after 3000 ms.
        XxlRpcReferenceBean referenceBean = new XxlRpcReferenceBean();
        referenceBean.setClient(NettyHttpClient.class);
        referenceBean.setSerializer(HessianSerializer.class);
        referenceBean.setCallType(CallType.SYNC);
        referenceBean.setLoadBalance(LoadBalance.ROUND);
        referenceBean.setIface(ExecutorBiz.class);
        referenceBean.setTimeout(3000);
        referenceBean.setAddress("127.0.0.1:" + EXECUTOR_PORT);
        TriggerParam trigger = new TriggerParam();
        trigger.setJobId(1);
        trigger.setExecutorHandler("TokenJobHandler");
        // Unique per run; the handler's second captured line must equal exactly this value.
        trigger.setExecutorParams("j8-" + System.nanoTime());
        trigger.setExecutorBlockStrategy(ExecutorBlockStrategyEnum.SERIAL_EXECUTION.name());
        trigger.setLogId(System.currentTimeMillis());
        trigger.setLogDateTime(System.currentTimeMillis());
        trigger.setGlueType(GlueTypeEnum.BEAN.name());
        trigger.setBroadcastTotal(1);

        try {
            // The success code only means the executor accepted the trigger; the job runs
            // afterwards, so the test waits for its end line before reading.
            ReturnT<String> answer = ((ExecutorBiz) referenceBean.getObject()).run(trigger);
            assertEquals(ReturnT.SUCCESS_CODE, answer.getCode());
            await("the job's end line", () -> messages(log).stream().anyMatch(m -> m.startsWith("xxljob刷新税件token结束")));
        } finally {
            detach(TokenJobHandler.class, log);
        }
        // Read after detaching, so the list no longer grows; the first entry must be the start
        // line and the second the parameter.
        List<String> lines = messages(log);
        assertTrue(lines.get(0).startsWith("xxljob刷新税件token开始"));
        assertEquals(trigger.getExecutorParams(), lines.get(1));
    }

    @Test
    public void poolCheckIsScheduledAndLogsThePool() throws Exception {
        // Takes the first task whose runnable is a ScheduledMethodRunnable bound to an
        // AsyncThreadPoolChecker; the cast that follows requires it to be a cron task, here firing
        // at second 0 of every third minute.
        ScheduledTask check = scheduledTaskHolders.stream().flatMap(h -> h.getScheduledTasks().stream())
                .filter(t -> t.getTask().getRunnable() instanceof ScheduledMethodRunnable
                        && ((ScheduledMethodRunnable) t.getTask().getRunnable()).getTarget() instanceof AsyncThreadPoolChecker)
                .findFirst().orElseThrow(() -> new AssertionError("checkAsyncThreadPool is not scheduled"));
        assertEquals("0 */3 * * * ?", ((CronTask) check.getTask()).getExpression());

        Logger logger = (Logger) LoggerFactory.getLogger(AsyncThreadPoolChecker.class);
        // DEBUG for the run so messages at that level reach the appender, with the old level,
        // possibly null, restored in finally.
        Level level = logger.getLevel();
        logger.setLevel(Level.DEBUG);
        ListAppender<ILoggingEvent> log = capture(AsyncThreadPoolChecker.class);
        try {
            // Runs the scheduled method on the test thread instead of waiting for the cron.
            check.getTask().getRunnable().run();
        } finally {
            logger.setLevel(level);
            detach(AsyncThreadPoolChecker.class, log);
        }
        assertTrue(messages(log).get(0).startsWith("线程池健康检查 名称: asyncExecutor"));
    }

    @Test
    public void switcherChangedInApolloReachesTheSwitcherMap() throws Exception {
        // The stand-in serves this run's copy of the file (JobTestBase), replaced here as a whole.
        Path file = STANDIN_DATA.resolve("apollo-application.properties");
        // A key new on each run, so a value left by an earlier run cannot satisfy the wait; the
        // text ends in "=" so the first write sets "1" and the second leaves it empty, which must
        // drop the key from the map.
        String key = "j10Probe" + System.nanoTime();
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8) + "\nswitcher.map." + key + "=";
        replace(file, text + "1\n");
        await("the new switcher", () -> "1".equals(switcherSettings.getMap().get(key)));
        replace(file, text + "\n");
        await("the blank switcher to go", () -> !switcherSettings.getMap().containsKey(key));
    }

    private static void replace(Path file, String text) throws IOException {
        // The temp file sits in the same directory because an atomic move across file stores
        // fails; moving it over the target means a reader never sees a half-written file.
        Path temp = Files.createTempFile(file.getParent(), "apollo", ".tmp");
        Files.write(temp, text.getBytes(StandardCharsets.UTF_8));
        Files.move(temp, file, StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING);
    }
}
