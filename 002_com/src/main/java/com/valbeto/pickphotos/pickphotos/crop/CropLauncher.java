/*
 * Collects crop settings through Builder and launches CropActivity. Only paths and compress can be
 * set on the Builder. start passes paths as the "paths" extra and compress through CropActivity's
 * static field, while setCallback writes the static callback read there.
 */
package com.valbeto.pickphotos.pickphotos.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

public class CropLauncher {
     private Uri uri;
     private String filePath;
     private int aspectX=1;
     private int aspectY=1;
     private boolean compress=false;
     private ArrayList<String> paths;

    private void setUri(Uri uri) {
        this.uri = uri;
    }

    private void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    private void setAspectX(int aspectX) {
        this.aspectX = aspectX;
    }

    private void setAspectY(int aspectY) {
        this.aspectY = aspectY;
    }
    private void setCompress(boolean compress) {
        this.compress = compress;
    }
    private void setPaths(ArrayList<String> paths) {
        this.paths = paths;
    }
    /**
     * build copies every field into a new CropLauncher; uri and filePath stay null and both
     * aspects stay 1, since Builder has no setters for them.
     */
    public static class Builder{
         private Uri uri;
         private String filePath;
         private int aspectX=1;
         private int aspectY=1;
        private boolean compress=false;
        private ArrayList<String> paths;

         public Builder setPaths(ArrayList<String> paths) {
             this.paths = paths;
             return this;
         }
         public Builder setCompress(boolean compress) {
             this.compress = compress;
             return this;
         }
         public CropLauncher build(){
             CropLauncher cropLauncher=new CropLauncher();
             cropLauncher.setAspectX(aspectX);
             cropLauncher.setAspectY(aspectY);
             cropLauncher.setFilePath(filePath);
             cropLauncher.setUri(uri);
             cropLauncher.setPaths(paths);
            cropLauncher.setCompress(compress);
             return cropLauncher;
         }
    }
    /**
     * Static assignment, so the last callback set is used by any CropActivity that finishes
     * afterwards.
     */
    public CropLauncher setCallback(CropCallback callback){
        CropActivity.callback=callback;
        return this;
    }
    public void start(Activity activity){
        // Written before startActivity, so the activity sees this launcher's setting when its jobs
        // run.
        CropActivity.compress=compress;
        Intent intent=new Intent();
        intent.setClass(activity,CropActivity.class);
        Bundle bundle=new Bundle();
        // The key matches the one CropActivity reads; a null list means no image is shown there.
        bundle.putStringArrayList("paths",paths);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
public interface CropCallback{
     void onCropped(ArrayList<String> paths);
}
}
