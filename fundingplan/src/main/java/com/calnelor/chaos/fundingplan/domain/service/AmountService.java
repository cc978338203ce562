/*
 * Computes package execution amounts by delegating to AmountDao. The single-package helpers turn a
 * null or empty query result into an empty entity or list, so their callers need no null checks.
 */
package com.calnelor.chaos.fundingplan.domain.service;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.calnelor.chaos.fundingplan.domain.entity.AmountEntity;
import com.calnelor.chaos.fundingplan.repository.dao.AmountDao;

import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AmountService {

    private static final Logger log = LoggerFactory.getLogger(AmountService.class);

    @Autowired
    private AmountDao amountDao;

    /**
     * Wraps the one number in a set, reuses the set-based query and returns its first row. If the
     * query yields nothing, it returns a new empty entity.
     */
    public AmountEntity calcPkgExecAmount(String pkgNo) {
        Set<String> pkgNos = Sets.newHashSet(pkgNo);
        List<AmountEntity> execPkgAmounts = calcPkgExecAmount(pkgNos);
        if(CollectionUtils.isEmpty(execPkgAmounts))
            return new AmountEntity();
        return execPkgAmounts.get(0);
    }

    public List<AmountEntity> calcPkgInvoiceExecAmount(String pkgNo) {
        List<AmountEntity> execPkgAmounts = amountDao.calcPkgInvoiceExecAmount(pkgNo);
        if(CollectionUtils.isEmpty(execPkgAmounts))
            return Lists.newArrayList();
        return execPkgAmounts;
    }

    /**
     * Returns the DAO result unchanged, without the empty-result substitution the other two
     * methods apply.
     */
    public List<AmountEntity> calcPkgExecAmount(Set<String> pkgNos) {
        List<AmountEntity> execPkgAmounts = amountDao.calcPkgExecAmount(pkgNos);
        return execPkgAmounts;
    }
}
