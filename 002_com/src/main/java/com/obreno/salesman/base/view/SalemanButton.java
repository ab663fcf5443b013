/*
 * A button that is enabled only while every watched text field holds text. It also debounces
 * clicks and can fade in or hide. The watch methods collect fields into one shared list and attach
 * a watcher to each field, which reruns check() through setEnabled on every edit. setEnabled
 * combines the requested state with check() and posts the requested value to the status listeners,
 * so disable, active and the watchers all pass through that one gate.
 */
package com.obreno.salesman.base.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obreno.salesman.base.widget.DebouncingOnClickListener;

import java.util.ArrayList;
import java.util.List;

public class SalemanButton extends AppCompatButton {

    /**
     * Stays null until the first watch call; while it is null or empty, check() imposes no
     * condition.
     */
    private List<TextView> textViews;

    boolean touchFeedBack = true;

    /**
     * Listeners are called in the order they were added.
     */
    public void addOnStatusChangeListener(OnStatusChangeListener onStatusChangeListener) {
        if (onStatusChanges == null) {
            onStatusChanges = new ArrayList<>();
        }
        onStatusChanges.add(onStatusChangeListener);
    }

    public void addTextViewWatch(List<TextView> textViews) {
        if (this.textViews == null) {
            this.textViews = new ArrayList<>();
        }
        // Duplicates are not checked here, so adding the same view twice keeps it twice and
        // attaches two watchers.
        int size = textViews.size();
        for (int i = 0; i < size; i++) {
            this.textViews.add(textViews.get(i));
            textViews.get(i).addTextChangedListener(new TextWatchAdapter() {
                @Override
                public void afterTextChanged(Editable s) {
                    setEnabled(check());
                }
            });
        }
        // Evaluates at once, so the button reflects the fields' current contents without waiting
        // for an edit.
        setEnabled(check());
    }

    public SalemanButton(Context context) {
        this(context, null);
    }

    public SalemanButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    public void setOnClickListener(OnClickListener l) {
        // Every non-null listener is wrapped for debouncing. A null clears the handler.
        if (l == null) {
            super.setOnClickListener(null);
            return;
        }
        super.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                l.onClick(v);
            }
        });
    }

    // only enabled while all watched text views have text
    @Override
    public void setEnabled(boolean enabled) {
        // A request to enable still leaves the button disabled while any watched field is empty.
        super.setEnabled(enabled && check());
        // The listeners run on a later pass of the UI message queue and receive the requested
        // value, not the result of check().
        post(() -> {

            dispatchChangeListener(enabled);

        });
    }

    void dispatchChangeListener(boolean enabled) {
        if (onStatusChanges != null) {
            int size = onStatusChanges.size();
            for (int i = 0; i < size; i++) {
                onStatusChanges.get(i).onChange(enabled);
            }
        }
    }

    public void addEditTextWatch(List<EditText> textViews) {
        if (this.textViews == null) {
            this.textViews = new ArrayList<>();
        }
        for (int i = 0; i < textViews.size(); i++) {
            this.textViews.add(textViews.get(i));
            textViews.get(i).addTextChangedListener(new TextWatchAdapter() {
                @Override
                public void afterTextChanged(Editable s) {
                    setEnabled(check());
                }
            });
        }
        setEnabled(check());
    }


    /**
     * The view's text watcher stays attached, so later edits to it still trigger a recheck, which
     * now ignores that view.
     */
    public void removeWatch(TextView textView) {
        if (this.textViews == null || this.textViews.isEmpty()) return;
        this.textViews.remove(textView);
        setEnabled(check());

    }

    public void removeAllWatch() {
        if (this.textViews == null || this.textViews.isEmpty()) return;
        this.textViews.clear();
        setEnabled(check());

    }

    public void addEditTextWatch(TextView... textViews) {
        if (this.textViews == null) {
            this.textViews = new ArrayList<>();
        }
        for (int i = 0; i < textViews.length; i++) {
            // This variant skips views that are already watched, so repeated calls add no second
            // watcher.
            if (this.textViews.contains(textViews[i])) continue;
            this.textViews.add(textViews[i]);
            textViews[i].addTextChangedListener(new TextWatchAdapter() {
                @Override
                public void afterTextChanged(Editable s) {
                    setEnabled(check());
                }
            });
        }
        setEnabled(check());
    }


    public void disable() {
        // Listeners receive false; active re-enables only as far as check() allows.
        setEnabled(false);
    }

    public void active() {
        setEnabled(check());
    }

    public boolean isActive() {
        return isEnabled();
    }

    public SalemanButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getPaint().setFakeBoldText(true);
    }

    private List<OnStatusChangeListener> onStatusChanges;


    public void hide() {
        if (getVisibility() == View.GONE) return;
        clearAnimation();
        setVisibility(GONE);
    }

    public void show() {
        // Returning early keeps an already visible button from fading in again.
        if (getVisibility() == View.VISIBLE) return;
        clearAnimation();
        // Alpha is set to zero before the view becomes visible, so the first frame matches the
        // start of the 500 ms fade.
        setAlpha(0);
        setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "alpha", 0, 1);
        objectAnimator.setDuration(500);
        objectAnimator.start();
    }

    public boolean check() {
        // Only an empty text fails the check; a field holding just a space counts as filled.
        if (textViews == null || textViews.isEmpty()) return true;
        for (int i = 0; i < textViews.size(); i++) {
            if (TextUtils.isEmpty(textViews.get(i).getText())) return false;
        }
        return true;
    }


    /**
     * Receives the value requested in setEnabled, delivered through a post.
     */
    public interface OnStatusChangeListener {
        void onChange(boolean isValid);
    }

    public void setTouchFeedBack(boolean touchFeedBack) {
        this.touchFeedBack = touchFeedBack;
    }

}
