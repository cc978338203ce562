/*
 * Stores invoice interface records in the database and mirrors each write into a cache keyed by
 * invoice code and number with a one-minute lifetime. Writes go to the mapper first and the cache
 * second; reads try the cache first and fall back to a database lookup by the same code and
 * number.
 */
package com.calnelor.chaos.fundingplan.repository.dao;

import com.calnelor.chaos.fundingplan.repository.mapper.PayInvoiceInterfaceMapper;
import com.calnelor.chaos.fundingplan.repository.model.PayInvoiceInterfaceExample;
import com.calnelor.chaos.fundingplan.repository.model.PayInvoiceInterfaceModel;
import com.calnelor.chaos.fundingplan.service.CacheService;

import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class PayInviceInterfaceDao {

    private static final Logger log = LoggerFactory.getLogger(PayInviceInterfaceDao.class);

    @Resource
    private PayInvoiceInterfaceMapper payInvoiceInterfaceMapper;
    @Autowired
    private CacheService cacheService;


    /**
     * Any exception from either step returns false, including a cache failure after the row was
     * already written. putIfAbsent leaves an existing cached entry for the same invoice in place.
     */
    public boolean insert(PayInvoiceInterfaceModel payInvoiceInterfaceModel) {
        try {
            payInvoiceInterfaceMapper.insertSelective(payInvoiceInterfaceModel);
            cacheService.putIfAbsent(cacheService.getInvoiceCacheKey(payInvoiceInterfaceModel.getInvoiceCode(),payInvoiceInterfaceModel.getInvoiceNo()),payInvoiceInterfaceModel, 1L, TimeUnit.MINUTES);
            return true;
        }catch (Exception e) {
            log.error("{}",e);
            return false;
        }
    }

    public boolean update(PayInvoiceInterfaceModel payInvoiceInterfaceModel) {
        try {
            payInvoiceInterfaceMapper.updateByPrimaryKey(payInvoiceInterfaceModel);
            // Unlike insert, the cache entry is overwritten so readers see the updated record
            // rather than the earlier cached one.
            cacheService.setCacheObject(cacheService.getInvoiceCacheKey(payInvoiceInterfaceModel.getInvoiceCode(), payInvoiceInterfaceModel.getInvoiceNo()), payInvoiceInterfaceModel, 1L, TimeUnit.MINUTES);
            return true;
        }catch (Exception e) {
            log.error("{}", e);
            return false;
        }
    }

    /**
     * A null id is taken as a new record and inserted; any other id is updated by primary key.
     */
    public boolean saveOrupdate(PayInvoiceInterfaceModel payInvoiceInterfaceModel) {
        if (payInvoiceInterfaceModel.getId() == null) {
            return insert(payInvoiceInterfaceModel);
        }
        return update(payInvoiceInterfaceModel);
    }

    public PayInvoiceInterfaceModel selectByCodeAndNoWithCache(String invoiceCode, String invoiceNo) {
        PayInvoiceInterfaceModel payInvoiceInterfaceModel = (PayInvoiceInterfaceModel) cacheService.getCacheObject(cacheService.getInvoiceCacheKey(invoiceCode,invoiceNo));
        // On a cache miss the row is read from the database but not put into the cache, so
        // repeated misses each query the database.
        if (null == payInvoiceInterfaceModel) {
            PayInvoiceInterfaceExample payInvoiceInterfaceExample = new PayInvoiceInterfaceExample();
            PayInvoiceInterfaceExample.Criteria criteria = payInvoiceInterfaceExample.createCriteria();
            criteria.andInvoiceCodeEqualTo(invoiceCode);
            criteria.andInvoiceNoEqualTo(invoiceNo);
            payInvoiceInterfaceModel = payInvoiceInterfaceMapper.selectOneByExample(payInvoiceInterfaceExample);
        }
        return payInvoiceInterfaceModel;
    }

}
