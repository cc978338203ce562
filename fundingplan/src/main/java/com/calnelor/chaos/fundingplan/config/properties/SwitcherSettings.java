package com.calnelor.chaos.fundingplan.config.properties;

import com.google.common.collect.Maps;

import java.util.Map;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Binds the settings under switcher, e.g. switcher.map.useSqs=1. The map is mutable: Apollo
 * changes are applied to it at run time.
 */
@Data
@Component
@ConfigurationProperties(prefix = "switcher")
public class SwitcherSettings {
    private Map<String, String> map = Maps.newConcurrentMap();
}
