/*
 * Binds a layout rooted at a LinearLayout with six child views found by id: a background image,
 * two buttons and three text views. inflate creates the layout and passes it to bind. bind checks
 * the children in a fixed order and either returns a binding with every field non-null or throws
 * naming the first missing id. Each public method other than the constructor first lets
 * InstrumentAPI decide whether $surgeonFlag handles the call, and if so returns the dispatch
 * result instead.
 */
package com.mivano.databox.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.account.R;

public final class ActivitySdkCustomQrcodeScanBinding implements ViewBinding {
    /**
     * Static, so shared by all instances. Each guarded method passes its own distinct key string
     * along with its packed arguments.
     */
    private static transient ISurgeon $surgeonFlag;
    @NonNull
    public final ImageView aliuserScanBgImageview;
    @NonNull
    public final Button aliuserScanCancelButton;
    @NonNull
    public final Button aliuserScanConfirmButton;
    @NonNull
    public final TextView aliuserScanConfirmTextView;
    @NonNull
    public final TextView aliuserScanSubTitleTextView;
    @NonNull
    public final TextView aliuserScanTextview;
    /**
     * Returned by getRoot. bind casts the given view to LinearLayout only after every child lookup
     * succeeds.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Stores references without checking them. bind is the path that ensures none is null.
     */
    public ActivitySdkCustomQrcodeScanBinding(@NonNull LinearLayout rootView, @NonNull ImageView aliuserScanBgImageview2, @NonNull Button aliuserScanCancelButton2, @NonNull Button aliuserScanConfirmButton2, @NonNull TextView aliuserScanConfirmTextView2, @NonNull TextView aliuserScanSubTitleTextView2, @NonNull TextView aliuserScanTextview2) {
        this.rootView = rootView;
        this.aliuserScanBgImageview = aliuserScanBgImageview2;
        this.aliuserScanCancelButton = aliuserScanCancelButton2;
        this.aliuserScanConfirmButton = aliuserScanConfirmButton2;
        this.aliuserScanConfirmTextView = aliuserScanConfirmTextView2;
        this.aliuserScanSubTitleTextView = aliuserScanSubTitleTextView2;
        this.aliuserScanTextview = aliuserScanTextview2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        if (InstrumentAPI.support($surgeonFlag, "441163534")) {
            return (LinearLayout) $surgeonFlag.surgeon$dispatch("441163534", new Object[]{this});
        }
        return this.rootView;
    }

    @NonNull
    public static ActivitySdkCustomQrcodeScanBinding inflate(@NonNull LayoutInflater inflater) {
        if (InstrumentAPI.support($surgeonFlag, "-1473216225")) {
            return (ActivitySdkCustomQrcodeScanBinding) $surgeonFlag.surgeon$dispatch("-1473216225", new Object[]{inflater});
        }
        // Delegates with a null parent and no attach, so the caller must add the returned root to
        // a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySdkCustomQrcodeScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        if (InstrumentAPI.support($surgeonFlag, "1191193440")) {
            // attachToParent is boxed with Boolean.valueOf because the dispatch takes an Object
            // array.
            return (ActivitySdkCustomQrcodeScanBinding) $surgeonFlag.surgeon$dispatch("1191193440", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
        }
        View root = inflater.inflate(R.layout.activity_sdk_custom_qrcode_scan, parent, false);
        // Adds the unattached root by hand. With attachToParent true and a null parent, addView
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySdkCustomQrcodeScanBinding bind(@NonNull View rootView) {
        if (InstrumentAPI.support($surgeonFlag, "-185384711")) {
            return (ActivitySdkCustomQrcodeScanBinding) $surgeonFlag.surgeon$dispatch("-185384711", new Object[]{rootView});
        }
        View view = rootView;
        int i;
        // Each lookup casts to the field's type, so a view with the right id but the wrong class
        // throws ClassCastException rather than the missing-view error.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.aliuser_scan_bg_imageview);
        if (imageView != null) {
            Button button = (Button) ViewBindings.findChildViewById(view, R.id.aliuser_scan_cancelButton);
            if (button != null) {
                Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.aliuser_scan_confirmButton);
                if (button2 != null) {
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.aliuser_scan_confirmTextView);
                    if (textView != null) {
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.aliuser_scan_subTitleTextView);
                        if (textView2 != null) {
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.aliuser_scan_textview);
                            if (textView3 != null) {
                                // All six were found, so the binding is built with the root cast
                                // to LinearLayout.
                                return new ActivitySdkCustomQrcodeScanBinding((LinearLayout) view, imageView, button, button2, textView, textView2, textView3);
                            }
                            // Only the last text view is missing here, so the five earlier lookups
                            // all succeeded.
                            i = R.id.aliuser_scan_textview;
                        } else {
                            i = R.id.aliuser_scan_subTitleTextView;
                        }
                    } else {
                        i = R.id.aliuser_scan_confirmTextView;
                    }
                } else {
                    i = R.id.aliuser_scan_confirmButton;
                }
            } else {
                i = R.id.aliuser_scan_cancelButton;
            }
        } else {
            i = R.id.aliuser_scan_bg_imageview;
        }
        // Worked case: if both buttons exist but aliuser_scan_confirmTextView does not, the else
        // at the fourth level sets i to that id. The two later text views are never searched, and
        // getResourceName turns i into the full name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
