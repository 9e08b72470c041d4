// Stand-in for the Baidu OCR UI's com.baidu.ocr.ui.camera.CameraActivity (a camera is a device that
// can't be had here): a screen with a shutter button. It takes the extras "outputFilePath" and
// "contentType"; the shutter writes a plain picture (a card-sized grey shape) as a JPEG to
// outputFilePath and returns contentType with RESULT_OK. Back returns RESULT_CANCELED.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CameraActivity extends Activity {

    private static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    private static final String KEY_CONTENT_TYPE = "contentType";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.BLACK);
        TextView hint = new TextView(this);
        hint.setTextColor(Color.WHITE);
        hint.setText("IDCardBack".equals(getIntent().getStringExtra(KEY_CONTENT_TYPE)) ? "拍摄身份证反面" : "拍摄身份证正面");
        root.addView(hint);
        Button shutter = new Button(this);
        shutter.setText("拍照");
        shutter.setOnClickListener(v -> takePicture());
        root.addView(shutter);
        setContentView(root);
    }

    private void takePicture() {
        String path = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        Bitmap picture = Bitmap.createBitmap(428, 270, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.LTGRAY);
        Paint paint = new Paint();
        paint.setColor(Color.DKGRAY);
        canvas.drawRect(24, 24, 130, 160, paint);
        try {
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            try (OutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (IOException | NullPointerException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent result = new Intent();
        result.putExtra(KEY_CONTENT_TYPE, getIntent().getStringExtra(KEY_CONTENT_TYPE));
        setResult(RESULT_OK, result);
        finish();
    }
}
