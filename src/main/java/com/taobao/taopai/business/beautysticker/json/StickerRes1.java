package com.taobao.taopai.business.beautysticker.json;

import com.taobao.tixel.api.content.StickerDocument1;

/**
 * The document of a sticker package: its layers.
 */
public class StickerRes1 extends StickerDocument1 {
    public StickerSubRes1[] res;
}
