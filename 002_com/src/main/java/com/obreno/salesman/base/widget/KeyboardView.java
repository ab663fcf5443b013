/*
 * Numeric keypad drawn in place of the system keyboard. show() puts one instance in a container,
 * reusing any keypad already there, and binds it to an EditText and a key listener. Digit and
 * period cells report a MyKeyEvent to the listener and then write the character at the cursor.
 * Backspace and the OK button go through onViewClick. The last grid cell hands control back to the
 * system soft keyboard and hides this keypad. Cell height and keypad height both come from
 * SoftKeyBoardListener's recorded keyboard height, with fixed fallbacks when none is known.
 */
package com.obreno.salesman.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obreno.salesman.base.R;
import com.obreno.salesman.base.utils.DisplayUtils;
import com.obreno.salesman.base.view.SelectorFactory;
import com.obreno.salesman.base.view.SoftKeyBoardListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义软键盘
 */
public class KeyboardView extends LinearLayout {

    /**
     * Cell height used when no system keyboard height has been recorded.
     */
    final static int DEFAULT_ITEM_HEIGHT = 100;

    int itemHeight;
    /**
     * Static, so the twelve entries are built once and shared by every instance. They are strings
     * for the keys and one Integer drawable id for the switch-back cell.
     */
    static List<Object> keyDatas;
    private EditText inputView;
    private CharSequence inputViewHint;

    OnKeyListener onKeyListener;

    private final TextView tvOk;

    public static class MyKeyEvent {
        public int keyCode;
        public String keyName;

        public MyKeyEvent(int keyCode, String keyName) {
            this.keyCode = keyCode;
            this.keyName = keyName;
        }

        /**
         * Maps a key label to an Android key code. Any label other than the ten digits and the
         * period gives 0.
         */
        public static int valueOf(String keyName) {
            switch (keyName) {
                case "0":
                    return KeyEvent.KEYCODE_0;
                case "1":
                    return KeyEvent.KEYCODE_1;
                case "2":
                    return KeyEvent.KEYCODE_2;
                case "3":
                    return KeyEvent.KEYCODE_3;
                case "4":
                    return KeyEvent.KEYCODE_4;
                case "5":
                    return KeyEvent.KEYCODE_5;
                case "6":
                    return KeyEvent.KEYCODE_6;
                case "7":
                    return KeyEvent.KEYCODE_7;
                case "8":
                    return KeyEvent.KEYCODE_8;
                case "9":
                    return KeyEvent.KEYCODE_9;
                case ".":
                    return KeyEvent.KEYCODE_PERIOD;
                default:
                    return 0;
            }
        }
    }

    public interface OnKeyListener {
        void onKey(MyKeyEvent keyEvent);
    }

    /**
     * Built by show(). The input and listener passed here can later be replaced through the
     * setters when the keypad is reused.
     */
    public KeyboardView(Context context, EditText input, OnKeyListener onKeyListener) {
        super(context);
        inflate(context, R.layout.layout_keyboard, this);

        GridView gvKeyboard = (GridView) findViewById(R.id.grid_view);
        View btnBackspace = findViewById(R.id.tv_backspace);
        btnBackspace.setOnClickListener(this::onViewClick);
        btnBackspace.setBackgroundDrawable(createDeleteKeyDrawable());
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this::onViewClick);
        tvOk.setBackgroundDrawable(createEnterKeyDrawable());

        // Each cell takes a quarter of the known keyboard height, so 800 px gives 200 px cells.
        // With no height recorded, cells fall back to 100. getView reads this value whenever it
        // builds a cell.
        itemHeight = SoftKeyBoardListener.getKeyboardHeight() > 0 ? SoftKeyBoardListener.getKeyboardHeight() / 4 : DEFAULT_ITEM_HEIGHT;

        initKeyboardNum(gvKeyboard);

