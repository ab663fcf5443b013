/*
 * Purges cached photos. Each run deletes the files in the app's external cache directory that were
 * last modified seven or more days ago, and removes the media-store rows whose file name matches.
 * It needs no ids and does not touch the greenDAO tables.
 */
package com.obreno.salesman.questionregister.task;

import android.content.Context;
import android.provider.MediaStore;

import com.obreno.salesman.base.BaseApplication;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

class ImageDeleteTask extends IUploadTask{

    @Override
    public void doUpload(List<Long> uploadIds) {
        deleteImage();
    }

    @Override
    public void doDelete() {

    }

    /**
     * Files are deleted one at a time. The media-store cleanup uses the name read before deletion
     * and runs even when delete returns false.
     */
    void deleteImage() {
        File dirPath = BaseApplication.get().getExternalCacheDir();
        if(!dirPath.exists()){
            dirPath.mkdir();
        }

        //获取缓存目录下的过期文件列表
        File[] pics = dirPath.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                //设定要删除的图片的保存条件：当前时间-最后修改的时间>=7天，7*24*60*60*1000=604800000
                return (System.currentTimeMillis() - file.lastModified()) >= 604800000;
            }
        });

        // listFiles returns null when the directory cannot be read.
        if(pics == null){
            return;
        }

        for(int i=0;i<pics.length;i++){
            //删除过期图片
            String fileName = pics[i].getName();
            pics[i].delete();
            updateFileFromDatabase(BaseApplication.get(),fileName);
        }
    }

    public static void updateFileFromDatabase(Context context, String pathName) {
        // A name without '.', or one starting with '.', is used whole. For example, "abc.jpg"
        // removes the media rows whose DATA file name is "abc" or starts with "abc.".
        int dot = pathName.indexOf(".");
        String baseName = dot > 0 ? pathName.substring(0, dot) : pathName;
        context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Media.DATA + " like ? or " + MediaStore.Images.Media.DATA + " like ?",
                new String[]{"%/" + baseName, "%/" + baseName + ".%"});
    }

}
