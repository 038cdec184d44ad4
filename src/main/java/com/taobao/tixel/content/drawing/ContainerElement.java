/*
 * Groups child drawing elements under a DefaultDrawingGroup2D, read and written as the JSON type
 * container with an elements array. Visiting first reports the group as a shape. It then visits
 * the children with the visitor's current group saved on groupStack and cleared, and restores that
 * group afterwards.
 */
package com.taobao.tixel.content.drawing;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.taobao.tixel.dom.impl.DefaultNode;
import com.taobao.tixel.dom.impl.graphics.AbstractDrawing2D;
import com.taobao.tixel.dom.impl.graphics.DefaultDrawingGroup2D;

import java.util.ArrayList;
import java.util.List;

import unnamed.DrawingVisitor;
import unnamed.ElementVisitor;
import unnamed.VariableVisitor;

@JSONType(serialzeFeatures = SerializerFeature.WriteClassName, typeName = ContainerElement.TYPE)
public class ContainerElement extends DrawingElement<DefaultDrawingGroup2D> {
    public static final String TYPE = "container";

    public ContainerElement(DefaultDrawingGroup2D target) {
        super(target);
    }

    public ContainerElement() {
        this(new DefaultDrawingGroup2D());
    }

    /**
     * A container binds no variables of its own, and nothing is forwarded to its children here.
     */
    @Override
    public void acceptVariableVisitor(VariableVisitor visitor) {

    }

    @Override
    public void acceptElementVisitor(ElementVisitor visitor) {
        DrawingVisitor drawingVisitor = (DrawingVisitor)visitor;
        drawingVisitor.visitShape(new DefaultDrawingGroup2D(this.target), this);
        // The push happens before currentGroup is cleared, so the pop below restores this exact
        // value for the next sibling. If visitGroup throws, the entry stays pushed and
        // currentGroup is not restored.
        drawingVisitor.groupStack.add(drawingVisitor.currentGroup);
        drawingVisitor.currentGroup = null;
        drawingVisitor.visitGroup(this);
        ArrayList<AbstractDrawing2D> arraylist = drawingVisitor.groupStack;
        drawingVisitor.currentGroup = arraylist.remove(arraylist.size() - 1);
    }

    public DrawingElement[] getElements() {
        List<DrawingElement> elements = new ArrayList<>();
        // A child that is not a DrawingElement makes the cast throw ClassCastException. With no
        // children the result is an empty array.
        for (DefaultNode node: this.getChildNodes()) {
            elements.add((DrawingElement) node);
        }

        return elements.toArray(new DrawingElement[0]);
    }

    @JSONField(name = "elements")
    public void setElements(DrawingElement[] elements) {
        // Appends after any existing children instead of replacing them. A null array throws
        // NullPointerException.
        for (DrawingElement element: elements) {
            appendChild(element);
        }
    }
}
