/*
 * Keeps the application context that Spring hands to this bean in a static field, so static
 * getBean calls can look up beans by name from anywhere.
 */
package com.calnelor.chaos.fundingplan.common.utils;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Static access to beans by name, for classes that are not beans themselves.
 */
@Component
public class SpringContextUtil implements ApplicationContextAware {

    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext context) throws BeansException {
        applicationContext = context;
    }

    public static Object getBean(String name) {
        // Until setApplicationContext has run, the field is null and this throws
        // NullPointerException.
        return applicationContext.getBean(name);
    }

    public static <T> T getBean(String name, Class<T> requiredType) {
        return applicationContext.getBean(name, requiredType);
    }
}
