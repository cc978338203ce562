/*
 * Wraps raw bytes and a "filename;contentType" header as a Spring MultipartFile, so decoded
 * content can go where an upload is expected. All accessors read the two fields set by the
 * constructor.
 */
package com.calnelor.chaos.fundingplan.common.utils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.springframework.web.multipart.MultipartFile;

public class Base64DecodedMultipartFile implements MultipartFile {

    private final byte[] fileBytes;

    private final String originalFilename;

    private final String header;

    public Base64DecodedMultipartFile(byte[] fileBytes, String header) {
        this.fileBytes = fileBytes;
        // The header must contain a ";", or index 1 throws ArrayIndexOutOfBoundsException. For
        // example, "a.png;image/png" gives the filename "a.png" and the content type "image/png".
        this.originalFilename = header.split(";")[0];
        this.header = header.split(";")[1];
    }

    @Override
    public String getName() {
        // A new random name is built on every call. For "image/png" the extension is the text
        // after "/", so the name is "<uuid>.png". A content type without "/" throws here.
        return CommonUtil.createUUID() + "." + (header.split("/")[1]);
    }

    @Override
    public String getOriginalFilename() {
        return originalFilename;
    }

    @Override
    public String getContentType() {
        return header;
    }

    @Override
    public boolean isEmpty() {
        return fileBytes == null || fileBytes.length == 0;
    }

    @Override
    public long getSize() {
        return fileBytes.length;
    }

    @Override
    public byte[] getBytes() throws IOException {
        // Returns the internal array itself, so a caller that changes it also changes this file's
        // content.
        return fileBytes;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return new ByteArrayInputStream(fileBytes);
    }

    @Override
    public void transferTo(File file) throws IOException, IllegalStateException {
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            outputStream.write(fileBytes);
        }
    }
}
