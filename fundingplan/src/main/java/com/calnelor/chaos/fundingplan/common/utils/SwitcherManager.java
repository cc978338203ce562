/*
 * Reads module on/off flags from the SwitcherSettings map, keyed by the enum's value().
 */
package com.calnelor.chaos.fundingplan.common.utils;

import com.calnelor.chaos.fundingplan.common.enums.SwitcherModuleEnum;
import com.calnelor.chaos.fundingplan.config.properties.SwitcherSettings;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 用于处理各模块开关,调用各个模块时需要先用此类判断模块是否已关闭
 */
@Component
public class SwitcherManager {

    private static final Logger log = LoggerFactory.getLogger(SwitcherManager.class);

    @Autowired
    private SwitcherSettings switcherSettings;

    /**
     * 判断开关是否为打开状态(1:为打开)
     * @param switcherModuleEnum
     * @return
     */
    public boolean isOn(SwitcherModuleEnum switcherModuleEnum){
        Map<String, String> currentConfigMap = switcherSettings.getMap();
        String confValue = null;
        // If the map is missing, confValue stays null and the module counts as off.
        if(null != currentConfigMap){
            confValue = currentConfigMap.get(switcherModuleEnum.value());
        }
        // Every check is logged at info level, including keys that have no value.
        log.info("Switcher 键:{} 值:{}", switcherModuleEnum.value(), confValue);
        // Only the exact string "1" counts as on. Values such as "true" or " 1" count as off.
        return "1".equals(confValue);
    }
}
