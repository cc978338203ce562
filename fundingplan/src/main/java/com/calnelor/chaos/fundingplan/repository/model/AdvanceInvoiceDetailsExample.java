package com.calnelor.chaos.fundingplan.repository.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Query conditions for table advance_invoice_details, in the MyBatis Generator form: the criteria groups are
 * joined with OR, the conditions inside one group with AND. AdvanceInvoiceDetailsMapper.xml matches each
 * condition text to fixed SQL and binds the values as parameters.
 */
public class AdvanceInvoiceDetailsExample {
    protected List<Criteria> oredCriteria;

    public AdvanceInvoiceDetailsExample() {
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

        public boolean isValid() {
            return criteria.size() > 0;
        }

        public List<Criterion> getCriteria() {
            return criteria;
        }

        protected void addCriterion(String condition, Object value, String property) {
            if (value == null) {
                throw new RuntimeException("Value for " + property + " cannot be null");
            }
            criteria.add(new Criterion(condition, value));
        }

        public Criteria andAdvanceIdEqualTo(Long value) {
            addCriterion("advance_id =", value, "advanceId");
            return (Criteria) this;
        }

        public Criteria andIdIn(List<Long> values) {
            addCriterion("id in", values, "id");
            return (Criteria) this;
        }

        public Criteria andInvoiceIdIn(List<Long> values) {
            addCriterion("invoice_id in", values, "invoiceId");
            return (Criteria) this;
        }
    }

    public static class Criteria extends GeneratedCriteria {
        protected Criteria() {
            super();
        }
    }

    public static class Criterion {
        private String condition;

        private Object value;

        public String getCondition() {
            return condition;
        }

        public Object getValue() {
            return value;
        }

        protected Criterion(String condition, Object value) {
            super();
            this.condition = condition;
            this.value = value;
        }
    }
}
