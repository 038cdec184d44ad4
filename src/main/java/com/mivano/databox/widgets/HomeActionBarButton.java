/*
 * Builds an icon button from layout attributes. The constructor reads a size, an icon name and a
 * drawable resource, inflates the layout and centers the icon view, then shows the named icon or,
 * failing that, the resource. Named icons go through loadIcon, which reuses cached IconDrawable
 * objects per name and color. The other setters put a URI, a resource or a remote image straight
 * onto the same ImageView.
 */
package com.mivano.databox.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.image.ImageMagician;
import com.mivano.databox.R;
import com.pnf.dex2jar0;

import java.util.HashMap;

import unnamed.AttrStyleables;
import unnamed.IconDrawable;
import unnamed.IconTransformation;
import unnamed.DisplayUtils;
import unnamed.ImageLoaders;
import unnamed.ImagePlaceholders;
import unnamed.ResourceUtils;
import unnamed.ThemeHelper;

/**
 * Icon button shown in the home action bar
 */
public class HomeActionBarButton extends FrameLayout {

    /**
     * Read once when the class loads, so it is the default color for every instance.
     */
    public static final int PRIMARY_COLOR = ResourceUtils.getColor(R.color.ui_context_primary);

    public ImageView iconView;
    public String iconName;
    public int iconResId;
    public int iconColor = PRIMARY_COLOR;
    /**
     * Keyed by name and color; nothing here removes entries, so it grows with each distinct pair
     * shown.
     */
    public HashMap<String, IconDrawable> drawableCache = new HashMap<>();

    /**
     * Zero when the attribute is unset, which keeps the inflated layout's own width and height.
     */
    public int iconSize;


    public HomeActionBarButton(Context context) {
        this(context, null);
    }

    public HomeActionBarButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeActionBarButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Recycled only at the end of the constructor, after every index has been read.
        TypedArray t = getContext().obtainStyledAttributes(attrs, AttrStyleables.HomeActionBarButton);

        // styleable indices: 2 = icon size, 1 = icon name, 0 = icon drawable
        iconSize = t.getDimensionPixelSize(2, 0);

        iconName = t.getString(1);
        iconResId = t.getResourceId(0, 0);

        LayoutInflater.from(getContext()).inflate(R.layout.actionbar_button, this);
        iconView = (ImageView) findViewById(R.id.action_bar_button_icon);
        LayoutParams lp = (LayoutParams) iconView.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        if (iconSize > 0) {
            lp.width = iconSize;
            lp.height = iconSize;
        }
        iconView.setLayoutParams(lp);

        // A name wins over a resource id; with neither, the view keeps whatever image the layout
        // gave it.
        if (!TextUtils.isEmpty(iconName)) {
            setIcon(iconName);
        } else if (iconResId > 0) {
            setIconDrawable(iconResId);
        }

        t.recycle();
    }

    public void loadIcon(String icon, int color) {
        if (iconView == null) {
            return;
        }

        // The cache key is the icon name and the color, so each color gets its own drawable.
        String cacheKey = icon + ":" + color;
        IconDrawable drawable = drawableCache.get(cacheKey);
        // Example: showing "home" in two colors creates two cached drawables, and asking again for
        // either one reuses it.
        if (drawable == null) {
            drawable = new IconDrawable(icon, color);
            // The same placeholder covers both the loading state and a failed load.
            drawable.loadingDrawable = drawable.errorDrawable = ImagePlaceholders.DEFAULT_PLACEHOLDER;
            drawableCache.put(cacheKey, drawable);
        }

        iconView.setImageDrawable(drawable);

        // Only the name is recorded, not the color, so a later setIcon call reapplies iconColor.
        iconName = icon;
    }

    public void setIcon(String icon) {
        loadIcon(icon, iconColor);
    }

    public void setIconDrawable(Uri iconUri) {
        iconView.setImageURI(iconUri);
    }

    public void setIconDrawable(int resId) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        iconView.setImageDrawable(getResources().getDrawable(resId));
    }

    public void setIconDrawable(String iconUrl) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // The transformation is built from the theme's primary color and sizes of 32 dp and 12 dp
        // converted to pixels for this context.
        ImageLoaders.load((ImageMagician) Doraemon.getArtifact("IMAGE"), iconView, iconUrl, 1,
                null, new IconTransformation(ThemeHelper.instance().primaryColor(), DisplayUtils.dpToPx(getContext(), 32.0f), DisplayUtils.dpToPx(getContext(), 12.0f)));
    }
}
