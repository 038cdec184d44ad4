package unnamed;

import com.taobao.taopai.business.template.animation.AnimationParameter;
import com.taobao.tixel.content.drawing.DrawingElement;
import com.taobao.tixel.dom.impl.graphics.AbstractDrawing2D;

import java.util.ArrayList;

/**
 * Makes a drawing from a template: each element's shape copy is appended to the group being built
 * (the innermost open container, else the root, the last of nodes), and its variables take the
 * values given for the template's parameters of the same key, or keep their own.
 */
public class InstantiateVisitor extends DrawingVisitor {
    public final ArrayList<AbstractDrawing2D> nodes = new ArrayList<>();

    private final AnimationParameter[] parameters;
    private final Object[] values;

    public InstantiateVisitor(AnimationParameter[] parameters, Object[] values, boolean fix) {
        this.parameters = parameters;
        this.values = values;
    }

    @Override
    public void visitShape(AbstractDrawing2D shape, DrawingElement<?> element) {
        AbstractDrawing2D parent = groupStack.isEmpty() ? nodes.get(nodes.size() - 1)
                : groupStack.get(groupStack.size() - 1);
        parent.appendChild(shape);
        currentGroup = shape;
        element.acceptVariableVisitor(this);
    }

    @Override
    public void visitGroup(DrawingElement<?> element) {
        for (com.taobao.tixel.dom.impl.DefaultNode child : element.getChildNodes()) {
            if (child instanceof DrawingElement) {
                ((DrawingElement<?>) child).acceptElementVisitor(this);
            }
        }
    }

    @Override
    public void bindVariable(DrawingElement<?> element, int property, ColorVariable variable) {
        Object value = resolveVariable(variable.name);
        if (value instanceof Integer) {
            currentGroup.setIntegerProperty(property, (Integer) value);
        } else if (variable.value != null) {
            currentGroup.setIntegerProperty(property, variable.value);
        }
    }

    /**
     * The value given for the parameter with this key, or null.
     */
    @Override
    public Object resolveVariable(String name) {
        for (int i = 0; i < parameters.length && i < values.length; i++) {
            if (parameters[i].key.equals(name)) {
                return values[i];
            }
        }
        return null;
    }
}
