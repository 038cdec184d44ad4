/*
 * Shows a coupon number, read from the "coupon_number" intent extra, over a remote background
 * image. Tapping either the background or the close button finishes the activity. The first such
 * tap also completes the login filter callback stored statically in LoginPostHandler.sCallback.
 */
package com.taobao.login4android.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ali.user.mobile.filter.LoginFilterCallback;
import com.ali.user.mobile.ui.ext.R;
import com.ali.user.mobile.utils.ImageUtil;
import com.ali.user.mobile.webview.LoginPostHandler;

public class ShowLoginCouponActivity extends AppCompatActivity {

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The callback is a shared static. It is cleared after onSuccess so that a second tap,
            // or a later instance of this screen, cannot call it again.
            LoginFilterCallback callback = LoginPostHandler.sCallback;
            if (callback != null) {
                callback.onSuccess();
                LoginPostHandler.sCallback = null;
            }
            ShowLoginCouponActivity.this.finish();

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.aliuser_activity_show_login_coupon);

        // A failure while reading the extra or setting the text is only printed, so the image and
        // click setup still run.
        try {
            String number = getIntent().getStringExtra("coupon_number");
            TextView numberView = findViewById(R.id.aliuser_coupon_number);
            numberView.setText(number);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ImageUtil.updateImage((ImageView) findViewById(R.id.aliuser_coupon_bg), "https://img.alicdn.com/imgextra/i4/O1CN01QtgDVV1ttjNstJOHZ_!!6000000005960-2-tps-954-1062.png");
        this.findViewById(R.id.aliuser_coupon_bg).setOnClickListener(this.clickListener);
        this.findViewById(R.id.aliuser_coupon_close).setOnClickListener(this.clickListener);

    }


}
