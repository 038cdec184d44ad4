/*
 * Turns a drawing template with named, typed parameters into drawing nodes for given parameter
 * values. The constructor flattens the template's name, type and default maps into an ordered
 * AnimationParameter array, and every method addresses parameters by their position in it.
 * createParameterSet stores resolved values in an AnimationTrack, and fillTrack later reads them
 * back by position and attaches the instantiated drawing to that track. instantiateFast goes
 * straight from a key map to a drawing. In each path, a missing argument falls back to the
 * parameter's default, and the type's parseValue converts the value.
 */
package com.taobao.taopai.business.template;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.taopai.business.template.animation.AnimationParameter;
import com.taobao.tixel.content.drawing.DrawingDocumentElement;
import com.taobao.tixel.content.drawing.DrawingElement;
import com.taobao.tixel.dom.impl.graphics.DefaultDrawingGroup2D;
import com.taobao.tixel.dom.nle.AnimationTrack;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.DomNode;
import unnamed.DrawingNode;
import unnamed.InstantiateVisitor;
import unnamed.NodeFactory;

public class AnimationTemplateModel {

    /**
     * A shared zero-length array for places that need an empty set of templates.
     */
    public static final AnimationTemplateModel[] EMPTY_ARRAY = {};
    private final String id;
    private final DrawingDocumentElement template;
    @NonNull
    private final AnimationParameter[] parameters;

	public AnimationTemplateModel(@NonNull String id, @NonNull DrawingDocumentElement template) {
        this.id = id;
		this.template = template;
		// Parameters are built once here; their order fixes the index used by createParameterSet,
		// fillTrack and getParameter.
		this.parameters = reshape(template.paramsName, template.paramsTypes, template.defaultParams);
	}

    private Object[] createParameterArray(@Nullable Map<String, Object> arguments) {

        // Resolves one value per parameter by key: a non-null argument wins, otherwise the stored
        // default is used, and either is passed through parseValue. With arguments {"title": "Hi"}
        // and parameters [title, color], title gets the parsed "Hi" and color its default.
        Object[] parameterArray = new Object[parameters.length];

        for (int pos = 0; pos < parameters.length; pos++) {
            AnimationParameter parameter = parameters[pos];

            // argument
            Object value = null;
            if (arguments != null) {
                value = arguments.get(parameter.key);
            }
            // default
            if (value == null) {
                value = parameter.defaultValue;
            }

            Object parameterValue = parameter.type.parseValue(value);

            parameterArray[pos] = parameterValue;
        }


        return parameterArray;
    }

	private static AnimationParameter[] reshape(
		LinkedHashMap<String, String> paramNames,
		LinkedHashMap<String, AnimationParameter.Type> paramTypes,
		LinkedHashMap<String, String> paramDefaults
	) {
		// Without a name map the template has no parameters, even if types or defaults exist.
		if (null == paramNames) {
			return new AnimationParameter[0];
		}

		AnimationParameter[] parameters = new AnimationParameter[paramNames.size()];

		int pos = 0;
		// Iteration follows the LinkedHashMap insertion order, which becomes the parameter index
		// order; keys present only in the type or default maps are ignored.
		for (Map.Entry<String, String> entry: paramNames.entrySet()) {
            String key = entry.getKey();
            String label = entry.getValue();

			AnimationParameter.Type type = null;
			if (paramTypes != null) {
				type = paramTypes.get(key);
			}
			// A missing type map or type entry makes the parameter a String.
			if (null == type) {
				type = AnimationParameter.Type.String;
			}

			String defaultVal = null;
			if (paramDefaults != null) {
				defaultVal = paramDefaults.get(key);
			}
			// A missing default reaches parseValue as null, so the stored default is whatever the
			// type produces from null.
			Object valueObject = type.parseValue(defaultVal);

			AnimationParameter parameter = new AnimationParameter(
				key, type, valueObject, label
			);
			parameters[pos++] = parameter;
		}

		return parameters;
	}

    public AnimationTrack createParameterSet(@NonNull NodeFactory factory, @Nullable Map<String, Object> arguments) {

        AnimationTrack parameterSet = factory.createNode(AnimationTrack.class);
        // The model id becomes the track's source URI, and the slot count equals the parameter
        // count, so fillTrack can read every slot back by index.
        parameterSet.setSourceUri(id);
        parameterSet.setParameterCount(parameters.length);

        for (int pos = 0; pos < parameters.length; pos++) {
            AnimationParameter parameter = parameters[pos];

            // argument
            Object value = null;
            if (arguments != null) {
                value = arguments.get(parameter.key);
            }
            // default
            if (value == null) {
                value = parameter.defaultValue;
            }

            Object parameterValue = parameter.type.parseValue(value);

            parameterSet.setParameter(pos, parameterValue);
        }

        return parameterSet;
    }

    public void fillTrack(NodeFactory factory, AnimationTrack clip) {
        // Values are read by position from the clip, so the clip's slots must follow this
        // template's parameter order, as createParameterSet of the same model writes them.
        Object[] parameterValues = new Object[this.parameters.length];
        for (int i = 0; i < this.parameters.length; i++) {
            parameterValues[i] = clip.getParameter(i);
        }
        DrawingNode clipNode = instantiate(factory, parameterValues);
        clip.appendChild(clipNode);
    }

    @Nullable
	public AnimationParameter getParameter(int index) {
    	// An index at or past the end returns null; a negative index throws
    	// ArrayIndexOutOfBoundsException.
    	if (parameters.length <= index) {
    		return null;
    	}
    	return parameters[index];
	}

	public int getParameterCount() {
		return parameters.length;
	}

	public DrawingNode instantiate(NodeFactory factory, Object[] parameterValues) {
		InstantiateVisitor visitor = new InstantiateVisitor(this.parameters, parameterValues,false);

		DrawingDocumentElement templateClip = this.template;
		if (null == templateClip) {
			return null;
		}

		// The visitor's node list is emptied and seeded with a new root group built from the
		// template's target before any child is visited; that root group is what the method
		// returns.
		visitor.nodes.clear();

        DefaultDrawingGroup2D node = new DefaultDrawingGroup2D(templateClip.target);
        visitor.nodes.add(node);

        for (DomNode childNode : templateClip.getChildNodes()) {
            // Only DrawingElement children are visited; other DOM nodes in the template are
            // skipped.
            if (childNode instanceof DrawingElement) {
                ((DrawingElement) childNode).acceptElementVisitor(visitor);
            }
        }
		return node;
	}

	public DrawingNode instantiateFast(NodeFactory factory, Map<String, Object> parameters) {
	    // Skips the AnimationTrack step and resolves the map against the defaults directly.
	    Object[] array = createParameterArray(parameters);
        return instantiate(factory, array);
	}

}
