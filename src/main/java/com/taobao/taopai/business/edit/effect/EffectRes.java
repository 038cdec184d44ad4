package com.taobao.taopai.business.edit.effect;

/**
 * One of the editor's video effects as the effect panel shows it: its id, name, colour and icon.
 */
public class EffectRes {
    public int effect;
    public String name;
    public int color;
    public int icon;
}
