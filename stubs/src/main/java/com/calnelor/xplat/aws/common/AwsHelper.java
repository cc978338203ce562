// Stand-in for the maker's queue client: derives the real queue name from a bare one.
package com.calnelor.xplat.aws.common;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * The environment prefix comes from {@code xplat.aws.env} once the bean is created; before that
 * (or without Spring) it is "local".
 */
@Component
public class AwsHelper {

    private static volatile String env = "local";

    public static String buildQueueName(String queueName) {
        return env + "-" + queueName;
    }

    @Value("${xplat.aws.env:local}")
    public void setEnv(String env) {
        AwsHelper.env = env;
    }
}
