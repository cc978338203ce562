/*
 * Builds the filter, order and page for plan_info queries. A caller calls createCriteria once and
 * chains and... methods, each of which adds one Criterion to the group's list. The caller may also
 * set an order clause, offset and limit, then passes the example to the mapper, which reads the
 * getters. Every condition carries a value, and addCriterion throws RuntimeException on a null
 * before adding, so conditions added earlier in the chain stay.
 */
package com.calnelor.chaos.fundingplan.repository.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Query conditions for table plan_info, in the MyBatis Generator form: the criteria groups are
 * joined with OR, the conditions inside one group with AND. PlanInfoMapper.xml matches each
 * condition text to fixed SQL and binds the values as parameters. offset and limit stay null
 * unless paging is set; then selects return limit rows from offset on.
 */
public class PlanInfoExample {
    /**
     * Null by default, meaning no order has been set; the text is kept as passed.
     */
    protected String orderByClause;

    protected List<Criteria> oredCriteria;

    /**
     * Neither paging setter checks sign or range; null means unset.
     */
    protected Integer offset;

    protected Integer limit;

    public PlanInfoExample() {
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
         * False for a group that has no conditions yet.
         */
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

        /**
         * Both bounds must be non-null, or RuntimeException names the property and nothing is
         * added; the bounds keep the order passed.
         */
        protected void addCriterion(String condition, Object value1, Object value2, String property) {
            if (value1 == null || value2 == null) {
                throw new RuntimeException("Between values for " + property + " cannot be null");
            }
            criteria.add(new Criterion(condition, value1, value2));
        }

        public Criteria andCompanyIdEqualTo(Long value) {
            addCriterion("company_id =", value, "companyId");
            return (Criteria) this;
        }

        public Criteria andCompanyNameEqualTo(String value) {
            addCriterion("company_name =", value, "companyName");
            return (Criteria) this;
        }

        public Criteria andCompanyOrgIdEqualTo(Long value) {
            addCriterion("company_org_id =", value, "companyOrgId");
            return (Criteria) this;
        }

        public Criteria andDepartmentIdEqualTo(Long value) {
            addCriterion("department_id =", value, "departmentId");
            return (Criteria) this;
        }

        /**
         * Only a null list is refused; its size and elements are not checked.
         */
        public Criteria andDepartmentIdIn(List<Long> values) {
            addCriterion("department_id in", values, "departmentId");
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

        /**
         * With String bounds on a text column, the database compares by character and includes
         * both ends, so months need one fixed-width form: bounds 1 and 3 would also take 10, which
         * sorts between them.
         */
        public Criteria andPlanMonthBetween(String value1, String value2) {
            addCriterion("plan_month between", value1, value2, "planMonth");
            return (Criteria) this;
        }

        public Criteria andPlanMonthEqualTo(String value) {
            addCriterion("plan_month =", value, "planMonth");
            return (Criteria) this;
        }

        public Criteria andPlanNoEqualTo(String value) {
            addCriterion("plan_no =", value, "planNo");
            return (Criteria) this;
        }

        public Criteria andStatusEqualTo(Integer value) {
            addCriterion("status =", value, "status");
            return (Criteria) this;
        }

        public Criteria andTenantIdEqualTo(Long value) {
            addCriterion("tenant_id =", value, "tenantId");
            return (Criteria) this;
        }

        public Criteria andTypeEqualTo(Integer value) {
            addCriterion("type =", value, "type");
            return (Criteria) this;
        }
    }

    /**
     * The only subclass of GeneratedCriteria here, which is what makes the (Criteria) this casts
     * hold; its protected constructor means instances come from createCriteria or from this
     * package.
     */
    public static class Criteria extends GeneratedCriteria {
        protected Criteria() {
            super();
        }
    }

    /**
     * One condition: fixed SQL text plus its value, which is a single value, a List for the in
     * conditions, or the lower plan_month bound.
     */
    public static class Criterion {
        private String condition;

        private Object value;

        /**
         * Set only by the three-argument constructor, so it is null for every condition except
         * plan_month between.
         */
        private Object secondValue;

        public String getCondition() {
            return condition;
        }

        public Object getValue() {
            return value;
        }

        public Object getSecondValue() {
            return secondValue;
        }

        protected Criterion(String condition, Object value) {
            super();
            this.condition = condition;
            this.value = value;
        }

        protected Criterion(String condition, Object value, Object secondValue) {
            super();
            this.condition = condition;
            this.value = value;
            this.secondValue = secondValue;
        }
    }
}