        setOnKeyListener(onKeyListener);
        setInputView(input);
    }

    //隐藏键盘
    public static void hide(ViewGroup parent) {
        // Only direct children are searched. INVISIBLE keeps the keypad's layout space, and a
        // keypad that is already hidden or gone is left as it is.
        KeyboardView keyboardView = findKeyboardView(parent);
        if (keyboardView != null) {
            if (keyboardView.getVisibility() == View.VISIBLE) {
                keyboardView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void hide() {
        // The keypad must be attached, since its parent is cast to ViewGroup and searched.
        hide((ViewGroup) getParent());
    }

    /**
     * 显示键盘
     *
     * @param parent      键盘所在的容器
     * @param actionText  确认按钮文字
     * @param onKeyListener 键盘按键事件监听
     */
    public static KeyboardView show(ViewGroup parent, EditText inputView, String actionText, OnKeyListener onKeyListener) {
        // Reuses the first keypad already in parent, so repeated calls do not add a second one. A
        // new keypad is created only when none is found.
        KeyboardView keyboardView = findKeyboardView(parent);
        // The keypad is as tall as the system keyboard when that height is known; otherwise it
        // fills the parent.
        int defaultHeight = SoftKeyBoardListener.getKeyboardHeight() > 0 ? SoftKeyBoardListener.getKeyboardHeight(): FrameLayout.LayoutParams.MATCH_PARENT;
        if (keyboardView == null) {
            keyboardView = new KeyboardView(parent.getContext(), inputView, onKeyListener);
            parent.addView(keyboardView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, defaultHeight));
        } else {
            keyboardView.setInputView(inputView);
            keyboardView.setOnKeyListener(onKeyListener);
        }

        // With a null input the previously bound input stays in place, because setInputView
        // ignores null, and the OK label is not updated.
        if (inputView != null) {
            DisplayUtils.hideSoftKeyboard(inputView);
            keyboardView.setActionText(actionText);
        }
        // Set on every call so that a reused keypad also picks up the current height.
        keyboardView.getLayoutParams().height = defaultHeight;
        keyboardView.setVisibility(View.VISIBLE);
        // The container is made visible as well, so the keypad shows even if its parent was
        // hidden.
        parent.setVisibility(View.VISIBLE);

        return keyboardView;
    }

    private static KeyboardView findKeyboardView(ViewGroup findInWhat) {
        int childCount = findInWhat.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = findInWhat.getChildAt(i);
            if (childView instanceof KeyboardView) {
                return (KeyboardView) childView;
            }
        }

        return null;
    }

    public void setInputView(EditText input) {
        // A null input is ignored, which leaves the earlier input and hint in place. The hint is
        // read once, at bind time.
        if (input != null) {
            this.inputView = input;
            this.inputViewHint = input.getHint();
        }
    }

    public CharSequence getInputViewHint() {
        return inputViewHint;
    }

    public void setOnKeyListener(OnKeyListener onKeyListener) {
        this.onKeyListener = onKeyListener;
    }

    private void initKeyboardNum(GridView gvKeyboard) {
        // Filled only on first use; later keypads reuse the same list.
        if (keyDatas == null || keyDatas.isEmpty()) {
            keyDatas = new ArrayList<>();
            for (int i = 1; i < 10; i++) {
                keyDatas.add(String.valueOf(i));
            }
            keyDatas.add(".");
            keyDatas.add("0");
            // The Integer entry marks the switch-back cell. getView tells it apart from the String
            // keys by its type.
            keyDatas.add(R.mipmap.ic_keyboard);
        }

        gvKeyboard.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return keyDatas.size();
            }

            @Override
            public Object getItem(int position) {
                return keyDatas.get(position);
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A new view is built for each position; convertView is not reused.
                final Object key = getItem(position);

                View v;
                if (key instanceof Integer) {
                    v = createImageContent(getResources().getDrawable(R.mipmap.ic_keyboard));
                } else {
                    TextView tv = new TextView(getContext());
                    tv.setGravity(Gravity.CENTER);

                    int width = ViewGroup.LayoutParams.MATCH_PARENT;
                    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(width, itemHeight);

                    tv.setLayoutParams(layoutParams);
                    tv.setBackgroundColor(Color.WHITE);
                    tv.setText(key.toString());

                    tv.setOnClickListener((view -> {
                        if (onKeyListener != null) {
                            // The listener is told before the text changes, so it sees the input
                            // as it was before this key.
                            onKeyListener.onKey(new MyKeyEvent(MyKeyEvent.valueOf(key.toString()), key.toString()));
                        }

                        inputText(key);
                    }));
                    v = tv;
                }

                // Replaces the white background set above with a selector that also has a pressed
                // color.
                v.setBackgroundDrawable(createNumberKeyDrawable());

                return v;
            }
        });
    }

    /**
     * Number keys are white normally and take a second color while pressed. The delete key below
     * swaps these same two colors.
     */
    final StateListDrawable createNumberKeyDrawable() {
        return SelectorFactory.newShapeSelector()
                .setStrokeWidth(1)
                .setDefaultBgColor(Color.WHITE)
                .setPressedBgColor(Color.parseColor("#ebecef"))
                .setShape(0)
                .setCornerRadius(2)
                .create();
    }

    private StateListDrawable createDeleteKeyDrawable() {
        return SelectorFactory.newShapeSelector()
                .setStrokeWidth(1)
                .setPressedBgColor(Color.WHITE)
                .setDefaultBgColor(Color.parseColor("#ebecef"))
                .setShape(0)
                .setCornerRadius(2)
                .create();
    }

    private StateListDrawable createEnterKeyDrawable() {
        return SelectorFactory.newShapeSelector()
                .setStrokeWidth(1)
                .setPressedBgColor(Color.parseColor("#4070ff"))
                .setDefaultBgColor(Color.parseColor("#dd4070ff"))
                .setShape(0)
                .setCornerRadius(2)
                .create();
    }

    /**
     * 输入文本
     */
    final void inputText(Object key) {
        // Uses only the selection start, so any selected text is kept and the key goes in front of
        // it. For example, text "12" with the cursor at 1 and key "5" gives "152". With the cursor
        // at 2 (the end) or at -1, the key is appended, giving "125". An input must already be
        // bound.
        String text = key.toString();

        int selectionStart = inputView.getSelectionStart();
        Editable editableText = inputView.getEditableText();
        if (selectionStart < 0 || selectionStart >= editableText.length()) {
            // 光标无效或在末尾时追加
            editableText.append(text);
        } else {
            editableText.insert(selectionStart, text);
        }
    }

    /**
     * 创建图片
     */
    final View createImageContent(Drawable drawable) {
        FrameLayout frameLayout = new FrameLayout(getContext());

        ImageView imageView = new ImageView(getContext());
        frameLayout.setBackgroundColor(Color.WHITE);
        imageView.setImageDrawable(drawable);

        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams ivLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
        ivLayoutParams.gravity = Gravity.CENTER;
        frameLayout.addView(imageView, ivLayoutParams);

        // Tapping the switch-back cell opens the system keyboard for the bound input and hides
        // this keypad.
        frameLayout.setOnClickListener((view) -> {
            DisplayUtils.showSoftKeyboard(inputView);
            KeyboardView.this.hide();
        });

        return frameLayout;
    }

    public void onViewClick(View view) {
        // OK reports KEYCODE_ENTER with the button's current label, which is set through
        // setActionText. It leaves the text unchanged.
        if (view.getId() == R.id.tv_ok) {
            if (onKeyListener != null) {
                onKeyListener.onKey(new MyKeyEvent(KeyEvent.KEYCODE_ENTER, ((TextView) view).getText().toString()));
            }
        } else if (view.getId() == R.id.tv_backspace) {
            // Deletes the one character before the cursor. Text "152" with the cursor at 2 becomes
            // "12".
            if (inputView.getText().length() > 0) {
                int index = inputView.getSelectionStart();
                if (index < 0) {
                    // No cursor is treated as the end of the text, as in inputText.
                    index = inputView.getText().length();
                }
                // With the cursor at the very start nothing is deleted, and the method returns
                // before the listener is notified. An empty field still notifies the listener.
                if (index == 0) {
                    return;
                }

                inputView.getEditableText().delete(index - 1, index);
            }

            if (onKeyListener != null) {
                onKeyListener.onKey(new MyKeyEvent(KeyEvent.KEYCODE_DEL, ((TextView) view).getText().toString()));
            }
        }
    }

    public void setActionText(String actionText) {
        tvOk.setText(actionText);
    }

}
