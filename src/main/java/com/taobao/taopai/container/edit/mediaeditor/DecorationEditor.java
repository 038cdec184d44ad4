/*
 * Manages decoration tracks in a project's document: text tracks, image tracks, a single sticker
 * track, and drawing tracks kept in a named watermark group under the document track group. A
 * Decoration pairs a type string with a Track and a show flag. Adding writes show into the track's
 * shard mask as 1 or 0. getDecorations reads it back through the compositor's maskCompare, with
 * show true only when that returns 1. Add, remove and clear change the document, signal the
 * compositor for stickers and watermarks, and fire one binding notification per type. The create
 * methods only build tracks, which addDecoration then inserts. commit sets the mask to 1 on every
 * text, image and sticker track.
 */
package com.taobao.taopai.container.edit.mediaeditor;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;

import com.taobao.taopai.business.project.AssetProvider;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.project.ProjectCompat;
import com.taobao.taopai.business.project.json.TrackMetadata1;
import com.taobao.taopai.container.edit.comprovider.CompositorContext;
import com.taobao.taopai.container.edit.comprovider.ProviderCondition;
import com.taobao.tixel.dom.v1.DrawingTrack;
import com.taobao.tixel.dom.v1.ImageTrack;
import com.taobao.tixel.dom.v1.StickerTrack;
import com.taobao.tixel.dom.v1.TextTrack;
import com.taobao.tixel.dom.v1.Track;
import com.taobao.tixel.dom.v1.TrackGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.DomDocument;
import unnamed.DomElement;
import unnamed.DomNode;

/**
 * 贴纸、文字等装饰操作
 */
public class DecorationEditor extends BaseObservable implements IMediaEditor {
    /**
     * Add, remove, clear and getDecorations all find the watermark group by this name.
     * addDecoration creates the group on first use.
     */
    public static final String WATER_TRACK_GROUP_NAME = "water-group";
    private Project project;
    private CompositorContext mCompositor;

    public DecorationEditor(Project project, CompositorContext compositor) {
        this.project = project;
        this.mCompositor = compositor;
    }

    @Override
    public String getType() {
        return DecorationEditor.class.getName();
    }

    /**
     * item.data must be non-null. Only text triggers a compositor refresh here, and the other
     * types change the mask without a callback.
     */
    public void setDecorationRenderable(Decoration item, boolean show) {
        item.data.setShardMask(show ? 1 : 0);
        if (Decoration.TYPE_FONT.equals(item.type)) {
            mCompositor.textTrackChange();
        }
    }

    /**
     * For text, each decoration already calls textTrackChange inside setDecorationRenderable, and
     * one more call follows the loop. An unknown type does nothing.
     */
    public void setDecorationGroupRenderable(String type, boolean show) {
        switch (type) {
            case Decoration.TYPE_FONT:
                List<Decoration> decorationList = getDecorations(Decoration.TYPE_FONT);
                for (Decoration decoration : decorationList) {
                    setDecorationRenderable(decoration, show);
                }
                mCompositor.textTrackChange();
                break;
            case Decoration.TYPE_IMAGE:
                List<Decoration> imageList = getDecorations(Decoration.TYPE_IMAGE);
                for (Decoration decoration : imageList) {
                    setDecorationRenderable(decoration, true);
                }
                break;
            case Decoration.TYPE_PASTER:
                List<Decoration> pasterList = getDecorations(Decoration.TYPE_PASTER);
                for (Decoration decoration : pasterList) {
                    setDecorationRenderable(decoration, true);
                }
                break;
        }
    }

