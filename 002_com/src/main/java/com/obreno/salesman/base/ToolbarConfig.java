/*
 * Styles a toolbar inside a view tree by finding views under fixed ids. Only views that exist are
 * changed, and only for config values that are set, where zero or null means unset. A Config is
 * made with ConfigBuilder.create(), the with methods and build(), and newBuilder() copies a Config
 * back into a builder so a variant can be derived. init() and getConfig() keep one shared Config
 * in a static field, but useConfigToolbar never reads it; callers pass a Config in, for example
 * the one from getConfig().
 */
package com.obreno.salesman.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obreno.salesman.base.utils.DisplayUtils;

public class ToolbarConfig {
    /**
     * This is null until init() is called, and each later init() replaces it for all subsequent
     * getConfig() callers.
     */
    private static Config config ;

    public static void init(Config config) {
        ToolbarConfig.config = config;
    }

    public static Config getConfig() {
        return config;
    }

    /*来应用配置*/
    public static void useConfigToolbar(Activity activity, Config config) {
        // The decor view spans the whole window, so the ids are found wherever the activity's
        // layout places them.
        ToolbarConfig.useConfigToolbar(activity.getWindow().getDecorView(), config);
    }

    public static void useConfigToolbar(View contentView, Config config) {
      // By default the status bar placeholder is sized.
      useConfigToolbar(contentView,config,true);
    }

    public static void useConfigToolbar(View contentView, Config config, boolean isTransparentStatusBar) {
        // A null config leaves the tree unchanged, which covers calling getConfig() before init().
        if (config == null)
            return;

        View statusBarView = contentView.findViewById(R.id.status_bar_view);
        // The status bar height is written into the placeholder's existing LayoutParams. With the
        // flag false, the height stays as the layout set it.
        if(statusBarView!=null&&isTransparentStatusBar) {
            ViewGroup.LayoutParams lps = statusBarView.getLayoutParams();
            lps.height = DisplayUtils.getStatusBarHeight();
        }

        // Because zero means unset, a color value of 0 (fully transparent) can never be applied as
        // the title or right menu text color.
        ImageButton toolbarIBBack = contentView.findViewById(R.id.btn_back);
        TextView toolbarTVTitle = contentView.findViewById(R.id.tv_title_name);
        TextView toolbarTVRightMenu = contentView.findViewById(R.id.tv_right_title_name);

        // 设置标题颜色 ， 设置后退的图标， 设置背景
        if (config.getTitleTextColor() != 0 && toolbarTVTitle != null)
            toolbarTVTitle.setTextColor(config.getTitleTextColor());

        // The same background resource goes on search_view and toolbar_view, so a layout with
        // either or both gets it.
        if (config.getBackgroundRes() != 0) {
            View searchView = contentView.findViewById(R.id.search_view);
            if (searchView != null)
                searchView.setBackgroundResource(config.getBackgroundRes());

            View toolbarView = contentView.findViewById(R.id.toolbar_view);
            if (toolbarView != null)
                toolbarView.setBackgroundResource(config.getBackgroundRes());
        }

        if (config.getBackIconRes() != 0 && toolbarIBBack != null)
            toolbarIBBack.setImageResource(config.getBackIconRes());

        // The container's children are replaced by this one view. A View can have only one parent,
        // so applying the same Config to a second tree while the view is still attached to the
        // first makes addView throw IllegalStateException. Reapplying to the same tree works
        // because removeAllViews detaches the view first.
        if (config.getRightContentView() != null) {
            FrameLayout flRightContent = contentView.findViewById(R.id.fl_right_content);
            if (flRightContent != null) {
                flRightContent.removeAllViews();
                flRightContent.addView(config.getRightContentView());
            }
        }

        // The right menu icon is set as the text view's background, so it stretches to the view's
        // bounds rather than sitting beside the text.
        if (toolbarTVRightMenu != null) {
            //  设置右边的图标 ， 设置右边的字体颜色
            if (config.getRightMenuIconRes() != 0)
                toolbarTVRightMenu.setBackgroundResource(config.getRightMenuIconRes());
            if (config.getRightMenuTextColor() != 0)
                toolbarTVRightMenu.setTextColor(config.getRightMenuTextColor());
        }

        // The view is looked up as a TextView, so an EditText or any other TextView under this id
        // is handled.
        TextView toolbarEtSearch = contentView.findViewById(R.id.et_keywork);
        if (toolbarEtSearch != null) {
            // 设置搜搜框的图标
            if (config.getSearchShapeRes() != 0)
                toolbarEtSearch.setBackgroundResource(config.getSearchShapeRes());

            // This runs whenever the field exists, even when both ids are 0. A zero id means no
            // drawable, so drawables the layout set on all four sides are cleared unless given
            // here.
            toolbarEtSearch.setCompoundDrawablesWithIntrinsicBounds(config.getSearchLeftIconRes(), 0, config.getSearchRightIconRes(), 0);
        }
    }


