/*
 * Shows one image or a list of images full screen in a swipeable pager inside a dialog fragment,
 * and closes on a tap on the backdrop or on a photo. A static showDialog call puts the image
 * fields on a new instance and adds it under an empty tag. After a recreation, onCreate restores
 * those fields, and onCreateDialog then inflates the layout and calls setData. setData turns each
 * path into a URL and hands the URLs to the inner pager adapter, which builds a zoomable photo
 * view per page and loads it with Glide; Glide's callbacks update the dialog's single spinner and
 * error text.
 */
package com.obreno.salesman.base.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.obreno.salesman.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the backdrop click listener and as the photo tap listener, and dismisses in
 * either case.
 */
public class PreviewDialog extends DialogFragment implements View.OnClickListener, OnPhotoTapListener {
    public static final String EXTRA_LIST_DATA = "EXTRA_LIST_DATA";
    private ViewGroup.LayoutParams params;
    private List<String> list;
    private ViewPager banner;
    private TextView tv_loading_text;
    private ProgressBar progressbar;
    /**
     * A non-empty img takes precedence in setData, so list is read only when img is null or empty.
     */
    private String img;
    private View view;
    /**
     * Start page index, used only in list mode; it is zero unless passed to showDialog or
     * restored.
     */
    private int position;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // super builds the dialog with the full-screen theme that onCreate set through setStyle,
        // which works because onCreate runs before this method.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = View.inflate(getActivity(), R.layout.activity_images_preview, null);
        dialog.setContentView(view);
        // setData looks up its views inside the inflated layout, so it must run after view is
        // assigned.
        setData();
        return dialog;
    }


    /**
     * The images are set as plain fields rather than fragment arguments, so they survive a
     * recreation only through onSaveInstanceState; commitAllowingStateLoss lets the add go through
     * even after the activity has saved its state.
     */
    public static void showDialog(FragmentActivity context, String img) {
        PreviewDialog previewDialog = new PreviewDialog();
        previewDialog.img = img;
        FragmentManager supportFragmentManager = context.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.add(previewDialog, "").commitAllowingStateLoss();
    }

    public static void showDialog(FragmentActivity context, List<String> imgs) {
        PreviewDialog previewDialog = new PreviewDialog();
        previewDialog.list = imgs;
        FragmentManager supportFragmentManager = context.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.add(previewDialog, "").commitAllowingStateLoss();
    }

    public static void showDialog(FragmentManager manager, String img) {
        PreviewDialog previewDialog = new PreviewDialog();
        previewDialog.img = img;
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.add(previewDialog, "").commitAllowingStateLoss();
    }

    /**
     * position selects the page shown first, for example 2 opens on the third image.
     */
    public static void showDialog(FragmentManager manager, int position, List<String> imgs) {
        PreviewDialog previewDialog = new PreviewDialog();
        previewDialog.list = imgs;
        previewDialog.position = position;
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.add(previewDialog, "").commitAllowingStateLoss();
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Restores only on recreation; a fresh instance keeps the fields that showDialog or the
        // setters assigned.
        if (savedInstanceState != null) {
            img = savedInstanceState.getString("EXTRA_IMG");
            list = savedInstanceState.getStringArrayList(EXTRA_LIST_DATA);
            position = savedInstanceState.getInt("EXTRA_POSITION");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("EXTRA_IMG", img);
        if (list != null) {
            // putStringArrayList takes an ArrayList, so any other List type is copied into one
            // first.
            outState.putStringArrayList(EXTRA_LIST_DATA, new ArrayList<>(list));
        }
        outState.putInt("EXTRA_POSITION", position);
    }


    private void setData() {
        banner = (ViewPager) view.findViewById(R.id.banner);
        view.findViewById(R.id.rl).setOnClickListener(this);
        progressbar = (ProgressBar) view.findViewById(R.id.progressbar);
        // The spinner stays visible until the first Glide callback from any page hides it.
        progressbar.setVisibility(View.VISIBLE);
        tv_loading_text = (TextView) view.findViewById(R.id.tv_loading_text);
        PreviewAdapter previewAdapter = new PreviewAdapter();
        if (!TextUtils.isEmpty(img)) {
            // local paths are turned into file URLs for Glide
            String url = img;
            if (!URLUtil.isHttpUrl(img) && !URLUtil.isHttpsUrl(img)) {
                url = "file:///" + img;
            }
            previewAdapter.addImg(url);
            banner.setAdapter(previewAdapter);
        } else {
            for (String item : list) {
                // Unlike the single-image branch, this one also leaves existing file URLs
                // unchanged.
                if (!URLUtil.isHttpsUrl(item) && !URLUtil.isHttpUrl(item) && !URLUtil.isFileUrl(item)) {
                    item = "file:///" + item;
                }
                previewAdapter.addImg(item);
            }
            banner.setAdapter(previewAdapter);
            // Called after setAdapter so that the requested page already exists in the pager.
            banner.setCurrentItem(position);
        }

    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * setData reads the fields only once, so the setters take effect only if they run before
     * onCreateDialog.
     */
    public void setImgs(List<String> list) {
        this.list = list;
    }

    public void setImg(String img) {
        this.img = img;
    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        dismiss();
    }

    private class PreviewAdapter extends PagerAdapter {
        private ArrayList<String> list = new ArrayList<>();


        @Override
        public int getCount() {
            // The count is the number of URLs added through addImg.
            return list == null ? 0 : list.size();
        }

        public void addImg(String img) {
            list.add(img);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView imageView = new PhotoView(container.getContext());
            String url = list.get(position);
            // A tap on the photo reaches onPhotoTap and closes the dialog.
            imageView.setOnPhotoTapListener(PreviewDialog.this);
            container.addView(imageView);
            // Both callbacks return false so that Glide still applies the image or the error to
            // the view. The spinner and error text are shared by all pages, so whichever page
            // finishes loading toggles them.
            Glide.with(getActivity()).load(url).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    progressbar.setVisibility(View.GONE);
                    tv_loading_text.setVisibility(View.VISIBLE);
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    tv_loading_text.setVisibility(View.GONE);
                    progressbar.setVisibility(View.GONE);
                    return false;
                }
            }).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the PhotoView returned by instantiateItem, so it can be removed directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their own view, so an identity check is enough.
            return view == object;
        }
    }
}
