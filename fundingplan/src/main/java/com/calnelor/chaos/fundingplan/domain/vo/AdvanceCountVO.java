/*
 * Lombok @Data generates getters, setters, equals, hashCode and toString for these nullable
 * Integer counts.
 */
package com.calnelor.chaos.fundingplan.domain.vo;

import lombok.Data;

@Data
public class AdvanceCountVO {

    private Integer totalCount;

    private Integer awaitPayCount;

    private Integer payingCount;

    private Integer payCount;

    private Integer cancelledCount;

    private Integer cancelCount;
}
