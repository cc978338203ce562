/*
 * An operate log entry that adds an advance id and an operation enum to OperateLogVO, with fluent
 * setters that return this for chaining.
 */
package com.calnelor.chaos.fundingplan.domain.entity;

import com.calnelor.chaos.fundingplan.common.enums.AdvanceOperateLogEnum;
import com.calnelor.chaos.fundingplan.domain.vo.OperateLogVO;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * With callSuper false, equality and hashing use only advanceId and operateEnum and ignore the
 * inherited OperateLogVO fields.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class AdvanceOperateLogEntity extends OperateLogVO {


    private Long advanceId;

    private AdvanceOperateLogEnum operateEnum;


    public AdvanceOperateLogEntity() {
    }

    /**
     * Returns this for chaining; Lombok's void setAdvanceId is still generated alongside it.
     */
    public AdvanceOperateLogEntity advanceId(Long advanceId){
        this.advanceId = advanceId;
        return this;
    }

    public AdvanceOperateLogEntity operateEnum(AdvanceOperateLogEnum operateEnum){
        this.operateEnum = operateEnum;
        return this;
    }
}
