// Stand-in for the pickphotos library's picking screen (com.valbeto.pickphotos.pickphotos.ui.PicActivity), which the tree's PickBuilder starts and configures through its static fields.
package com.valbeto.pickphotos.pickphotos.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.valbeto.pickphotos.pickphotos.callback.SelectListener;
import com.valbeto.pickphotos.pickphotos.compress.ImageCompressor;
import com.valbeto.pickphotos.pickphotos.crop.CropLauncher;
import com.valbeto.pickphotos.pickphotos.util.AlbumLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the device's images ("全部图片" from AlbumLoader), newest first, with a camera cell in
 * front when showCamera is set. Tapping a photo selects or unselects it, up to maxCount; "完成"
 * hands the chosen paths to selectListener, after cropping (crop) or compressing (compress) them
 * when those are set.
 */
public class PicActivity extends Activity {

    public static SelectListener selectListener;
    public static int maxCount = 9;
    public static boolean compress;
    public static boolean crop;
    public static boolean showCamera;

    private static final int REQUEST_CAMERA = 1;
    private static final int COLUMNS = 3;

    private final List<ImageItem> items = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private boolean hasCameraCell;
    private TextView tvDone;
    private BaseAdapter adapter;
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<ImageItem> all = new AlbumLoader(this).loadAlbums().get("全部图片");
        // The first entry is AlbumLoader's camera placeholder (a drawable id as its path).
        hasCameraCell = showCamera && !all.isEmpty();
        items.addAll(hasCameraCell ? all : all.subList(Math.min(1, all.size()), all.size()));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        TextView tvBack = newBarText("返回", pad);
        tvBack.setOnClickListener(v -> finish());
        TextView tvTitle = newBarText("选择图片", pad);
        tvTitle.setGravity(Gravity.CENTER);
        tvDone = newBarText("", pad);
        tvDone.setOnClickListener(v -> onDone());
        bar.addView(tvBack);
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(tvDone);
        root.addView(bar);

        GridView grid = new GridView(this);
        grid.setNumColumns(COLUMNS);
        final int cellSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(PicActivity.this);
                iv.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                String path = items.get(position).getPath();
                if (hasCameraCell && position == 0) {
                    iv.setScaleType(ImageView.ScaleType.CENTER);
                    iv.clearColorFilter();
                    iv.setImageResource(Integer.parseInt(path));
                } else {
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(PicActivity.this).load(path).into(iv);
                    // Chosen photos are shown darkened.
                    if (selected.contains(path)) {
                        iv.setColorFilter(0x99000000);
                    } else {
                        iv.clearColorFilter();
                    }
                }
                return iv;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onItemClick(position));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();
    }

    private TextView newBarText(String text, int pad) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(16);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private void onItemClick(int position) {
        if (hasCameraCell && position == 0) {
            openCamera();
            return;
        }
        toggle(items.get(position).getPath());
    }

    private void toggle(String path) {
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() < maxCount) {
            selected.add(path);
        } else {
            Toast.makeText(this, "最多只能选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        updateDone();
        adapter.notifyDataSetChanged();
    }

    private void updateDone() {
        tvDone.setText("完成(" + selected.size() + "/" + maxCount + ")");
    }

    /**
     * Takes a photo into the external cache through the app's FileProvider
     * (package name + ".fileProvider").
     */
    private void openCamera() {
        cameraFile = new File(getExternalCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * A taken photo goes in front of the album's photos and is chosen at once when there is room.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || cameraFile == null || !cameraFile.exists()) {
            return;
        }
        ImageItem item = new ImageItem();
        item.setPath(cameraFile.getAbsolutePath());
        items.add(hasCameraCell ? 1 : 0, item);
        toggle(cameraFile.getAbsolutePath());
    }

    private void onDone() {
        if (selected.isEmpty()) {
            finish();
            return;
        }
        final ArrayList<String> paths = new ArrayList<>(selected);
        if (crop) {
            // CropActivity crops (and compresses when set) and then calls back.
            new CropLauncher.Builder().setPaths(paths).setCompress(compress).build()
                    .setCallback(PicActivity::deliver).start(this);
            finish();
        } else if (compress) {
            compressAll(paths);
        } else {
            deliver(paths);
            finish();
        }
    }

    /**
     * Compresses each path; one that fails keeps its original file. The list keeps the chosen
     * order and is delivered when every path has an answer.
     */
    private void compressAll(final ArrayList<String> paths) {
        final String[] results = new String[paths.size()];
        final int[] left = {paths.size()};
        for (int i = 0; i < paths.size(); i++) {
            final int index = i;
            ImageCompressor.compress(new ImageCompressor.CompressCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    done(file.getAbsolutePath());
                }

                @Override
                public void onError(Throwable e) {
                    done(paths.get(index));
                }

                private void done(String path) {
                    results[index] = path;
                    if (--left[0] == 0) {
                        ArrayList<String> list = new ArrayList<>();
                        for (String result : results) {
                            list.add(result);
                        }
                        deliver(list);
                        finish();
                    }
                }
            }, paths.get(i), this);
        }
    }

    private static void deliver(ArrayList<String> paths) {
        if (selectListener != null) {
            selectListener.onSucess(paths);
        }
    }
}
