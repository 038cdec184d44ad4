// Stands in for the Atlas bundle framework's reflection helper, not served: finds a field on the object's class or its superclasses.
package android.taobao.atlas.hack;

import java.lang.reflect.Field;

public class AndroidHack {
    public static Field findField(Object obj, String name) {
        for (Class<?> cls = obj.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Field field = cls.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }
}
