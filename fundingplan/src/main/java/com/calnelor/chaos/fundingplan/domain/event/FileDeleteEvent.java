/*
 * Domain event naming a tenant and a list of file IDs; it reports FILE_DELETE as its type.
 */
package com.calnelor.chaos.fundingplan.domain.event;

import com.calnelor.chaos.fundingplan.domain.event.base.AbstractDomainEvent;
import com.calnelor.chaos.fundingplan.domain.event.enums.DomainEventEnum;

import java.util.List;

import lombok.Data;

/**
 * 打款文件删除事件
 */
@Data
public class FileDeleteEvent extends AbstractDomainEvent {
    /**
     * 租户
     */
    private Long tenantId;

    /**
     * 文件ID
     */
    private List<Long> fileId;

    @Override
    public DomainEventEnum eventType() {
        return DomainEventEnum.FILE_DELETE;
    }

    @Override
    public Object getEvent() {
        // Returns the event itself, so the payload is this live object, not a copy.
        return this;
    }
}
