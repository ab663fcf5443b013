/*
 * Lets the user draw a signature on a LinePathView, saves it as a JPEG under external storage and
 * returns the file path to the caller as the "imageUrl" result extra. onCreate binds the views and
 * asks for write permission. onViewInit sets the title texts and makes the right-hand title clear
 * the canvas. The confirm button saves and finishes only when the canvas has been touched.
 */
package com.obreno.salesman.ui.sign.view.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obreno.salesman.R;
import com.obreno.salesman.base.ui.activity.BaseToolbarActivity;
import com.obreno.salesman.base.widget.LinePathView;

import java.io.File;

public class ElectronSignActivity extends BaseToolbarActivity {

    /**
     * Relative folder added to the external storage root; the full file path becomes root + this
     * folder + separator + timestamp + ".jpg".
     */
    public static final String IMAGE_PATH = File.separator + "obreno" + File.separator + "images";

    @BindView(R.id.lp_canvas)
    LinePathView lpCanvas;
    @BindView(R.id.btn_determine)
    Button btnDetermine;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_electron_sign;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills lpCanvas and btnDetermine and routes confirm clicks to onViewClicked, as
        // the generated binding class shows.
        ButterKnife.bind(this);
        if (ContextCompat.checkSelfPermission(ElectronSignActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // The permission request is asynchronous with request code 1, so onCreate carries on
            // without waiting for the user's answer.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    protected void onViewInit() {
        tvTitleName.setText("电子签名");
        tvRightTitleName.setText("重输");
        tvRightTitleName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lpCanvas.clean();
            }
        });
    }

    @OnClick(R.id.btn_determine)
    public void onViewClicked() {
        // An untouched canvas is not saved: a toast asks the user to sign first and the activity
        // stays open.
        if (lpCanvas.getTouched()) {
            Intent intent = new Intent();
            try {
                String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath() + IMAGE_PATH;
                File sd = new File(sdPath);
                if (!sd.exists()) {
                    sd.mkdirs();
                }
                int index = 10;
                // The file name is the current time in milliseconds, so two saves within the same
                // millisecond would produce the same name.
                String fileName = System.currentTimeMillis() + ".jpg";
                String fileUrl = sdPath + File.separator + fileName;

                lpCanvas.save(fileUrl, false, index);
                intent.putExtra("imageUrl", fileUrl);
                Toast.makeText(ElectronSignActivity.this, "保存成功！", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                // On any exception the path is sent as an empty string, so the caller receives
                // RESULT_OK either way and must tell failure apart by the empty "imageUrl".
                intent.putExtra("imageUrl", "");
                Toast.makeText(ElectronSignActivity.this, "保存失败！", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
            // Both the success and the failure branch reach this point, so the result is set
            // exactly once before the activity closes.
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            Toast.makeText(ElectronSignActivity.this, "请先签名后保存！", Toast.LENGTH_SHORT).show();
        }
    }
}
