/*
 * A dialog fragment that collects three freight query fields (goods type, weight and product type)
 * and passes them to an OnChooseCompleted callback. The static show method reuses an instance
 * already held by the FragmentManager or creates one, injects the LiveData lists and current
 * selections, and then either shows the dialog or refreshes its fields. The fields live in
 * dataBeanList and are rendered by FreightGridView: positions 0 and 2 are picked from the
 * GoodsInfoChooseView list, and position 1 is typed on the dialog's keyboard. showType records
 * which list the chooser is showing, so onChoose knows which field and selection to update. Input
 * completes once a goods type is chosen and every required field has text, which fires the
 * callback and dismisses the dialog.
 */
package com.obreno.salesman.opquery.freight.view.widget;

import android.arch.lifecycle.MutableLiveData;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obreno.salesman.base.utils.DisplayUtils;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.view.TextWatchAdapter;
import com.obreno.salesman.base.widget.KeyboardView;
import com.obreno.salesman.opquery.R;
import com.obreno.salesman.protocol.entity.IArticleTypeInfo;
import com.obreno.salesman.protocol.entity.IProductTypeInfo;

import java.util.ArrayList;
import java.util.List;

public class QueryGoodsInfoDialog extends BaseEditDialog implements FreightGridView.OnItemClickListener, GoodsInfoChooseView.OnChooseListener {
    /**
     * Values for showType, naming which list the chooser view currently displays.
     */
    static final int TYPE_GOODS = 0;
    static final int TYPE_EXPRESS = 1;
    /**
     * Backing data for the three grid cells in the fixed order goods type, weight, product type;
     * refreshFields, onChoose and sendInputComplete address them by positions 0, 1 and 2.
     */
    List<FreightGridView.DataBean> dataBeanList = new ArrayList<>();
    private String weight;
    private FreightGridView freightGridView;
    private GoodsInfoChooseView goodsTypeView;
    private IArticleTypeInfo currentAppArticleType;
    private IProductTypeInfo currentExpressType;

    /**
     * Supplied by the caller. onChoose maps a chooser index straight back into the entity list, so
     * each label array must follow the same order as its entity list.
     */
    private MutableLiveData<List<IArticleTypeInfo>> articleTypes;
    private MutableLiveData<List<IProductTypeInfo>> expressTypes;
    private MutableLiveData<String[]> articleTypeStrings;
    private MutableLiveData<String[]> expressTypeStrings;

    @ShowType
    int showType;

    public static void show(FragmentManager manager,
                            MutableLiveData<List<IArticleTypeInfo>> articleTypes,
                            MutableLiveData<String[]> articleTypeStrings,
                            MutableLiveData<List<IProductTypeInfo>> expressTypes,
                            MutableLiveData<String[]> expressTypeStrings,
                            IArticleTypeInfo currentAppArticleType,
                            IProductTypeInfo currentExpressType,
                            String weight,
                            OnChooseCompleted onChooseCompleted) {
        // Reusing an instance already held by the manager lets a second call update the open
        // dialog instead of stacking another one.
        QueryGoodsInfoDialog fragment = createFragment(manager);
        fragment.articleTypes = articleTypes;
        fragment.articleTypeStrings = articleTypeStrings;
        fragment.expressTypes = expressTypes;
        fragment.expressTypeStrings = expressTypeStrings;
        fragment.onChooseCompleted = onChooseCompleted;
        fragment.currentExpressType = currentExpressType;
        fragment.currentAppArticleType = currentAppArticleType;
        fragment.weight = weight;
        // An added dialog is already on screen, so only its fields are rewritten from the newly
        // injected values.
        if (!fragment.isAdded()) {
            fragment.show(manager, "QueryGoodsInfoDialog");
        } else {
            fragment.refreshFields();
        }
    }

