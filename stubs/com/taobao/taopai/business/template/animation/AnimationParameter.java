// Stand-in for the video kit's animation template parameter (com.taobao.taopai, not served): a
// named, typed parameter of a drawing template with its default value.
package com.taobao.taopai.business.template.animation;

public class AnimationParameter {

    public enum Type {
        String {
            @Override
            public Object parseValue(Object value) {
                return null == value ? null : value.toString();
            }
        };

        public abstract Object parseValue(Object value);
    }

    public final String key;
    public final Type type;
    public final Object defaultValue;
    public final String label;

    public AnimationParameter(String key, Type type, Object defaultValue, String label) {
        this.key = key;
        this.type = type;
        this.defaultValue = defaultValue;
        this.label = label;
    }
}
