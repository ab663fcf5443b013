package com.obreno.salesman.base.utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The content (MIME) type of a file judged by its extension: for uploading pictures to signed
 * URLs, and for opening a downloaded notice attachment with a matching app.
 */
public class FileContentTypeUtil {
    private static final String DEFAULT_TYPE = "application/octet-stream";
    private static final Map<String, String> TYPES = new HashMap<>();

    static {
        TYPES.put("jpg", "image/jpeg");
        TYPES.put("jpeg", "image/jpeg");
        TYPES.put("png", "image/png");
        TYPES.put("gif", "image/gif");
        TYPES.put("bmp", "image/bmp");
        TYPES.put("webp", "image/webp");
        TYPES.put("txt", "text/plain");
        TYPES.put("log", "text/plain");
        TYPES.put("htm", "text/html");
        TYPES.put("html", "text/html");
        TYPES.put("xml", "text/xml");
        TYPES.put("json", "application/json");
        TYPES.put("pdf", "application/pdf");
        TYPES.put("doc", "application/msword");
        TYPES.put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        TYPES.put("xls", "application/vnd.ms-excel");
        TYPES.put("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        TYPES.put("ppt", "application/vnd.ms-powerpoint");
        TYPES.put("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        TYPES.put("zip", "application/zip");
        TYPES.put("rar", "application/x-rar-compressed");
        TYPES.put("7z", "application/x-7z-compressed");
        TYPES.put("apk", "application/vnd.android.package-archive");
        TYPES.put("mp3", "audio/mpeg");
        TYPES.put("wav", "audio/x-wav");
        TYPES.put("amr", "audio/amr");
        TYPES.put("mp4", "video/mp4");
        TYPES.put("3gp", "video/3gpp");
    }

    /**
     * path may be a full path or a file name; an unknown or missing extension gives
     * "application/octet-stream".
     */
    public static String getContentType(String path) {
        if (path == null) {
            return DEFAULT_TYPE;
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return DEFAULT_TYPE;
        }
        String type = TYPES.get(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        return type == null ? DEFAULT_TYPE : type;
    }
}
