/*
 * Builds the filter for organization_info lookups. A caller calls createCriteria once, chains
 * and... methods on the returned Criteria, and hands the example to the mapper, which reads
 * getOredCriteria. Each and... method adds one Criterion, with fixed condition text and the value
 * when there is one, to the group's shared list, so a chain's order is the order of its
 * conditions. Unlike PayInvoiceExample and PlanInfoExample, this class has no order clause, no
 * paging and no between conditions.
 */
package com.calnelor.chaos.fundingplan.repository.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Query conditions for table organization_info, in the MyBatis Generator form: the criteria groups are
 * joined with OR, the conditions inside one group with AND. OrganizationInfoMapper.xml matches each
 * condition text to fixed SQL and binds the values as parameters.
 */
public class OrganizationInfoExample {
    /**
     * Starts empty and stays so if createCriteria is never called.
     */
    protected List<Criteria> oredCriteria;

    public OrganizationInfoExample() {
        oredCriteria = new ArrayList<Criteria>();
    }

    public List<Criteria> getOredCriteria() {
        return oredCriteria;
    }

    /**
     * Only the first call adds its criteria to the where clause; later calls return a
     * criteria that is not used.
     */
    public Criteria createCriteria() {
        Criteria criteria = new Criteria();
        if (oredCriteria.size() == 0) {
            oredCriteria.add(criteria);
        }
        return criteria;
    }

    protected abstract static class GeneratedCriteria {
        protected List<Criterion> criteria;

        protected GeneratedCriteria() {
            super();
            criteria = new ArrayList<Criterion>();
        }

        /**
         * True once any condition has been added; a group that was created but never filled
         * reports false.
         */
        public boolean isValid() {
            return criteria.size() > 0;
        }

        public List<Criterion> getCriteria() {
            return criteria;
        }

        /**
         * Used for the null tests, which need no value; the Criterion's value stays null, so these
         * methods never throw.
         */
        protected void addCriterion(String condition) {
            criteria.add(new Criterion(condition));
        }

        /**
         * Throws RuntimeException naming the property before anything is added, so a null value
         * leaves the list unchanged.
         */
        protected void addCriterion(String condition, Object value, String property) {
            if (value == null) {
                throw new RuntimeException("Value for " + property + " cannot be null");
            }
            criteria.add(new Criterion(condition, value));
        }

        public Criteria andCompanyNameEqualTo(String value) {
            addCriterion("company_name =", value, "companyName");
            // The cast holds because createCriteria only hands out Criteria instances, and
            // returning it lets the calls chain.
            return (Criteria) this;
        }

        /**
         * The value is bound as given and no wildcards are added: abc% matches names starting with
         * abc, while abc alone matches only that exact text.
         */
        public Criteria andCompanyNameLike(String value) {
            addCriterion("company_name like", value, "companyName");
            return (Criteria) this;
        }

        public Criteria andCompanyNoEqualTo(String value) {
            addCriterion("company_no =", value, "companyNo");
            return (Criteria) this;
        }

        /**
         * Only a null list is refused; its size and elements are not checked here.
         */
        public Criteria andCompanyNoIn(List<String> values) {
            addCriterion("company_no in", values, "companyNo");
            return (Criteria) this;
        }

        public Criteria andPurchaserTaxNoEqualTo(String value) {
            addCriterion("purchaser_tax_no =", value, "purchaserTaxNo");
            return (Criteria) this;
        }

        public Criteria andPurchaserTaxNoIsNotNull() {
            addCriterion("purchaser_tax_no is not null");
            return (Criteria) this;
        }

        public Criteria andPurchaserTaxNoIsNull() {
            addCriterion("purchaser_tax_no is null");
            return (Criteria) this;
        }

        public Criteria andTaxNoEqualTo(String value) {
            addCriterion("tax_no =", value, "taxNo");
            return (Criteria) this;
        }

        public Criteria andTaxNoIn(List<String> values) {
            addCriterion("tax_no in", values, "taxNo");
            return (Criteria) this;
        }
    }

    public static class Criteria extends GeneratedCriteria {
        protected Criteria() {
            super();
        }
    }

    /**
     * One condition: the SQL fragment plus its value, which is a String, a List for the in
     * conditions, or null for the null tests.
     */
    public static class Criterion {
        private String condition;

        private Object value;

        public String getCondition() {
            return condition;
        }

        public Object getValue() {
            return value;
        }

        protected Criterion(String condition) {
            super();
            this.condition = condition;
        }

        protected Criterion(String condition, Object value) {
            super();
            this.condition = condition;
            this.value = value;
        }
    }
}