    /**
     * 移除某个图片或文字贴纸
     */
    public void removeDecoration(Decoration item) {
        // Switching on a null type throws NullPointerException. Each branch notifies even when
        // data is missing or of the wrong track class.
        switch (item.type) {
            case Decoration.TYPE_FONT:
                if (item.data != null && item.data instanceof TextTrack) {
                    ProjectCompat.removeTextTrack(project, (TextTrack) item.data);
                }
                notifyPropertyChanged(11);
                break;
            case Decoration.TYPE_IMAGE:
                if (item.data != null && item.data instanceof ImageTrack) {
                    ProjectCompat.removeImageTrack(project, (ImageTrack) item.data);
                }
                notifyPropertyChanged(12);
                break;
            case Decoration.TYPE_PASTER:
                if (item.data != null && item.data instanceof StickerTrack) {
                    // The sticker slot is cleared only if the project's current sticker has the
                    // same path as item.data. A stale item leaves the document alone but still
                    // notifies.
                    StickerTrack current = ProjectCompat.getStickerTrack(project);
                    if (current != null && current.getPath().equals(
                            ((StickerTrack) item.data).getPath())) {
                        ProjectCompat.setNodeChildByType(project.getDocument().getDocumentTrackGroup(), StickerTrack.class, null);
                        mCompositor.stickerTrackChange();
                    }
                }
                notifyPropertyChanged(14);
                break;
            case Decoration.TYPE_WATERMASK:
                if (item.data != null && item.data instanceof DrawingTrack) {
                    // Watermarks are matched by track name, so a track or item with a null name
                    // never matches. Every child of the group is cast to DrawingTrack.
                    TrackGroup group = (TrackGroup) ProjectCompat.getChildTrackByName(project.getDocument().getDocumentTrackGroup(), WATER_TRACK_GROUP_NAME);
                    if (group != null && group.getChildNodes().getLength() > 0) {
                        for (Iterator<? extends DomNode> iterator = group.getChildNodes().iterator(); iterator.hasNext(); ) {
                            DrawingTrack track = (DrawingTrack) iterator.next();
                            if (track.getName()!=null && item.data.getName()!=null && track.getName().equals(item.data.getName())) {
                                group.removeChild(track);
                                mCompositor.waterMaskChange();
                            }

                        }
                    }


                }
                notifyPropertyChanged(41);
                break;

        }
    }

    /**
     * Clears every decoration of one type. An unknown type does nothing.
     */
    public void clearDecorations(String decorationType) {
        switch (decorationType) {
            case Decoration.TYPE_FONT:
                ProjectCompat.clearTextTrackGroup(project);
                notifyPropertyChanged(11);
                break;
            case Decoration.TYPE_IMAGE:
                ProjectCompat.clearImageTrackGroup(project);
                notifyPropertyChanged(12);
                break;
            case Decoration.TYPE_PASTER:
                // Setting the StickerTrack child to null empties the single sticker slot, the same
                // way removeDecoration does.
                ProjectCompat.setNodeChildByType(project.getDocument().getDocumentTrackGroup(), StickerTrack.class, null);
                mCompositor.stickerTrackChange();
                notifyPropertyChanged(14);
                break;
            case Decoration.TYPE_WATERMASK:
                // Without a watermark group, this returns before the compositor callback and the
                // notification.
                TrackGroup group = (TrackGroup) ProjectCompat.getChildTrackByName(project.getDocument().getDocumentTrackGroup(), WATER_TRACK_GROUP_NAME);
                if (group == null) {
                    return;
                }
                ProjectCompat.clear(group);
                mCompositor.waterMaskChange();
                notifyPropertyChanged(41);
                break;
        }
    }


    /**
     * item.type must be non-null. Data whose class does not match the type is skipped, but the
     * notification still fires.
     */
    public void addDecoration(Decoration item) {
        switch (item.type) {
            case Decoration.TYPE_FONT:
                if (item.data != null && item.data instanceof TextTrack) {
                    item.data.setShardMask(item.show ? 1 : 0);
                    ProjectCompat.addTextTrack(project, (TextTrack) item.data);
                }
                notifyPropertyChanged(11);
                break;
            case Decoration.TYPE_IMAGE:
                if (item.data != null && item.data instanceof ImageTrack) {
                    item.data.setShardMask(item.show ? 1 : 0);
                    ProjectCompat.addImageTrack(project, (ImageTrack) item.data);
                }
                notifyPropertyChanged(12);
                break;
            case Decoration.TYPE_PASTER:
                if (item.data != null && item.data instanceof StickerTrack) {
                    // In the RECORD condition the sticker gets this fixed mask instead of one from
                    // show. What getDecorations reports for it then depends on maskCompare of that
                    // value.
                    if (this.mCompositor.getCondition() == ProviderCondition.Condition.RECORD) {
                        item.data.setShardMask(0x00020000);
                    } else {
                        item.data.setShardMask(item.show ? 1 : 0);
                    }
                    TrackGroup element = project.getDocument().getDocumentTrackGroup();
                    // Setting the child by type replaces any existing sticker, which keeps the
                    // document at one sticker track.
                    ProjectCompat.setNodeChildByType(element, StickerTrack.class, (StickerTrack) item.data);
                    mCompositor.stickerTrackChange();
                }
                notifyPropertyChanged(14);
                break;
            case Decoration.TYPE_WATERMASK:
                if (item.data != null && item.data instanceof DrawingTrack) {
                    // The first watermark creates the named group and appends it at the end of the
                    // document track group. Later watermarks are appended inside it in call order.
                    TrackGroup trackGroup = (TrackGroup) project.getDocument().getDocumentTrackGroup();
                    TrackGroup group = (TrackGroup) ProjectCompat.getChildTrackByName(trackGroup, WATER_TRACK_GROUP_NAME);
                    if (group == null) {
                        group = project.getDocument().createNode(TrackGroup.class);
                        group.setName(WATER_TRACK_GROUP_NAME);
                        group.setFloatProperty(15, Float.POSITIVE_INFINITY);
                        trackGroup.appendChild(group);
                    }
                    group.appendChild(item.data);
                    mCompositor.waterMaskChange();
                }
                notifyPropertyChanged(41);
                break;
        }
    }

