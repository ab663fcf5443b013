/*
 * Shows picked image paths in a grid with an add cell and delete buttons, and uploads them through
 * RxJava Observables. The paths are held twice, in mListPaths and in the SelectAdapter. Every
 * mutator (setImgs, clean, the delete click and the picker callback) changes both together, so the
 * cell count, the add cell and the uploaded list stay in agreement. onCreate must run before any
 * of these methods because it creates both holders. onCreateView then builds the grid and binds
 * the adapter to it.
 */
package com.obreno.salesman.base.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valbeto.pickphotos.pickphotos.PickPhotos;
import com.valbeto.pickphotos.pickphotos.callback.SelectListener;
import com.obreno.salesman.base.FileUploadBean;
import com.obreno.salesman.base.R;
import com.obreno.salesman.base.http.FileUtil;
import com.obreno.salesman.base.view.PreviewDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 图片截取进行上传
 */
public class SelectImageFragment extends Fragment {
    public static final int REQUEST_IMAGE = 8;
    /**
     * MODE_SHOW only displays and previews, with no add cell and no delete buttons. MODE_SELECTED,
     * the default, adds the trailing add cell and shows delete buttons.
     */
    public static final int MODE_SHOW = 1074;
    public static final int MODE_SELECTED = 1075;
    public static final String PRE_KEY_IMAGES = "selects_images";
    private GridView mGridView;
    private SelectAdapter mAdapter;
    private List<String> mListPaths;
    /**
     * The adapter reads currentMode and maxCount on every getCount and getView call, so setMode
     * and setMaxCount take effect at the next redraw of the grid.
     */
    private int currentMode = MODE_SELECTED;

