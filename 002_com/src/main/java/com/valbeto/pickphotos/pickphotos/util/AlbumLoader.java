/*
 * Reads the images in external MediaStore storage, newest modified first, and groups them into
 * lists keyed by bucket display name, plus an all-images list under a fixed key. Each list starts
 * with a placeholder item whose path is a drawable resource id turned into a string, so that entry
 * sits at index 0 before the real images.
 */
package com.valbeto.pickphotos.pickphotos.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.qihoo360.replugin.a_2;
import com.valbeto.pickphotos.pickphotos.R;
import com.valbeto.pickphotos.pickphotos.ui.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AlbumLoader {

    private Context mContext;

    public AlbumLoader(Context context) {
        mContext = context;
    }


    /**
     * Two images in bucket Camera give two keys, the all-images list and the Camera list, each
     * holding its placeholder and then both images in query order.
     */
    public HashMap<String, List<ImageItem>> loadAlbums() {
        HashMap<String, List<ImageItem>> map = new HashMap<String, List<ImageItem>>();
        List<ImageItem> list = new ArrayList<ImageItem>();
        ImageItem allImageItem = new ImageItem();
        allImageItem.setTitle("全部图片");
        allImageItem.setPath(R.mipmap.album_ic_image_camera_white + "");
        list.add(allImageItem);
        map.put("全部图片", list);
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.ImageColumns.SIZE};
        final String orderBy = MediaStore.Images.ImageColumns.DATE_MODIFIED + " desc";
        mContext.getContentResolver();
        Cursor cursor = com.qihoo360.replugin.loader.c.a.a(a_2.hQ(), uri,
                projection, null, null, orderBy);
        // Cursor indices follow the projection order: 0 id, 1 file path, 2 bucket name. On an
        // empty result the map keeps only the all-images placeholder.
        if (cursor.moveToFirst()) {
            do {
                ImageItem item = new ImageItem();
                String id = cursor.getString(0);
                String imagePath = cursor.getString(1);
                String bucketName = cursor.getString(2);
                // The thumbnail path is the full image path, since no separate thumbnail column is
                // queried.
                String thumbPath = cursor.getString(1);
                item.setId(id);
                item.setPath(imagePath);
                item.setTitle(bucketName);
                item.setThumbPath(thumbPath);
                list.add(item);
                // A bucket seen for the first time gets a new list seeded with its own
                // placeholder, titled with the bucket name.
                if (map.containsKey(cursor.getString(2))) {
                    map.get(cursor.getString(2)).add(item);
                } else {
                    List<ImageItem> itemList = new ArrayList<ImageItem>();
                    ImageItem cameraImage = new ImageItem();
                    cameraImage.setPath(R.mipmap.album_ic_image_camera_white + "");
                    cameraImage.setTitle(cursor.getString(2));
                    itemList.add(cameraImage);
                    itemList.add(item);
                    map.put(cursor.getString(2), itemList);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        return map;
    }
}
