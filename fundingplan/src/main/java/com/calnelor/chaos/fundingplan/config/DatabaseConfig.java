package com.calnelor.chaos.fundingplan.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Database type, "mysql" or "oracle", from the setting database.type (default mysql). It picks
 * the paging form and how an empty purchaser tax number is stored.
 */
@Component
public class DatabaseConfig {

    @Value("${database.type:mysql}")
    private String type;

    public String getType() {
        return type;
    }
}
