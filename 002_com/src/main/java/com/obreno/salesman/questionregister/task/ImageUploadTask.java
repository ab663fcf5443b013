/*
 * Uploads the photos listed in the Image table and purges old uploaded rows. As a background task,
 * each run sends up to 20 pending images and then removes rows that are uploaded, marked deletable
 * and at least seven days old. Other tasks can call the two-argument uploadImages to push a chosen
 * set of images and get a listener callback. A row moves from pending to uploaded only when the
 * file server returns a non-empty URL.
 */
package com.obreno.salesman.questionregister.task;

import android.text.TextUtils;

import com.obreno.salesman.base.http.FileUtil;
import com.obreno.salesman.base.service.TaskManager;
import com.obreno.salesman.protocol.OnUploadListener;
import com.obreno.salesman.questionregister.greendao.bean.Image;
import com.obreno.salesman.questionregister.greendao.gen.ImageDao;

import java.io.File;
import java.util.List;

class ImageUploadTask extends IUploadTask{
    @Override
    public void doUpload(List<Long> uploadIds) {
        uploadImages();
    }

    @Override
    public void doDelete() {
        deleteImageData();
    }

    /**
     * Re-queries the given ids, so only images still not uploaded are sent. Success fires if any
     * image was uploaded or dropped as missing. Error fires only when pending images existed and
     * none succeeded. With nothing pending, success fires. This takes the same class lock as
     * run().
     */
    public void uploadImages(List<Image> images, OnUploadListener onUploadCallBack) {
        if(images == null){
            return;
        }

        synchronized (this.getClass()) {
            Object[] ids = null;
            if(images != null){
                ids = new Object[images.size()];
                for(int i=0,size=images.size();i<size;i++){
                    ids[i] = images.get(i).getId();
                }
                ImageDao imageDao = getDaoSession().getImageDao();
                List<Image> imageList = imageDao.queryBuilder().where(ImageDao.Properties.Id.in(ids),
                        ImageDao.Properties.HasUpload.eq(false)).list();
                boolean startUploadImageSuccess = startUploadImage(imageDao, imageList);
                if (startUploadImageSuccess || imageList.isEmpty()) {
                    onUploadCallBack.onUploadSuccess(null);
                }else{
                    if (!imageList.isEmpty()) {
                        onUploadCallBack.onUploadError(null);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Sends at most 20 pending images per run, so a larger backlog drains over several runs.
     */
    void uploadImages() {
        ImageDao imageDao = getDaoSession().getImageDao();
        List<Image> imageList = imageDao.queryBuilder()
                .where(ImageDao.Properties.HasUpload.eq(false)).limit(20).list();
        //图片上传成功，则通知其他需要上传的地方进行上传
        boolean startUploadImageSuccess = startUploadImage(imageDao, imageList);
        if (startUploadImageSuccess) {
            TaskManager.get().executeByImageUpload();
        }
    }

    /**
     * Returns true if at least one image changed state. A row whose file is gone is deleted and
     * counts as progress. An upload that throws or returns an empty URL leaves the row pending for
     * a later try, and the loop moves on to the next image. Example: of three images, one with a
     * missing file, one failed and one uploaded, the result is true, with one row removed and one
     * updated.
     */
    private boolean startUploadImage(ImageDao imageDao, List<Image> imageList) {
        boolean isUpload = false;
        Image image;
        int i = 0;
        for (int size = imageList.size(); i < size; i++) {
            image = imageList.get(i);
            try {
                File file = new File(image.getLocalPath());
                if (!file.exists()) {
                    imageDao.delete(image);
                    isUpload = true;
                    continue;
                }
                String url = FileUtil.uploadFile(image.getModuleName(), image.getDocument(), file.getAbsolutePath()).getServerUrl(file.getAbsolutePath());
                if (!TextUtils.isEmpty(url)) {
                    isUpload = true;
                    image.setServerPath(url);
                    image.setHasUpload(true);
                    image.setName(file.getName());
                    imageDao.update(image);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isUpload;
    }


    /**
     * Removes rows only, not files. julianday must be able to parse CreateTime; a value it cannot
     * read gives NULL, so that row never matches.
     */
    void deleteImageData() {
        String format = "DELETE FROM %s WHERE %s=1 and %s=1 and julianday('now') - julianday(%s) >= 7;";
        String sql = String.format(format, "IMAGE", ImageDao.Properties.HasUpload.columnName
                , ImageDao.Properties.AllowDelete.columnName, ImageDao.Properties.CreateTime.columnName);
        getDaoSession().getDatabase().execSQL(sql);
    }
}
