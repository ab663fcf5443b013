/*
 * Compound form field that inflates a title label, an XEditText input and a right-hand image into
 * itself, and offers chainable setters that forward to those child views. When built from XML,
 * init reads the styled attributes once, picks a horizontal or vertical layout, and applies
 * filters, text, colors, sizes, drawables and flags through the same public setters callers use
 * later. The child views are looked up only after inflation, so every setter depends on init
 * having run first. Enabled state, click listeners and the optional clear icon are routed to the
 * input rather than to the container.
 */
package com.obreno.salesman.base.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obreno.salesman.base.R;
import com.obreno.salesman.base.widget.XEditText;

public class InputEditView extends LinearLayout {
    private TextView tvTitle;
    private ImageView ivRight;
    private XEditText etContent;
    /**
     * Compound drawables of the input, captured at the first text change after the clear icon is
     * bound, so they hold the input's own icons; they are put back whenever the text becomes
     * empty.
     */
    private Drawable[] boundsDrawable;
    /**
     * Checked on every text change; turning it off through setShowDelete stops the icon swap but
     * leaves the clear-click listener installed.
     */
    private boolean showDelete;
    private boolean enableScan;


    public InputEditView(Context context) {
        super(context);
        init(null);
    }


    public InputEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public InputEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }


    /**
     * With attributes, the layout and all styling come from XML; without them, the default
     * vertical layout is used with no styling and the input enabled.
     */
    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray tArray = getContext().obtainStyledAttributes(attrs, R.styleable.InputEditView);
            // oneLineStyle picks the layout resource and the matching orientation; both resources
            // must contain tv_title, iv_right and et_content.
            if (tArray.getBoolean(R.styleable.InputEditView_oneLineStyle, false)) {
                setOrientation(HORIZONTAL);
                View.inflate(getContext(), R.layout.common_input_edit_oneline, this);
            } else {
                setOrientation(VERTICAL);
                View.inflate(getContext(), R.layout.common_input_edit, this);
            }


            // The lookups must follow inflate, because the child views only exist after inflation.
            tvTitle = findViewById(R.id.tv_title);
            ivRight = findViewById(R.id.iv_right);
            etContent = findViewById(R.id.et_content);
            // The overridden setEnabled also touches etContent, so it can only run once the lookup
            // above has found it.
            setEnabled(true);

            // -1 means "not set"; because -1 is also the ARGB value of opaque white, a white
            // bgColor is treated the same as an absent one.
            int bgColor = tArray.getColor(R.styleable.InputEditView_bgColor, -1);
            if (bgColor != -1) {
                setBackgroundColor(bgColor);
            }

            // Applied after the color, so when both attributes are given the drawable is the
            // background that stays.
            Drawable dBg = tArray.getDrawable(R.styleable.InputEditView_bgDrawable);
            if (dBg != null) {
                setBackground(dBg);
            }

            String sInputDigits = tArray.getString(R.styleable.InputEditView_inputDigits);
            // Integer.MAX_VALUE as the default leaves the length effectively unlimited.
            int inputLength = tArray.getInt(R.styleable.InputEditView_inputLength, Integer.MAX_VALUE);
            if (!TextUtils.isEmpty(sInputDigits)) {
                // The digits filter limits which characters are accepted, then the length filter
                // caps the count; with inputDigits "0123456789" and inputLength 4, "12a345" ends
                // up as "1234". This array replaces any filters the input already had.
                etContent.setFilters(new InputFilter[]{DigitsKeyListener.getInstance(sInputDigits), new InputFilter.LengthFilter(inputLength)});
            } else {
                etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputLength)});
            }

            boolean isHighFocusText = tArray.getBoolean(R.styleable.InputEditView_isHighFocusText, false);
            etContent.setFocusHightText(isHighFocusText);

            String title = tArray.getString(R.styleable.InputEditView_title);
            setTitle(title);
            String hint = tArray.getString(R.styleable.InputEditView_hint);
            setContentHint(hint);
            ColorStateList hintColorStateList = tArray.getColorStateList(R.styleable.InputEditView_hintColor);
            setContentHintTextColor(hintColorStateList);
            int inputType = tArray.getInt(R.styleable.InputEditView_inputType, InputType.TYPE_CLASS_TEXT);
            setInputType(inputType);
            ColorStateList titleColorStateList = tArray.getColorStateList(R.styleable.InputEditView_titleColor);
            setTitleColor(titleColorStateList);


            // -1 is the default when absent; the setter ignores non-positive sizes, so the
            // layout's own size is kept.
            int titleSize = tArray.getDimensionPixelSize(R.styleable.InputEditView_titleTextSize, -1);
            setTitleTextSize(titleSize);
            int contentSize = tArray.getDimensionPixelSize(R.styleable.InputEditView_contentTextSize, -1);
            setContentTextSize(contentSize);
            Drawable leftDrawable = tArray.getDrawable(R.styleable.InputEditView_titleLeftDrawable);
            setTitleLeftDrawable(leftDrawable);

            boolean enabled = tArray.getBoolean(R.styleable.InputEditView_enabled, true);
            setEnabled(enabled);
            // Must come after setTitle, because the icon is appended to whatever title text is
            // current; with no title it does nothing.
            Drawable rightDrawable = tArray.getDrawable(R.styleable.InputEditView_titleRightDrawable);
            setTitleRightDrawable(rightDrawable);

            boolean isInputMoney = tArray.getBoolean(R.styleable.InputEditView_isInputMoney, false);
            // The point lengths are only applied when isInputMoney is true.
            int pointLeftLength = tArray.getInt(R.styleable.InputEditView_pointLeftLength, Integer.MAX_VALUE);
            int pointRightLength = tArray.getInt(R.styleable.InputEditView_pointRightLength, 2);
            setInputMoney(isInputMoney, pointLeftLength, pointRightLength);

            boolean enbale_drag = tArray.getBoolean(R.styleable.InputEditView_showDeleteIcon, false);
            bindDeleteIcon(enbale_drag);

            boolean enableScan = tArray.getBoolean(R.styleable.InputEditView_isEnableScan, false);
            setEnableScan(enableScan);

            // getResourceId returns 0 when the attribute is missing, which skips loading;
            // AppCompatResources is used to load the drawable.
            int rightIcon = tArray.getResourceId(R.styleable.InputEditView_rightIcon, 0);
            if (rightIcon != 0) {
                setRightIcon(AppCompatResources.getDrawable(getContext(), rightIcon));
            }

            int rightEditIcon = tArray.getResourceId(R.styleable.InputEditView_rightEditIcon, 0);
            if (rightEditIcon != 0) {
                setEditRightIcon(AppCompatResources.getDrawable(getContext(), rightEditIcon));
            }

            // setEditRightIcon and setLeftIcon each replace all four compound drawables of the
            // input, so when both rightEditIcon and leftIcon are set, this later call leaves only
            // the left icon.
            int leftIcon = tArray.getResourceId(R.styleable.InputEditView_leftIcon, 0);
            if (leftIcon != 0) {
                setLeftIcon(AppCompatResources.getDrawable(getContext(), leftIcon));
            }

            // Recycled last, after every attribute has been read.
            tArray.recycle();
        } else {
            setOrientation(VERTICAL);
            View.inflate(getContext(), R.layout.common_input_edit, this);
            tvTitle = findViewById(R.id.tv_title);
            ivRight = findViewById(R.id.iv_right);
            etContent = findViewById(R.id.et_content);
            setEnabled(true);
        }
    }

    private void bindDeleteIcon(boolean isDelete) {
        showDelete = isDelete;
        if (isDelete) {
            etContent.setDrawableRightListener(new XEditText.DrawableRightListener() {
                @Override
                public boolean onDrawableRightClick(View view) {
                    CharSequence text = etContent.getText();
                    boolean ret = text.length() != 0;
                    etContent.setText("");
                    return ret;
                }
            });
            etContent.addTextChangedListener(new TextWatchAdapter() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Captured lazily, on the first change, before the clear icon has ever been
                    // drawn.
                    if (boundsDrawable == null) {
                        boundsDrawable = etContent.getCompoundDrawables();
                    }

                    if (isShowDelete()) {
                        if (s.length() > 0) {
                            // While text is present, the clear icon is the only compound drawable;
                            // the left, top and bottom icons are hidden.
                            etContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.login_delete, 0);
                        } else {
                            etContent.setCompoundDrawablesWithIntrinsicBounds(boundsDrawable[0], boundsDrawable[1], boundsDrawable[2], boundsDrawable[3]);
                        }
                    }
                }
            });
        }
    }

    public boolean isShowDelete() {
        return showDelete;
    }

    /**
     * Only changes future text-change handling; if bindDeleteIcon was not called with true, no
     * listeners exist and this has no visible effect.
     */
    public void setShowDelete(boolean enbale_drag) {
        this.showDelete = enbale_drag;
    }

    public boolean isEnableScan() {
        return enableScan;
    }

    public void setEnableScan(boolean enableScan) {
        this.enableScan = enableScan;
    }


    /**
     * Pads the fractional part with zeros up to decimalLength: "3.5" with 2 gives "3.50", "7"
     * gives "7.00"; a fraction already at that length is returned as is, and a longer one is
     * returned without trimming.
     */
    private CharSequence genDecimalStr(String s, int decimalLength) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        if (s.contains(".")) {
            String[] ss = s.split("\\.");
            if (ss[1].length() == decimalLength) {
                return s;
            }
            StringBuilder sBuilder = new StringBuilder(ss[0]).append(".").append(ss[1]);
            for (int i = ss[1].length(); i < decimalLength; i++) {
                sBuilder.append("0");
            }
            return sBuilder;
        } else {
            StringBuilder sBuilder = new StringBuilder(s).append(".");
            for (int i = 0; i < decimalLength; i++) {
                sBuilder.append("0");
            }
            return sBuilder;
        }

    }


    /**
     * Passing false changes nothing, so limits set by an earlier call stay in place.
     */
    public InputEditView setInputMoney(boolean isInputMoney, int leftLength, int rightLength) {
        if (isInputMoney) {
            etContent.setPointLeftLength(leftLength);
            etContent.setPointRightLength(rightLength);
        }
        return this;
    }


    @Override
    public void setOnClickListener(final OnClickListener l) {
        // Clicks on the input go straight to l; clicks elsewhere on the container are forwarded
        // with etContent as the view, so the listener always receives the input.
        etContent.setOnClickListener(l);
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (l != null) {
                    l.onClick(etContent);
                }
            }
        });
    }


    public InputEditView setTitle(CharSequence title) {
        tvTitle.setText(title);
        return this;
    }

    /**
     * Keeps the title's top, right and bottom drawables and replaces only the left one.
     */
    public InputEditView setTitleLeftDrawable(Drawable leftDrawable) {
        Drawable[] drawables = tvTitle.getCompoundDrawables();
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, drawables[1], drawables[2], drawables[3]);
        return this;
    }

    public InputEditView setTitleRightDrawable(Drawable rightDrawable) {
        String tString = tvTitle.getText().toString();

        // Nothing is appended when there is no icon or no title text.
        if (rightDrawable == null || TextUtils.isEmpty(tString)) {
            return this;
        }

        // 标题后追加两个空格，图标放在第二个空格上
        SpannableString ss = new SpannableString(tString + "  ");

        rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
        // For a title "Name" (4 chars) the text becomes "Name" plus two spaces and the icon covers
        // index 5 to 6, the second space. A repeat call reads the text through toString, which
        // drops the old span but keeps its spaces.
        ss.setSpan(new CenterAlignImageSpan(rightDrawable), tString.length() + 1, tString.length() + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvTitle.setText(ss);

        return this;
    }

    /**
     * The size is taken as raw pixels, which matches the pixel value init reads with
     * getDimensionPixelSize.
     */
    public InputEditView setTitleTextSize(float titleSize) {
        if (titleSize > 0) {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        }
        return this;
    }

    public InputEditView setTitleColor(int titleColor) {
        tvTitle.setTextColor(titleColor);
        return this;
    }

    public InputEditView setTitleColor(ColorStateList titleColor) {
        if (titleColor != null) {
            tvTitle.setTextColor(titleColor);
        }
        return this;
    }


    public InputEditView setContent(CharSequence content) {
        etContent.setText(content);
        return this;
    }


    public InputEditView setContentHint(CharSequence contentHint) {
        etContent.setHint(contentHint);
        return this;
    }

    /**
     * Gravity goes to the input, not to this layout. The null check covers calls made during
     * LinearLayout construction, before init has found etContent.
     */
    public void setGravity(int gravity) {
        if (etContent != null) {
            etContent.setGravity(gravity);
        }
    }

    public InputEditView setInputType(int inputType) {
        // TYPE_NULL also makes the input unfocusable, so it can act as a display or click target
        // only.
        etContent.setFocusable(inputType != InputType.TYPE_NULL);
        etContent.setInputType(inputType);
        return this;
    }

    public InputEditView setContentTextSize(float contentTextSize) {
        if (contentTextSize > 0) {
            etContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        }
        return this;
    }

    public InputEditView setContentTextColor(int contentTextColor) {
        etContent.setTextColor(contentTextColor);
        return this;
    }

    public InputEditView setContentHintTextColor(int contentHintColor) {
        etContent.setHintTextColor(contentHintColor);
        return this;
    }

    public InputEditView setContentHintTextColor(ColorStateList contentHintColor) {
        if (contentHintColor != null) {
            etContent.setHintTextColor(contentHintColor);
        }
        return this;
    }


    /**
     * The resource-id icon setters replace all four compound drawables of the input.
     */
    public InputEditView setLeftIcon(int iconResId) {
        if (iconResId != 0) {
            etContent.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);

        }

        return this;
    }

    public InputEditView setLeftIcon(Drawable leftDrawable) {
        if (leftDrawable != null) {
            etContent.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
        }

        return this;
    }

    /**
     * This variant draws inside the input, while the Drawable variant below shows the separate
     * ivRight image instead.
     */
    public InputEditView setRightIcon(int iconResId) {
        if (iconResId != 0) {
            etContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconResId, 0);

        }
        return this;
    }

    public InputEditView setRightIcon(Drawable iconDrawable) {
        if (iconDrawable != null) {
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageDrawable(iconDrawable);
        }
        return this;
    }

    public InputEditView hideRightIcon() {
        ivRight.setVisibility(View.GONE);
        return this;
    }

    public InputEditView hideEditRightIcon() {
        // Clears all four compound drawables, including any clear icon currently shown.
        etContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        return this;
    }

    /**
     * 设置输入框右边的icon
     */
    public InputEditView setEditRightIcon(Drawable iconDrawable) {
        if (iconDrawable != null) {
            etContent.setCompoundDrawablesWithIntrinsicBounds(null, null, iconDrawable, null);
        }
        return this;
    }


    public InputEditView setRightIconClickListener(final OnClickListener listener) {
        // Clicks are ignored while this view is disabled; the listener receives ivRight as the
        // view.
        ivRight.setOnClickListener(v -> {
            if (listener != null && isEnabled()) {
                listener.onClick(ivRight);
            }
        });

        return this;
    }

    public InputEditView setLeftIconClickListener(final OnClickListener listener) {
        // Ignores taps while this view is disabled and always returns false to XEditText.
        etContent.setDrawableLeftListener(v -> {
            if (listener != null && isEnabled()) {
                listener.onClick(etContent);
            }
            return false;
        });

        return this;
    }

    public EditText getEtContent() {
        return etContent;
    }


    public CharSequence getContent() {
        return etContent.getText();
    }

    public String getTitle() {
        return tvTitle.getText().toString();
    }


    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Keeps the input's enabled state in step with the container.
        getEtContent().setEnabled(enabled);
    }


    public InputEditView setMaxInputLength(int length) {
        // Replaces the whole filter array, so a digits filter set from inputDigits is dropped.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        return this;
    }

    /**
     * Replaces all of the input's filters with the single filter passed in.
     */
    public void setInputFilters(InputFilter maxLengthFilter) {
        etContent.setFilters(new InputFilter[]{maxLengthFilter});
    }

}
