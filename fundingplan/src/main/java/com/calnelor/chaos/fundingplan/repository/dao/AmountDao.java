/*
 * Runs amount calculations for package numbers through an extension mapper, filtering with a
 * PlanPayExample assembled by the nested ConditionBuilder. Each public method creates a fresh
 * builder, adds a package-number condition and passes the built example to the mapper. The methods
 * differ in failure handling: the two execution-amount queries log and rethrow as
 * IllegalStateException, while the invoice query logs and returns an empty list.
 */
package com.calnelor.chaos.fundingplan.repository.dao;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.calnelor.chaos.fundingplan.domain.entity.AmountEntity;
import com.calnelor.chaos.fundingplan.repository.mapperext.AmountMapperExt;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayExample;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

@Repository
public class AmountDao {

    private static final Logger log = LoggerFactory.getLogger(AmountDao.class);
    @Resource
    private AmountMapperExt amountMapperExt;

    public List<AmountEntity> calcPkgExecAmount(Set<String> pkgNos) {
        ConditionBuilder conditionBuilder = new ConditionBuilder();
        conditionBuilder.pkgNos(pkgNos);
        try {
            return amountMapperExt.calcPkgExecAmount(conditionBuilder.build());
        }catch (Exception e) {
            log.error("{}", e);
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the first entity the mapper yields, or null when there is none; a blank pkgNo adds
     * no condition, so the first row of an unfiltered calculation comes back.
     */
    public AmountEntity calcPkgExecAmount(String pkgNo) {
        ConditionBuilder conditionBuilder = new ConditionBuilder();
        conditionBuilder.pkgNo(pkgNo);
        try {
            List<AmountEntity> amounts = amountMapperExt.calcPkgExecAmount(conditionBuilder.build());
            return amounts.isEmpty() ? null : amounts.get(0);
        }catch (Exception e) {
            log.error("{}", e);
            throw new IllegalStateException(e);
        }
    }

    public List<AmountEntity> calcPkgInvoiceExecAmount(String pkgNo) {
        ConditionBuilder conditionBuilder = new ConditionBuilder();
        conditionBuilder.pkgNos(Sets.newHashSet(pkgNo));
        try {
            return amountMapperExt.calcPkgInvoiceExecAmount(conditionBuilder.build());
        }catch (Exception e) {
            log.error("{}", e);
            return Collections.emptyList();
        }

    }

    /**
     * Wraps one PlanPayExample and its single Criteria; each setter adds an AND condition and
     * returns the builder for chaining, and build hands back that same example object, so one
     * builder feeds one query.
     */
    protected static class ConditionBuilder {
        private PlanPayExample planPayExample;
        private PlanPayExample.Criteria criteria;

        public ConditionBuilder() {
            planPayExample = new PlanPayExample();
            criteria = planPayExample.createCriteria();
        }

        public  ConditionBuilder primaryKeys(Set<Long> ids) {
            if (CollectionUtils.isNotEmpty(ids)) {
                if (ids.size() == 1) {
                    criteria.andIdEqualTo(ids.iterator().next());
                } else {
                    criteria.andIdIn(Lists.newArrayList(ids));
                }
            }
            return this;
        }

        /**
         * A null or empty set adds no condition at all; one element becomes an equality test and
         * more become an IN list, so {A} gives package number = A and {A, B} gives package number
         * IN (A, B).
         */
        public  ConditionBuilder pkgNos(Set<String> pkgNos) {
            if (CollectionUtils.isNotEmpty(pkgNos)) {
                if (pkgNos.size() == 1) {
                    criteria.andPkgNoEqualTo(pkgNos.iterator().next());
                } else {
                    criteria.andPkgNoIn(Lists.newArrayList(pkgNos));
                }
            }
            return this;
        }

        public  ConditionBuilder pkgNo(String pkgNo) {
            if (StringUtils.isNotBlank(pkgNo)) {
                criteria.andPkgNoEqualTo(pkgNo);
            }
            return this;
        }

        public PlanPayExample build() {
            return planPayExample;
        }

    }

}
