/*
 * Builds a dialog around an inflated layout, with an optional fixed size, style, cancel behaviour
 * and click handlers on views inside it. The Builder collects the settings, and build passes the
 * Builder to a private constructor that copies each of its fields. onCreate then sets the content
 * view, wires each registered click, and sizes and centres the window. The layout must be inflated
 * with view before any Builder call that looks up a child in it.
 */
package com.obreno.salesman.base.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valbeto.pickphotos.pickphotos.crop.b.b;
import com.obreno.salesman.base.R;

import java.util.ArrayList;

public class CustomDialog extends Dialog {

    private final boolean cancelable;
    /**
     * Parallel lists taken from the Builder: the view id at index i is wired to the listener at
     * index i.
     */
    private final ArrayList<Integer> clickViewRes;
    private final ArrayList<OnViewClickListener> listeners;
    private View view;
    private int height;
    private int width;
    private boolean cancelTouchout;
    private Context context;

    private CustomDialog(Builder builder) {

        // Used when no style was chosen, and falls back to R.style.Dialog.
        this(builder, R.style.Dialog);
    }

    public interface OnViewClickListener{
        void onClick(CustomDialog dialog);
    }

    private CustomDialog(Builder builder, int resStyle) {
        super(builder.context, resStyle);
        this.context = builder.context;
        this.height = builder.height;
        this.width = builder.width;
        this.cancelTouchout = builder.cancelTouchout;
        this.view = builder.view;
        this.cancelable = builder.cancelable;
        this.clickViewRes = builder.clickViewRes;
        this.listeners = builder.listeners;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        if(clickViewRes!= null) {
            for (int i = 0; i < clickViewRes.size(); i++) {
                int viewRes = clickViewRes.get(i);
                // Ids and listeners are paired by index, which holds because addViewOnclick always
                // appends to both lists together.
                final OnViewClickListener onViewClickListener = listeners.get(i);
                view.findViewById(viewRes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener receives the dialog itself, so it can act on it, for
                        // example dismiss it.
                        onViewClickListener.onClick(CustomDialog.this);
                    }
                });
            }
        }
        setCanceledOnTouchOutside(cancelTouchout);
        setCancelable(cancelable);
        Window window = getWindow();
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Exact sizes are used only when both height and width are nonzero; setting just one of
        // them is ignored. Otherwise the default applies: 80% of the display width (864 pixels on
        // a 1080-pixel display) and a height that wraps the content.
        if (height != 0 && width != 0) {
            params.height =   height ;
            params.width = width ;
        } else {
            params.width = (int) (d.getWidth() * 0.80);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        window.setAttributes(params);
    }


    public static final class Builder {
        private Context context;
        private int height;
        private int width;
        private boolean cancelTouchout;
        private View view;
        private boolean cancelable = true;
        /**
         * -1 marks that no style was chosen, and build then uses the one-argument constructor.
         */
        private int resStyle = -1;
        private ArrayList<Integer> clickViewRes = new ArrayList<Integer>();
        private ArrayList<OnViewClickListener> listeners = new ArrayList<OnViewClickListener>();


        public Builder(Context context) {
            this.context = context;
        }

        public Builder view(int resView) {
            // Inflated with no parent; setTextViewStr and setVisibility search this view, so this
            // must be called first or they throw a NullPointerException on the null view.
            view = LayoutInflater.from(context).inflate(resView, null);
            return this;
        }

        /**
         * The int overload passes a string resource id to setText, while the CharSequence overload
         * sets the text directly.
         */
        public Builder setTextViewStr(int res,int str) {
            TextView textView = (TextView) view.findViewById(res);
            textView.setText(str);
            return this;
        }

        public Builder setTextViewStr(int res, CharSequence str) {
            TextView textView = (TextView) view.findViewById(res);
            textView.setText(str);
            return this;
        }

        public Builder setVisibility(int res, int visibility){
            view.findViewById(res).setVisibility(visibility);
            return this;
        }

        public Builder setTextViewColor(int res,int color) {
            return this;
        }

        public Builder heightpx(int val) {
            height = val;
            return this;
        }
        public Builder widthpx(int val) {
            width = val;
            return this;
        }
        public Builder heightdp(int val) {
            height = b.dip2px(context, val);
            return this;
        }
        public Builder widthdp(int val) {
            width = b.dip2px(context, val);
            return this;
        }

        public Builder heightDimenRes(int id) {
            // getDimensionPixelOffset turns the dimension resource into whole pixels by
            // truncating.
            height = context.getResources().getDimensionPixelOffset(id);
            return this;
        }

        public Builder widthDimenRes(int id) {
            width = context.getResources().getDimensionPixelOffset(id);
            return this;
        }

        public Builder style(int val) {
            resStyle = val;
            return this;
        }

        public Builder cancelTouchout(boolean val) {
            // Defaults to false, so a tap outside the dialog does not close it unless this is set.
            cancelTouchout = val;
            return this;
        }

        /**
         * Defaults to true; false also stops the back key from cancelling the dialog.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 给Dialog内的View设置点击事件
         */
        public Builder addViewOnclick(int viewRes, OnViewClickListener listener){
            // Both lists grow together, so the index pairing in onCreate holds. The same id may be
            // added twice, and the later listener then replaces the earlier one on that view.
            clickViewRes.add(viewRes);
            listeners.add(listener);
            return this;
        }

        public CustomDialog build() {
            if (resStyle != -1) {
                return new CustomDialog(this, resStyle);
            } else {
                return new CustomDialog(this);
            }
        }
    }

}
