// Stand-in for the maker's queue client: makes its class a bean that receives the messages of a queue.
package com.calnelor.xplat.aws.spring.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

/**
 * On a subclass of AbsSQSListener. The queue polled is AwsHelper.buildQueueName(queueName);
 * attributeAll hands the message attributes to the listener.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Component
public @interface SQSListener {

    String queueName();

    boolean attributeAll() default false;
}
