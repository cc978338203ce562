package com.calnelor.chaos.fundingplan.common.utils;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.calnelor.chaos.fundingplan.common.constant.ApolloConsts;
import com.calnelor.chaos.fundingplan.common.exception.ApiFailedException;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Stream;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.web.multipart.MultipartFile;

public class CommonUtil {

    /**
     * Throws IllegalArgumentException when the condition is TRUE: the condition names the
     * rejected case, unlike Guava's Preconditions.
     */
    public static void checkArgument(boolean failCondition, String message) {
        if (failCondition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNotNull(Object object, String message) {
        checkArgument(null == object, message);
    }

    public static void checkNotEmpty(Collection<?> collection, String message) {
        checkArgument(CollectionUtils.isEmpty(collection), message);
    }

    /**
     * Throws ApiFailedException when the result is not true (false or null).
     */
    public static void checkArgumentIfFalseRetApiFailed(Boolean result, String message) {
        if (!Boolean.TRUE.equals(result)) {
            throw new ApiFailedException(message);
        }
    }

    /**
     * 32 hex characters, without dashes.
     */
    public static String createUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Stateful filter: the first element seen for each key passes, later ones are dropped.
     */
    public static <T> Predicate<T> distinctByKey(Function<? super T, ?> keyExtractor) {
        Map<Object, Boolean> seen = new ConcurrentHashMap<>();
        return t -> seen.putIfAbsent(keyExtractor.apply(t), Boolean.TRUE) == null;
    }

    /**
     * Maps an Apollo key such as "switcher.map.useSqs" to the switcher map key "useSqs". Other
     * keys are returned unchanged.
     */
    public static String getApolloSwitcherKey(String changedKey) {
        return StringUtils.removeStart(changedKey, ApolloConsts.SWITCHER_KEY + ".map.");
    }

    public static <T> Set<T> listToSet(List<T> list) {
        return Sets.newHashSet(list);
    }

    public static <T> List<T> setToList(Set<T> set) {
        return Lists.newArrayList(set);
    }

    /**
     * Input form: "fileName;contentType,base64", for example "a.pdf;application/pdf,JVBERi0=".
     * The part before the first comma becomes the file's header.
     */
    public static MultipartFile base64ToMultipart(String base64) {
        String header = StringUtils.substringBefore(base64, ",");
        String content = StringUtils.substringAfter(base64, ",");
        byte[] bytes = Base64.getMimeDecoder().decode(content.getBytes(StandardCharsets.US_ASCII));
        return new Base64DecodedMultipartFile(bytes, header);
    }

    /**
     * Whether the original file name ends with one of the suffixes, ignoring case.
     */
    public static boolean accordOfSuffix(MultipartFile file, String... suffixes) {
        String fileName = file.getOriginalFilename();
        return Stream.of(suffixes).anyMatch(suffix -> StringUtils.endsWithIgnoreCase(fileName, suffix));
    }

    /**
     * userId_millis_index plus the original extension, e.g. "7_1700000000000_2.pdf", so the files
     * of one payment get distinct names.
     */
    public static String renameFile(Long userId, MultipartFile file, int index) {
        String extension = StringUtils.substringAfterLast(file.getOriginalFilename(), ".");
        return userId + "_" + System.currentTimeMillis() + "_" + index
                + (StringUtils.isEmpty(extension) ? "" : "." + extension);
    }
}
