/*
 * Keeps the drawings stored under one named track group of the composition's document, together
 * with the index of the active drawing and an optional clone being edited. The constructor finds
 * or creates that group, collects the first DrawingElement of each DrawingTrack into an observable
 * list, and sets the document view box so its short side is 720 units. Drawings added from
 * templates are centered, wrapped in a new DrawingTrack, appended and made active; moves of the
 * active drawing are clamped to the safe rectangle. Editing follows a fixed order: startEditing
 * clones the active drawing, then commitEditing swaps the clone into the tree and list, or
 * cancelEditing drops it. Results are exported in list order as track names, rendered bitmaps and
 * JSON strings.
 */
package com.taobao.taopai.business.drawing;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import androidx.core.math.MathUtils;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.alibaba.fastjson.JSON;
import com.taobao.taopai.business.project.AssetProvider;
import com.taobao.taopai.business.project.ProjectCompat;
import com.taobao.taopai.business.session.Sessions;
import com.taobao.tixel.content.drawing.DrawingDocumentElement;
import com.taobao.tixel.dom.impl.graphics.DefaultDrawingGroup2D;
import com.taobao.tixel.dom.nle.Track;
import com.taobao.tixel.dom.v1.DrawingTrack;
import com.taobao.tixel.dom.v1.TixelDocument;
import com.taobao.tixel.dom.v1.TrackGroup;

import java.util.ArrayList;
import java.util.UUID;

import javax.inject.Inject;

import unnamed.DrawingComposition;
import unnamed.DrawingElement;
import unnamed.DrawingSerializer;
import unnamed.DocumentDrawable;
import unnamed.DomDocument;
import unnamed.DomNode;

public class DrawingEditorModel extends BaseObservable {
    /**
     * View-box length of the document's shorter side; the longer side is scaled to keep the aspect
     * ratio.
     */
    private static final int DEFAULT_SHORT_SIZE = 720;

    private final Context context;
    private final DrawingComposition composition;

    /**
     * Track group named by the constructor argument; every added drawing's track is appended to
     * it.
     */
    private final TrackGroup subtree;
    /**
     * Kept in the same order as the drawing tracks in the subtree: add, remove and commit change
     * both together, and observers react to the list changes.
     */
    private final ObservableArrayList<DrawingElement> drawings;

    /**
     * -1 means no drawing is active; otherwise it indexes drawings directly.
     */
    private int activeDrawingIndex = -1;
    /**
     * Owned copy; setSafeRect writes values into it instead of replacing it.
     */
    private final Rect safeRect = new Rect();

    /**
     * Canvas size in view-box units, fixed by the constructor.
     */
    private final int width;
    private final int height;

    /**
     * Deep clone of the active drawing while editing, null otherwise.
     */
    private DrawingElement mutableDrawing;

    @Inject
    public DrawingEditorModel(Context context, String name, DrawingComposition composition) {
        this.context = context;
        this.composition = composition;

        DomDocument document = composition.getDocument();

        // An existing group with this name is reused, so its drawings are loaded again when the
        // editor is reopened.
        TrackGroup trackGroup = (TrackGroup) ProjectCompat.findTrackByName(document, name);
        if (trackGroup == null) {
            trackGroup = document.createNode(TrackGroup.class);
            trackGroup.setName(name);
            // 15: track trim end
            trackGroup.setFloatProperty(15, Float.POSITIVE_INFINITY);
            // A new group goes directly under the document element.
            document.getDocumentElement().appendChild(trackGroup);
        }
        subtree = trackGroup;

        drawings = new ObservableArrayList<>();
        // Only the first child of each DrawingTrack is taken, and only when it is a
        // DrawingElement; other nodes are skipped.
        for (DomNode node : subtree.getChildNodes()) {
            if (node instanceof DrawingTrack) {
                DomNode child = node.getFirstChild();
                if (child instanceof DrawingElement) {
                    drawings.add((DrawingElement) child);
                }
            }
        }

        TixelDocument tixelDocument = (TixelDocument) document;
        int width = tixelDocument.getWidth();
        int height = tixelDocument.getHeight();

        // For a 1080x1920 document: width 720 and height 1920*720/1080 = 1280, with integer
        // division truncating. A square document takes the else branch and becomes 720x720.
        if (width < height) {
            this.width = DEFAULT_SHORT_SIZE;
            this.height = height * DEFAULT_SHORT_SIZE / width;
        } else {
            this.height = DEFAULT_SHORT_SIZE;
            this.width = width * DEFAULT_SHORT_SIZE / height;
        }

        // Drawing positions, the safe rectangle and the canvas size all use this view-box
        // coordinate space.
        tixelDocument.setViewBox(0, 0, this.width, this.height);
    }

