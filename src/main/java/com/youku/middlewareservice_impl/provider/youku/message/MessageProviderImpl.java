/*
 * Implements the message bubble and red-point check as a no-op: the given callback is never
 * invoked.
 */
package com.youku.middlewareservice_impl.provider.youku.message;

import android.app.Activity;

import service.device.display.DisplayMarkerA;
import service.device.display.DisplayMarkerB;

public class MessageProviderImpl implements DisplayMarkerB {

    @Override
    public void checkMessageBubbleAndRedPoint(Activity activity, final DisplayMarkerA callback) {
    }
}
