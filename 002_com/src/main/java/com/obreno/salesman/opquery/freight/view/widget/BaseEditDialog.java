/*
 * Base for bottom-sheet input dialogs that switch between the system soft keyboard and a custom
 * number KeyboardView inside the dialog. A SoftKeyBoardListener attached to the activity reports
 * when the system keyboard opens or closes. When it opens, the custom keyboard area is hidden;
 * when it closes, showKeyboard picks a keyboard again for the focused field. Numeric fields get
 * the custom keyboard, and its action key reads "completed" or "ok" depending on the subclass's
 * isInputCompleted. The dialog is pinned to the bottom at full width and is dismissed whenever it
 * stops.
 */
package com.obreno.salesman.opquery.freight.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.app.AppCompatDialog;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.obreno.salesman.base.utils.DisplayUtils;
import com.obreno.salesman.base.view.SoftKeyBoardListener;
import com.obreno.salesman.base.widget.KeyboardView;
import com.obreno.salesman.opquery.R;

public abstract class BaseEditDialog extends BottomSheetDialogFragment implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener, KeyboardView.OnKeyListener {
    private SoftKeyBoardListener softKeyBoardListener;
    private ViewGroup keyboardViewContent;
    private ViewGroup toolsView;
    private TextView tvInputHint;
    private TextView tvOk;
    private KeyboardView keyboardView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        keyboardViewContent = (ViewGroup) view.findViewById(R.id.fl_keyboard_content);
        tvInputHint = (TextView) view.findViewById(R.id.tv_input_title);
        tvOk = (TextView) view.findViewById(R.id.tv_ok);
        toolsView = (ViewGroup) view.findViewById(R.id.rl_tools);

        // Sizes the custom keyboard area to the height the listener reports for the system
        // keyboard, so both keyboards take the same room. A height of zero or less falls back to
        // WRAP_CONTENT.
        int height = SoftKeyBoardListener.getKeyboardHeight();
        if (height <= 0) {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        keyboardViewContent.getLayoutParams().height = height;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain AppCompatDialog with no title and a transparent window background, so only the
        // layout's own content is drawn.
        AppCompatDialog dialog = new AppCompatDialog(getActivity());
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public int getTheme() {
        return R.style.BottomDialog_EditDialog;
    }

    /**
     * 输入提示
     */
    public void setInputHint(CharSequence hint) {
        if (tvInputHint != null) {
            tvInputHint.setText(hint);
        }
    }

    public void setActionText(CharSequence text) {
        if (tvOk != null) {
            tvOk.setText(text);
        }
    }

    /**
     * Changes only the ok button's visibility; the tools row itself is left as it is.
     */
    public void setToolsVisibility(int visibility) {
        if (tvOk != null) {
            tvOk.setVisibility(visibility);
        }
    }

    public void setOkClickListener(View.OnClickListener listener) {
        if (tvOk != null) {
            tvOk.setOnClickListener(listener);
        }
    }

    public KeyboardView getKeyboardView() {
        return keyboardView;
    }

    /**
     * 禁止输入
     */
    public void disableEdit() {
        // Hides the keyboard area, the tools row and the goods_type view. The view must already
        // exist when this is called.
        keyboardViewContent.setVisibility(View.GONE);
        toolsView.setVisibility(View.GONE);
        getView().findViewById(R.id.goods_type).setVisibility(View.GONE);

    }

    public void showKeyboard(EditText editText) {
        // Skipped when the view is gone or the fragment is being detached or removed.
        if (getView() == null || isDetached() || isRemoving()) {
            return;
        }

        // Focus is looked up in order: the passed field, then the focused view in the content,
        // then the dialog's current focus. If none is found, no keyboard is shown.
        View currentFocus = editText;
        if (currentFocus == null) {
            currentFocus = getView().findFocus();
        }
        if (currentFocus == null) {
            currentFocus = getDialog().getCurrentFocus();
        }

        if (currentFocus == null) {
            return;
        }

        if (currentFocus instanceof EditText) {
            EditText editableAbsText = (EditText) currentFocus;
            setInputHint(editableAbsText.getHint());
            // Bit test on the input type. A number class field (2) passes, and so does a phone
            // class field (3), since 3 & 2 = 2. A text class field (1) does not pass.
            if ((editableAbsText.getInputType() & InputType.TYPE_CLASS_NUMBER) != 0) {
                String actionText = getString(isInputCompleted() ? R.string.str_completed : R.string.ok);
                keyboardView = KeyboardView.show(keyboardViewContent, editableAbsText, actionText, this);
                // The custom keyboard carries its own action key, so the ok button is hidden.
                setToolsVisibility(View.GONE);
            } else if (editableAbsText.getInputType() != InputType.TYPE_NULL && editableAbsText.getInputType() != 4080) {
                DisplayUtils.showSoftKeyboard(editableAbsText);
                setToolsVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the system keyboard and closes the dialog every time it stops.
        // dismissAllowingStateLoss does not throw if the state has already been saved.
        DisplayUtils.hideSoftKeyboard(getActivity());
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Applied in onStart, once the dialog window exists, to pin the window to the bottom at
        // full width with content height.
        WindowManager.LayoutParams windowManager = window.getAttributes();
        windowManager.gravity = Gravity.BOTTOM;
        windowManager.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowManager.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(windowManager);
    }

    /**
     * Call after the input changes, so the custom keyboard's action key and the ok button show the
     * same text.
     */
    public void setActionText() {
        if (isInputCompleted()) {
            String actionText = getString(R.string.str_completed);
            if (keyboardView != null) {
                keyboardView.setActionText(actionText);
            }
            setActionText(actionText);
        } else {
            String actionText = getString(R.string.ok);
            if (keyboardView != null) {
                keyboardView.setActionText(actionText);
            }
            setActionText(actionText);
        }

    }

    protected abstract boolean isInputCompleted();

    public void hideKeyboard() {
        if (getView() == null) {
            return;
        }
        // INVISIBLE keeps the area's size, so the dialog keeps its height while the system
        // keyboard is open.
        keyboardViewContent.setVisibility(View.INVISIBLE);
        setToolsVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cast to Activity, so the dialog must be attached to an activity. The
        // listener is released in onDestroyView.
        softKeyBoardListener = SoftKeyBoardListener.setListener((Activity) context, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        softKeyBoardListener.onDestory();
    }

    @Override
    public void keyBoardShow(int keyboardHeight) {
        // The system keyboard opened, so the custom keyboard area gives way.
        hideKeyboard();
    }

    Runnable toolsViewRunnable;

    @Override
    public void keyBoardHide(int keyboardHeight) {
        if (toolsViewRunnable != null) {
            toolsView.removeCallbacks(toolsViewRunnable);
            toolsViewRunnable = null;
        }
        // The system keyboard closed, so a keyboard is picked again for whichever field now has
        // focus.
        showKeyboard(null);
    }

    @Override
    public void onKey(KeyboardView.MyKeyEvent keyEvent) {

    }
}
