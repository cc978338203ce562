/*
 * Pairs single plan, seller, tax number and pay-way values and two amounts with set-valued
 * counterparts of the same keys, as a Lombok @Data bean.
 */
package com.calnelor.chaos.fundingplan.domain.vo;

import com.google.api.client.util.Sets;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Set;

@Data
public class PlanSellerAmountVO {
    private Long planId;
    private String sellerTaxNo;
    private String sellerNo;
    private Integer payWay;
    private Integer pkgFlag;
    private BigDecimal payedAmount;
    private BigDecimal payingAmount;
    private Set<Long> planIds;
    private Set<String> sellerTaxNos;
    private Set<String> sellerNos;
    private Set<Integer> payWays;

    /**
     * Gives each set field an empty mutable HashSet, so callers can add to it at once; the scalar
     * and amount fields stay null.
     */
    public PlanSellerAmountVO() {
        setPlanIds(Sets.newHashSet());
        setSellerTaxNos(Sets.newHashSet());
        setSellerNos(Sets.newHashSet());
        setPayWays(Sets.newHashSet());
    }
}