    /**
     * Builds new Decoration wrappers on every call, so wrappers from different calls are never the
     * same objects. Removal matches on the track data, path or name, not on the wrapper. An
     * unknown type yields an empty list.
     */
    public List<Decoration> getDecorations(String decorationType) {
        ArrayList<Decoration> result = new ArrayList<>();
        switch (decorationType) {
            case Decoration.TYPE_FONT:
                TrackGroup textTrackGroup = ProjectCompat.getTextTrackGroup(project);
                // An absent or childless text group gives an empty list.
                if (textTrackGroup == null || textTrackGroup.getChildNodes().getLength() <= 0) {
                    break;
                }
                int maskResult;
                for (Iterator<? extends DomNode> iterator = textTrackGroup.getChildNodes().iterator(); iterator.hasNext(); ) {
                    TextTrack track = (TextTrack) iterator.next();
                    Decoration textDecoration = new Decoration();
                    textDecoration.type = Decoration.TYPE_FONT;
                    textDecoration.data = track;
                    maskResult = mCompositor.maskCompare(track.getShardMask());
                    textDecoration.show = (maskResult == 1);
                    result.add(textDecoration);
                }
                break;
            case Decoration.TYPE_IMAGE:
                Iterator<? extends DomNode> imageNodes = ProjectCompat.getImageTrackGroup(project).getChildNodes().iterator();
                while (imageNodes.hasNext()) {
                    ImageTrack item = (ImageTrack) imageNodes.next();
                    int mask = mCompositor.maskCompare(item.getShardMask());
                    Decoration imageDecoration = new Decoration();
                    imageDecoration.type = Decoration.TYPE_IMAGE;
                    imageDecoration.data = item;
                    imageDecoration.show = (mask == 1);
                    result.add(imageDecoration);
                }
                break;


            case Decoration.TYPE_PASTER:
                // There is at most one sticker, so this branch adds zero or one entry.
                StickerTrack sticker = ProjectCompat.getStickerTrack(project);
                if (sticker != null) {
                    int mask = mCompositor.maskCompare(sticker.getShardMask());
                    Decoration stickerDecoration = new Decoration();
                    stickerDecoration.type = Decoration.TYPE_PASTER;
                    stickerDecoration.data = sticker;
                    stickerDecoration.show = (mask == 1);
                    result.add(stickerDecoration);
                }

                break;
            case Decoration.TYPE_WATERMASK:
                TrackGroup documentElement = (TrackGroup) project.getDocument().getDocumentTrackGroup();
                TrackGroup group = (TrackGroup) ProjectCompat.getChildTrackByName(documentElement, WATER_TRACK_GROUP_NAME);
                if (group != null) {
                    // Entries follow the group's child order, and each child is cast to
                    // DrawingTrack.
                    for (Iterator<? extends DomNode> iterator = group.getChildNodes().iterator(); iterator.hasNext(); ) {
                        DrawingTrack waterMaskTrack = (DrawingTrack) iterator.next();
                        Decoration waterMark = new Decoration();
                        waterMark.type = Decoration.TYPE_WATERMASK;
                        waterMark.data = waterMaskTrack;
                        waterMark.show = (mCompositor.maskCompare(waterMaskTrack.getShardMask()) == 1);
                        result.add(waterMark);
                    }
                }
                break;
        }
        return result;
    }

