/*
 * Maps string keys to descriptor classes and builds a new descriptor for a key by reflection.
 * Unknown keys and failed instantiation both give null.
 */
package io.alicloud.databox.note.toolbar.model;

import io.alicloud.databox.note.toolbar.model.impl.AlignDescriptor;
import io.alicloud.databox.note.toolbar.model.impl.AnnounceFontDescriptor;
import io.alicloud.databox.note.toolbar.model.impl.BoldDescriptor;
import io.alicloud.databox.note.toolbar.model.impl.CheckBoxDescriptor;
import io.alicloud.databox.note.toolbar.model.impl.ClearFormatDescriptor;
import io.alicloud.databox.note.toolbar.model.impl.DecreaseIndentDescriptor;
import io.alicloud.databox.note.toolbar.model.impl.DocFontDescriptor;
import io.alicloud.databox.note.toolbar.model.impl.HorizontalLineDescriptor;
import io.alicloud.databox.note.toolbar.model.impl.ImageDescriptor;
import io.alicloud.databox.note.toolbar.model.impl.IncreaseIndentDescriptor;
import io.alicloud.databox.note.toolbar.model.impl.ItalicDescriptor;
import io.alicloud.databox.note.toolbar.model.impl.OListDescriptor;
import io.alicloud.databox.note.toolbar.model.impl.RedoDescriptor;
import io.alicloud.databox.note.toolbar.model.impl.SendDescriptor;
import io.alicloud.databox.note.toolbar.model.impl.StrikethroughDescriptor;
import io.alicloud.databox.note.toolbar.model.impl.UListDescriptor;
import io.alicloud.databox.note.toolbar.model.impl.UnderlineDescriptor;
import io.alicloud.databox.note.toolbar.model.impl.UndoDescriptor;

import java.util.HashMap;

/**
 * The type Descriptor factory.
 *
 */
public class DescriptorFactory {
    /**
     * The Descriptor map.
     */
    public static HashMap<String, Class<? extends AbstractToolDescriptor>> sDescriptorMap =
            new HashMap<String, Class<? extends AbstractToolDescriptor>>();

    static {
        sDescriptorMap.put("text1", DocFontDescriptor.class);
        sDescriptorMap.put("docformat", DocFontDescriptor.class);
        sDescriptorMap.put("a-text", AnnounceFontDescriptor.class);
        sDescriptorMap.put("anounceformat", AnnounceFontDescriptor.class);
        sDescriptorMap.put("alignment", AlignDescriptor.class);
        sDescriptorMap.put("todo", CheckBoxDescriptor.class);
        sDescriptorMap.put("tlist", CheckBoxDescriptor.class);
        sDescriptorMap.put("undo", UndoDescriptor.class);
        sDescriptorMap.put("redo", RedoDescriptor.class);
        sDescriptorMap.put("bold", BoldDescriptor.class);
        sDescriptorMap.put("image", ImageDescriptor.class);
        sDescriptorMap.put("ulist", UListDescriptor.class);
        sDescriptorMap.put("olist", OListDescriptor.class);
        sDescriptorMap.put("send", SendDescriptor.class);
        sDescriptorMap.put("italic", ItalicDescriptor.class);
        sDescriptorMap.put("strike", StrikethroughDescriptor.class);
        sDescriptorMap.put("underline", UnderlineDescriptor.class);
        sDescriptorMap.put("clearStyle", ClearFormatDescriptor.class);
        sDescriptorMap.put("inIndent", IncreaseIndentDescriptor.class);
        sDescriptorMap.put("deIndent", DecreaseIndentDescriptor.class);
        sDescriptorMap.put("hline", HorizontalLineDescriptor.class);
    }

    /**
     * Create descriptor abstract tool descriptor.
     *
     * @param key the type
     * @return the abstract tool descriptor
     */
    public static AbstractToolDescriptor createDescriptor(String key) {
        // The map is public, static and mutable, so entries put in later also apply here. A key
        // with no entry, including null, gives null and skips instantiation.
        Class c = sDescriptorMap.get(key);
        if (c != null) {
            // newInstance needs an accessible no-argument constructor. Each call builds a separate
            // object, so two calls with the same key never share mData or mCommand.
            try {
                return (AbstractToolDescriptor) c.newInstance();
            } catch (InstantiationException e) {
                // After a failure the stack trace is printed and control falls through to return
                // null, so callers see the same result as for an unknown key.
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // Reached for unmapped keys and for either caught reflection failure.
        return null;
    }
}
