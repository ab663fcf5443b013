package com.obreno.salesman.base;

import java.util.HashMap;
import java.util.Map;

/**
 * The result of a file upload: for each local path, the server path it was stored under.
 */
public class FileUploadBean {
    private final Map<String, String> urls = new HashMap<>();

    public void put(String localPath, String serverUrl) {
        urls.put(localPath, serverUrl);
    }

    public String getServerUrl(String localPath) {
        return urls.get(localPath);
    }
}
