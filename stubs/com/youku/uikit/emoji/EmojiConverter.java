// Stands in for the Youku emoji converter, not served: with no emoji table the text stays as it is.
package com.youku.uikit.emoji;

import android.content.Context;
import android.text.SpannableString;

public class EmojiConverter {
    private static final EmojiConverter INSTANCE = new EmojiConverter();

    public static EmojiConverter getInstance() {
        return INSTANCE;
    }

    public SpannableString convert(Context context, CharSequence text) {
        return new SpannableString(text == null ? "" : text);
    }
}
