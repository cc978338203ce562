/*
 * Builds the where, order and paging parts of a plan_invoice_details_change query. A caller
 * creates the example, calls createCriteria, chains and-methods on the returned Criteria, and may
 * set an order string and paging before handing the example to the mapper. Each and-method goes
 * through addCriterion, which stores a condition text with its value in the group's list, so the
 * list keeps the conditions in the order they were added.
 */
package com.calnelor.chaos.fundingplan.repository.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Query conditions for table plan_invoice_details_change, in the MyBatis Generator form: the criteria groups are
 * joined with OR, the conditions inside one group with AND. PlanInvoiceDetailsChangeMapper.xml matches each
 * condition text to fixed SQL and binds the values as parameters. offset and limit stay null
 * unless paging is set; then selects return limit rows from offset on.
 */
public class PlanInvoiceDetailsChangeExample {
    /**
     * Held exactly as given; no check of its text is made here.
     */
    protected String orderByClause;

    /**
     * getOredCriteria hands out this same list, so any group added through the getter joins the
     * query as another OR group.
     */
    protected List<Criteria> oredCriteria;

    protected Integer offset;

    protected Integer limit;

    public PlanInvoiceDetailsChangeExample() {
        oredCriteria = new ArrayList<Criteria>();
    }

    public void setOrderByClause(String orderByClause) {
        this.orderByClause = orderByClause;
    }

    public String getOrderByClause() {
        return orderByClause;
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
        // The test is on the list size, so if the list was already filled through getOredCriteria
        // before this call, this call adds no group.
        if (oredCriteria.size() == 0) {
            oredCriteria.add(criteria);
        }
        return criteria;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Integer getLimit() {
        return limit;
    }

    protected abstract static class GeneratedCriteria {
        protected List<Criterion> criteria;

        protected GeneratedCriteria() {
            super();
            criteria = new ArrayList<Criterion>();
        }

        /**
         * True once the group holds at least one condition; a group from createCriteria with no
         * and-calls reports false.
         */
        public boolean isValid() {
            return criteria.size() > 0;
        }

        public List<Criterion> getCriteria() {
            return criteria;
        }

        /**
         * A null value throws a RuntimeException naming the property, such as "Value for planId
         * cannot be null", before anything is added, so a failed call leaves the group unchanged.
         * For an in-condition only the list reference is checked for null, so an empty list is
         * accepted.
         */
        protected void addCriterion(String condition, Object value, String property) {
            if (value == null) {
                throw new RuntimeException("Value for " + property + " cannot be null");
            }
            criteria.add(new Criterion(condition, value));
        }

        public Criteria andIdEqualTo(Long value) {
            addCriterion("id =", value, "id");
            // Returning this lets calls chain. The cast holds for every group createCriteria
            // makes, because those are all Criteria.
            return (Criteria) this;
        }

        public Criteria andIdIn(List<Long> values) {
            // The whole list is kept as the single value of one criterion: a list of 3 and 5 gives
            // one entry with condition "id in" and that two-element list.
            addCriterion("id in", values, "id");
            return (Criteria) this;
        }

        public Criteria andInvoiceIdEqualTo(Long value) {
            addCriterion("invoice_id =", value, "invoiceId");
            return (Criteria) this;
        }

        public Criteria andInvoiceIdIn(List<Long> values) {
            addCriterion("invoice_id in", values, "invoiceId");
            return (Criteria) this;
        }

        public Criteria andPayWayEqualTo(Integer value) {
            addCriterion("pay_way =", value, "payWay");
            return (Criteria) this;
        }

        public Criteria andPayWayIn(List<Integer> values) {
            addCriterion("pay_way in", values, "payWay");
            return (Criteria) this;
        }

        public Criteria andPlanIdEqualTo(Long value) {
            addCriterion("plan_id =", value, "planId");
            return (Criteria) this;
        }

        public Criteria andPlanIdIn(List<Long> values) {
            addCriterion("plan_id in", values, "planId");
            return (Criteria) this;
        }

        public Criteria andSellerNoEqualTo(String value) {
            addCriterion("seller_no =", value, "sellerNo");
            return (Criteria) this;
        }

        public Criteria andSellerNoIn(List<String> values) {
            addCriterion("seller_no in", values, "sellerNo");
            return (Criteria) this;
        }

        public Criteria andSellerTaxNoEqualTo(String value) {
            addCriterion("seller_tax_no =", value, "sellerTaxNo");
            return (Criteria) this;
        }

        public Criteria andSellerTaxNoIn(List<String> values) {
            addCriterion("seller_tax_no in", values, "sellerTaxNo");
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
