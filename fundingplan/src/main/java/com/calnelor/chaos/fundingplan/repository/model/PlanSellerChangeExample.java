/*
 * Collects conditions for querying plan_seller_change. createCriteria makes the group, each
 * and-method appends one condition text with its value, and the mapper reads the result through
 * getOredCriteria and getCriteria. Calls chain because every condition method returns the same
 * criteria object. A null value is refused as soon as its condition is added, and a group with no
 * conditions reports isValid false.
 */
package com.calnelor.chaos.fundingplan.repository.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Query conditions for table plan_seller_change, in the MyBatis Generator form: the criteria groups are
 * joined with OR, the conditions inside one group with AND. PlanSellerChangeMapper.xml matches each
 * condition text to fixed SQL and binds the values as parameters.
 */
public class PlanSellerChangeExample {
    /**
     * Stored exactly as given; nothing in this class checks or builds it.
     */
    protected String orderByClause;

    protected List<Criteria> oredCriteria;

    public PlanSellerChangeExample() {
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
        // Because of this check, createCriteria adds at most one group, and with no call at all
        // getOredCriteria returns an empty list.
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
         * Turns true only once a condition is added: a fresh group returns false until, for
         * example, andPlanIdEqualTo(7L) adds its first condition.
         */
        public boolean isValid() {
            return criteria.size() > 0;
        }

        public List<Criterion> getCriteria() {
            return criteria;
        }

        protected void addCriterion(String condition, Object value, String property) {
            // Rejects null before storing, so andSellerNoEqualTo(null) throws with the message
            // "Value for sellerNo cannot be null"; an empty list passes, because only null is
            // tested.
            if (value == null) {
                throw new RuntimeException("Value for " + property + " cannot be null");
            }
            criteria.add(new Criterion(condition, value));
        }

        public Criteria andAdjustAmountGreaterThan(BigDecimal value) {
            addCriterion("adjust_amount >", value, "adjustAmount");
            // The cast holds for groups from createCriteria, which are Criteria instances, and it
            // lets calls chain: createCriteria().andPlanIdEqualTo(7L).andPayWayIn(list) stores two
            // conditions, "plan_id =" with 7 and "pay_way in" with the list.
            return (Criteria) this;
        }

        public Criteria andIdEqualTo(Long value) {
            addCriterion("id =", value, "id");
            return (Criteria) this;
        }

        public Criteria andIdIn(List<Long> values) {
            addCriterion("id in", values, "id");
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

        public Criteria andSellerNoEqualTo(String value) {
            addCriterion("seller_no =", value, "sellerNo");
            return (Criteria) this;
        }

        public Criteria andSellerNoIn(List<String> values) {
            addCriterion("seller_no in", values, "sellerNo");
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

        /**
         * Holds a single value for the comparison methods or the whole List for the in-methods;
         * nothing here marks which kind it is.
         */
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
