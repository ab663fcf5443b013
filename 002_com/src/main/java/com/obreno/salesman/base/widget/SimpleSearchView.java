/*
 * Builds a search title bar from the view_common_search layout, with a title, a back button, a
 * search icon, a scan icon, a right-hand text action and an input area. Clicks and text changes
 * flow through RxBinding streams into onViewClick or the OnSearchViewListener, which receives
 * expand, search, scan, finish and focus events. In MODE_CLICK the search icon animates the input
 * area open with startAnim, and closeSearch animates it shut. The shared AnimatorListener then
 * settles every animated property and visibility. In MODE_FOCUS, set through setSearchMode, focus
 * changes and throttled text changes are forwarded straight to the listener as focus and search
 * events.
 */
package com.obreno.salesman.base.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.obreno.salesman.base.R;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.TextWatchAdapter;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class SimpleSearchView extends LinearLayout {
    /**
     * MODE_CLICK and MODE_FOCUS are only compared against searchMode. MODE_CLICK is the default
     * and the only mode in which isExpandSearch can be true and closeSearch does anything.
     */
    public static final int MODE_CLICK = 241;
    public static final int MODE_FOCUS = 242;
    TextView tvTitle;
    View viewInput;
    ImageButton backView;
    EditText etInput;
    private ImageView ivScan;
    ImageView ivSearch;
    TextView tvRightTitle;
    View viewRight;
    /**
     * Nullable; set through setOnSearchViewListener and looked up at each event, so it can be
     * replaced after the streams below are subscribed.
     */
    OnSearchViewListener onSearchViewListener;
    int searchMode = MODE_CLICK;
    /**
     * Holds only the text-change subscriptions; it is cleared when the view leaves the window.
     */
    private final CompositeSubscription textSubscriptions = new CompositeSubscription();

    public SimpleSearchView(Context context) {
        this(context, null);
    }

    public SimpleSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SimpleSearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    /**
     * Only MODE_FOCUS installs behaviour; any other value is just stored. Each MODE_FOCUS call
     * adds another text subscription, so calling it twice delivers every change twice.
     */
    public void setSearchMode(int searchMode) {
        this.searchMode = searchMode;
        if (searchMode == MODE_FOCUS) {
            etInput.setOnFocusChangeListener((v, hasFocus) -> {
                if (null != onSearchViewListener) {
                    onSearchViewListener.onInputFocus(hasFocus);
                }
            });
            setKeywordTextWatchListener(new TextWatchAdapter() {
                @Override
                public void afterTextChanged(Editable edit) {
                    if (null != onSearchViewListener) {
                        // Input longer than 13 characters that starts with neither JT nor UT, and
                        // for which U.verifyPkgNo returns true, is cut to its first 13 characters
                        // instead of being searched. For a 15-character string the setText below
                        // raises a new change event, which after the 800 ms throttle arrives with
                        // 13 characters and is then passed to onSearch.
                        if (edit.toString().length() > 13 && !edit.toString().startsWith("JT") && !edit.toString().startsWith("UT") && U.verifyPkgNo(edit.toString())) {
                            etInput.setText(edit.toString().substring(0, 13));
                            return;
                        }
                        onSearchViewListener.onSearch(edit.toString());
                    }
                }
            });
        }
    }

    /**
     * The focus and cursor move are posted so they run after work already queued on the view's
     * thread, such as a pending layout. The cursor is put after the existing text.
     */
    public void requestInputFocus() {
        if (etInput != null) {
            etInput.post(() -> {
                etInput.requestFocus();
                etInput.setSelection(etInput.getText().length());
            });
        }
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        // Clearing first keeps the layout from being added twice. Inflating with this as root
        // attaches the layout, so rootView is this view itself.
        removeAllViews();
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_common_search, this);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title_name);
        tvRightTitle = (TextView) rootView.findViewById(R.id.tv_right_title_name);
        viewInput = rootView.findViewById(R.id.view_input);
        viewRight = rootView.findViewById(R.id.fl_right_content);
        etInput = (EditText) rootView.findViewById(R.id.et_keywork);
        ivScan = (ImageView) rootView.findViewById(R.id.iv_scan);
        ivSearch = (ImageView) rootView.findViewById(R.id.iv_search);
        // throttleFirst lets the first click of each 1200 ms window through and drops the rest, so
        // a double tap triggers one search.
        RxView.clicks(tvRightTitle)
                .throttleFirst(1200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> onViewClick(tvRightTitle));

        RxView.clicks(ivSearch)
                .throttleFirst(1200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> onViewClick(ivSearch));
        // The back button is not throttled. setBackListener replaces this listener, after which
        // onViewClick no longer runs for it.
        backView = (ImageButton) rootView.findViewById(R.id.btn_back);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClick(view);
            }
        });
        setScanViewClick();
    }

    /**
     * Called again by replaceInputView for the new scan icon. Scan clicks are limited to one per 3
     * seconds, and errors in the stream are ignored.
     */
    private void setScanViewClick() {
        RxView.clicks(ivScan).throttleFirst(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(clickInterface -> {
                    if (onSearchViewListener != null) onSearchViewListener.onScanSearchText();
                }, throwable -> {
                    // 吞掉异常，避免崩溃
                });
    }

    public void expandSearch() {
        viewInput.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.GONE);
    }

    /**
     * The new view must contain views with ids et_keywork and iv_scan, because etInput and ivScan
     * are re-read from it. Text subscriptions made earlier stay on the previous input.
     */
    public void replaceInputView(View newSearchView) {
        ((ViewGroup) viewInput).removeAllViews();
        ((ViewGroup) viewInput).addView(newSearchView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        etInput = (EditText) newSearchView.findViewById(R.id.et_keywork);
        ivScan = (ImageView) newSearchView.findViewById(R.id.iv_scan);
        setScanViewClick();
    }

    /**
     * Also hides the parent of the search icon, so whatever else that parent holds disappears too.
     */
    public void hideSearch() {
        tvTitle.setVisibility(VISIBLE);
        ivSearch.setVisibility(GONE);
        ((View) ivSearch.getParent()).setVisibility(GONE);
        tvRightTitle.setVisibility(View.GONE);
        viewInput.setVisibility(View.GONE);
    }

    public void hideScan() {
        ivScan.setVisibility(GONE);
    }

    public void hideInput() {
        viewInput.setVisibility(GONE);
        tvTitle.setVisibility(View.VISIBLE);
    }

    public void hideSearchText() {
        tvRightTitle.setVisibility(View.GONE);
    }

    public void hideSearchIcon() {
        ivSearch.setVisibility(GONE);
    }

    /**
     * Dispatches by view id. The search icon opens the input with startAnim, the back button
     * reports a collapse and then a finish, and the right title searches with the trimmed input
     * text, so "  abc " is sent as "abc".
     */
    public void onViewClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_search) {
            viewInput.setVisibility(VISIBLE);
            startAnim();
            if (onSearchViewListener != null)
                onSearchViewListener.onExpandSearch(true);
        } else if (i == R.id.btn_back) {
            if (onSearchViewListener != null)
                onSearchViewListener.onExpandSearch(false);
            if (onSearchViewListener != null)
                onSearchViewListener.onActivityFinish();
        } else if (i == R.id.tv_right_title_name) {
            if (onSearchViewListener != null)
                onSearchViewListener.onSearch(etInput.getText().toString().trim());
        }
    }

    //监听输入框文本变化
    public void setKeywordTextWatchListener(final TextWatchAdapter textWatchAdapter) {
        // throttleLast emits only the latest text of each 800 ms window. Each call adds a new
        // subscription on the current etInput, and earlier ones keep firing until the view is
        // detached, which ends them all.
        textSubscriptions.add(RxTextView.afterTextChangeEvents(etInput)
                .throttleLast(800, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(textViewAfterTextChangeEvent -> textWatchAdapter.afterTextChanged(textViewAfterTextChangeEvent.editable())));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // clear unsubscribes every text subscription but leaves the composite usable, so listeners
        // added after reattachment still work.
        textSubscriptions.clear();
    }

    /**
     * In MODE_FOCUS this is always false, whatever the input's visibility.
     */
    public boolean isExpandSearch() {
        return searchMode == MODE_CLICK && viewInput.getVisibility() == VISIBLE;
    }

    /**
     * The title and icon are made visible before closeAnim fades them. The keyboard is hidden
     * using the current input's window token before the animation starts.
     */
    public void closeSearch() {
        if (searchMode == MODE_CLICK) {
            tvTitle.setVisibility(VISIBLE);
            ivSearch.setVisibility(VISIBLE);
            //关闭软键盘:
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0); //隐藏键盘
            closeAnim();
        }
    }

    /**
     * RxView.clicks installed a click listener on this icon in initView. A view holds one click
     * listener, so this one replaces the throttled handler and onViewClick is no longer called for
     * the icon.
     */
    public void setIvSearchistener(OnClickListener listener) {
        ivSearch.setOnClickListener(listener);
    }

    public void setInputText(String msg) {
        etInput.setText(msg);
    }

    public void setEtHint(String hintMsg) {
        etInput.setHint(hintMsg);
    }

    public void setSpanEtHint(String hintMsg, int size) {
        SpannableString ss = new SpannableString(hintMsg);//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(size, true);//设置字体大小 true表示单位是sp
        ss.setSpan(ass, 0, ss.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString spannedString = new SpannedString(ss);
        etInput.setHint(spannedString);
    }

    /**
     * A hint set by setSpanEtHint comes back as plain text without its size span.
     */
    public String getEtHint() {
        return etInput.getHint().toString();
    }

    public String getEtText() {
        return etInput.getText().toString();
    }

    public TextView getTvSearchView() {
        return tvRightTitle;
    }

    public ImageView getIvSearchView() {
        return ivSearch;
    }

    public View getRightView() {
        return viewRight;
    }

    public void setBackListener(OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setInputType(int inputType) {
        etInput.setInputType(inputType);
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    public void setOnSearchViewListener(OnSearchViewListener onSearchViewListener) {
        this.onSearchViewListener = onSearchViewListener;
    }

    /**
     * Runs after each open or close animation and writes fixed end values for every property the
     * animators changed. The views therefore rest in a known state whatever the interpolated
     * values were; start selects the opened state.
     */
    public class AnimatorListener extends AnimatorListenerAdapter {
        boolean start;

        public AnimatorListener(boolean start) {
            this.start = start;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Opened state: the title is gone, the search icon is invisible but keeps its space,
            // and the right action is shown. The input is focused and reported as focused.
            if (start) {
                tvRightTitle.setTranslationX(0);
                tvRightTitle.setAlpha(1);

                tvTitle.setTranslationX(0);
                tvTitle.setAlpha(0);

                viewInput.setScaleX(1);
                viewInput.setScaleY(1);
                viewInput.setAlpha(1);
                viewInput.setTranslationX(0);

                ivSearch.setTranslationX(0);
                ivSearch.setAlpha(0);
                tvTitle.setVisibility(View.GONE);
                tvRightTitle.setVisibility(View.VISIBLE);
                ivSearch.setVisibility(View.INVISIBLE);
                etInput.requestFocus();
                if (null != onSearchViewListener) {
                    onSearchViewListener.onInputFocus(true);
                }
            } else {
                // Closed state: focus loss is reported first. Then the title returns at full
                // opacity while the right action and input become invisible, keeping their space.
                if (null != onSearchViewListener) {
                    onSearchViewListener.onInputFocus(false);
                }
                tvTitle.setTranslationX(0);
                tvTitle.setAlpha(1);

                tvRightTitle.setTranslationX(0);
                tvRightTitle.setAlpha(0);

                viewInput.setScaleX(1);
                viewInput.setScaleY(1);
                viewInput.setAlpha(0);

                ivSearch.setTranslationX(0);
                ivSearch.setAlpha(1);
                tvRightTitle.setVisibility(View.INVISIBLE);
                viewInput.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * All nine animators run together. The set's 500 ms duration replaces the 200 ms given to the
     * right action's slide, so every part ends at the same moment, and AnimatorListener(false)
     * then fixes the final values.
     */
    private void closeAnim() {
        // 动画
//        向右移出屏幕
        ObjectAnimator btnSearchMove = ObjectAnimator.ofFloat(tvRightTitle, "alpha", 1f, 0f);
        ObjectAnimator btnSearchMoveOver = ObjectAnimator.ofFloat(tvRightTitle, "translationX", 0f, 200f).setDuration(200);
//        向右移进屏幕
        ObjectAnimator tvTitleMove = ObjectAnimator.ofFloat(tvTitle, "alpha", 0.5f, 1f);
        ObjectAnimator tvTitleMoveOver = ObjectAnimator.ofFloat(tvTitle, "translationX", -200f, 0f);
//        缩小隐藏
        ObjectAnimator etTitleMoveHide = ObjectAnimator.ofFloat(viewInput, "alpha", 1f, 0f);
        ObjectAnimator etTitleScaleX = ObjectAnimator.ofFloat(viewInput, "scaleX", 1f, 0f);
        ObjectAnimator etTitleScaleY = ObjectAnimator.ofFloat(viewInput, "scaleY", 1f, 0f);
//        向左移回原位
        ObjectAnimator ivSearchMove = ObjectAnimator.ofFloat(ivSearch, "alpha", 0.5f, 0f);
        // The icon slides in from 100 px right while its alpha goes from 0.5 to 0. Its alpha of 1
        // is restored only when the animation ends.
        ObjectAnimator ivSearchOver = ObjectAnimator.ofFloat(ivSearch, "translationX", 100f, 0f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(500);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.playTogether(btnSearchMove, btnSearchMoveOver, tvTitleMove, tvTitleMoveOver,
                etTitleMoveHide, etTitleScaleX, etTitleScaleY, ivSearchMove, ivSearchOver);
        set.addListener(new AnimatorListener(false));
        set.start();
    }

    /**
     * Reverse of closeAnim without the right action: the icon slides 200 px right and fades, and
     * the title slides 200 px left and fades. The input grows from zero scale while fading in over
     * 500 ms, and AnimatorListener(true) then settles the opened state.
     */
    public void startAnim() {
        // 清除所有的动画停止移动
        ivSearch.clearAnimation();
        tvTitle.clearAnimation();
        viewInput.clearAnimation();
        // 动画

//        向右移出屏幕
        ObjectAnimator ivSearchMove = ObjectAnimator.ofFloat(ivSearch, "alpha", 1f, 0f);
        ObjectAnimator ivSearchMoveOver = ObjectAnimator.ofFloat(ivSearch, "translationX", 0f, 200f);
//        向左移出屏幕
        ObjectAnimator tvTitleMove = ObjectAnimator.ofFloat(tvTitle, "alpha", 1f, 0f);
        ObjectAnimator tvTitleMoveOver = ObjectAnimator.ofFloat(tvTitle, "translationX", 0f, -200f);
//        放大显示
        ObjectAnimator etTitleMove = ObjectAnimator.ofFloat(viewInput, "alpha", 0f, 1f);
        ObjectAnimator etTitleScaleX = ObjectAnimator.ofFloat(viewInput, "scaleX", 0f, 1f);
        ObjectAnimator etTitleScaleY = ObjectAnimator.ofFloat(viewInput, "scaleY", 0f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(500);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.playTogether(ivSearchMove, ivSearchMoveOver, tvTitleMove, tvTitleMoveOver,
                etTitleMove, etTitleScaleX, etTitleScaleY);
        set.addListener(new AnimatorListener(true));
        set.start();
    }

    public interface OnSearchViewListener {
        /**
         * Receives true when the search icon opens the input and false when back is pressed.
         */
        void onExpandSearch(boolean b);

        void onSearch(String text);

        void onScanSearchText();

        void onActivityFinish(); //监听器的返回事件使用
        void onInputFocus(boolean hasFocus); //监听器焦点变化事件使用

    }
}
