/*
 * Serializable pair of a title and an int index.
 */
package com.youku.android.liveservice.bean;

import java.io.Serializable;

public class Tls implements Serializable {
    public String title;
    public int idx;
}
