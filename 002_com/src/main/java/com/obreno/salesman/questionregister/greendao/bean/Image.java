package com.obreno.salesman.questionregister.greendao.bean;

import java.io.Serializable;

/**
 * A picture taken for a problem or retention scan (table IMAGE): where it lies on the device, and
 * once uploaded, its path on the server.
 */
public class Image implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Row id. */
    private Long id;

    /** Whether the file is on the server. */
    private boolean hasUpload;

    /** File name. */
    private String name;

    /** Path of the picture on the device. */
    private String localPath;

    /** Path the server gave for the uploaded file. */
    private String serverPath;

    /** Id of the scan list the picture belongs to. */
    private String listId;

    /** When the picture was stored. */
    private String createTime;

    /** Document kind sent with the upload (FileUtil.DOCUMENT_*). */
    private String document;

    /** Module name sent with the upload (FileUtil.MODULE_NAME_*). */
    private String moduleName;

    /** Whether the row may be cleaned up once uploaded. */
    private boolean allowDelete;

    public Image(Long id, boolean hasUpload, String name, String localPath, String serverPath, String listId, String createTime, String document, String moduleName, boolean allowDelete) {
        this.id = id;
        this.hasUpload = hasUpload;
        this.name = name;
        this.localPath = localPath;
        this.serverPath = serverPath;
        this.listId = listId;
        this.createTime = createTime;
        this.document = document;
        this.moduleName = moduleName;
        this.allowDelete = allowDelete;
    }

    public Image() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getHasUpload() {
        return hasUpload;
    }

    public void setHasUpload(boolean hasUpload) {
        this.hasUpload = hasUpload;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getServerPath() {
        return serverPath;
    }

    public void setServerPath(String serverPath) {
        this.serverPath = serverPath;
    }

    public String getListId() {
        return listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDocument() {
        return document;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public boolean getAllowDelete() {
        return allowDelete;
    }

    public void setAllowDelete(boolean allowDelete) {
        this.allowDelete = allowDelete;
    }
}
