/*
 * Holds one retention scan record for a waybill, which greenDAO persists, plus helpers that
 * resolve the record's photos. `imgUrl` holds comma-separated local image paths.
 * `getUploadImages`, `getLocalImages` and `isExistNoUploadImage` each clear the cached
 * `imageList`, load it by those paths through `getImageList(String)`, then clear it again. The
 * no-argument `getImageList()` fills the same cache by `listId` instead, so the clearing keeps one
 * lookup's result from being returned to the other. `__setDaoSession` must attach a session before
 * any image lookup or any call to `delete`, `refresh` or `update`; otherwise these throw
 * `DaoException`.
 */
package com.obreno.salesman.questionregister.greendao.bean;

import com.obreno.salesman.protocol.entity.IScanData;
import com.obreno.salesman.questionregister.greendao.gen.DaoSession;
import com.obreno.salesman.questionregister.greendao.gen.ImageDao;
import com.obreno.salesman.questionregister.greendao.gen.RetentionScanBillCodeDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * 留仓件扫描
 */
public class RetentionScanBillCode extends BaseScanBean implements IScanData, Serializable {
    /**
     * Fixed so that serialized instances stay readable as long as the field layout remains
     * compatible.
     */
    private static final long serialVersionUID = -2732708662700114232L;

    /**
     * Boxed `Long` so it can be null; exposed through the `getId` override.
     */
    private Long id;

    /**
     * 扫描条码（运单号）
     */
    private String waybillId;

    /**
     * 留仓类型ID
     */
    private String remainStorageTypeId;
    /**
     * 留仓类型CODE
     */
    private String remainStorageTypeCode;
    /**
     * 留仓类型NAME
     */
    private String remainStorageTypeName;
    /**
     * 留仓问题描述
     */
    private String remainStorageDec;

    /**
     * 产品类型ID
     */
    private String productTypeId;
    /**
     * 产品类型CODE
     */
    private String productTypeCode;
    /**
     * 产品类型NAME
     */
    private String productTypeName;

    /**
     * 物品类型ID
     */
    private String articleTypeId;
    /**
     * 物品类型CODE
     */
    private String articleTypeCode;
    /**
     * 物品类型NAME
     */
    private String articleTypeName;

    /**
     * 扫描网点联系人
     */
    private String scanNetworkContact;

    /**
     * 扫描网点类型名称
     */
    private String scanNetworkTypeName;

    /**
     * 扫描网点类型ID
     */
    private String scanNetworkTypeId;

    /**
     * 扫描网点城市
     */
    private String scanNetworkCity;

    /**
     * 扫描网点省份
     */
    private String scanNetworkProvince;

    /**
     * 包裹数量
     */
    private String packageNumber;

    /**
     * 留仓后续扫描方式
     */
    private String remainScanType;

    /**
     * 揽件任务单号
     */
    private String taskCode;

    /**
    * 扫描操作时间
    */
    private String scanTime;
    /**
     * 扫描时手机的编号
     */
    private String scanPda;
    /**
     * 是否上传
     */
    private boolean hasUpload;

    /**
     * 上传成功时间
     */
    Long uploadTime;
    /**
     * 是否逻辑删除
     */
    boolean hasDelete;

    /**
     * 用户Id
     */
    private String userId;

    //image
    private String imgUrl;

    /**
     * Cache shared by both `getImageList` overloads; null means not loaded yet. Whichever overload
     * runs first decides its contents until `resetImageList` is called.
     */
    private List<Image> imageList;

    /**
     * Transient, so it is not serialized. It is set only by `__setDaoSession` and is null while
     * the entity is detached, in which case image lookups throw.
     */
    private transient DaoSession daoSession;

    /**
     * Derived from `daoSession` in `__setDaoSession`; `delete`, `refresh` and `update` need it
     * non-null.
     */
    private transient RetentionScanBillCodeDao myDao;

    /**
     * 关联字段
     */
    private String listId;


    /**
     * Builds a comma-joined list of server paths for images whose `hasUpload` is true. A separator
     * is added for every index after the first, even when that image is skipped, so positions are
     * kept. For example, three matched images where only the second is not uploaded give "s1,,s3".
     * With no matching images the result is "".
     */
    public String getUploadImages(){
        // Drops any list cached by `listId`, so the lookup below really queries by `imgUrl`.
        resetImageList();

        List<Image> imageList = getImageList(imgUrl);
        StringBuilder sb = new StringBuilder();
        if (imageList != null) {
            int size = imageList.size();
            for (int i=0;i<size;i++){
                if (i>0)
                    sb.append(",");
                Image image = imageList.get(i);
                if (image.getHasUpload())//已上传到服务器才取值
                    sb.append(image.getServerPath());
            }
        }
        // Clears the path-based result so a later `getImageList()` call loads by `listId` instead
        // of returning this list.
        resetImageList();
        return sb.toString();
    }

