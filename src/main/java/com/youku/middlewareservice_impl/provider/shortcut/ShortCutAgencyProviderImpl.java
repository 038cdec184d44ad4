/*
 * Implements the shortcut provider by passing each preload call, made when a shortcut is shown or
 * clicked, straight to ShortcutAgency with the same arguments and keeping no state.
 */
package com.youku.middlewareservice_impl.provider.shortcut;

import android.content.Context;

import com.youku.middlewareservice.provider.shortcut.ShortCutAgencyProvider;

import com.youku.videoshortcut.ShortcutAgency;

public class ShortCutAgencyProviderImpl implements ShortCutAgencyProvider {
    public void exposedPreload(Context context, String source) {
        ShortcutAgency.exposedPreload(context, source);
    }

    public void clickedPreload(Context context, String source) {
        ShortcutAgency.clickedPreload(context, source);
    }

    /**
     * Overload that also forwards the istep and bsource values along with source.
     */
    public void exposedPreload(Context context, String source, String istep, String bsource) {
        ShortcutAgency.exposedPreload(context, source, istep, bsource);
    }

}
