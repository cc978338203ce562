/*
 * Handles file-upload events for a payment plan: it uploads each file in the event to storage,
 * then writes the returned storage file id onto the matching attachment row. Files are matched to
 * rows by name: each map key of the event is looked up against the attachments' new file names, so
 * both sides must use the same naming.
 */
package com.calnelor.chaos.fundingplan.domain.event.listener;

import com.google.common.eventbus.Subscribe;
import com.calnelor.chaos.fundingplan.common.utils.DateHelper;
import com.calnelor.chaos.fundingplan.domain.event.FileUploadEvent;
import com.calnelor.chaos.fundingplan.domain.event.base.AbstractEventListener;
import com.calnelor.chaos.fundingplan.repository.dao.PlanPayDao;
import com.calnelor.chaos.fundingplan.repository.model.PlanPayAttachmentModel;
import com.calnelor.tower.file.client.model.Policy;
import com.calnelor.tower.storage.StorageFactory;
import com.calnelor.tower.storage.model.UploadFileRequest;
import com.calnelor.xplatdata.base.BaseEntity;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

@Component("fileUploadListener")
public class FileUploadListener extends AbstractEventListener<FileUploadEvent> {


    private static final Logger log = LoggerFactory.getLogger(FileUploadListener.class);

    @Value("${storage.app-id}")
    private String appId;

    @Autowired
    private StorageFactory storageFactory;

    @Resource
    private PlanPayDao planPayDao;


    @Subscribe
    @Override
    public void subscribe(FileUploadEvent fileUploadEvent) {
        super.subscribe(fileUploadEvent);
    }

    @Override
    public boolean onMessage(FileUploadEvent fileUploadEvent) {
        Long payId = fileUploadEvent.getPayId();
        Long tenantId = fileUploadEvent.getTenantId();
        Long userId = fileUploadEvent.getUserId();

        Map<String, MultipartFile> uploadFileMap = fileUploadEvent.getUploadFileMap();
        // Stops with false before touching the database when there is nothing to upload.
        if(uploadFileMap.isEmpty()) {
            log.warn("领域事件-文件上传 上传的附件信息为空");
            return false;
        }

        // Without attachment rows for this payId there is nowhere to record file ids, so no upload
        // is attempted.
        List<PlanPayAttachmentModel> attachmentModels = planPayDao.selectAttachmentByPayId(payId);
        if(CollectionUtils.isEmpty(attachmentModels)) {
            log.warn("领域事件-文件上传 未找到付款计划: {} 的附件信息", payId);
            return false;
        }

        // Keys are new file names and values attachment ids; two rows with the same new file name
        // make toMap throw IllegalStateException, which the base class logs as a failed event.
        Map<String, Long> attachmentModelMap = attachmentModels.stream().collect(
                Collectors.toMap(PlanPayAttachmentModel::getNewFileName, BaseEntity::getId)
        );

        uploadFileMap.entrySet().forEach(item -> {
            UploadFileRequest uploadFileRequest = new UploadFileRequest();
            uploadFileRequest.setAppId(appId);
            uploadFileRequest.setFile(item.getValue());
            uploadFileRequest.setPolicy(Policy.PUBLIC_POLICY);
            uploadFileRequest.setTenantId(tenantId);
            uploadFileRequest.setUserId(userId);
            uploadFileRequest.setOverwrite(true);
            // Each file goes under a folder named by the current date from DateHelper, wrapped in
            // slashes; overwrite is enabled for the upload.
            uploadFileRequest.setFilePath("/" + DateHelper.getCurYearMonthDay() + "/");

            Long fileId = null;
            // An upload failure is logged and leaves fileId null, which skips the row update so
            // the other files still proceed.
            try {
                fileId = storageFactory.uploadFile(uploadFileRequest);
                log.info("领域事件-文件上传 用户: {} 租户: {} 上传文件Id: {}", userId, tenantId, fileId);
            } catch (Exception e) {
                log.error("领域事件-文件上传 异常: {}",e);
            }

            if (null != fileId) {
                Long attachmentId = attachmentModelMap.get(item.getKey());
                PlanPayAttachmentModel planPayAttachmentModel = new PlanPayAttachmentModel();
                planPayAttachmentModel.setFileId(fileId);
                planPayAttachmentModel.setUpdateTime(DateHelper.now());
                // The update carries just the id, the new fileId and updateTime; the DAO result is
                // only logged and does not change the returned true.
                planPayAttachmentModel.setId(attachmentId);
                // 更新付款计划附件表信息
                boolean executeFlag = planPayDao.updateAttachmentByPrimaryKey(planPayAttachmentModel);
                log.info("领域事件-文件上传 更新附件attachmentId: {} fileId: {} 结果: {}", attachmentId, fileId, executeFlag);
            }
        });

        return true;
    }
}
