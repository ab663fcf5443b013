/*
 * A form for adding or editing one collection address: a remark, an address, a selected checkbox
 * and a phone. The phone is either an 11-digit mobile number or an area code plus a landline
 * number. The INTENT_TYPE extra picks the mode, and edit mode fills the form from the INTENT_DATA
 * row and offers delete behind a confirm dialog. Confirm checks the phone and the address, then
 * CollectionAddressPresenter saves; onSaveSuccess or onDeleteSuccess sets RESULT_OK and closes,
 * which makes the list screen reload. The phone-type picker, the validator and
 * getCollectionPhoneNumber all read and change isPhoneNumberInput.
 */
package com.obreno.salesman.message.view.Activity;

import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.obreno.salesman.message.R;
import com.obreno.salesman.message.R2;
import com.obreno.salesman.base.ui.activity.BaseToolbarActivity;
import com.obreno.salesman.base.utils.InputFilterUtil;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.view.CustomBottomSheet;
import com.obreno.salesman.base.view.CustomDialog;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.base.view.SalemanButton;
import com.obreno.salesman.base.widget.XEditText;
import com.obreno.salesman.message.greendao.bean.CollectionAddressScanCodo;
import com.obreno.salesman.message.presenter.CollectionAddressInterface;
import com.obreno.salesman.message.presenter.CollectionAddressPresenter;

import java.util.List;

public class CollectionAddressEditActivity extends BaseToolbarActivity implements CollectionAddressInterface {
    @BindView(R2.id.view_save)
    View viewBottom;
    @BindView(R2.id.iev_collection_remark)
    InputEditView ievCollectionRemark;
    @BindView(R2.id.iev_collection_address)
    InputEditView ievCollectionAddress;
    @BindView(R2.id.cb_selected)
    CheckBox cbSelected;
    @BindView(R2.id.btn_confirm)
    SalemanButton btnConfirm;
    @BindView(R2.id.et_area_code)
    XEditText etAreaCode;
    @BindView(R2.id.et_collection_phone)
    XEditText etCollectionPhoneInput;
    @BindView(R2.id.tv_phone_select)
    TextView tvCollectionPhone;
    @BindView(R2.id.view_area_code)
    View viewAreaCode;
    public static String INTENT_TYPE = "INTENT_TYPE";
    public static String INTENT_DATA = "INTENT_DATA";
    public static int TYPE_ADD = 1;
    public static int TYPE_EDIT = 2;
    int operationType;
    CollectionAddressScanCodo codo;
    CollectionAddressPresenter mPresenter;
    /**
     * After changePhoneInputType runs, true means mobile mode with the area code hidden and false
     * means landline mode; callers set the opposite value first and let that method flip it.
     */
    boolean isPhoneNumberInput = true;//默认为电话号

    @Override
    protected void onViewInit() {
        // A missing type falls back to add; in add mode codo stays null and is passed to
        // saveAddress as null.
        operationType = getIntent().getIntExtra(INTENT_TYPE, TYPE_ADD);
        codo = (CollectionAddressScanCodo) getIntent().getSerializableExtra(INTENT_DATA);
        ievCollectionAddress.getEtContent().addTextChangedListener(new CommitEnableChangeListener());
        // One filter instance is shared by the address field and the phone field.
        InputFilter inputFilter = InputFilterUtil.createSpecialString();
        ievCollectionAddress.setInputFilters(inputFilter);
        etCollectionPhoneInput.addTextChangedListener(new CommitEnableChangeListener());
        etCollectionPhoneInput.setFilters(new InputFilter[]{inputFilter});
        // Edit mode needs a non-null codo, because its getters are called directly.
        if (operationType == TYPE_EDIT) {
            setTitle("代理点地址编辑");
            ievCollectionRemark.setContent(codo.getProxyRemark());
            // Both phone fields are cleared and refilled inside this call.
            fillCollectionPhoneAuto(codo.getProxyPhone());
            ievCollectionAddress.setContent(codo.getProxyAddress());
            cbSelected.setChecked(codo.getIsSelected());
            setRightMenu("删除", v -> new CustomDialog.Builder(this)
                    .view(R.layout.dialog_tip_common)
                    .setTextViewStr(R.id.tv_msg, "确认删除?")
                    .setTextViewColor(R.id.btn_sure, getResources().getColor(R.color.FF5454))
                    .addViewOnclick(R.id.btn_cancle, view1 -> view1.dismiss())
                    .addViewOnclick(R.id.btn_sure, view1 -> {
                        // mPresenter is assigned later in onViewInit, but this lambda only runs on
                        // a dialog tap, and by then it is set.
                        mPresenter.deleteAddress(codo);
                        view1.dismiss();
                    }).build().show());
        } else {
            setTitle("代理点地址新增");
        }
        mPresenter = new CollectionAddressPresenter(this, this);
        btnConfirm.setOnClickListener(v -> commit(v));
        // Picking the first option ends in mobile mode and any other ends in landline mode,
        // because changePhoneInputType inverts the flag that is set just before it.
        tvCollectionPhone.setOnClickListener(v -> CustomBottomSheet.show(getSupportFragmentManager(), "请选择", new String[]{"手机号", "固话"}, 1, (i, str) -> {
            if (i == 0) {//输入电话号
                isPhoneNumberInput = false;
                changePhoneInputType();
            } else {//输入座机
                isPhoneNumberInput = true;
                changePhoneInputType();
            }
        }));
    }

