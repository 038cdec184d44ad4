package com.taobao.taopai.business.beautysticker.json;

import java.io.Serializable;

/**
 * One sprite sheet of a sticker layer.
 */
public class SpriteSheet1 implements Serializable {
    public static final SpriteSheet1[] ARRAY = new SpriteSheet1[0];
}
