/*
 * Wraps an uploaded payment-file batch as a FILE_UPLOAD domain event. It has no explicit
 * constructor, so callers set payId, userId, tenantId and the files through the @Data setters. The
 * file map starts as an empty HashMap rather than null.
 */
package com.calnelor.chaos.fundingplan.domain.event;

import com.google.common.collect.Maps;
import com.calnelor.chaos.fundingplan.domain.event.base.AbstractDomainEvent;
import com.calnelor.chaos.fundingplan.domain.event.enums.DomainEventEnum;

import java.util.Map;

import lombok.Data;
import org.springframework.web.multipart.MultipartFile;

/**
 * 打款文件上传事件
 */
@Data
public class FileUploadEvent extends AbstractDomainEvent {
    /**
     * 打款ID
     */
    private Long payId;

    /**
     * 用户ID
     */
    private Long userId ;

    /**
     * 租户
     */
    private Long tenantId;

    /**
     * 上传文件Map
     * <p>
     * key : value -> 文件名 : 文件内容
     */
    private Map<String, MultipartFile> uploadFileMap = Maps.newHashMap();

    @Override
    public DomainEventEnum eventType() {
        return DomainEventEnum.FILE_UPLOAD;
    }

    /**
     * Returns this object itself, so the payload handed on is the event with its fields and map.
     */
    @Override
    public Object getEvent() {
        return this;
    }
}
