package com.taobao.taopai.container.edit.mediaeditor;

import com.taobao.taopai.container.edit.comprovider.CompositorContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The effects on the picture: filter ("type_filter", a FilterRes1), beauty ("type_beauty", a
 * BeautyData) and face shape ("type_beautyshape", a ShapeData). Each one added or cleared is
 * passed to the compositor, which must not be null; a cleared type reaches it as null data.
 */
public class EffectEditor implements IMediaEditor {

    private final CompositorContext mCompositor;
    private final List<Effect> mEffects = new ArrayList<>();

    public EffectEditor(CompositorContext compositorContext) {
        mCompositor = compositorContext;
    }

    @Override
    public String getType() {
        return EffectEditor.class.getName();
    }

    public void addEffect(Effect effect) {
        mEffects.add(effect);
        mCompositor.setEffect(effect.type, effect.data);
    }

    public void clearEffect(String type) {
        for (Iterator<Effect> iterator = mEffects.iterator(); iterator.hasNext(); ) {
            if (iterator.next().type.equals(type)) {
                iterator.remove();
            }
        }
        mCompositor.setEffect(type, null);
    }

    /**
     * The effects of that type, in the order they were added; empty when there is none.
     */
    public List<Effect> getEffects(String type) {
        List<Effect> result = new ArrayList<>();
        for (Effect effect : mEffects) {
            if (effect.type.equals(type)) {
                result.add(effect);
            }
        }
        return result;
    }

    @Override
    public void commit() {

    }

    public static class Effect {
        public String type;
        public Object data;
    }
}
