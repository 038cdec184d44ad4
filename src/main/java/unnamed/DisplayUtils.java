package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.doraemon.Doraemon;

/**
 * Screen sizes for the photo kit.
 */
public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(Context context, float dp) {
        return DisplayUtils2.dp2px(context, dp);
    }

    public static int dipToPixel(Context context, float dp) {
        return DisplayUtils2.dp2px(context, dp);
    }

    public static void showToast(String text) {
        Toast.makeText(Doraemon.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
