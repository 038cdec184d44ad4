/*
 * Loads drawing and animation templates from JSON and parses them with fastjson into drawing
 * element trees. Text comes either from an absolute file path or from the app's assets.
 * loadAnimationTemplateByID and the loadDrawingTemplate overloads all pass through
 * loadAnimationTemplate, which reads the text, and parseAnimationTemplate, which builds the
 * AnimationTemplateModel. The loadDrawingTemplate overloads then instantiate that model with a
 * factory. loadDrawing takes a separate route, parsing a JSON array of elements into one
 * container. The only instance state is the AssetManager, which loadAnimationTemplateByID uses.
 */
package com.taobao.taopai.business.project;

import android.content.res.AssetManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;
import com.taobao.taopai.business.session.Sessions;
import com.taobao.taopai.business.template.AnimationTemplateModel;
import com.taobao.taopai.util.JsonCompat;
import com.taobao.tixel.content.drawing.DrawingDocumentElement;
import com.taobao.tixel.content.drawing.DrawingElement;

import java.io.File;
import java.io.FileInputStream;

import unnamed.DrawingDocument;
import unnamed.DrawingContainer;
import unnamed.StringUtils;
import unnamed.LineShape2D;
import unnamed.AssetUtils;
import unnamed.DrawingFactory;
import unnamed.DomNode;
import unnamed.StreamUtils;

public class AssetProvider {

    private final AssetManager assets;

    public AssetProvider(AssetManager assets) {
        this.assets = assets;
    }

    // re-set the position (and a line's end point) as unit-based properties
    private static void fixCoordinates(DrawingElement element) {
        element.setUnitFloatProperty(6, element.getX(), 4);
        element.setUnitFloatProperty(7, element.getY(), 5);
        // Only a LineShape2D has an end point, so other elements get just their position
        // rewritten.
        if ((element instanceof LineShape2D)) {
            LineShape2D line = (LineShape2D) element;
            element.setUnitFloatProperty(17, line.getToX(), 4);
            element.setUnitFloatProperty(18, line.getToY(), 5);
        }
    }


    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static AnimationTemplateModel loadAnimationTemplate(
            AssetManager assets,
            String path,
            @Nullable String id,
            boolean fix)
            throws Exception {

        File filePath = new File(path);
        String json;

        // An absolute path is read from the file system, and a relative path from assets, where id
        // is ignored.
        if (filePath.isAbsolute()){
            File asset;
            // A directory combined with a non-empty id reads the file named id inside it, so
            // "/data/t" with "a.json" reads "/data/t/a.json". Otherwise the path itself is read.
            if (filePath.isDirectory() && !TextUtils.isEmpty(id)){
                asset = new File(filePath,id);
            }else {
                asset = filePath;
            }
            FileInputStream fis = new FileInputStream(asset);
            try {
                json = StreamUtils.readString(fis);
            } finally {
                // Closing in finally releases the stream even when reading throws.
                fis.close();
            }
        }else {
            json = AssetUtils.readString(assets, path);
        }

        // The model records the path as given, not the resolved file.
        return parseAnimationTemplate(path,json,fix);
    }

    public static DrawingContainer loadDrawing(DrawingFactory factory, AssetManager assets, String path)
            throws Exception {
        ParserConfig config = Sessions.newParserConfig();
        // The text goes through JsonCompat.fixTypeKey before parsing, and the ParserConfig comes
        // from Sessions.
        DrawingElement[] array = JSON.parseObject(
                JsonCompat.fixTypeKey(AssetUtils.readString(assets, path)),
                DrawingElement[].class,
                config,
                JSON.DEFAULT_PARSER_FEATURE);
        DrawingContainer container = factory.createNode(DrawingContainer.class);
        // Elements are appended in array order, so an empty array yields an empty container.
        for (DrawingElement element : array) {
            container.appendChild(element);
        }
        return container;
    }

    public static DrawingDocument loadDrawingTemplate(
            DrawingFactory factory,
            AssetManager assets,
            String path)
            throws Exception {
        // Defaults are no id and coordinate fixing on.
        return loadDrawingTemplate(factory, assets, path, null, true);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static AnimationTemplateModel parseAnimationTemplate(String path, String json , boolean fix) throws Exception{
        ParserConfig config = Sessions.newParserConfig();
        DrawingDocumentElement element =
                JSON.parseObject(
                        JsonCompat.fixTypeKey(json),
                        DrawingDocumentElement.class,
                        config,
                        JSON.DEFAULT_PARSER_FEATURE);


        if (fix){
            // Only top-level children and their masks are rewritten; deeper descendants are left
            // as parsed. Each child is cast to DrawingElement, so any other node type throws.
            for (DomNode node : element.getChildNodes()) {
                DrawingElement drawingElement = (DrawingElement) node;
                fixCoordinates(drawingElement);
                if (drawingElement.getMask() != null) {
                    fixCoordinates(drawingElement.getMask());
                }
            }
        }

        return new AnimationTemplateModel(path,element);
    }

    public AnimationTemplateModel loadAnimationTemplateByID(String id) throws Exception{

        // The path is relative and is therefore read from assets: id "abc" becomes
        // "taopai/template/abc.json".
        return AssetProvider.loadAnimationTemplate(
                this.assets,
                StringUtils.concat("taopai/template/", id, ".json"),
                null,
                true);
    }

    public static DrawingDocument loadDrawingTemplate(
            DrawingFactory factory,
            AssetManager assets,
            String path,
            @Nullable String id,
            boolean fix)
            throws Exception {

        // Parses and loads the template, then builds it through the factory with a null second
        // argument.
        return loadAnimationTemplate(assets, path, id, fix).instantiate(factory,null);
    }
}
