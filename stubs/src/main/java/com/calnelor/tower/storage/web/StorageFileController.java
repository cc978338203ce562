// Stand-in for the maker's file service: serves the stored files at the URLs StorageFactory hands out.
package com.calnelor.tower.storage.web;

import com.calnelor.tenantsecurity.annotation.WithoutAuth;
import com.calnelor.tower.storage.StorageFactory;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;

import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.Resource;
import org.springframework.http.ContentDisposition;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.MediaTypeFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class StorageFileController {

    private final StorageFactory storageFactory;

    public StorageFileController(StorageFactory storageFactory) {
        this.storageFactory = storageFactory;
    }

    @WithoutAuth
    @GetMapping("/stub-storage/files/{fileId}")
    public ResponseEntity<Resource> file(@PathVariable("fileId") Long fileId) throws IOException {
        Path file = null;
        byte[] content = null;
        try {
            file = storageFactory.findFile(fileId);
            content = file == null ? null : Files.readAllBytes(file);
        } catch (NoSuchFileException e) {
            // deleted on another thread while it was looked up or read
        }
        if (content == null) {
            return ResponseEntity.notFound().build();
        }
        String name = file.getFileName().toString();
        return ResponseEntity.ok()
                .contentType(MediaTypeFactory.getMediaType(name).orElse(MediaType.APPLICATION_OCTET_STREAM))
                .header(HttpHeaders.CONTENT_DISPOSITION,
                        ContentDisposition.builder("inline").filename(name, StandardCharsets.UTF_8).build().toString())
                .body(new ByteArrayResource(content));
    }
}
