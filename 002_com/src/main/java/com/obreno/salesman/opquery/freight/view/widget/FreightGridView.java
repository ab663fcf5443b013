/*
 * Shows a grid (three columns unless changed) of labelled input cells built from a list of
 * DataBean entries. setData binds each bean to a cell: title, hint, text, length filter, decimal
 * limits, text watcher, required-star icon and an optional check box that shows or hides the
 * field. Each bound EditText and CheckBox is kept by adapter position in two SparseArrays. Focus
 * or a click on an enabled field stores its position in currentFocus and calls the bean's
 * OnItemClickListener, and nextFocus walks that position forward through the stored EditTexts,
 * wrapping to the start.
 */
package com.obreno.salesman.opquery.freight.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.valbeto.pickphotos.pickphotos.ui.BaseViewHolder;
import com.valbeto.pickphotos.pickphotos.ui.CommonAdapter;
import com.obreno.salesman.base.utils.EditTextCompat;
import com.obreno.salesman.base.view.TextWatchAdapter;
import com.obreno.salesman.base.widget.XEditText;
import com.obreno.salesman.opquery.R;

import java.util.List;

public class FreightGridView extends RecyclerView {

    private GridLayoutManager gridLayoutManager;
    private CommonAdapter adapter;
    /**
     * Position of the field that last gained focus or was clicked; it starts at 0, so the first
     * cell asks for focus when bound.
     */
    int currentFocus;

    /**
     * Keyed by adapter position; an entry is replaced only when that position is bound again, and
     * the last bound view is the one kept.
     */
    SparseArray<EditText> editTexts = new SparseArray<>();
    SparseArray<CheckBox> cbControllers = new SparseArray<>();

    public FreightGridView(Context context) {
        this(context, null);
    }