    private int maxCount = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter and the list are created here rather than in onCreateView, so setImgs, clean
        // and the upload methods work once the fragment is created, even before its view exists.
        initData();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mGridView = new GridView(getActivity()) {
            @Override
            public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // In an AT_MOST spec the top two bits hold the mode, so the size is shifted right
                // by two to fit. The grid is measured as tall as all its rows, which lets it sit
                // inside a scrolling parent without scrolling itself.
                int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
                super.onMeasure(widthMeasureSpec, expandSpec);
            }
        };
        initView();

        return mGridView;
    }


    private void initData() {
        mAdapter = new SelectAdapter(getActivity());
        mListPaths = new ArrayList<>();
    }

    /**
     * Rounds to the nearest pixel. For example, 4 dp at density 2.75 gives 11.0 + 0.5 = 11.5,
     * which truncates to 11.
     */
    private int dip2px(Context context, int dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setMode(int mode) {
        this.currentMode = mode;
    }

    private void initView() {
        float base = getResources().getDimension(R.dimen.dp_62);
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        // Counts how many cells of dp_62 width fit across the screen, then keeps one fewer. For
        // example, 1080 px / 186 px = 5.8, which truncates to 5 and gives 4 columns.
        int column = (int) (displayWidth / base);
        mGridView.setNumColumns(column - 1);
        int padding = dip2px(getActivity(), 4);
        mGridView.setVerticalSpacing(padding);
        mGridView.setPadding(0, 0, padding, 0);
        mGridView.setAdapter(mAdapter);
        mGridView.setGravity(Gravity.CENTER);

    }



    /**
     * Returns the fragment's own list, so a caller that edits it changes what gets uploaded
     * without the grid being updated.
     */
    public List<String> getSelectImages() {
        return mListPaths;
    }

    /**
     * 获取多个图片路径，中间由charChart来切割
     *
     * @param charChart
     */
    public String getSelectImages(String charChart) {
        // Joins the paths in order with the separator only between items. For example,
        // ["a.jpg","b.jpg"] with "," gives "a.jpg,b.jpg", and an empty list gives "".
        StringBuilder builder = new StringBuilder();
        if (mListPaths != null) {
            int size = mListPaths.size();
            for (int i = 0; i < size; i++) {
                String item = mListPaths.get(i);
                if (builder.length() > 0) {
                    builder.append(charChart);
                }
                builder.append(item);
            }
        }
        return builder.toString();
    }

    public SelectAdapter getAdapter() {
        return mAdapter;
    }

    public void setImgs(String path) {
        // The path string is split by clipImgPath, and both holders are then replaced with the
        // result.
        ArrayList<String> paths = clipImgPath(path);
        mListPaths.clear();
        mListPaths.addAll(paths);
        mAdapter.clear();
        mAdapter.addAll(paths);
    }

    public void setImgs(List<String> paths) {
        // A null or empty list clears both holders instead of adding nothing.
        if (paths != null && !paths.isEmpty()) {
            mListPaths.clear();
            mListPaths.addAll(paths);
            mAdapter.clear();
            mAdapter.addAll(paths);
        } else {
            mListPaths.clear();
            mAdapter.clear();
        }
    }

    public void clean() {
        mListPaths.clear();
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Turns one comma-separated string into paths. For example, "a,b," gives [a, b], because split
     * drops trailing empties, while "a,,b" keeps an empty middle item. A lone value equal to 无
     * gives an empty list, and null or "" also give an empty list.
     */
    public ArrayList<String> clipImgPath(String path) {
        ArrayList<String> paths = new ArrayList<>();
        if (!TextUtils.isEmpty(path)) {
            if (path.indexOf(",") > -1) {
                final String[] result = path.split(",");
                for (int i = 0; i < result.length; i++) {
                    final String item = result[i];
                    paths.add(item);
                }
            } else {
                if (!"无".equals(path)) {
                    paths.add(path);
                }
            }
        }
        return paths;
    }

    public Observable<List<String>> uploadImage(final String api, final String mimeType) {
        return Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                // The upload runs inside call, so it happens when and on whatever thread the
                // caller subscribes, once per subscription.
                final List<String> selectImages = getSelectImages();
                if (selectImages != null && !selectImages.isEmpty()) {
                    try {
                        final List<String> data = new ArrayList<>();
                        // All paths go up in a single request, and each local path is then mapped
                        // to its server URL, so the emitted list keeps the order of the selection.
                        final FileUploadBean uploadFile = FileUtil.uploadFile(api, mimeType, selectImages.toArray(new String[selectImages.size()]));
                        int size = selectImages.size();
                        for (int i = 0; i < size; i++) {
                            data.add(uploadFile.getServerUrl(selectImages.get(i)));
                        }
                        subscriber.onNext(data);
                    } catch (IOException e) {
                        subscriber.onError(e);
                        // Returning here keeps onCompleted from following onError.
                        return;
                    }
                    subscriber.onCompleted();
                } else {
                    // When nothing is selected, this emits null rather than an empty list, then
                    // completes.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * 上传图片
     */
    public Observable<String> uploadImageByPaths(final String api, final String mimeType) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                final List<String> selectImages = getSelectImages();
                if (selectImages != null && !selectImages.isEmpty()) {
                    try {
                        final StringBuilder builder = new StringBuilder();
                        final FileUploadBean uploadFile = FileUtil.uploadFile(api, mimeType, selectImages.toArray(new String[selectImages.size()]));
                        int size = selectImages.size();
                        for (int i = 0; i < size; i++) {
                            if (i > 0) {
                                builder.append(",");
                            }
                            final String url = uploadFile.getServerUrl(selectImages.get(i));
                            if (!TextUtils.isEmpty(url)) {
                                builder.append(url);
                            } else {
                                // A path without a server URL aborts the whole upload. The catch
                                // below turns it into onError, so no partial string is emitted.
                                throw new RuntimeException();
                            }
                        }
                        subscriber.onNext(builder.toString());
                    } catch (Exception e) {
                        subscriber.onError(e);
                        return;
                    }
                    subscriber.onCompleted();
                } else {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Serves grid cells from the paths it holds, adding one add cell past the last image while in
     * MODE_SELECTED and below maxCount. It also handles the clicks for delete, preview and add.
     */
    public class SelectAdapter extends ArrayAdapter<String> implements View.OnClickListener {
        LayoutInflater mInflater;
        private int oldW;
        private int oldH;


        public SelectAdapter(Activity context) {
            // Resource 0 is passed because getView inflates layout_sel_img itself and never uses
            // the default text view.
            super(context, 0);
            mInflater = context.getLayoutInflater();
        }


        @Override
        public int getCount() {
            // For example, with maxCount 3 and 2 images there are 3 cells in MODE_SELECTED, the
            // last being the add cell. With 3 images or in MODE_SHOW there are only 2 or 3 image
            // cells.
            int count = super.getCount();
            if (count >= maxCount) {
                return count;
            } else if (currentMode == SelectImageFragment.MODE_SHOW) {
                return count;
            } else {
                return count + 1;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = mInflater.inflate(R.layout.layout_sel_img, parent, false);
            ImageView iv = v.findViewById(R.id.iv);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();
            // The layout's own image size is saved while oldH is below 1. Image cells switch to
            // MATCH_PARENT, and the add cell restores this saved size.
            if (oldH < 1) {
                oldH = params.height;
                oldW = params.width;
            }
            ImageView ivDel = v.findViewById(R.id.iv_del);
            TextView tvAddPhotoText = v.findViewById(R.id.tv_add_photo_text);
            ivDel.setOnClickListener(this);
            // The only position equal to the real item count is the extra slot added by getCount,
            // so this branch draws the add cell.
            if (position == super.getCount() && currentMode == MODE_SELECTED) {
                iv.setImageResource(R.drawable.svg_drawable_photo);
                iv.setOnClickListener(this);
                v.setOnClickListener(this);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ivDel.setVisibility(View.INVISIBLE);
                // Shows how many slots are used, for example "2/3".
                tvAddPhotoText.setText(super.getCount() + "/" + maxCount);
                params.width = oldW;
                params.height = oldH;
            } else {
                final String item = getItem(position);
                ivDel.setTag(item);
                ivDel.setVisibility(View.VISIBLE);
                tvAddPhotoText.setVisibility(View.GONE);
                iv.setOnClickListener(this);
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                // The path set as the image view's tag after the load is what onClick reads to
                // open the preview. The add cell's image has no tag, so its click goes to
                // selectImage instead.
                if (!item.equals(iv.getTag())) {
                    iv.setTag(null);
                    Glide.with(v.getContext())
                            .load(item)
                            .dontAnimate()
                            .into(iv);
                    iv.setTag(item);
                }
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                if (currentMode == MODE_SHOW) {
                    ivDel.setVisibility(View.GONE);
                }

            }
            return v;
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.iv_del) {
                String tag = (String) view.getTag();
                // List.remove(Object) removes only the first equal path, so of two identical paths
                // one cell stays. ArrayAdapter.remove refreshes the grid.
                mListPaths.remove(tag);
                mAdapter.remove(tag);
                return;
            }
            if (view.getTag() != null) {
                // 预览
                PreviewDialog.showDialog(((FragmentActivity) getActivity()).getSupportFragmentManager(), view.getTag().toString());
            } else {
                selectImage();
            }

        }

        private void selectImage() {
            PickPhotos.newBuilder(getContext())
                    .count(maxCount - mListPaths.size())
                    .showCamera(true)
                    .preview(false)
                    .listener(new SelectListener() {
                        @Override
                        public void onSucess(ArrayList<String> list) {
                            // The limit is checked again in the callback because the list may have
                            // changed while the picker was open.
                            if (mListPaths.size() == maxCount) {// 检测上限
                                return;
                            }
                            List<String> images = list; // 当前选择的图片
                            if (mListPaths.size() + list.size() >= maxCount) {
                                // Trims the picked list to the free slots. For example, 1 held, a
                                // maximum of 3 and 4 picked gives subList(0, 2), so 2 are added.
                                images = list.subList(0, maxCount - mListPaths.size());
                            }
                            mListPaths.addAll(images);
                            mAdapter.addAll(images);
                        }

                        public void onCancel() {

                        }
                    }).start();
        }
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        // The observer hears every change the adapter reports, including additions, deletions and
        // resets.
        getAdapter().registerDataSetObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        try {
            // The adapter's observable rejects an observer that is not registered, and that error
            // is ignored here.
            getAdapter().unregisterDataSetObserver(observer);
        } catch (Exception e) {
            // 重复取消注册
        }
    }


}
