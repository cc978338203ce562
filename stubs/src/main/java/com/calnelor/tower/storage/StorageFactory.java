// Stand-in for the maker's file storage client: keeps files on local disk and serves them by id.
package com.calnelor.tower.storage;

import com.calnelor.tower.file.client.model.Response;
import com.calnelor.tower.storage.model.UploadFileRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A file is stored as {@code <folder>/<id>/<original file name>}. Ids start above the current time
 * in millis and above every id already in the folder, so they stay unique across restarts.
 */
public class StorageFactory {

    private static final Logger log = LoggerFactory.getLogger(StorageFactory.class);

    private static final String DEFAULT_NAME = "file";

    private final Path folder;

    private final String publicUrl;

    private final AtomicLong nextId;

    public StorageFactory(String folder, String publicUrl) throws IOException {
        this.folder = Files.createDirectories(Paths.get(folder)).toAbsolutePath();
        this.publicUrl = publicUrl.endsWith("/") ? publicUrl.substring(0, publicUrl.length() - 1) : publicUrl;
        long maxId = 0;
        try (Stream<Path> entries = Files.list(this.folder)) {
            maxId = entries.map(p -> p.getFileName().toString()).filter(n -> n.matches("\\d{1,18}"))
                    .mapToLong(Long::parseLong).max().orElse(0);
        }
        this.nextId = new AtomicLong(Math.max(System.currentTimeMillis(), maxId + 1));
        log.info("file storage at {}, served at {}", this.folder, this.publicUrl);
    }

    public Long uploadFile(UploadFileRequest request) {
        Long fileId = nextId.getAndIncrement();
        try (InputStream in = request.getFile().getInputStream()) {
            Path dir = Files.createDirectories(folder.resolve(String.valueOf(fileId)));
            Files.copy(in, dir.resolve(fileName(request.getFile().getOriginalFilename())));
        } catch (IOException e) {
            throw new UncheckedIOException("storing file " + fileId + " failed", e);
        }
        log.info("stored file {} ({}) of tenant {} user {} app {} path {}", fileId, request.getFile().getOriginalFilename(),
                request.getTenantId(), request.getUserId(), request.getAppId(), request.getFilePath());
        return fileId;
    }

    public String getPublicFileUrl(Long userId, Long tenantId, Long fileId) {
        return publicUrl + "/" + fileId;
    }

    public Response deleteFile(Long tenantId, Long fileId) {
        Path dir = folder.resolve(String.valueOf(fileId));
        if (!Files.isDirectory(dir)) {
            return new Response(0, "file " + fileId + " not found");
        }
        try (Stream<Path> entries = Files.walk(dir)) {
            for (Path p : (Iterable<Path>) entries.sorted(Comparator.reverseOrder())::iterator) {
                Files.delete(p);
            }
        } catch (IOException e) {
            return new Response(0, "file " + fileId + " not deleted: " + e);
        }
        return new Response(1, "file " + fileId + " deleted");
    }

    /**
     * The stored file of this id, or null when there is none.
     */
    public Path findFile(Long fileId) throws IOException {
        Path dir = folder.resolve(String.valueOf(fileId));
        if (!Files.isDirectory(dir)) {
            return null;
        }
        try (Stream<Path> entries = Files.list(dir)) {
            return entries.findFirst().orElse(null);
        }
    }

    /**
     * Only the last segment of the client's file name is kept.
     */
    private static String fileName(String originalFilename) {
        if (originalFilename == null) {
            return DEFAULT_NAME;
        }
        String name = originalFilename.substring(Math.max(originalFilename.lastIndexOf('/'), originalFilename.lastIndexOf('\\')) + 1);
        return name.isEmpty() || name.equals(".") || name.equals("..") ? DEFAULT_NAME : name;
    }
}
