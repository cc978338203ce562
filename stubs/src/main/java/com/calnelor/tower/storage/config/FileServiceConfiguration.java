// Stand-in for the maker's file storage client: the configuration that @EnableFileService imports.
package com.calnelor.tower.storage.config;

import com.calnelor.tower.storage.StorageFactory;

import java.io.IOException;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;

/**
 * Not annotated, so only {@link EnableFileService} brings it in, not the component scan.
 */
public class FileServiceConfiguration {

    @Bean
    public StorageFactory storageFactory(@Value("${storage.folder:${java.io.tmpdir}/fundingplan-storage}") String folder,
            @Value("${storage.public-url:http://127.0.0.1:${server.port:8080}/stub-storage/files}") String publicUrl)
            throws IOException {
        return new StorageFactory(folder, publicUrl);
    }
}
