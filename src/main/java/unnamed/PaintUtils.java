package unnamed;

import com.taobao.tixel.dom.nle.impl.canvas.DefaultSolidColor;

import java.util.Locale;

/**
 * Colours of the paints of drawing shapes.
 */
public final class PaintUtils {
    private PaintUtils() {
    }

    /**
     * The colour of a solid paint; any other paint, or none, gives defaultColor.
     */
    public static int getColor(Object paint, int defaultColor) {
        return paint instanceof DefaultSolidColor ? ((DefaultSolidColor) paint).getColor() : defaultColor;
    }

    /**
     * "#AARRGGBB", the form Color.parseColor reads back.
     */
    public static String toColorString(int color) {
        return String.format(Locale.ROOT, "#%08X", color);
    }
}
