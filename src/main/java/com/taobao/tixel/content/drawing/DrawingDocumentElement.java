/*
 * Acts as the root of a drawing document: a DefaultDrawingGroup2D holding child elements, plus
 * plain metadata fields such as duration, name and parameter maps. Unlike ContainerElement it
 * declares no JSON type name. Visiting it calls only visitGroup, without reporting itself as a
 * shape or touching groupStack.
 */
package com.taobao.tixel.content.drawing;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.taobao.taopai.business.template.animation.AnimationParameter;
import com.taobao.tixel.dom.impl.DefaultNode;
import com.taobao.tixel.dom.impl.graphics.DefaultDrawingGroup2D;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.DrawingVisitor;
import unnamed.ElementVisitor;
import unnamed.VariableVisitor;

@Keep
public class DrawingDocumentElement extends DrawingElement<DefaultDrawingGroup2D> {
    public DrawingDocumentElement(DefaultDrawingGroup2D target) {
        super(target);
    }

    public DrawingDocumentElement() {
        this(new DefaultDrawingGroup2D());
    }

    @Override
    public void acceptElementVisitor(ElementVisitor visitor) {
        ((DrawingVisitor)visitor).visitGroup(this);
    }

    @Override
    public void acceptVariableVisitor(VariableVisitor visitor) {

    }

    public DrawingElement[] getElements() {
        List<DrawingElement> elements = new ArrayList<>();
        // A child that is not a DrawingElement throws ClassCastException at the cast.
        for (DefaultNode node: this.getChildNodes()) {
            elements.add((DrawingElement) node);
        }

        return elements.toArray(new DrawingElement[0]);
    }

    @JSONField(name = "elements")
    public void setElements(DrawingElement[] elements) {
        // Appends in array order after any existing children. A null array throws
        // NullPointerException.
        for (DrawingElement element: elements) {
            appendChild(element);
        }
    }

    public float duration;

    /**
     * LinkedHashMap keeps its entries in insertion order when iterated.
     */
    public LinkedHashMap<String, String> defaultParams;
    public LinkedHashMap<String, AnimationParameter.Type> paramsTypes;
    public LinkedHashMap<String, String> paramsName;
    public String name;
    public String desc;
    public String author;
}
