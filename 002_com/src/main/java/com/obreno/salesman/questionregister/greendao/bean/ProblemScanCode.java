package com.obreno.salesman.questionregister.greendao.bean;

import com.obreno.salesman.protocol.entity.IScanData;
import com.obreno.salesman.questionregister.greendao.gen.DaoSession;
import com.obreno.salesman.questionregister.greendao.gen.ImageDao;
import com.obreno.salesman.questionregister.greendao.gen.ProblemScanCodeDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * 问题件扫描: one problem-piece scan row (table PROBLEM_SCAN_CODE) with its type, remark and the
 * local paths of its pictures (images); the pictures themselves are IMAGE rows.
 */
public class ProblemScanCode extends BaseScanBean implements IScanData, Serializable {
    private static final long serialVersionUID = 1L;

    /** 行id */
    private Long id;

    /** 运单号 */
    private String waybillId;

    /** 问题件类型id */
    private int abnormalPieceId;

    /** 问题件类型编码 */
    private String abnormalPieceCode;

    /** 问题件类型名称 */
    private String abnormalPieceName;

    /** 现场照片的本地路径，逗号分隔 */
    private String images;

    /** 扫描时间 */
    private String scanTime;

    /** 扫描设备编号 */
    private String scanPda;

    /** 问题件说明 */
    private String remark;

    /** 本次扫描的批次id */
    private String listId;

    /** 问题件大类编码 */
    private String abnormalTypeCode;

    /** 操作类型 */
    private String opType;

    /** 问题件大类名称 */
    private String abnormalTypeName;

    /** 是否已上传 */
    private boolean hasUpload;

    /** 是否逻辑删除 */
    private boolean hasDelete;

    /** 上传成功时间 */
    private Long uploadTime;

    /** 扫描网点联系人 */
    private String scanNetworkContact;

    /** 扫描网点类型名称 */
    private String scanNetworkTypeName;

    /** 扫描网点类型id */
    private String scanNetworkTypeId;

    /** 扫描网点城市 */
    private String scanNetworkCity;

    /** 扫描网点省份 */
    private String scanNetworkProvince;

    /** 用户id */
    private String userId;

    /** Pictures of this row, loaded on first use (by paths or by listId) until resetImageList(). */
    private List<Image> imageList;

    private transient DaoSession daoSession;

    private transient ProblemScanCodeDao myDao;

    public ProblemScanCode(Long id,
            String waybillId,
            int abnormalPieceId,
            String abnormalPieceCode,
            String abnormalPieceName,
            String images,
            String scanTime,
            String scanPda,
            String remark,
            String listId,
            String abnormalTypeCode,
            String opType,
            String abnormalTypeName,
            boolean hasUpload,
            boolean hasDelete,
            Long uploadTime,
            String scanNetworkContact,
            String scanNetworkTypeName,
            String scanNetworkTypeId,
            String scanNetworkCity,
            String scanNetworkProvince,
            String userId) {
        this.id = id;
        this.waybillId = waybillId;
        this.abnormalPieceId = abnormalPieceId;
        this.abnormalPieceCode = abnormalPieceCode;
        this.abnormalPieceName = abnormalPieceName;
        this.images = images;
        this.scanTime = scanTime;
        this.scanPda = scanPda;
        this.remark = remark;
        this.listId = listId;
        this.abnormalTypeCode = abnormalTypeCode;
        this.opType = opType;
        this.abnormalTypeName = abnormalTypeName;
        this.hasUpload = hasUpload;
        this.hasDelete = hasDelete;
        this.uploadTime = uploadTime;
        this.scanNetworkContact = scanNetworkContact;
        this.scanNetworkTypeName = scanNetworkTypeName;
        this.scanNetworkTypeId = scanNetworkTypeId;
        this.scanNetworkCity = scanNetworkCity;
        this.scanNetworkProvince = scanNetworkProvince;
        this.userId = userId;
    }

