/*
 * Turns text into a SpannableString by handing the context and text to the shared EmojiConverter
 * instance.
 */
package com.youku.middlewareservice_impl.provider.emoji;

import android.content.Context;
import android.text.SpannableString;

import app.core.middleware.service.emoji.EmojiProvider;

import com.youku.uikit.emoji.EmojiConverter;

public class EmojiProviderImpl implements EmojiProvider {

    public SpannableString EmojiConverter(Context context, CharSequence text) {
        return EmojiConverter.getInstance().convert(context, text);
    }
}
