/*
 * Keeps a sender and a receiver address tree in one process-wide instance and shows a dialog for
 * choosing a province, city and area from one of them. initSender and initReceiver store the
 * trees, and isLoad reports readiness from the sender tree alone. show picks a tree by type,
 * filters it through deepCopyList using a Config, and opens an AreaPickerView whose selections are
 * forwarded only when the required levels are present. queryByName and queryById walk the same
 * trees to resolve a stored address into its three levels. The current dialog is tracked in one
 * field, which dismiss, the dialog's dismiss listener and an activity-destroyed hook clear.
 */
package com.obreno.framework.addresspicker;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class AddressPicker implements DialogInterface.OnDismissListener {

    /**
     * Used for TYPE_SEND and for any type other than TYPE_RECEIVER. Its being non-empty is what
     * isLoad checks, so show refuses to open even for the receiver type until initSender has
     * received a non-empty list.
     */
    private List<AddressBean> sendAreas;
    private List<AddressBean> receiverAreas;
    public static final int TYPE_RECEIVER = 1;
    public static final int TYPE_SEND = 2;
    /**
     * The dialog opened by the latest show call; dismiss resets it to null.
     */
    private AreaPickerView areaPickerView;
    /**
     * Receives true from notifyUpdate; callers observe it through getDataChangeListener to learn
     * that the trees changed.
     */
    private MutableLiveData<Boolean> dataChangeListener = new MutableLiveData<>();

    private AddressPicker() {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs however the dialog closes, including through dismiss itself; the isShowing check in
        // dismiss keeps that nested call from dismissing twice.
        dismiss();
    }

    public static class Config {
        private String[] selecteds;
        private int height;
        private boolean showArea;
        private String province;
        private String city;

        public static final class Builder {
            private String[] selecteds;
            /**
             * Static, so it is read from the first Context any builder sees and reused by all
             * later builders; build only uses it when no height was given.
             */
            private static int screenHeight;

            private int height;
            private boolean showArea = true;
            private String province;
            private String city;

            private Builder(Context context) {
                if (screenHeight == 0)
                    screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            }

            public static Builder create(Context context) {
                return new Builder(context);
            }

            public Builder withHeight(int height) {
                this.height = height;
                return this;
            }

            /**
             * 控制是否要会回调区一级数据
             */
            public Builder withShowArea(boolean showArea) {
                this.showArea = showArea;
                return this;
            }

            /**
             * 设置顶级为哪个省
             */
            public Builder withProvince(String province) {
                this.province = province;
                return this;
            }

            /**
             * 设置顶级为哪个市
             */
            public Builder withCity(String city) {
                this.city = city;
                return this;
            }

            public Builder withSelecteds(String... selecteds) {
                this.selecteds = selecteds;
                return this;
            }

            public Config build() {
                Config config = new Config();
                config.selecteds = selecteds;
                // A height of 0, whether unset or passed explicitly, means half the screen, for
                // example 1920 px gives 960 px.
                if (height == 0) height = screenHeight / 2;
                config.height = height;
                config.showArea = showArea;
                config.province = this.province;
                config.city = this.city;
                return config;
            }
        }

    }


    public static AddressPicker get() {
        // Holder's static field is created when Holder is first used, so the instance exists once
        // for the whole process.
        return Holder.INSTANCE;
    }

    /**
     * 是否已经初始化成功
     */
    public synchronized boolean isLoad() {
        // An empty sender list counts as not loaded, the same as null.
        return sendAreas != null && sendAreas.size() > 0;
    }

    /**
     * 初始化地址数据
     *
     * @param sendAreas 寄件地址
     */
    public synchronized void initSender(List<AddressBean> sendAreas) {
        // These methods share the instance lock with isLoad and notifyUpdate, so a tree swap and a
        // readiness check do not interleave.
        if (dataChangeListener == null)
            dataChangeListener = new MutableLiveData<>();
        this.sendAreas = sendAreas;
    }

    public synchronized void initReceiver(List<AddressBean> receiverAreas) {
        if (dataChangeListener == null)
            dataChangeListener = new MutableLiveData<>();
        this.receiverAreas = receiverAreas;
    }

    public synchronized void notifyUpdate() {
        dataChangeListener.postValue(true);
    }

    public interface InitCallback {
        List<AddressBean> init();
    }

    public MutableLiveData<Boolean> getDataChangeListener() {
        return dataChangeListener;
    }

    /**
     * 通过地址名称在全局查找这个地址，在开始调用area picker 之前
     *
     * @return 分别填充省，市，区
     */
    public List<AddressBean> queryByName(int type, String province, String city, String area) {
        // Returns null when the tree is missing or no province matches. Otherwise the list always
        // has three entries: [province, city, area], with null in place of each level that was not
        // found. For example, a matched province with an unknown city gives [p, null, null].
        List<AddressBean> source = type == TYPE_RECEIVER ? receiverAreas : sendAreas;
        if (source == null) return null;

        AddressBean provinceBean = findByName(source, province);
        if (provinceBean == null) return null;

        List<AddressBean> result = new ArrayList<>();
        result.add(provinceBean);

        AddressBean cityBean = findByName(provinceBean.getChildren(), city);
        if (cityBean == null) {
            result.add(null);
            result.add(null);
            return result;
        }
        result.add(cityBean);
        result.add(findByName(cityBean.getChildren(), area));
        return result;
    }

    /**
     * 通过地址id在全局查找这个地址，在开始调用area picker 之前
     *
     * @return 分别填充省，市，区
     */
    public List<AddressBean> queryById(int type, String provinceId, String cityId, String areaId) {
        // Same shape as queryByName, but matches each level by exact id instead of by label.
        List<AddressBean> source = type == TYPE_RECEIVER ? receiverAreas : sendAreas;
        if (source == null) return null;

        AddressBean provinceBean = findById(source, provinceId);
        if (provinceBean == null) return null;

        List<AddressBean> result = new ArrayList<>();
        result.add(provinceBean);

        AddressBean cityBean = findById(provinceBean.getChildren(), cityId);
        if (cityBean == null) {
            result.add(null);
            result.add(null);
            return result;
        }
        result.add(cityBean);
        result.add(findById(cityBean.getChildren(), areaId));
        return result;
    }

    /**
     * A bean matches when the given name contains its label, so "Guangdong Province" matches the
     * label "Guangdong". The first match in list order is returned, and a null name matches
     * nothing.
     */
    private AddressBean findByName(List<AddressBean> areaBeans, String name) {
        if (areaBeans == null) return null;
        AddressBean addressBean;
        int size = areaBeans.size();
        for (int i = 0; i < size; i++) {
            addressBean = areaBeans.get(i);
            if (name != null && name.contains(addressBean.getLabel())) return addressBean;
        }
        return null;
    }

    /**
     * Exact comparison of the bean's id against the argument; the first match in list order is
     * returned.
     */
    private AddressBean findById(List<AddressBean> areaBeans, String id) {
        if (areaBeans == null) return null;
        AddressBean addressBean;
        int size = areaBeans.size();
        for (int i = 0; i < size; i++) {
            addressBean = areaBeans.get(i);
            if (addressBean.getId().equals(id)) return addressBean;
        }
        return null;
    }

    /**
     * @param callback 返回地址对象
     */
    public void show(int type, Activity activity, AreaPickerView.AreaPickerViewCallback callback) {
        // Default Config: half the screen height, area required, the whole tree, and nothing
        // preselected.
        show(type, activity, callback, Config.Builder.create(activity.getApplicationContext()).build());
    }

    public void show(int type, Activity activity, AreaPickerView.AreaPickerViewCallback callback, String... selecteds) {
        show(type, activity, callback, Config.Builder.create(activity.getApplicationContext()).withSelecteds(selecteds).build());
    }


    public void show(int type, final Activity activity, final AreaPickerView.AreaPickerViewCallback callback, final Config config) {

        // Shows a loading toast and returns without opening anything while the sender tree is
        // empty.
        if (!isLoad()) {
            Toast.makeText(activity, activity.getString(R.string.str_address_data_loading), Toast.LENGTH_SHORT).show();
            return;
        }

        List<AddressBean> source = type == TYPE_RECEIVER ? receiverAreas : sendAreas;
        // Reached for the receiver type when initReceiver was never called; nothing is shown.
        if (source == null) return;
        areaPickerView = new AreaPickerView(activity, R.style.Dialog, deepCopyList(source, config));
        areaPickerView.setAreaPickerViewCallback(new AreaPickerView.AreaPickerViewCallback() {
            @Override
            public void callback(AddressBean province, AddressBean city, AddressBean area) {
                // Drops incomplete selections. Province and city are always required, and area is
                // required only when showArea is true. For example, with showArea false, (p, c,
                // null) is passed on to the caller.
                if (province == null || city == null) return;
                if (config.showArea && area == null) return;
                callback.callback(province, city, area);
            }
        });
        areaPickerView.setHeight(config.height);
        // Routes every close through onDismiss so the tracked reference is cleared.
        areaPickerView.setOnDismissListener(this);
        areaPickerView.show();
        areaPickerView.setSelect(config.selecteds);
        // Closes and clears this picker when its activity is destroyed while it is still showing.
        final AreaPickerView picker = areaPickerView;
        final Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                // Application callbacks fire for every activity, so events from other activities
                // are ignored.
                if (a != activity) return;
                // Unregistering first makes this hook run only once and drops the application's
                // reference to it and to the activity.
                application.unregisterActivityLifecycleCallbacks(this);
                if (areaPickerView == picker) dismiss();
            }
        });
    }

    /**
     * With config.province set, the result holds at most one entry: the first top-level bean whose
     * label equals it exactly, not by containment as in findByName. If none matches, the result is
     * empty. Without a province, every bean is wrapped. Each wrapper receives showArea and
     * config.city, and a null list yields an empty result.
     */
    public static List<AddressBean> deepCopyList(List<AddressBean> list, Config config) {
        List<AddressBean> result = new ArrayList<>();
        if (list == null) list = new ArrayList<>();

        int size = list.size();
        for (int i = 0; i < size; i++) {
            AddressBean bean = list.get(i);
            if (config.province != null) {
                if (bean.getLabel().equals(config.province)) {
                    result.add(new AddressBean(null, list.get(i), config.showArea, config.city));
                    return result;
                }
            } else {
                result.add(new AddressBean(null, list.get(i), config.showArea, config.city));
            }
        }
        return result;
    }

    /**
     * Can be called when nothing is showing; the reference is cleared either way.
     */
    public void dismiss() {
        if (areaPickerView != null && areaPickerView.isShowing()) {
            areaPickerView.dismiss();
        }
        areaPickerView = null;
    }

    static class Holder {
        private static AddressPicker INSTANCE = new AddressPicker();
    }
}
