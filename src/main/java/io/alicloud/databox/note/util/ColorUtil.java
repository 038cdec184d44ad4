/*
 * Converts colours between ints and hex strings, with transparent as a special word, and styles a
 * colour cell's icon text for its selected state.
 */
package io.alicloud.databox.note.util;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import io.alicloud.databox.note.R;

public class ColorUtil {

    /**
     * color转成HexString
     *
     * @param color color
     * @return HexString
     */
    public static String color2HexString(int color) {
        // Any colour with zero alpha becomes transparent, whatever its RGB.
        if (Color.alpha(color) == 0) {
            return "transparent";
        } else {
            // Only the last six digits are kept, dropping alpha: 0xFF3496F9 gives ff3496f9, start
            // index 2, so #3496f9.
            String colorStr = Integer.toHexString(color);
            int startIndex = colorStr.length() - 6;
            return "#" + (startIndex > 0 ? colorStr.substring(startIndex) : colorStr);
        }
    }

    /**
     * 将HexString转换成color,带有透明处理
     * 1.支持transparent
     * 1.支持省略#号
     *
     * @param hexColor     颜色的HexString
     * @param defaultColor 如果parse失败时返回
     * @return color
     */
    public static int parseColor(String hexColor, int defaultColor) {
        if (!TextUtils.isEmpty(hexColor)) {
            try {
                // Only the exact lowercase word matches; a string without # gets one prepended,
                // and anything Color.parseColor rejects falls back to defaultColor.
                if ("transparent".equals(hexColor)) {
                    return 0x00000000;
                } else {
                    return Color.parseColor(hexColor.startsWith("#") ? hexColor : "#" + hexColor);
                }
            } catch (Exception e) {
                return defaultColor;
            }
        }
        return defaultColor;
    }

    /**
     * 设置图标按钮字体色, 带有浅色处理
     *
     * @param textView text view
     * @param color    color
     */
    public static void setIconFontColor(TextView textView, @ColorInt int color, boolean isset) {
        if (textView != null) {
            textView.setSelected(isset);
            if (isset) {
                textView.setTextColor(color);
                textView.setText(R.string.icon_realname_fill);
            } else {
                // Unselected white uses the ui_context_primary colour and the checkbox glyph
                // instead of white itself; selected cells always use their own colour.
                if (color == Color.WHITE) {
                    textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.ui_context_primary));
                    textView.setText(R.string.icon_checkbox);
                } else {
                    textView.setTextColor(color);
                    textView.setText(R.string.icon_round_fill);
                }
            }
        }
    }
}
