// Stands in for the Taobao Nav router, not served: opens the URI with a VIEW intent, the app's own activities first.
package com.taobao.android.nav;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class Nav {
    public interface NavPreprocessor {
        boolean beforeNavTo(Intent intent);
    }

    private final Context context;
    private Bundle extras;

    private Nav(Context context) {
        this.context = context;
    }

    public static Nav from(Context context) {
        return new Nav(context);
    }

    public Nav withExtras(Bundle extras) {
        if (extras != null) {
            if (this.extras == null) {
                this.extras = new Bundle();
            }
            this.extras.putAll(extras);
        }
        return this;
    }

    public boolean toUri(String url) {
        return url != null && toUri(Uri.parse(url));
    }

    public boolean toUri(NavUri uri) {
        return uri != null && toUri(uri.build());
    }

    public boolean toUri(Uri uri) {
        if (context == null || uri == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Intent own = new Intent(intent).setPackage(context.getPackageName());
        if (own.resolveActivity(context.getPackageManager()) != null) {
            intent = own;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
