// Stand-in for the tixel document kit (com.taobao.tixel, not served): a track applying one video
// effect, by its id, between its in and out points.
package com.taobao.tixel.dom.nle.impl;

import com.taobao.tixel.dom.v1.EffectTrack;

public class DefaultEffectTrack extends AbstractTrack implements EffectTrack {
    private int effect;

    @Override
    public int getEffect() {
        return effect;
    }

    @Override
    public void setEffect(int effect) {
        this.effect = effect;
    }

    /**
     * An effect track has no children, so a deep copy is the same as a shallow one.
     */
    @Override
    public unnamed.DomNode cloneNode(boolean deep) {
        DefaultEffectTrack copy = new DefaultEffectTrack();
        copyTo(copy);
        copy.effect = effect;
        return copy;
    }
}