    /**
     * Centers the instance on the canvas, for example a 400x200 drawing on 720x1280 gives x 160
     * and y 540. The index is read before the add, so it is the new drawing's position; the list
     * add fires its insertion callback before the drawing becomes active.
     */
    private void addDrawingInstance(DomDocument document, DrawingElement instance, String name) {
        float x = (this.width - instance.getWidth()) / 2f;
        float y = (this.height - instance.getHeight()) / 2f;

        // 6/7: x/y
        instance.setFloatProperty(6, x);
        instance.setFloatProperty(7, y);

        DrawingTrack track = document.createNode(DrawingTrack.class);
        track.setFloatProperty(15, Float.POSITIVE_INFINITY);
        track.appendChild(instance);
        // 25: track name
        track.setObjectProperty(25, name);
        subtree.appendChild(track);

        int index = drawings.size();
        drawings.add(instance);

        setActiveDrawingIndex(index);
    }

    public void addTemplate(String mainName) throws Exception {
        // A random UUID becomes the new drawing's track name, which is returned later by
        // getNameList.
        addTemplateByPath(mainName, UUID.randomUUID().toString());
    }

    public void addTemplateByPath(String mainName, String name) throws Exception {
        AssetManager assets = context.getAssets();

        DomDocument document = composition.getDocument();

        // Loads card.json under the mainName asset path and uses the fast instantiation path.
        DrawingElement instance = AssetProvider.loadAnimationTemplate(assets, mainName, "card.json", false)
                .instantiateFast(document, null);

        addDrawingInstance(document, instance, name);
    }

    public void addTemplateByString(String jsonString, String name) throws Exception {
        DomDocument document = composition.getDocument();

        // Parses the template from the JSON string with an empty base path and uses the regular
        // instantiate.
        DrawingElement instance = AssetProvider.parseAnimationTemplate("", jsonString, false)
                .instantiate(document, null);

        addDrawingInstance(document, instance, name);
    }

    public void cancelEditing() {
        // Only drops the clone; the document and the list are left unchanged.
        mutableDrawing = null;
    }

    public void clearActiveDrawing() {
        // Notifies observers of the active drawing before the composition is invalidated.
        setActiveDrawingIndex(-1);

        composition.invalidate(1024);
    }

    /**
     * Puts the clone in place of the original inside its track and at the same list index; the
     * list set fires a change callback. The clone is cleared afterwards whether or not a drawing
     * was active.
     */
    public void commitEditing() {
        DrawingElement drawingElement = getActiveDrawing();
        if (null != drawingElement) {
            DomNode parent = drawingElement.getParentNode();
            parent.replaceChild(mutableDrawing, drawingElement);

            drawings.set(activeDrawingIndex, mutableDrawing);
        }

        mutableDrawing = null;
    }

    @Bindable
    public DrawingElement getActiveDrawing() {
        if (activeDrawingIndex < 0) {
            return null;
        }

        // activeDrawingIndex must be -1 or a valid position, because it is used for a direct list
        // read.
        return drawings.get(activeDrawingIndex);
    }

    public int getCanvasHeight() {
        return height;
    }

    public int getCanvasWidth() {
        return width;
    }

    public ObservableList<DrawingElement> getDrawingList() {
        return drawings;
    }

    public DrawingElement getMutableDrawing() {
        return mutableDrawing;
    }

    /**
     * Each drawing's parent must be a Track; its name was set by addDrawingInstance or already
     * stored on the existing track.
     */
    public String[] getNameList() {
        ArrayList<String> nameList = new ArrayList<>();

        for (DrawingElement drawingElement : drawings) {
            Track track = (Track) drawingElement.getParentNode();
            nameList.add(track.getName());
        }

        return nameList.toArray(new String[0]);
    }

