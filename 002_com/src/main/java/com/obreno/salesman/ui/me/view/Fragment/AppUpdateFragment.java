package com.obreno.salesman.ui.me.view.Fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Button;

import com.obreno.salesman.base.http.RetrofitFormNetwork;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.update.IUpdateDownload;
import com.obreno.salesman.ui.me.model.AppVersion;

/**
 * Dialog offering the newer app version the server announced: version, size and update notes, and
 * a button that downloads the package and opens its installation, showing the progress. A forced
 * update cannot be skipped or cancelled. Added under its canonical class name, by which the home
 * screen finds and removes it.
 */
public class AppUpdateFragment extends DialogFragment implements IUpdateDownload.DownloadCallback {
    private static final String EXTRA_VERSION = "version";

    private AppVersion version;
    private IUpdateDownload download;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Shows the dialog unless one is already added.
     */
    public static void show(FragmentManager fragmentManager, AppVersion version) {
        String tag = AppUpdateFragment.class.getCanonicalName();
        if (fragmentManager.findFragmentByTag(tag) != null) {
            return;
        }
        AppUpdateFragment fragment = new AppUpdateFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_VERSION, RetrofitFormNetwork.gson.toJson(version));
        fragment.setArguments(args);
        fragment.setCancelable(!version.isForceUpdate());
        fragmentManager.beginTransaction().add(fragment, tag).commitAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        version = RetrofitFormNetwork.gson.fromJson(getArguments().getString(EXTRA_VERSION), AppVersion.class);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle("发现新版本")
                .setMessage(buildMessage())
                .setPositiveButton("立即更新", null);
        if (!version.isForceUpdate()) {
            builder.setNegativeButton("以后再说", (dialog, which) -> dismissAllowingStateLoss());
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // The update button keeps the dialog open, so the progress can be shown in it.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> startDownload(dialog)));
        return dialog;
    }

    private String buildMessage() {
        StringBuilder message = new StringBuilder();
        message.append("新版本：").append(version.getClientVersion());
        if (!TextUtils.isEmpty(version.getUpgradePackageSize())) {
            message.append("\n大小：").append(version.getUpgradePackageSize());
        }
        if (!TextUtils.isEmpty(version.getUpdateLog())) {
            message.append("\n\n").append(version.getUpdateLog());
        }
        return message.toString();
    }

    private void startDownload(AlertDialog dialog) {
        if (TextUtils.isEmpty(version.getDownloadUrl())) {
            ToastUtils.showTextToast("下载地址为空，无法更新");
            return;
        }
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setEnabled(false);
        dialog.setMessage("正在下载 0%");
        download = IUpdateDownload.download(getActivity(), version.getDownloadUrl(), "update_" + version.getClientVersion() + ".apk", this);
    }

    @Override
    public void onDownloading(int progress) {
        mainHandler.post(() -> {
            AlertDialog dialog = (AlertDialog) getDialog();
            if (dialog == null) {
                return;
            }
            dialog.setMessage("正在下载 " + progress + "%");
            // The installer opens when the download completes; an optional update closes here.
            if (progress >= 100 && !version.isForceUpdate()) {
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onDownloadFail() {
        mainHandler.post(() -> {
            AlertDialog dialog = (AlertDialog) getDialog();
            if (dialog == null) {
                return;
            }
            dialog.setMessage("下载失败，请重试\n\n" + buildMessage());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (download != null) {
            download.onDestroy();
        }
    }
}
