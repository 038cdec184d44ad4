package com.mivano.databox.search;

/**
 * This enum specifies a category which user wants to filter the search results with. Items should
 * represent categories which user can treat as "Images", "Documents", "Folder" etc, with which user
 * can associate same experience for a given category.
 *
 * Each item has an icon and a title string.
 */
public enum FilterCategory {
    /**
     * Several query strings become an "in [...]" clause, a single one becomes an equality, and
     * none (FILES) adds no category clause.
     */
    IMAGES_AND_VIDEOS(R.string.search_images_and_videos, R.drawable.ic_image, "image", "video"),
    FOLDERS(R.string.search_folders, R.drawable.ic_folder, "folder"),
    DOCUMENTS(R.string.search_documents, R.drawable.ic_doc, "doc"),
    AUDIO(R.string.search_audio, R.drawable.ic_audio, "audio"),
    IMAGES_ONLY(R.string.search_image, R.drawable.ic_image, "image"),
    VIDEOS_ONLY(R.string.search_video, R.drawable.ic_video, "video"),
    /**
     * getTitleRes and getIconRes return these -1 values unchanged, so callers must check them
     * before resolving a resource.
     */
    FILES(-1, -1); // no title or icon, matches any file

    private final int mTitleRes;
    private final int mIconRes;
    private final String[] mCategoryQuery;

    FilterCategory(int titleRes, int iconRes, String... categoryQuery) {
        mTitleRes = titleRes;
        mIconRes = iconRes;
        mCategoryQuery = categoryQuery;
    }

    public int getTitleRes() {
        return mTitleRes;
    }

    public int getIconRes() {
        return mIconRes;
    }

    /**
     * Builds a base query for category.
     */
    public String assembleBaseQuery() {

        // This is checked before the category list, so FOLDERS' own "folder" entry never reaches
        // the query.
        if (this == FilterCategory.FOLDERS) {
            // Folders are returned as type 'folder'
            return "type = 'folder'";
        }

        StringBuilder sb = new StringBuilder("type = 'file'");

        // FILES passes no varargs, which gives an empty array rather than null. The result is just
        // "type = 'file'".
        if (mCategoryQuery == null || mCategoryQuery.length < 1) {
            return sb.toString();
        }

        if (mCategoryQuery.length == 1) {
            return sb.append(" and category = '").append(mCategoryQuery[0]).append("'").toString();
        }

        // if more than one, match any of the listed categories
        sb.append(" and category in [");
        // For example, IMAGES_AND_VIDEOS gives "type = 'file' and category in ['image', 'video']".
        for (int i = 0; i < mCategoryQuery.length; i++) {
            String category = mCategoryQuery[i];
            sb.append("'").append(category).append("'");
            if (i != mCategoryQuery.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    @Override
    public String toString() {
        return "FilterCategory{" + name() + "}";
    }
}