    /**
     * Returns true as soon as any image matched by `imgUrl` has `hasUpload` false. It returns
     * false for no matches or when every match is uploaded.
     */
    public boolean isExistNoUploadImage(){
        resetImageList();

        List<Image> imageList = getImageList(imgUrl);
        if (imageList!=null && !imageList.isEmpty()){
            int size = imageList.size();
            for (int i=0;i<size;i++){
                if (!imageList.get(i).getHasUpload()) {
                    // The cache is cleared on the early return too; otherwise it would keep the
                    // path-based list.
                    resetImageList();
                    return true;
                }
            }
        }
        resetImageList();
        return false;
    }

    /**
     * All-fields constructor. `listId` comes second here, unlike the field order. It sets no
     * session and no image cache, so the entity stays detached until `__setDaoSession` runs.
     */
    public RetentionScanBillCode(Long id, String listId, String waybillId, String remainStorageTypeId,
            String remainStorageTypeCode, String remainStorageTypeName, String remainStorageDec, String productTypeId,
            String productTypeCode, String productTypeName, String articleTypeId, String articleTypeCode,
            String articleTypeName, String scanNetworkContact, String scanNetworkTypeName, String scanNetworkTypeId,
            String scanNetworkCity, String scanNetworkProvince, String packageNumber, String remainScanType,
            String taskCode, String scanTime, String scanPda, boolean hasUpload, Long uploadTime,
            boolean hasDelete, String userId, String imgUrl) {
        this.id = id;
        this.listId = listId;
        this.waybillId = waybillId;
        this.remainStorageTypeId = remainStorageTypeId;
        this.remainStorageTypeCode = remainStorageTypeCode;
        this.remainStorageTypeName = remainStorageTypeName;
        this.remainStorageDec = remainStorageDec;
        this.productTypeId = productTypeId;
        this.productTypeCode = productTypeCode;
        this.productTypeName = productTypeName;
        this.articleTypeId = articleTypeId;
        this.articleTypeCode = articleTypeCode;
        this.articleTypeName = articleTypeName;
        this.scanNetworkContact = scanNetworkContact;
        this.scanNetworkTypeName = scanNetworkTypeName;
        this.scanNetworkTypeId = scanNetworkTypeId;
        this.scanNetworkCity = scanNetworkCity;
        this.scanNetworkProvince = scanNetworkProvince;
        this.packageNumber = packageNumber;
        this.remainScanType = remainScanType;
        this.taskCode = taskCode;
        this.scanTime = scanTime;
        this.scanPda = scanPda;
        this.hasUpload = hasUpload;
        this.uploadTime = uploadTime;
        this.hasDelete = hasDelete;
        this.userId = userId;
        this.imgUrl = imgUrl;
    }

    /**
     * Empty constructor; every field keeps its default (null or false).
     */
    public RetentionScanBillCode() {
    }