    /**
     * Copies the current selections and weight into the data beans and any existing EditTexts.
     * Before onViewCreated has found the grid it does nothing, and initData later reads the same
     * updated fields.
     */
    private void refreshFields() {
        if (freightGridView == null) {
            return;
        }
        // Order must match dataBeanList; a null selection is shown as an empty string.
        String[] values = {
                currentAppArticleType == null ? "" : currentAppArticleType.getName(),
                weight,
                currentExpressType == null ? "" : currentExpressType.getName()};
        SparseArray<EditText> editTexts = freightGridView.getEditTexts();
        for (int i = 0; i < values.length; i++) {
            dataBeanList.get(i).text = values[i];
            // Positions without a created EditText are skipped, so only the bean keeps the value.
            if (editTexts.get(i) != null) {
                editTexts.get(i).setText(values[i]);
            }
        }
    }

    /**
     * Matches by exact class, so subclasses are not reused; the first match wins, and a new
     * instance is made when the list is null, empty or has no match.
     */
    private static QueryGoodsInfoDialog createFragment(FragmentManager manager) {
        QueryGoodsInfoDialog fragment = null;
        List<Fragment> fragments = manager.getFragments();
        if (fragments == null || fragments.isEmpty()) {
            fragment = new QueryGoodsInfoDialog();
        } else {
            out:
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i).getClass() == QueryGoodsInfoDialog.class) {
                    fragment = (QueryGoodsInfoDialog) fragments.get(i);
                    break out;
                }
            }
            if (fragment == null) {
                fragment = new QueryGoodsInfoDialog();
            }
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_goods_info, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run before setData so the grid receives all three beans; it reads the
        // fields injected by show.
        initData();
        freightGridView = view.findViewById(R.id.grid_view);
        freightGridView.setNumColumns(3);
        freightGridView.setData(dataBeanList);
        goodsTypeView = view.findViewById(R.id.goods_type);
        goodsTypeView.setSpanCount(2);
        goodsTypeView.setOnChooseListener(this);


        // OK is refused with a toast until a goods type is chosen. After that it either completes
        // or moves focus to the next grid field.
        setOkClickListener(v -> {
            if (currentAppArticleType == null) {
                ToastUtils.showTextToast(getString(R.string.str_please_goods_type));
                return;
            }
            setActionText();
            if (isInputCompleted()) {
                sendInputComplete();
            } else {
                freightGridView.nextFocus();
            }
        });
        articleTypeStrings.observe(this, strings -> {
            setGoodsType();
            showType = TYPE_GOODS;
        });
        // Sets the current labels again so they are delivered once more, including to the observer
        // just registered; a null value is skipped.
        if (articleTypeStrings.getValue() != null) {
            articleTypeStrings.setValue(articleTypeStrings.getValue());
        }
        expressTypeStrings.observe(this, strings -> {
            setExpressData();
            showType = TYPE_EXPRESS;
        });
        if (expressTypeStrings.getValue() != null) {
            expressTypeStrings.setValue(expressTypeStrings.getValue());
        }
    }

    /**
     * Fills the chooser with goods type labels and marks the current one. indexOf uses the
     * entities' equals, so a selection not found in the list gives -1, the same value used when
     * nothing is selected.
     */
    protected void setGoodsType() {
        int currentIndex = -1;
        if (currentAppArticleType != null) {
            currentIndex = articleTypes.getValue().indexOf(currentAppArticleType);
        }
        goodsTypeView.setData(articleTypeStrings.getValue(), currentIndex);
    }

    /**
     * Same as setGoodsType, but for product types.
     */
    protected void setExpressData() {
        int currentIndex = -1;
        if (currentExpressType != null) {
            currentIndex = expressTypes.getValue().indexOf(currentExpressType);
        }
        goodsTypeView.setData(expressTypeStrings.getValue(), currentIndex);
    }

    @Override
    protected boolean isInputCompleted() {
        if (currentAppArticleType == null) {
            return false;
        }
        SparseArray<EditText> editTexts = freightGridView.getEditTexts();
        int size = editTexts.size();
        for (int i = 0; i < size; i++) {
            EditText editText = editTexts.get(i);
            FreightGridView.DataBean dataBean = (FreightGridView.DataBean) editText.getTag();
            if (dataBean.isNotNull && TextUtils.isEmpty(editText.getText().toString())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the three beans in the fixed order used everywhere else, with this dialog passed to
     * each; the values come from the fields set by show.
     */
    private void initData() {
        String value = currentAppArticleType == null ? "" : currentAppArticleType.getName();
        dataBeanList.add(new FreightGridView.DataBean(true, getString(R.string.str_goods_type), 4080, value, getString(R.string.str_please_choose), this));
        FreightGridView.DataBean weightBean = new FreightGridView.DataBean(true, getString(R.string.str_weight), 8194, weight, getString(R.string.str_please_input), this);
        // Only the weight field is marked for decimal input.
        weightBean.inputDecimal = true;
        weightBean.pointerLeft = 4;
        dataBeanList.add(weightBean);
        String expressValue = currentExpressType == null ? "" : currentExpressType.getName();
        dataBeanList.add(new FreightGridView.DataBean(true, getString(R.string.str_product_type), 4080, expressValue, getString(R.string.str_please_choose), this));
    }

    @Override
    public void onItemClick(View view, EditText editText, int position) {
        // position 1 is the weight input, the others open the type chooser
        if (position == 1) {
            // INVISIBLE hides the chooser but keeps its layout space while the keyboard is shown
            // for the weight.
            goodsTypeView.setVisibility(View.INVISIBLE);
            showKeyboard(editText);
            return;
        }
        // Refills the chooser with the matching list and sets showType before the chooser is
        // shown, so a later onChoose updates the right field.
        if (position == 0) {
            setGoodsType();
            showType = TYPE_GOODS;
        } else {
            setExpressData();
            showType = TYPE_EXPRESS;
        }
        goodsTypeView.setVisibility(View.VISIBLE);
        // Both the dialog's keyboard and the system soft keyboard are hidden, because these fields
        // are filled from the chooser.
        hideKeyboard();
        DisplayUtils.hideSoftKeyboard(editText);
        setActionText();
        // Keeps the action text in step with later edits to this field.
        editText.addTextChangedListener(new TextWatchAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                setActionText();
            }
        });
    }

    @Override
    public void onChoose(int index) {
        EditText editText;
        if (showType == TYPE_GOODS) {
            editText = freightGridView.getEditTexts().get(0);
            dataBeanList.get(0).text = articleTypes.getValue().get(index).getName();
            editText.setText(articleTypes.getValue().get(index).getName());
            currentAppArticleType = articleTypes.getValue().get(index);
        } else {
            editText = freightGridView.getEditTexts().get(2);
            dataBeanList.get(2).text = expressTypes.getValue().get(index).getName();
            editText.setText(expressTypes.getValue().get(index).getName());
            currentExpressType = expressTypes.getValue().get(index);
        }
        // Places the cursor at the end of the new text.
        editText.setSelection(editText.length());
        if (isInputCompleted()) {
            sendInputComplete();
        } else {
            freightGridView.nextFocus();
        }
    }

    @Override
    public void onKey(KeyboardView.MyKeyEvent myKeyEvent) {
        // Only Enter from the custom keyboard is handled, using the same complete-or-advance rule
        // as OK.
        if (myKeyEvent.keyCode == KeyEvent.KEYCODE_ENTER) {
            if (isInputCompleted()) {
                sendInputComplete();
            } else {
                freightGridView.nextFocus();
            }
        }
    }

    /**
     * The weight is read from the EditText at position 1 rather than the weight field, so the
     * callback gets the latest typed text.
     */
    private void sendInputComplete() {
        EditText weightEdit = freightGridView.getEditTexts().get(1);
        String value = weightEdit.getText().toString();
        onChooseCompleted.onCompleted(value, currentAppArticleType, currentExpressType);
        dismiss();
    }

    /**
     * Set by show before the dialog is shown or refreshed.
     */
    OnChooseCompleted onChooseCompleted;

    /**
     * Limits showType to TYPE_GOODS or TYPE_EXPRESS for annotation checks.
     */
    @IntDef({TYPE_GOODS, TYPE_EXPRESS})
    @interface ShowType {
    }

    /**
     * Every call from this dialog passes a non-null goods type, because each path to
     * sendInputComplete first checks isInputCompleted.
     */
    public interface OnChooseCompleted {
        /**
         * @param inputGoodsWeight 输入的重量
         */
        void onCompleted(String inputGoodsWeight, IArticleTypeInfo currentAppArticleType, IProductTypeInfo currentExpressType);
    }

}
