/*
 * Six quick-access kinds, serializable so an intent extra can carry one.
 */
package com.mivano.databox.biz.discovery.quickaccess;

import java.io.Serializable;

public enum QuickAccessCategory implements Serializable {
    IMAGES, VIDEOS, AUDIO, DOCS, ID, SCREENSHOTS;
}
