package com.yunos.tvhelper.support.api;

import java.io.Serializable;

/**
 * One audio language of the video a TV player plays, as its player info lists them.
 */
public class Audiolang implements Serializable {
}