    /**
     * 校验并保存代理点地址
     */
    private void commit(View view) {
        // The mobile check needs the whole text to be 1 followed by ten digits: 13800000000
        // passes, 1380000000 fails.
        if (isPhoneNumberInput) {
            if (!etCollectionPhoneInput.getText().toString().matches("1\\d{10}")) {
                ToastUtils.showTextToast("请输入正确的代理点电话");
                return;
            }
        } else {
            // The landline check joins area code and number with a dash, so 010 and 12345678 give
            // 010-12345678, which passes; the area code needs 3 to 5 digits starting with 0 and
            // the number 6 to 8 digits.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(etAreaCode.getText().toString());
            stringBuilder.append("-");
            stringBuilder.append(etCollectionPhoneInput.getText().toString());
            if (!stringBuilder.toString().matches("0\\d{2,4}(-)\\d{6,8}")) {
                ToastUtils.showTextToast("请输入正确的代理点电话");
                return;
            }
        }
        // The address is checked only after the phone, so a bad phone is reported first.
        if (TextUtils.isEmpty(ievCollectionAddress.getContent().toString())) {
            ToastUtils.showTextToast("请输入代理点地址");
            return;
        }
        // getCollectionPhoneNumber builds the phone from the same mode flag that the checks above
        // used.
        mPresenter.saveAddress(codo, cbSelected.isChecked(), ievCollectionRemark.getContent().toString(), ievCollectionAddress.getContent().toString(), getCollectionPhoneNumber());
    }

    /**
     * 获取代收点电话号码  可能为座机、可能为电话号
     */
    public String getCollectionPhoneNumber() {
        String phone = etCollectionPhoneInput.getText().toString();
        // Landline mode stores area code, dash and number, the same shape that
        // fillCollectionPhoneAuto later splits.
        if (!isPhoneNumberInput) {
            phone = etAreaCode.getText().toString() + "-" + etCollectionPhoneInput.getText().toString();
        }
        return phone;
    }

    /**
     * 填充代收电话
     */
    public void fillCollectionPhoneAuto(String phone) {
        // phone must be non-null; a value that is not a mobile number is split at its first dash,
        // so it is expected to contain one.
        if (phone.matches("1\\d{10}")) {//如果是11位手机号码
            isPhoneNumberInput = false;
            // changePhoneInputType clears both fields, so it must run before the text is set or
            // the number just filled would be wiped.
            changePhoneInputType();
            etCollectionPhoneInput.setText(phone);
        } else {
            isPhoneNumberInput = true;
            changePhoneInputType();
            etAreaCode.setText(phone.substring(0, phone.indexOf("-")));
            etCollectionPhoneInput.setText(phone.substring(phone.indexOf("-") + 1));
        }
    }


    /**
     * 切换电话输入方式
     */
    private void changePhoneInputType() {
        // Every mode switch throws away whatever digits were typed.
        etCollectionPhoneInput.setText("");
        etAreaCode.setText("");
        if (isPhoneNumberInput) {
            //输入座机
            tvCollectionPhone.setText(getString(R.string.fixed_telephone));
            viewAreaCode.setVisibility(View.VISIBLE);
            etCollectionPhoneInput.setHint(R.string.input_area_phone);
            isPhoneNumberInput = false;
        } else {
            //输入电话号
            viewAreaCode.setVisibility(View.GONE);
            tvCollectionPhone.setText(getString(R.string.phone_number));
            etCollectionPhoneInput.setHint(R.string.input_phone_number);
            isPhoneNumberInput = true;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection_address_edit;
    }

    @Override
    public void onLoadSuccess(List<CollectionAddressScanCodo> list) {

    }

    @Override
    public void onSaveSuccess(CollectionAddressScanCodo codo) {
        ToastUtils.showTextToast(getString(R.string.save_success));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onDeleteSuccess() {
        ToastUtils.showTextToast(getString(R.string.delete_success));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void keyBoardShow(int height) {
        if (viewBottom != null)
            viewBottom.setVisibility(View.GONE);
    }

    @Override
    public void keyBoardHide(int height) {
        // The bottom view comes back 200 ms after the keyboard hides; the null check covers the
        // runnable firing after unbind has cleared the field.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (viewBottom != null)
                    viewBottom.setVisibility(View.VISIBLE);
            }
        }, 200);
    }

    private class CommitEnableChangeListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only the address and the main phone field decide whether the button is enabled; the
            // area code and the phone format are left to commit.
            boolean flag = TextUtils.isEmpty(ievCollectionAddress.getContent().toString());
            boolean flag2 = TextUtils.isEmpty(etCollectionPhoneInput.getText().toString());
            if (flag || flag2) {
                btnConfirm.disable();
            } else {
                btnConfirm.active();
            }
        }
    }
}
