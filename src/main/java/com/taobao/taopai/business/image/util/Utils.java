/*
 * Screen-size helper for the image pages.
 */
package com.taobao.taopai.business.image.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class Utils {

    /**
     * The display's full size in pixels, system bars included.
     */
    public static Point getScreenDisplay(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        // getRealSize gives the whole display, unlike getSize, which leaves out system decoration
        // areas such as the navigation bar.
        windowManager.getDefaultDisplay().getRealSize(size);
        return size;
    }
}
