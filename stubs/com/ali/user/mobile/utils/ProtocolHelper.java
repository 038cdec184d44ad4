// Stand-in for the sign-in SDK's protocol helper, which Maven Central doesn't serve: shows the
// title with each protocol's name as a link to its address.
package com.ali.user.mobile.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ali.user.mobile.register.ProtocolModel;

import java.util.Map;

public class ProtocolHelper {
    public static void generateProtocol(ProtocolModel model, Context context, TextView textView,
                                        String pageName, boolean fromRegister) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (model.protocolTitle != null) {
            text.append(model.protocolTitle);
        }
        if (model.protocolItems != null) {
            for (Map.Entry<String, String> item : model.protocolItems.entrySet()) {
                int start = text.length();
                text.append(item.getKey());
                text.setSpan(new URLSpan(item.getValue()), start, text.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (model.protocolItemColor != 0) {
                    text.setSpan(new ForegroundColorSpan(
                                    ContextCompat.getColor(context, model.protocolItemColor)),
                            start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
