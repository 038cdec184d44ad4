// Stand-in for Matisse (com.zhihu.android:matisse), the media picker, which Maven Central does not serve:
// the picker's settings, and the start of the system picker.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.Set;

public final class SelectionCreator {
    /** The activity the last picker was started from, to read the result's paths with. */
    static Activity lastActivity;
    private final Activity activity;
    private final Set<MimeType> mimeTypes;
    private int maxSelectable = 1;

    SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
        this.activity = activity;
        this.mimeTypes = mimeTypes;
    }

    /** The system picker keeps its own look. */
    public SelectionCreator theme(int themeId) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    /** The system picker makes its own thumbnails. */
    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    /** The system picker loads its own images. */
    public SelectionCreator imageEngine(GlideEngine imageEngine) {
        return this;
    }

    /** The system picker has no capture entry. */
    public SelectionCreator capture(boolean enable) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (mimeTypes.size() == 1) {
            intent.setType(mimeTypes.iterator().next().toString());
        } else {
            intent.setType("*/*");
            String[] types = new String[mimeTypes.size()];
            int i = 0;
            for (MimeType type : mimeTypes) {
                types[i++] = type.toString();
            }
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        lastActivity = activity;
        activity.startActivityForResult(intent, requestCode);
    }
}
