/*
 * Shape backed by an AbstractPath, which can be set from JSON under the key "path" or through
 * setObjectProperty with id 3, and read through getPath. fastjson tags the object with the type
 * name "pathShape".
 */
package com.taobao.tixel.dom.impl.shape;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.taobao.tixel.dom.PropertyId;
import com.taobao.tixel.dom.nle.impl.canvas.AbstractPath;
import com.taobao.tixel.dom.nle.impl.canvas.AbstractShape;

import unnamed.PathShape2D;

@JSONType(
        serialzeFeatures = SerializerFeature.WriteClassName,
        typeName= DefaultPathShape2D.TYPE_NAME
)
public class DefaultPathShape2D extends AbstractShape implements PathShape2D {

    public final static String TYPE_NAME = "pathShape";

    private AbstractPath path;

    public DefaultPathShape2D() {
        super(3);
    }

    @JSONField(name = "path")
    final public void setPath(AbstractPath path) {
        this.path = path;
    }

    @Override
    public boolean setObjectProperty(@PropertyId int property, @Nullable Object object) {
        // The cast has no type check, so an object that is not an AbstractPath throws
        // ClassCastException; null passes the cast and clears the path.
        if (3 == property) {
            path = (AbstractPath) object;
            return true;
        }
        return super.setObjectProperty(property, object);
    }

    @Override
    @JSONField(name = "path")
    public AbstractPath getPath() {
        return path;
    }
}