    @Override
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getListId() {
        return this.listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    @Override
    public String getWaybillId() {
        return this.waybillId;
    }

    public void setWaybillId(String waybillId) {
        this.waybillId = waybillId;
    }

    public String getRemainStorageTypeId() {
        return this.remainStorageTypeId;
    }

    public void setRemainStorageTypeId(String remainStorageTypeId) {
        this.remainStorageTypeId = remainStorageTypeId;
    }

    public String getRemainStorageTypeCode() {
        return this.remainStorageTypeCode;
    }

    public void setRemainStorageTypeCode(String remainStorageTypeCode) {
        this.remainStorageTypeCode = remainStorageTypeCode;
    }

    public String getRemainStorageTypeName() {
        return this.remainStorageTypeName;
    }

    public void setRemainStorageTypeName(String remainStorageTypeName) {
        this.remainStorageTypeName = remainStorageTypeName;
    }

    public String getRemainStorageDec() {
        return this.remainStorageDec;
    }

    public void setRemainStorageDec(String remainStorageDec) {
        this.remainStorageDec = remainStorageDec;
    }

    public String getProductTypeId() {
        return this.productTypeId;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public String getProductTypeCode() {
        return this.productTypeCode;
    }

    public void setProductTypeCode(String productTypeCode) {
        this.productTypeCode = productTypeCode;
    }

    public String getProductTypeName() {
        return this.productTypeName;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public String getArticleTypeId() {
        return this.articleTypeId;
    }

    public void setArticleTypeId(String articleTypeId) {
        this.articleTypeId = articleTypeId;
    }

    public String getArticleTypeCode() {
        return this.articleTypeCode;
    }

    public void setArticleTypeCode(String articleTypeCode) {
        this.articleTypeCode = articleTypeCode;
    }

    public String getArticleTypeName() {
        return this.articleTypeName;
    }

    public void setArticleTypeName(String articleTypeName) {
        this.articleTypeName = articleTypeName;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Joins the local paths of all images matched by `imgUrl`, whatever their upload state. Paths
     * with no `Image` row are left out, so the result can have fewer entries than `imgUrl`.
     */
    public String getLocalImages(){
        resetImageList();

        List<Image> imageList = getImageList(imgUrl);
        StringBuilder sb = new StringBuilder();
        if (imageList != null) {
            int size = imageList.size();
            for (int i=0;i<size;i++){
                if (i>0)
                    sb.append(",");
                Image image = imageList.get(i);
                sb.append(image.getLocalPath());
            }
        }
        resetImageList();
        return sb.toString();
    }

    /**
     * Once the cache is filled, `imagePaths` is ignored and the cached list is returned. The
     * detached check runs before the null check, so a detached entity throws even when
     * `imagePaths` is null.
     */
    public List<Image> getImageList(String imagePaths) {
        // 按逗号分隔的本地路径查询图片并缓存，重新查询前需调用 resetImageList()
        if (imageList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ImageDao targetDao = daoSession.getImageDao();
            // A null imagePaths means no images. split drops trailing empty pieces, so "a,b," looks up
            // only "a" and "b".
            if (imagePaths == null) {
                // This empty list is not cached, so the next call queries again.
                return new ArrayList<Image>();
            }
            List<String> imgPaths = Arrays.asList(imagePaths.split(","));
            // An IN query on `LocalPath`: duplicate paths produce no duplicate rows, and rows come
            // back in database order, not necessarily in `imgUrl` order.
            List<Image> findImgList = targetDao.queryBuilder().where(ImageDao.Properties.LocalPath.in(imgPaths)).list();
            // The query runs outside the lock. If another thread filled the cache meanwhile, its
            // list is kept and this result is discarded.
            synchronized (this) {
                if (imageList == null) {
                    imageList = findImgList;
                }
            }
        }
        return imageList;
    }

    /** Clears the cached image list so that it is loaded again on next access. */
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

    public boolean getHasUpload() {
        return this.hasUpload;
    }

    public void setHasUpload(boolean hasUpload) {
        this.hasUpload = hasUpload;
    }

    @Override
    public String getScanTime() {
        return this.scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    @Override
    public String getScanPda() {
        return this.scanPda;
    }

    public void setScanPda(String scanPda) {
        this.scanPda = scanPda;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getScanNetworkContact() {
        return this.scanNetworkContact;
    }

    public void setScanNetworkContact(String scanNetworkContact) {
        this.scanNetworkContact = scanNetworkContact;
    }

    public String getScanNetworkTypeName() {
        return this.scanNetworkTypeName;
    }

    public void setScanNetworkTypeName(String scanNetworkTypeName) {
        this.scanNetworkTypeName = scanNetworkTypeName;
    }

    public String getScanNetworkTypeId() {
        return this.scanNetworkTypeId;
    }

    public void setScanNetworkTypeId(String scanNetworkTypeId) {
        this.scanNetworkTypeId = scanNetworkTypeId;
    }

    public String getScanNetworkCity() {
        return this.scanNetworkCity;
    }

    public void setScanNetworkCity(String scanNetworkCity) {
        this.scanNetworkCity = scanNetworkCity;
    }

    public String getScanNetworkProvince() {
        return this.scanNetworkProvince;
    }

    public void setScanNetworkProvince(String scanNetworkProvince) {
        this.scanNetworkProvince = scanNetworkProvince;
    }

    @Override
    public String getPackageNumber() {
        return this.packageNumber;
    }

    public void setPackageNumber(String packageNumber) {
        this.packageNumber = packageNumber;
    }

    public String getRemainScanType() {
        return this.remainScanType;
    }

    public void setRemainScanType(String remainScanType) {
        this.remainScanType = remainScanType;
    }

    /**
     * Constant label for this scan type, independent of any field.
     */
    @Override
    public String getOperatorName() {
        return "留仓件";
    }

    /** called by internal mechanisms, do not call yourself.  */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears both references, detaching the entity.
        myDao = daoSession != null ? daoSession.getRetentionScanBillCodeDao() : null;
    }

    public boolean getHasDelete() {
        return this.hasDelete;
    }

    public void setHasDelete(boolean hasDelete) {
        this.hasDelete = hasDelete;
    }

    @Override
    public Long getUploadTime() {
        return this.uploadTime;
    }

    public void setUploadTime(Long uploadTime) {
        this.uploadTime = uploadTime;
    }

    @Override
    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    /**
     * This record has no such value, so the interface method always yields null.
     */
    @Override
    public String getCarSignNumber() {
        return null;
    }


    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Image> getImageList() {
        if (imageList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ImageDao targetDao = daoSession.getImageDao();
            // Loads images linked through `listId` using `ImageDao`'s relation query. The result
            // goes into the same cache as the path-based overload, so clear it first if a path
            // lookup may have run.
            List<Image> imageListNew = targetDao._queryRetentionScanBillCode_ImageList(listId);
            synchronized (this) {
                if (imageList == null) {
                    imageList = imageListNew;
                }
            }
        }
        return imageList;
    }
}
