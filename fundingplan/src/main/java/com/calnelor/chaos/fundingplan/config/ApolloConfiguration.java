/*
 * Applies Apollo hot config changes to the switcher map held by SwitcherSettings. A change batch
 * is processed only if at least one changed key starts with "switcher". Each changed key in that
 * batch is mapped through CommonUtil.getApolloSwitcherKey and written into the map from getMap(),
 * or removed from it.
 */
package com.calnelor.chaos.fundingplan.config;

import com.ctrip.framework.apollo.model.ConfigChangeEvent;
import com.ctrip.framework.apollo.spring.annotation.ApolloConfigChangeListener;
import com.calnelor.chaos.fundingplan.common.utils.CommonUtil;
import com.calnelor.chaos.fundingplan.config.properties.SwitcherSettings;

import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ApolloConfiguration {

    private final static Logger log = LoggerFactory.getLogger(ApolloConfiguration.class);
    @Autowired
    private SwitcherSettings switcherSettings;

    @ApolloConfigChangeListener
    private void onChange(ConfigChangeEvent changeEvent) {
        log.info("配置热更新 keys:{}", changeEvent.changedKeys());
        // This only tests whether a switcher key is present. The loop below then walks every
        // changed key in the event, including keys that do not start with "switcher".
        Optional<String> swicherOptional = changeEvent.changedKeys().stream().filter(t -> t.startsWith("switcher")).findFirst();
        swicherOptional.ifPresent(t -> {
            Map<String, String> currentConfigMap = switcherSettings.getMap();
            try {
                for (String changedKey : changeEvent.changedKeys()) {
                    String switcherKey = CommonUtil.getApolloSwitcherKey(changedKey);
                    String newValue =changeEvent.getChange(changedKey).getNewValue();
                    // isBlank is true for null as well as whitespace, so a key deleted in Apollo
                    // (null new value) or set to blank drops its switcher entry instead of storing
                    // an empty value.
                    if(StringUtils.isBlank(newValue)){
                        currentConfigMap.remove(switcherKey);
                    }else {
                        currentConfigMap.put(switcherKey, newValue);
                    }
                }
                log.info("配置热更新 SwitcherConfig: {}", switcherSettings.getMap());
            } catch (Exception e) {
                log.error("配置热更新 失败: {}", e);
            }
        });
    }
}
