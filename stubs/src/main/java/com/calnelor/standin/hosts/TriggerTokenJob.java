/*
 * Stand-in for the xxl-job scheduler's trigger of one job: calls the program's xxl-job executor
 * (ExecutorBiz.run over xxl-rpc, netty-http + hessian, as the 2.1.x scheduler does) to run the
 * handler "TokenJobHandler" once with a parameter, and prints the executor's answer. The
 * handler's log lines appear in the program's log.
 */
package com.calnelor.standin.hosts;

import com.xxl.job.core.biz.ExecutorBiz;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.biz.model.TriggerParam;
import com.xxl.job.core.enums.ExecutorBlockStrategyEnum;
import com.xxl.job.core.glue.GlueTypeEnum;
import com.xxl.rpc.remoting.invoker.XxlRpcInvokerFactory;
import com.xxl.rpc.remoting.invoker.call.CallType;
import com.xxl.rpc.remoting.invoker.reference.XxlRpcReferenceBean;
import com.xxl.rpc.remoting.invoker.route.LoadBalance;
import com.xxl.rpc.remoting.net.impl.netty_http.client.NettyHttpClient;
import com.xxl.rpc.serialize.impl.HessianSerializer;

import ch.qos.logback.classic.Level;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Arguments: {@code [executorParam]}. System properties: {@code xxl.job.executor.address}
 * (default 127.0.0.1:9999), {@code xxl.job.accessToken} (default empty, as the program's setting).
 */
public class TriggerTokenJob {

    public static void main(String[] args) throws Exception {
        // Without a logging config file logback logs DEBUG; netty and xxl-rpc are loud there.
        ((ch.qos.logback.classic.Logger) LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME)).setLevel(Level.INFO);
        String address = System.getProperty("xxl.job.executor.address", "127.0.0.1:9999");
        String accessToken = System.getProperty("xxl.job.accessToken", "");

        XxlRpcReferenceBean referenceBean = new XxlRpcReferenceBean();
        referenceBean.setClient(NettyHttpClient.class);
        referenceBean.setSerializer(HessianSerializer.class);
        referenceBean.setCallType(CallType.SYNC);
        referenceBean.setLoadBalance(LoadBalance.ROUND);
        referenceBean.setIface(ExecutorBiz.class);
        referenceBean.setTimeout(3000);
        referenceBean.setAddress(address);
        referenceBean.setAccessToken(accessToken.isEmpty() ? null : accessToken);
        ExecutorBiz executorBiz = (ExecutorBiz) referenceBean.getObject();

        long now = System.currentTimeMillis();
        TriggerParam triggerParam = new TriggerParam();
        triggerParam.setJobId(1);
        triggerParam.setExecutorHandler("TokenJobHandler");
        triggerParam.setExecutorParams(args.length > 0 ? args[0] : "");
        triggerParam.setExecutorBlockStrategy(ExecutorBlockStrategyEnum.SERIAL_EXECUTION.name());
        triggerParam.setExecutorTimeout(0);
        // The executor names its job log file after logId and logDateTime.
        triggerParam.setLogId(now);
        triggerParam.setLogDateTime(now);
        triggerParam.setGlueType(GlueTypeEnum.BEAN.name());
        triggerParam.setGlueSource(null);
        triggerParam.setGlueUpdatetime(now);
        triggerParam.setBroadcastIndex(0);
        triggerParam.setBroadcastTotal(1);

        int exit = 1;
        try {
            ReturnT<String> result = executorBiz.run(triggerParam);
            System.out.println("run TokenJobHandler at " + address + ": " + result);
            exit = result != null && result.getCode() == ReturnT.SUCCESS_CODE ? 0 : 1;
        } finally {
            XxlRpcInvokerFactory.getInstance().stop();
        }
        System.exit(exit);
    }
}
