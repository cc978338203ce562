// Stand-in for the maker's file storage client: what to store and for whom.
package com.calnelor.tower.storage.model;

import com.calnelor.tower.file.client.model.Policy;

import org.springframework.web.multipart.MultipartFile;

import lombok.Data;

@Data
public class UploadFileRequest {

    private String appId;

    private MultipartFile file;

    private Policy policy;

    private Long tenantId;

    private Long userId;

    private boolean overwrite;

    /**
     * Folder of the file in the store, e.g. "/20240131/".
     */
    private String filePath;
}
