package com.taobao.tixel.api.content;

import java.io.Serializable;

/**
 * The document of an unpacked sticker package.
 */
public class StickerDocument1 implements Serializable {
}
