/*
 * Search filter categories, each carrying a title string, an icon drawable, an icon-font string
 * and zero or more category names. assembleBaseQuery turns those names into a query clause.
 * getDisplayableFilters offers four of the categories. IMAGES_ONLY, VIDEOS_ONLY and FILES carry -1
 * in place of every resource id and are not in that list.
 */
package com.mivano.databox.biz.search;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.mivano.databox.R;

import java.util.Arrays;
import java.util.List;

/**
 * The filter categories.
 */
public enum FilterCategory {
    IMAGES_AND_VIDEOS(
        R.string.images_and_videos,
        R.drawable.ic_image,
        R.string.Image,
        "image",
        "video"
    ),

    FOLDERS(
        R.string.folders,
        R.drawable.ic_folder,
        R.string.Folder
    ),

    DOCUMENTS(
        R.string.documents,
        R.drawable.ic_doc,
        R.string.Doc,
        "doc"
    ),

    AUDIO(
        R.string.audio,
        R.drawable.ic_audio,
        R.string.Audio,
        "audio"
    ),

    IMAGES_ONLY(
        -1,
        -1,
        -1,
        "image"
    ),

    VIDEOS_ONLY(
        -1,
        -1,
        -1,
        "video"
    ),

    FILES(
        -1,
        -1,
        -1
    );

    @StringRes
    private final int mTitleRes;

    @DrawableRes
    private final int mIconRes;

    @StringRes
    private final int mIconFontRes;

    /**
     * Filled from varargs, so an entry that passes no names gets an empty array rather than null.
     * FOLDERS and FILES are such entries.
     */
    @NonNull
    private final String[] mCategoryQuery;

    FilterCategory(@StringRes final int titleRes,
                   @DrawableRes final int iconRes,
                   @StringRes final int iconFontRes,
                   @NonNull final String... categoryQuery) {
        mTitleRes = titleRes;
        mIconRes = iconRes;
        mIconFontRes = iconFontRes;
        mCategoryQuery = categoryQuery;
    }

    /**
     * Return a readable description of the category.
     *
     * @return the description
     */
    @Override
    public String toString() {
        return "FilterCategory{" +
            name() +
            "}";
    }

    /**
     * Return the list of categories that can be displayed/selected.
     *
     * @return the categories
     */
    @NonNull
    public static List<FilterCategory> getDisplayableFilters() {
        // Arrays.asList returns a fixed-size list, so calling add or remove on the result throws
        // UnsupportedOperationException.
        return Arrays.asList(IMAGES_AND_VIDEOS, FOLDERS, DOCUMENTS, AUDIO);
    }

    /**
     * Return the base query for this category.
     *
     * @return the query
     */
    public String assembleBaseQuery() {
        // FOLDERS returns before the category names are read.
        if (this == FOLDERS) {
            return "type = 'folder'";
        }
        final StringBuilder builder = new StringBuilder("type = 'file'");
        // A category with no names, such as FILES, yields just "type = 'file'".
        if (null == this.mCategoryQuery || mCategoryQuery.length < 1) {
            return builder.toString();
        }
        // A single name gives an equality clause. DOCUMENTS gives "type = 'file' and category =
        // 'doc'".
        if (this.mCategoryQuery.length == 1) {
            builder.append(" and category = '").append(this.mCategoryQuery[0]).append("'");
            return builder.toString();
        }
        // Two or more names give a list. IMAGES_AND_VIDEOS gives "type = 'file' and category in
        // ['image', 'video']".
        builder.append(" and category in [");
        for (int i = 0; i < this.mCategoryQuery.length; i++) {
            final String query = this.mCategoryQuery[i];
            // Each name is placed between single quotes exactly as stored, and a comma separator
            // is added after every name but the last.
            builder.append("'").append(query).append("'");
            if (i != this.mCategoryQuery.length - 1) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }

    @StringRes
    public int getIconFontRes() {
        return mIconFontRes;
    }

    @DrawableRes
    public int getIconRes() {
        return mIconRes;
    }

    @StringRes
    public int getTitleRes() {
        return mTitleRes;
    }
}
