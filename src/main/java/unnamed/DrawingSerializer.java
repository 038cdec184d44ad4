/*
 * Rebuilds tixel content elements from a DOM drawing group. serialize walks the group's children
 * in order, asks toElement for each and appends the non-null results to the parent; toElement
 * turns a nested group into a ContainerElement and calls serialize on it, so the recursion follows
 * the tree to its full depth.
 */
package unnamed;

import com.taobao.tixel.content.drawing.CircleElement;
import com.taobao.tixel.content.drawing.ContainerElement;
import com.taobao.tixel.content.drawing.DrawingElement;
import com.taobao.tixel.content.drawing.LineElement;
import com.taobao.tixel.content.drawing.RectangleElement;
import com.taobao.tixel.content.drawing.TextElement;
import com.taobao.tixel.dom.impl.DefaultNode;
import com.taobao.tixel.dom.impl.graphics.DefaultDrawingGroup2D;
import com.taobao.tixel.dom.impl.shape.DefaultCircle2D;
import com.taobao.tixel.dom.impl.shape.DefaultLine2D;
import com.taobao.tixel.dom.impl.shape.DefaultRectangle2D;
import com.taobao.tixel.dom.impl.shape.DefaultText2D;

/**
 * Turns a drawing back into document elements, to be written as JSON: each shape under the group
 * becomes the element of its kind around it, groups recursively. A kind with no element (a path) is
 * left out.
 */
public class DrawingSerializer {

    public void serialize(DrawingElement<?> parent, DefaultDrawingGroup2D group) {
        for (DefaultNode node : group.getChildNodes()) {
            DrawingElement<?> element = toElement(node);
            // Nodes with no matching element kind are skipped, so the parent can get fewer
            // children than the group has.
            if (element != null) {
                parent.appendChild(element);
            }
        }
    }

    private DrawingElement<?> toElement(DefaultNode node) {
        // The first matching instanceof decides the element; groups are tested first and are the
        // only case that recurses.
        if (node instanceof DefaultDrawingGroup2D) {
            ContainerElement container = new ContainerElement((DefaultDrawingGroup2D) node);
            // The container is filled before it is returned, so the caller appends a complete
            // subtree.
            serialize(container, (DefaultDrawingGroup2D) node);
            return container;
        }
        if (node instanceof DefaultText2D) {
            return new TextElement((DefaultText2D) node);
        }
        if (node instanceof DefaultRectangle2D) {
            return new RectangleElement((DefaultRectangle2D) node);
        }
        if (node instanceof DefaultCircle2D) {
            return new CircleElement((DefaultCircle2D) node);
        }
        if (node instanceof DefaultLine2D) {
            return new LineElement((DefaultLine2D) node);
        }
        return null;
    }
}
