/*
 * Builds the whole screen in code in onCreate: a black frame with the photo filling it, a column
 * of white text lines in the top-start corner, and a two-button bar along the bottom. The
 * launching intent is captured once as a final local, and the keep button reads it again later, so
 * the result carries the same data Uri whose path was decoded.
 */
package com.alibaba.laiwang.photokit.picker.edit.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the photo that the camera screen took, turned by the "degree" extra, with the time, user
 * and address the camera screen was given. Keeping it returns the photo's Uri; retaking returns
 * nothing.
 */
public class picedit_activity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        ImageView photo = new ImageView(this);
        photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (intent.getData() != null) {
            // Only the path part of the data Uri is read; if the file cannot be decoded the bitmap
            // is null and the view stays empty, but both buttons still work.
            Bitmap bitmap = BitmapFactory.decodeFile(intent.getData().getPath());
            photo.setImageBitmap(bitmap);
        }
        // The turn is applied to the view, not to the bitmap, so the file on disk is never
        // rotated; a missing extra means no turn.
        photo.setRotation(intent.getIntExtra("degree", 0));
        root.addView(photo, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        LinearLayout info = new LinearLayout(this);
        info.setOrientation(LinearLayout.VERTICAL);
        // The lines keep this order and also include the "dateWeather" extra; a missing or empty
        // value adds no line at all.
        for (String key : new String[] {"time", "dateWeather", "username", "address"}) {
            String value = intent.getStringExtra(key);
            if (value != null && value.length() > 0) {
                TextView text = new TextView(this);
                text.setTextColor(Color.WHITE);
                text.setText(value);
                info.addView(text);
            }
        }
        root.addView(info, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        LinearLayout bar = new LinearLayout(this);
        TextView retake = new TextView(this);
        retake.setText(android.R.string.cancel);
        retake.setTextColor(Color.WHITE);
        retake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No data intent goes with the cancel, so the caller gets a null Intent.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        TextView keep = new TextView(this);
        keep.setText(android.R.string.ok);
        keep.setTextColor(Color.WHITE);
        keep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent();
                // This is the Uri the screen was started with, which is null if it was started
                // without one.
                result.setData(intent.getData());
                setResult(RESULT_OK, result);
                finish();
            }
        });
        // A width of 0 with equal weights of 1 splits the bar into two halves whatever the label
        // lengths.
        bar.addView(retake, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(keep, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
    }
}