    /**
     * 创建图片纹理
     */
    public DrawingTrack createWaterMaskTrack(Context context, @NonNull String assetDir, @NonNull String animName,
                                             int x, int y, int width, int height, int offsetX, int offsetY, int rotation, @Nullable Map<String, Object> variables) throws Exception {
        // Loads the fixed "card.json" template from assetDir in the app assets and instantiates it
        // into this document with the given variables. It places the result at x, y inside a new
        // DrawingTrack carrying the size, offset, rotation and animName. The track is not inserted
        // here; pass it to addDecoration as TYPE_WATERMASK. Loading and instantiation failures
        // propagate to the caller.
        DomDocument domDocument = this.project.getDocument();
        DomElement element = AssetProvider.loadAnimationTemplate(context.getAssets(), assetDir, "card.json", false).instantiateFast(domDocument, variables);
        element.setFloatProperty(6, x);
        element.setFloatProperty(7, y);
        DrawingTrack drawingTrack = domDocument.createNode(DrawingTrack.class);
        drawingTrack.setFloatProperty(15, Float.POSITIVE_INFINITY);
        drawingTrack.appendChild(element);
        drawingTrack.setFloatProperty(8, width);
        drawingTrack.setFloatProperty(9, height);
        drawingTrack.setFloatProperty(13, offsetX);
        drawingTrack.setFloatProperty(14, offsetY);
        drawingTrack.setFloatProperty(32, rotation);
        // Example with width 200 and height 100. Rotation 90 gives 0.5 and 200*0.5/100 = 1.0;
        // rotation 270 gives 100*0.5/200 = 0.25 and 0.5; any other rotation, such as 0 or 180,
        // gives 0.5 for both. The math is float, so a zero height or width gives Infinity or NaN,
        // not an exception.
        if (rotation == 90) {
            drawingTrack.setFloatProperty(28, 0.5f);
            drawingTrack.setFloatProperty(29, width * (0.5f) / height);
        } else if (rotation == 270) {
            drawingTrack.setFloatProperty(28, height * (0.5f) / width);
            drawingTrack.setFloatProperty(29, 0.5f);
        } else {
            drawingTrack.setFloatProperty(28, 0.5f);
            drawingTrack.setFloatProperty(29, 0.5f);
        }
        drawingTrack.setObjectProperty(25, animName);
        return drawingTrack;

    }

    /**
     * 创建文本
     */
    public TextTrack createTextTrack() {
        // The track can be wrapped in a TYPE_FONT Decoration and passed to addDecoration, which
        // sets its mask from show.
        return ProjectCompat.createTextTrack(project);

    }

    /**
     * 创建贴纸
     */
    @NonNull
    public StickerTrack createStickerTrack(@NonNull File sticker, @Nullable String type, @Nullable String animName) {
        // Builds the node in this project's document and records type and animName in its
        // metadata, null values included. It enters the document only through addDecoration with
        // TYPE_PASTER.
        StickerTrack track = project.getDocument().createNode(StickerTrack.class);
        track.setPath(sticker);
        TrackMetadata1 metadata = ProjectCompat.getMetadata(track);
        metadata.tid = type;
        metadata.name = animName;
        return track;
    }


    /**
     * 在nleEditor侧记录贴纸、文字、图片等Track，贴纸只会有一个Track，而文字图片会有多个
     */
    public static class Decoration {
        /**
         * These strings select the branch in every switch of the editor. Any other value is
         * silently ignored.
         */
        public static final String TYPE_PASTER = "type_paster";
        public static final String TYPE_FONT = "type_font";
        public static final String TYPE_IMAGE = "type_image";
        public static final String TYPE_WATERMASK = "type_watermask";
        public String type;
        /**
         * show defaults to false. addDecoration turns it into the shard mask, and getDecorations
         * fills it from maskCompare.
         */
        public boolean show = false;
        /**
         * Must be the track class that matches type (TextTrack, ImageTrack, StickerTrack or
         * DrawingTrack), or add and remove skip it.
         */
        public Track data;
    }

    /**
     * Runs the group setter with true for the text, image and sticker types, so all their tracks
     * end with mask 1. Watermarks are left as they are.
     */
    @Override
    public void commit() {
        setDecorationGroupRenderable(Decoration.TYPE_FONT, true);
        setDecorationGroupRenderable(Decoration.TYPE_IMAGE, true);
        setDecorationGroupRenderable(Decoration.TYPE_PASTER, true);
    }
}
