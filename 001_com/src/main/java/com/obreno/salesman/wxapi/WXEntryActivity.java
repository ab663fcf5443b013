/*
 * Handles WeChat SDK callbacks: a successful authorization's token is broadcast within this app,
 * failed or cancelled authorization shows a toast, and share results are ignored.
 */
package com.obreno.salesman.wxapi;

import android.content.Intent;
import android.widget.Toast;

public class WXEntryActivity extends SDKWXEntryActivity {

    @Override
    public void authSucceed(String token) {
        Intent intent = new Intent("com.obreno.salesman.wx_message");
        // Limiting the broadcast to this package keeps the token away from receivers in other
        // apps.
        intent.setPackage(getPackageName());
        intent.putExtra("token", token);
        sendBroadcast(intent);
    }

    @Override
    public void authFail(int errCode) {
        Toast.makeText(this, "用户授权失败", Toast.LENGTH_LONG).show();
    }

    @Override
    public void authCancel() {
        Toast.makeText(this, "用户取消了授权", Toast.LENGTH_LONG).show();
    }

    @Override
    public void shareSucceed() {

    }

    @Override
    public void shareFail(int errCode) {

    }

    @Override
    public void shareCancel() {

    }

}
