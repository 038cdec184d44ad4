package unnamed;

import com.taobao.tixel.content.drawing.DrawingElement;
import com.taobao.tixel.dom.impl.graphics.AbstractDrawing2D;

import java.util.ArrayList;

/**
 * Walks a drawing document: each element hands the visitor a copy of its shape, groups hand their
 * children, and elements bind their variables to what the visitor resolves. currentGroup is the
 * drawing being built; groupStack holds the enclosing ones.
 */
public abstract class DrawingVisitor implements ElementVisitor, VariableVisitor {
    public final ArrayList<AbstractDrawing2D> groupStack = new ArrayList<>();
    public AbstractDrawing2D currentGroup;

    public abstract void visitShape(AbstractDrawing2D shape, DrawingElement<?> element);

    public abstract void visitGroup(DrawingElement<?> element);

    public abstract void bindVariable(DrawingElement<?> element, int property, ColorVariable variable);

    public abstract Object resolveVariable(String name);
}