    public ProblemScanCode() {
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(String waybillId) {
        this.waybillId = waybillId;
    }

    public int getAbnormalPieceId() {
        return abnormalPieceId;
    }

    public void setAbnormalPieceId(int abnormalPieceId) {
        this.abnormalPieceId = abnormalPieceId;
    }

    public String getAbnormalPieceCode() {
        return abnormalPieceCode;
    }

    public void setAbnormalPieceCode(String abnormalPieceCode) {
        this.abnormalPieceCode = abnormalPieceCode;
    }

    public String getAbnormalPieceName() {
        return abnormalPieceName;
    }

    public void setAbnormalPieceName(String abnormalPieceName) {
        this.abnormalPieceName = abnormalPieceName;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    @Override
    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    @Override
    public String getScanPda() {
        return scanPda;
    }

    public void setScanPda(String scanPda) {
        this.scanPda = scanPda;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getListId() {
        return listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public String getAbnormalTypeCode() {
        return abnormalTypeCode;
    }

    public void setAbnormalTypeCode(String abnormalTypeCode) {
        this.abnormalTypeCode = abnormalTypeCode;
    }

    public String getOpType() {
        return opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public String getAbnormalTypeName() {
        return abnormalTypeName;
    }

    public void setAbnormalTypeName(String abnormalTypeName) {
        this.abnormalTypeName = abnormalTypeName;
    }

    public boolean getHasUpload() {
        return hasUpload;
    }

    public void setHasUpload(boolean hasUpload) {
        this.hasUpload = hasUpload;
    }

    public boolean getHasDelete() {
        return hasDelete;
    }

    public void setHasDelete(boolean hasDelete) {
        this.hasDelete = hasDelete;
    }

    @Override
    public Long getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(Long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getScanNetworkContact() {
        return scanNetworkContact;
    }

    public void setScanNetworkContact(String scanNetworkContact) {
        this.scanNetworkContact = scanNetworkContact;
    }

    public String getScanNetworkTypeName() {
        return scanNetworkTypeName;
    }

    public void setScanNetworkTypeName(String scanNetworkTypeName) {
        this.scanNetworkTypeName = scanNetworkTypeName;
    }

    public String getScanNetworkTypeId() {
        return scanNetworkTypeId;
    }

    public void setScanNetworkTypeId(String scanNetworkTypeId) {
        this.scanNetworkTypeId = scanNetworkTypeId;
    }

    public String getScanNetworkCity() {
        return scanNetworkCity;
    }

    public void setScanNetworkCity(String scanNetworkCity) {
        this.scanNetworkCity = scanNetworkCity;
    }

    public String getScanNetworkProvince() {
        return scanNetworkProvince;
    }

    public void setScanNetworkProvince(String scanNetworkProvince) {
        this.scanNetworkProvince = scanNetworkProvince;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getOperatorName() {
        return "问题件";
    }

    /**
     * The server paths of the pictures named in images, joined by ","; a picture not yet uploaded
     * leaves its slot empty.
     */
    public String getUploadImages() {
        resetImageList();
        List<Image> list = getImageList(images);
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    sb.append(",");
                }
                Image image = list.get(i);
                if (image.getHasUpload()) {
                    sb.append(image.getServerPath());
                }
            }
        }
        return sb.toString();
    }

    /** True if a picture named in images is not uploaded yet. */
    public boolean isExistNoUploadImage() {
        resetImageList();
        List<Image> list = getImageList(images);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).getHasUpload()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The IMAGE rows whose local path is one of the comma-separated paths (none for an empty text). */
    public List<Image> getImageList(String imagePaths) {
        if (imageList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<Image> found;
            if (imagePaths == null || imagePaths.isEmpty()) {
                found = new ArrayList<>();
            } else {
                found = daoSession.getImageDao().queryBuilder()
                        .where(ImageDao.Properties.LocalPath.in(Arrays.asList(imagePaths.split(","))))
                        .list();
            }
            synchronized (this) {
                if (imageList == null) {
                    imageList = found;
                }
            }
        }
        return imageList;
    }

    /** To-many relationship by listId, resolved on first access (and after reset). */
    public List<Image> getImageList() {
        if (imageList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<Image> imageListNew = daoSession.getImageDao()._queryProblemScanCode_ImageList(listId);
            synchronized (this) {
                if (imageList == null) {
                    imageList = imageListNew;
                }
            }
        }
        return imageList;
    }

    /** Clears the cached pictures so that they are loaded again on next access. */
    public synchronized void resetImageList() {
        imageList = null;
    }

    /** Deletes this entity through its DAO. Entity must be attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Reloads this entity through its DAO. Entity must be attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Updates this entity through its DAO. Entity must be attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getProblemScanCodeDao() : null;
    }

    @Override
    public String toString() {
        return "ProblemScanCode{waybillId='" + waybillId + "', abnormalPieceId=" + abnormalPieceId
                + ", abnormalPieceCode='" + abnormalPieceCode + "', abnormalPieceName='" + abnormalPieceName
                + "', listId='" + listId + "', scanTime='" + scanTime + "', images='" + images + "'}";
    }
}
