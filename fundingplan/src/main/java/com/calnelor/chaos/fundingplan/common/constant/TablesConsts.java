/*
 * Groups table constants by table inside nested interfaces: column length limits as int values and
 * sort fragments as strings. Interface fields are implicitly public, static and final, so they are
 * read as, for example, TablesConsts.Advance.SELLER_NAME. The sort strings name columns directly
 * and are plain text with no compile-time checking.
 */
package com.calnelor.chaos.fundingplan.common.constant;

/**
 * 表相关常量
 */
public interface TablesConsts {

    /**
     * CommentsConsts.
     */
    interface Comments {

        /** 长度. */
        int length = 255;
    }

    /**
     * AdvanceTableComments.
     */
    interface Advance {

        /** 合同号长度. */
        int LENGHT_CONTRACTNO = 90;

        /** buyName. */
        int PURCHASER_NAME = 50;

        /** buyTaxNo. */
        int PURCHASER_TAX_NO = 30;

        /** 经办部门. */
        int DEPARTMENT = 36;

        /** sellName. */
        int SELLER_NAME = 50;

        /** sellNo. */
        int SELLER_NO = 30;

        /** sellTaxNo. */
        int SELLER_TAX_NO = 30;

        /** 供应商地址. */
        int SELLER_ADDRESS = 100;

        /** 采购方地址. */
        int PURCHASER_ADDRESS = 100;
    }

    /**
     * PayInvoiceTableComments.
     */
    interface PayInvoice {

        /** 排序. */
        String PAY_DATE_DESC_BUSSINESS_NO_ASC = "pay_date desc, business_no asc";

        /** 排序. */
        String PAY_DATE_ASC_BUSSINESS_NO_DESC = "pay_date asc, business_no desc";

        /**
         * Sorts by pay date, then by business number, both ascending.
         */
        String PAY_DATE_ASC_BUSSINESS_NO_ASC = "pay_date asc, business_no asc";

        /**
         * Adds a third key: when pay date and business number are equal, the larger
         * amount_with_tax comes first.
         */
        String PAY_DATE_ASC_BUSSINESS_NO_ASC_AMOUNT_WITH_TAX_DESC = "pay_date ASC, business_no ASC ,amount_with_tax DESC";
    }

    /**
     * Order.
     */
    interface OrderBy {

        /** 排序. */
        String CREATED_TIME_DESC = "create_time desc";

        /**
         * Newest update first, by update_time.
         */
        String UPDATE_TIME_DESC = "update_time desc";
    }

    /**
     * CapitalPlanTableComments.
     */
    interface CapitalPlan {

        /** 排序. */
        String PLAN_MONTH_DESC_DEPARTMENT_ID_ASC_CREATE_TIME = "plan_month desc,department_id asc,create_time desc";

        /** 经办部门. */
        int DEPARTMENT_ID = 20;

        /** 部门. */
        int DEPARTMENT = 36;
    }

    /**
     * PlanPkgTableComments.
     */
    interface PlanPkg {

        /** COMMENTS. */
        int COMMENTS = 255;
    }

}