    public FreightGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FreightGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gridLayoutManager = new GridLayoutManager(context, 3);
        setLayoutManager(gridLayoutManager);
    }


    public GridLayoutManager getGridLayoutManager() {
        return gridLayoutManager;
    }

    public void setData(List<DataBean> list) {
        setAdapter(adapter = new CommonAdapter<DataBean>(getContext(), R.layout.item_dialog_add_freight, list) {
            @Override
            public void convert(BaseViewHolder holder, final DataBean dataBean, final int position) {
                final TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                tvTitle.setText(dataBean.title);
                XEditText tvText = (XEditText) holder.getView(R.id.tv_text);
                tvText.setHint(dataBean.hint);
                // The tag holds the bean last bound to this view, so its watcher is removed before
                // setText and the new text does not reach the old bean's watcher; without this a
                // recycled view would gather watchers.
                Object previous = tvText.getTag();
                if (previous instanceof DataBean && ((DataBean) previous).watchAdapter != null) {
                    tvText.removeTextChangedListener(((DataBean) previous).watchAdapter);
                }
                tvText.setText(dataBean.text);
                tvText.setTag(dataBean);
                tvText.setEnabled(dataBean.isEnabled);
                tvText.setVisibility(VISIBLE);
                tvText.setFocusable(true);
                tvText.setFocusableInTouchMode(true);
                // Replaces any earlier filters; the default maxInputLength of Integer.MAX_VALUE
                // sets no practical limit.
                tvText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(dataBean.maxInputLength)});
                editTexts.put(position, tvText);
                // The digit limits before and after the point reach the XEditText only when
                // inputDecimal is set.
                if (dataBean.inputDecimal) {
                    XEditText editText = tvText;
                    editText.setPointLeftLength(dataBean.pointerLeft);
                    editText.setPointRightLength(dataBean.pointerRight);
                }
                tvText.setInputType(dataBean.inputType);
                if (dataBean.watchAdapter != null) {
                    tvText.addTextChangedListener(dataBean.watchAdapter);
                }
                tvText.setTextIsSelectable(dataBean.isEnabled);
                if (dataBean.isEnabled) {
                    // Input type 0 makes a display-only cell: greyed title, and a field that is
                    // neither clickable nor focusable. TYPE_CLICK keeps the type set above, and
                    // any other type is set again.
                    if (dataBean.inputType == 0 || dataBean.inputType == DataBean.TYPE_CLICK) {
                        if (dataBean.inputType == 0) {
                            tvTitle.setTextColor(Color.parseColor("#ffd5d9e7"));
                            tvText.setClickable(false);
                            tvText.setEnabled(false);
                            tvText.setFocusableInTouchMode(false);
                            tvText.setFocusable(false);
                        }
                    } else {
                        tvText.setInputType(dataBean.inputType);
                    }
                    // Gaining focus and clicking both go through sendKeyClick, so either way the
                    // position is recorded and the listener called.
                    tvText.setOnFocusChangeListener((v, hasFocus) -> {
                        if (hasFocus) {
                            sendKeyClick(position, dataBean, tvText, v);
                        }
                    });
                    // Cells with input type 0 have lost touch focus just above, so they get no
                    // click listener.
                    if (tvText.isFocusableInTouchMode()) {
                        tvText.setOnClickListener(v -> sendKeyClick(position, dataBean, tvText, v));
                    }
                    // Gives focus back to the remembered cell when it is bound again, for example
                    // after scrolling back.
                    if (position == currentFocus) {
                        tvText.requestFocus();
                    }
                    EditTextCompat.setSoftInputHide(tvText);
                }

                if (dataBean.isNotNull) {
                    tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_icon_starred, 0);
                } else {
                    tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                // With the box unchecked the field is INVISIBLE, so it keeps its space in the
                // grid. Checking it shows the field and posts the focus request so that it runs
                // after the visibility change.
                if(dataBean.showCheckBox){
                    final CheckBox signCb = (CheckBox) holder.getView(R.id.cb_signback);
                    signCb.setVisibility(VISIBLE);
                    signCb.setChecked(dataBean.isChecked);
                    if(!dataBean.isChecked){
                        tvText.setVisibility(INVISIBLE);
                    }
                    signCb.setEnabled(dataBean.isEnabled);
                    signCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        if (isChecked) {
                            tvText.setFocusable(true);
                            tvText.setFocusableInTouchMode(true);
                            tvText.setVisibility(VISIBLE);
                            tvText.post(()->{
                                tvText.requestFocus();
                            });
                        } else {
                            tvText.setVisibility(INVISIBLE);
                        }
                    });
                    cbControllers.put(position,signCb);
                }
            }
        });
    }

    /**
     * The position is also stored on the EditText under R.id.meta, so code holding only the view
     * can find its cell.
     */
    final void sendKeyClick(int position, DataBean dataBean, EditText tvText, View v) {
        currentFocus = position;
        tvText.setTag(R.id.meta, currentFocus);
        dataBean.onItemClickListener.onItemClick(v, tvText, position);
    }

    /**
     * Moves focus one cell on and skips a single display-only cell (input type 0). Example with 4
     * fields and currentFocus 3: getNextFocus gives 0, and if field 0 has input type 0 the focus
     * moves on to 1. The code expects positions 0 to size-1 all to be stored.
     */
    public void nextFocus() {
        if (editTexts.size() > 0) {
            int nextFocus;
            nextFocus = getNextFocus();
            editTexts.get(currentFocus).clearFocus();
            currentFocus = nextFocus;
            //如果是不可编辑的textview获得了焦点，获取下一个获取焦点
            if (editTexts.get(nextFocus).getInputType() == 0) {
                nextFocus = getNextFocus();
                currentFocus = nextFocus;
            }
            editTexts.get(nextFocus).requestFocus();
            editTexts.get(nextFocus).setSelection(editTexts.get(nextFocus).getText().length());
        }
    }

    protected int getNextFocus() {
        // Wraps to 0 past the last stored field; the count of stored entries is the bound.
        return currentFocus + 1 >= editTexts.size() ? 0 : currentFocus + 1;
    }

    public SparseArray<EditText> getEditTexts() {
        return editTexts;
    }

    public SparseArray<CheckBox> getCbControllers(){
        return cbControllers;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, EditText editText, int position);
    }

    public static class DataBean {
        /**
         * Compared against inputType in the binder: such a cell stays enabled and keeps this input
         * type instead of being made display-only.
         */
        public static final int TYPE_CLICK = 0xff0;
        public String title;
        public String hint;
        public String text;
        public boolean isNotNull;
        public int inputType;
        public boolean isEnabled = true;
        /**
         * Limits on digits before and after the decimal point, used only when inputDecimal is
         * true.
         */
        public int pointerLeft = Integer.MAX_VALUE;
        public int pointerRight = 2;
        public int maxInputLength = Integer.MAX_VALUE;
        public boolean inputDecimal = false;

        public OnItemClickListener onItemClickListener;
        public TextWatchAdapter watchAdapter;
        public boolean showCheckBox;
        public boolean isChecked;


        /**
         * Fields left out here keep their defaults: enabled, no length limit, no decimal handling,
         * no watcher and no check box.
         */
        public DataBean(boolean isNotNull, String title, int inputType, String text, String hint, OnItemClickListener onItemClickListener) {
            this.title = title;
            this.isNotNull = isNotNull;
            this.inputType = inputType;
            this.text = text;
            this.hint = hint;
            this.onItemClickListener = onItemClickListener;

        }
    }

    /**
     * Changes the column count of the existing layout manager without rebinding the items.
     */
    public void setNumColumns(int i) {
        gridLayoutManager.setSpanCount(i);
    }
}