    /**
     * One Canvas and one drawable are reused for every poster. Each bitmap takes the drawing's
     * size truncated to int, and createBitmap rejects a size of zero, so each drawing must be at
     * least 1x1.
     */
    public Bitmap[] getPosterList() {
        Canvas canvas = new Canvas();

        DocumentDrawable drawable = Sessions.newDocumentDrawable();

        ArrayList<Bitmap> posterList = new ArrayList<>();

        for (DrawingElement drawingElement : drawings) {

            int width = (int) drawingElement.getWidth();
            int height = (int) drawingElement.getHeight();

            Bitmap poster = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas.setBitmap(poster);

            drawable.setDrawing(drawingElement);

            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);

            posterList.add(poster);
        }

        return posterList.toArray(new Bitmap[0]);
    }

    public Rect getSafeRect() {
        return safeRect;
    }

    /**
     * Each drawing must be a DefaultDrawingGroup2D. A fresh serializer fills a
     * DrawingDocumentElement, and fastjson turns it into a string.
     */
    public String[] getSerializationList() {
        ArrayList<String> serializationList = new ArrayList<>();
        for (DrawingElement drawingElement : drawings) {
            DrawingSerializer serializer = new DrawingSerializer();
            DefaultDrawingGroup2D drawingGroup2D = (DefaultDrawingGroup2D) drawingElement;
            DrawingDocumentElement documentElement = new DrawingDocumentElement(drawingGroup2D);
            serializer.serialize(documentElement, drawingGroup2D);

            String serialization = JSON.toJSONString(documentElement);
            serializationList.add(serialization);
        }

        return serializationList.toArray(new String[0]);
    }

    /**
     * Compares by identity, and a null argument is false even when no drawing is active.
     */
    public boolean isActive(DrawingElement drawing) {
        if (null == drawing) {
            return false;
        }

        return getActiveDrawing() == drawing;
    }

    /**
     * Example with a safe rect of x 75..645 and a drawing 200 wide at x 400: deltaX 100 gives 500,
     * which is clamped to 645-200 = 445. The method returns true only if the position really
     * changed, so callers can skip notifications.
     */
    public boolean offsetActiveDrawingBy(float deltaX, float deltaY) {
        DrawingElement activeDrawing = getActiveDrawing();

        if (null == activeDrawing) {
            return false;
        }

        float x = activeDrawing.getX();
        float y = activeDrawing.getY();

        final float dw = activeDrawing.getWidth();
        final float dh = activeDrawing.getHeight();

        x = MathUtils.clamp(x + deltaX, safeRect.left, safeRect.right - dw);
        y = MathUtils.clamp(y + deltaY, safeRect.top, safeRect.bottom - dh);

        if (activeDrawing.getX() != x
                || activeDrawing.getY() != y) {
            activeDrawing.setFloatProperty(6, x);
            activeDrawing.setFloatProperty(7, y);
            return true;
        }

        return false;
    }

    /**
     * Removes the node from its track, then from the list, which makes view models renumber.
     * Clearing the index then notifies observers.
     */
    public void removeActiveDrawing() {
        if (activeDrawingIndex < 0) {
            return;
        }

        DrawingElement drawingElement = getActiveDrawing();
        DomNode parent = drawingElement.getParentNode();
        parent.removeChild(drawingElement);

        drawings.remove(activeDrawingIndex);

        setActiveDrawingIndex(-1);

        composition.invalidate(1024);
    }

    public void setActiveDrawingIndex(int index) {
        // Returns early when the index is unchanged, so observers are not notified twice.
        if (activeDrawingIndex == index) {
            return;
        }

        activeDrawingIndex = index;

        // 38: activeDrawing
        notifyPropertyChanged(38);
    }

    public void setSafeRect(Rect safeRect) {
        this.safeRect.set(safeRect);
    }

    public void startEditing() {
        DrawingElement activeDrawing = getActiveDrawing();
        if (null != activeDrawing) {
            // Deep clone, so edits do not touch the document until commitEditing; with no active
            // drawing mutableDrawing is left as it was.
            mutableDrawing = (DrawingElement) activeDrawing.cloneNode(true);
        }
    }

}
