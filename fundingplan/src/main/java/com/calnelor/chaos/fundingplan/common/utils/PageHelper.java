/*
 * Turns a page number and a page size into an offset/limit pair whose meaning depends on the
 * configured database type.
 */
package com.calnelor.chaos.fundingplan.common.utils;

import com.calnelor.chaos.fundingplan.config.DatabaseConfig;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class PageHelper {

    private int offset;
    private int limit;

    @Resource
    private DatabaseConfig databaseConfig;

    public PageHelper setPageHelper(int pageNum, int pageSize){
        String MYSQL = "mysql";
        String ORACLE = "oracle";
        // A fresh instance is returned on each call, so the singleton bean's own offset and limit
        // stay at 0 and concurrent callers do not share values.
        PageHelper page = new PageHelper();

        if (ORACLE.equals(databaseConfig.getType())){
            // For Oracle, pageNum 2 with size 10 gives offset 20 and limit 11, which is the row
            // range 11 to 20.
            page.offset = pageNum * pageSize;
            page.limit = (pageNum - 1) * pageSize + 1;
        } else if (MYSQL.equals(databaseConfig.getType())){
            // Page numbers below 1 are treated as page 1. For example, page 3 with size 10 gives
            // offset 20.
            page.offset = (Math.max(pageNum, 1) - 1) * pageSize;
            page.limit = pageSize;
        } else {
            // For an unknown type the arguments are passed through unchanged.
            page.offset = pageNum;
            page.limit = pageSize;
        }
        return page;
    }

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }

}
