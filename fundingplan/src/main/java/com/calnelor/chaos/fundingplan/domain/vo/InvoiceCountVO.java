/*
 * Mutable Lombok @Data holder for three invoice counts; the boxed Integers stay null until set.
 */
package com.calnelor.chaos.fundingplan.domain.vo;

import lombok.Data;

@Data
public class InvoiceCountVO {
    private Integer totalCount;
    private Integer awaitCancelCount;
    private Integer cancelledCount;
}