    /**
     * Every builder field is copied at construction, so later builder calls don't change a Config
     * already built.
     */
    public static class Config {
        int backIconRes;
        int backgroundRes;
        int titleTextColor;
        int rightMenuTextColor;
        int rightMenuIconRes;
        int searchShapeRes;
        int searchLeftIconRes;
        int searchRightIconRes;
        View rightContentView;

        public Config(ConfigBuilder configBuilder) {
            backIconRes = configBuilder.backIconRes;
            backgroundRes = configBuilder.backgroundRes;
            titleTextColor = configBuilder.titleTextColor;
            rightMenuTextColor = configBuilder.rightMenuTextColor;
            rightMenuIconRes = configBuilder.rightMenuIconRes;
            searchShapeRes = configBuilder.searchShapeRes;
            searchLeftIconRes = configBuilder.searchLeftIconRes;
            searchRightIconRes = configBuilder.searchRightIconRes;
            rightContentView = configBuilder.rightContentView;
        }

        public int getBackIconRes() {
            return backIconRes;
        }

        public int getBackgroundRes() {
            return backgroundRes;
        }

        public int getRightMenuTextColor() {
            return rightMenuTextColor;
        }

        public int getRightMenuIconRes() {
            return rightMenuIconRes;
        }

        public View getRightContentView() {
            return rightContentView;
        }

        public int getTitleTextColor() {
            return titleTextColor;
        }

        public int getSearchLeftIconRes() {
            return searchLeftIconRes;
        }

        public int getSearchRightIconRes() {
            return searchRightIconRes;
        }

        public int getSearchShapeRes() {
            return searchShapeRes;
        }

        /**
         * All nine values are copied, and rightContentView is the same View instance, so the
         * single-parent rule above spans both configs.
         */
        public ConfigBuilder newBuilder() {
            ConfigBuilder configBuilder = ConfigBuilder.create();
            configBuilder.withBackgroundRes(backgroundRes);
            configBuilder.withBackIconRes(backIconRes);
            configBuilder.withTitleTextColor(titleTextColor);
            configBuilder.withRightContentView(rightContentView);
            configBuilder.withRightMenuIconRes(rightMenuIconRes);
            configBuilder.withRightMenuTextColor(rightMenuTextColor);
            configBuilder.withSearchLeftIconRes(searchLeftIconRes);
            configBuilder.withSearchRightIconRes(searchRightIconRes);
            configBuilder.withSearchShapeRes(searchShapeRes);
            return configBuilder;
        }
    }

    /**
     * Fields start at 0 and null, meaning unset. Each with method overwrites one value and returns
     * the builder for chaining.
     */
    public final static class ConfigBuilder {
        int backIconRes;
        int backgroundRes;
        int titleTextColor;
        int rightMenuTextColor;
        int rightMenuIconRes;
        int searchShapeRes;
        int searchLeftIconRes;
        int searchRightIconRes;
        View rightContentView;

        private ConfigBuilder() {
        }

        public static ConfigBuilder create() {
            return new ConfigBuilder();
        }

        public ConfigBuilder withBackIconRes(int backIconRes) {
            this.backIconRes = backIconRes;
            return this;
        }

        public ConfigBuilder withBackgroundRes(int backgroundRes) {
            this.backgroundRes = backgroundRes;
            return this;
        }

        public ConfigBuilder withRightContentView(View rightContentView) {
            this.rightContentView = rightContentView;
            return this;
        }

        public ConfigBuilder withRightMenuIconRes(int rightMenuIconRes) {
            this.rightMenuIconRes = rightMenuIconRes;
            return this;
        }

        public ConfigBuilder withRightMenuTextColor(int rightMenuTextColor) {
            this.rightMenuTextColor = rightMenuTextColor;
            return this;
        }

        public ConfigBuilder withTitleTextColor(int titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        public ConfigBuilder withSearchLeftIconRes(int searchLeftIconRes) {
            this.searchLeftIconRes = searchLeftIconRes;
            return this;
        }

        public ConfigBuilder withSearchRightIconRes(int searchRightIconRes) {
            this.searchRightIconRes = searchRightIconRes;
            return this;
        }

        public ConfigBuilder withSearchShapeRes(int searchShapeRes) {
            this.searchShapeRes = searchShapeRes;
            return this;
        }

        /**
         * Each call returns a new Config snapshot, so one builder can produce several configs.
         */
        public Config build() {
            return new Config(this);
        }

    }
}
