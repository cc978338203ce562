/*
 * Copies data between object types by serialising the source to JSON with fastjson and parsing
 * that JSON into the target class. Fields are matched by JSON property name.
 */
package com.calnelor.chaos.fundingplan.common.utils;

import com.alibaba.fastjson.JSON;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.BeanUtils;

/**
 * 增强对象复制工具类
 */
public class BeanExtUtil extends BeanUtils {

    /**
     * 复制集合对象
     * @param sources
     * @param targetClazz
     * @param <T>
     * @return
     */
    public static <T> List copyProperties(List<T> sources,Class targetClazz) {
        // A null or empty list gives the shared immutable empty list, not a new list.
        if (CollectionUtils.isEmpty(sources)) {
            return Collections.emptyList();
        }
        // Each element is serialised and parsed again. Properties that have no match in
        // targetClazz are lost.
        return JSON.parseArray(JSON.toJSONString(sources),targetClazz);
    }

    /**
     * 复制Map对象
     * @param queryMap
     * @param targetClazz
     * @param <T>
     * @return
     */
    public static <T> T copyMap2Bean(Map<String,String> queryMap,Class<T> targetClazz) {
        // A null map throws NullPointerException here, and an empty map returns null instead of an
        // empty bean.
        if (queryMap.isEmpty()) {
            return null;
        }
        // The string values are converted to the target's field types while fastjson parses them.
        return JSON.parseObject(JSON.toJSONString(queryMap),targetClazz);
    }





}
