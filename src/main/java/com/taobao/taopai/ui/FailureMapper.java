/*
 * Builds a user-facing failure message from a throwable's failure code. Codes 50001 and 50003
 * choose dedicated strings, and any other code keeps the caller's default resource.
 */
package com.taobao.taopai.ui;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.taobao.taopai.business.R;

import unnamed.FailureCodes;

public
class FailureMapper
{
    @NonNull
    public static
    String getFailureMessage(@NonNull Context context, @NonNull Throwable throwable, @StringRes int defaultMessageRes)
    {
        int c = FailureCodes.getCode(throwable);
        int d = FailureCodes.getSubcode(throwable);
        Resources r = context.getResources();
        int id = defaultMessageRes;

        switch (c) {
            case 50001:
                id = R.string.taopai_failure_no_space;
                break;
            case 50003:
                id = R.string.taopai_failure_not_found;
                break;
        }

        // Code and subcode are passed as format arguments, so the chosen string may show them; a
        // resource without placeholders ignores them.
        return r.getString(id, c, d);
    }
}
