package com.calnelor.chaos.fundingplan.config.mapper;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * ObjectMapper of the REST message converter. Unknown JSON properties in request bodies are
 * ignored, as with Spring Boot's default mapper.
 */
public class JacksonMapper extends ObjectMapper {

    public JacksonMapper() {
        configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }
}
