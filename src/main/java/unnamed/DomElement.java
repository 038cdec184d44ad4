package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.tixel.dom.PropertyId;
import com.taobao.tixel.dom.UnitType;
import com.taobao.tixel.dom.value.UnitFloat;

/**
 * A document node with properties, read and written by property id. Each setter answers whether
 * the element has the property.
 */
public interface DomElement extends DomNode {

    boolean getProperty(@PropertyId int property, @NonNull UnitFloat value);

    boolean setFloatProperty(@PropertyId int property, float value);

    boolean setIntegerProperty(@PropertyId int property, int value);

    boolean setObjectProperty(@PropertyId int property, @Nullable Object object);

    boolean setUnitFloatProperty(@PropertyId int property, float value, @UnitType int unit);
}
