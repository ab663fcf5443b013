/*
 * Crops a list of images one at a time and hands back the cropped file paths. Paths arrive as the
 * "paths" intent extra, and each confirm tap grabs the current crop, queues saving and optional
 * Luban compression on one background thread, then shows the next image. Each finished job adds
 * its path and posts a message. The handler counts these messages and, after the last one, calls
 * the static callback and closes the activity.
 */
package com.valbeto.pickphotos.pickphotos.crop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.WindowManager;

import com.qihoo360.replugin.loader.a.PluginAppCompatActivity;
import com.valbeto.pickphotos.pickphotos.R;
import com.valbeto.pickphotos.pickphotos.crop.util.ImageSaver;
import com.valbeto.pickphotos.pickphotos.crop.view.CropView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import top.zibin.luban.Luban;

public class CropActivity extends PluginAppCompatActivity {

    CropView cropView;
    /**
     * Static, set by CropLauncher.setCallback and shared by every instance; it is read only when
     * the last crop finishes, so it must be set before then.
     */
    public static CropLauncher.CropCallback callback;
    ArrayList<String> paths;
    /**
     * Static, overwritten by CropLauncher.start before each launch; when true, each saved crop
     * goes through Luban.
     */
    public static boolean compress=true;
    /**
     * Filled in paths order, because the single-thread executor runs the jobs one at a time.
     */
    ArrayList<String> croppedPaths=new ArrayList<String>();
    /**
     * Index of the image on screen; it moves past the last index after the final tap, so later
     * taps do nothing.
     */
    int position=0;
    /**
     * Counts completed jobs; with 3 paths, messages one and two raise it to 1 and 2, and the third
     * sees 2 and finishes.
     */
    int currentIndex=0;
    boolean finished=false;
    private final ExecutorService executor=Executors.newSingleThreadExecutor();
    /**
     * Created on the main thread, so handleMessage runs there even though messages come from the
     * executor.
     */
    private Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(currentIndex==paths.size()-1){
                finished=true;
                if(callback!=null){
                    callback.onCropped(croppedPaths);
                }
                finish();
            }else{
                currentIndex++;
            }
            return false;
        }
    });
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.pick_photo_crop_activity);
        initViews();
        readPaths();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.make_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if(position<paths.size()-1){
                        // Taken before showCurrentImage swaps in the next image, so the job crops
                        // the image the user confirmed.
                        final Bitmap bitmap=cropView.getCroppedBitmap();
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                cropCurrent(bitmap);
                            }
                        });
                        position++;
                        showCurrentImage();
                    }else if(position==paths.size()-1){
                        Snackbar.make(cropView,"正在批量裁剪图片",Snackbar.LENGTH_INDEFINITE).show();
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                cropCurrent();
                            }
                        });
                        position++;
                    }
            }
        });
    }

    private void cropCurrent(){
        cropCurrent(cropView.getCroppedBitmap());
    }
    private void cropCurrent(Bitmap bitmap){
        // With compress on, Luban's blocking get() replaces the path with its first output; an
        // IOException keeps the uncompressed path.
        String path= ImageSaver.saveBitmap(bitmap,getExternalCacheDir().getAbsolutePath(),true,CropActivity.this);
        if(compress){
            try {
                List<File> files=Luban.with(CropActivity.this).load(path).get();
                if(files.size()>0){
                    path=files.get(0).getAbsolutePath();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        croppedPaths.add(path);
        handler.sendMessage(new Message());
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        executor.shutdown();
    }
    private void initViews(){
        cropView=(CropView) findViewById(R.id.crop_image_view);
    }
    private void showCurrentImage(){
        if(paths!=null&&paths.size()!=0&&paths.size()>=position+1){
            Bitmap bitmap= BitmapFactory.decodeFile(paths.get(position));
            cropView.setImageBitmap(bitmap);
        }
    }
    private void readPaths(){
        if(getIntent().getExtras()!=null){
            paths= (ArrayList<String>) getIntent().getExtras().get("paths");
            showCurrentImage();
        }
    }

}
