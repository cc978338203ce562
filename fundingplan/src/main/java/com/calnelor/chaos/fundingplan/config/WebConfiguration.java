/*
 * Spring MVC and event-bus setup. Registers a synchronous Guava EventBus and an AsyncEventBus that
 * dispatches on the "asyncExecutor" pool bean. It also sets multipart upload limits, a Jackson
 * converter built on JacksonMapper, and an appended list of Boot's message converters.
 * WebInterceptor is added for every handled request.
 */
package com.calnelor.chaos.fundingplan.config;

import com.google.common.eventbus.AsyncEventBus;
import com.google.common.eventbus.EventBus;
import com.calnelor.chaos.fundingplan.config.mapper.JacksonMapper;

import java.util.List;
import java.util.concurrent.Executor;

import javax.servlet.MultipartConfigElement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.http.HttpMessageConverters;
import org.springframework.boot.web.servlet.MultipartConfigFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 *
 *  eventbus 和 asynEventbus 配置
 */
@Configuration
public class WebConfiguration implements WebMvcConfigurer {
    private static final Logger log = LoggerFactory.getLogger(WebConfiguration.class);

    /**
     * These string sizes are handed to MultipartConfigFactory. By default one uploaded file may be
     * 5 MB and a whole multipart request 50 MB.
     */
    @Value("${spring.servlet.multipart.max-file-size:5Mb}")
    private String maxSize;

    @Value("${spring.servlet.multipart.max-request-size:50MB}")
    private String maxRequestSize;

    @Autowired
    private HttpMessageConverters httpMessageConverters;

    @Bean
    public EventBus eventBus(){
        return new EventBus();
    }

    @Bean
    public AsyncEventBus asyncEventBus(@Qualifier("asyncExecutor") Executor asyncExecutor){
        return new AsyncEventBus(asyncExecutor);
    }

    @Bean
    public MultipartConfigElement multipartConfigElement() {
        MultipartConfigFactory factory = new MultipartConfigFactory();
        factory.setMaxFileSize(maxSize);
        factory.setMaxRequestSize(maxRequestSize);
        return factory.createMultipartConfig();
    }

    @Bean
    public MappingJackson2HttpMessageConverter mappingJackson2HttpMessageConverter() {
        // This converter serializes with JacksonMapper's settings instead of Boot's
        // auto-configured ObjectMapper.
        return new MappingJackson2HttpMessageConverter(new JacksonMapper());
    }


    @Override
    public void extendMessageConverters(List<HttpMessageConverter<?>> converters) {
        // Every converter held by Boot's HttpMessageConverters is appended after those already in
        // the list. MVC tries converters in list order, so the earlier entries are consulted first
        // for a matching media type.
        converters.addAll(httpMessageConverters.getConverters());
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // No path patterns are given, so the interceptor applies to every handler mapped through
        // MVC.
        registry.addInterceptor(new WebInterceptor());
    }


}
