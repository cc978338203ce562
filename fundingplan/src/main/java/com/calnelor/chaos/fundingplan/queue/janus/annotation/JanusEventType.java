/*
 * Tags a bean class with the event type under which JanusMessageHandle registers it; runtime
 * retention is what lets that reflective lookup find it.
 */
package com.calnelor.chaos.fundingplan.queue.janus.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Classname JanusEventType
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JanusEventType {

    String eventType();
}
