/*
 * Handles file-delete events by asking the storage service to delete each listed file for the
 * event's tenant, logging each outcome.
 */
package com.calnelor.chaos.fundingplan.domain.event.listener;

import com.google.common.eventbus.Subscribe;
import com.calnelor.chaos.fundingplan.domain.event.FileDeleteEvent;
import com.calnelor.chaos.fundingplan.domain.event.base.AbstractEventListener;
import com.calnelor.tower.file.client.model.Response;
import com.calnelor.tower.storage.StorageFactory;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component("fileDeleteListener")
public class FileDeleteListener extends AbstractEventListener<FileDeleteEvent> {


    private static final Logger log = LoggerFactory.getLogger(FileDeleteListener.class);

    @Value("${storage.app-id}")
    private String appId;

    @Autowired
    private StorageFactory storageFactory;


    /**
     * This override is the bus entry point; it only forwards to the base template so tracing and
     * result logging wrap onMessage.
     */
    @Subscribe
    @Override
    public void subscribe(FileDeleteEvent fileDeleteEvent) {
        super.subscribe(fileDeleteEvent);
    }

    @Override
    public boolean onMessage(FileDeleteEvent fileDeleteEvent) {
        Long tenantId = fileDeleteEvent.getTenantId();
        List<Long> fileIds = fileDeleteEvent.getFileId();
        // A null or empty id list is logged and reported as failure without calling storage.
        if(CollectionUtils.isEmpty(fileIds)) {
            log.warn("领域事件-文件删除 租户: {} 文件Id为空", tenantId);
            return false;
        }
        fileIds.forEach(fileId -> {
            // Each deletion is tried on its own: an exception for one id is logged and the loop
            // moves on, and true is still returned, so true means every id was attempted, not
            // deleted.
            try {
                Response response = storageFactory.deleteFile(tenantId, fileId);
                log.info("领域事件-文件删除: {} {} 删除结果: {}",tenantId, fileId, response.toString());
            } catch (Exception e) {
                log.error("领域事件-文件删除: {} {} 异常: {}",tenantId, fileId, e);
            }
        });
        return true;
    }
}
