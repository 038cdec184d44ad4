/*
 * Collects the edit state of several images (crop, filter, tags, graffiti, mosaic, pasters) as
 * track nodes of the project's document, then assembles them into one track group stored on the
 * project. adjustSize must run before any setter, since every setter indexes draftElements by
 * position and an index past the current size throws IndexOutOfBoundsException. Each DraftElement
 * owns the detached nodes for one image; the setters fill those nodes, and complete() links each
 * element's nodes under its own group and all groups under a new outer group handed to
 * ProjectCompat.setDraftRootTrack. Crop, filter and tag data travel as JSON strings in track
 * extras under draft_key_* keys.
 */
package com.taobao.taopai.business.draft;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.image.edit.entities.Paster;
import com.taobao.taopai.business.image.edit.tag.TagManager;
import com.taobao.taopai.business.image.edit.view.feature.impl.GraffitiFeature;
import com.taobao.taopai.business.image.edit.view.feature.impl.MosaicFeature;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.project.ProjectCompat;
import com.taobao.tixel.dom.v1.DrawingTrack;
import com.taobao.tixel.dom.v1.FilterTrack;
import com.taobao.tixel.dom.v1.ImageTrack;
import com.taobao.tixel.dom.v1.PasterTrack;
import com.taobao.tixel.dom.v1.TixelDocument;
import com.taobao.tixel.dom.v1.Track;
import com.taobao.tixel.dom.v1.TrackGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DomDocument;
import unnamed.PaintStyle;
import unnamed.PathData;
import unnamed.PathShape2D;
import unnamed.ShapeFactory;
import unnamed.StringUtils;

/**
 * 草稿辅助类 保存草稿数据工具类
 */

public class DraftHelper {
    /**
     * Supplies the document every node is created from and receives the assembled root group in
     * complete().
     */
    private Project project;
    /**
     * One element per image, where the list index is the image position used by every setter; it
     * only grows, through adjustSize.
     */
    private ArrayList<DraftElement> draftElements = new ArrayList<>(16);

    public DraftHelper(@NonNull Project srcProject) {
        this.project = srcProject;
    }

    /**
     * 添加贴纸数据
     */
    public void addPasterDraft(int position, Paster paster, float scale, float rotateZ, Point point) {
        // Tracks are only collected in the element's list here; they join the element's group when
        // complete() runs.
        DraftElement element = draftElements.get(position);
        ArrayList<PasterTrack> pasterTrackList = element.pasterTrackList;
        if (pasterTrackList == null) {
            return;
        }
        PasterTrack track = element.document.createNode(PasterTrack.class);
        track.setScale(scale);
        track.setRotationZ(rotateZ, 3);
        track.setPosition(point);
        track.setSourceUri(paster.getImgUrl());
        pasterTrackList.add(track);
    }

    /**
     * Adds elements until the size reaches imageCount and never removes any: with 2 elements and
     * imageCount 5, n is 3 and three are added; with imageCount 1, n is -1 and nothing changes.
     */
    public void adjustSize(int imageCount) {
        TixelDocument document = project.getDocument();
        for (int i = 0, n = imageCount - draftElements.size(); i < n; i++) {
            draftElements.add(new DraftElement(document));
        }
    }

    /**
     * 数据构建完成
     *
     * @return 最新构建产品数据
     */
    public Project complete() {
        // A new outer group is created on each call, and each element clears and refills its own
        // group, so a second call rebuilds from the current state.
        TixelDocument document = project.getDocument();
        TrackGroup imageTrackGroup = document.createNode(TrackGroup.class);
        for (DraftElement element : draftElements) {
            TrackGroup rootTrack = element.complete();
            imageTrackGroup.appendChild(rootTrack);
        }
        ProjectCompat.setDraftRootTrack(project, imageTrackGroup);
        return project;
    }

    /**
     * Installs an empty HashMap when the track has no extras, so callers always have a map to put
     * their draft_key_* entries into.
     */
    @NonNull
    public Map<String, String> getExtras(Track track) {

        if (track.getExtras() == null) {
            Map<String, String> map = new HashMap<>(16);
            track.setExtras(map);
        }
        return track.getExtras();
    }

    /**
     * 保存原图
     */
    public void saveOriginalPhoto(int position, String path) {
        // An empty path, or one naming no existing file, leaves the image track's path as it was.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (!StringUtils.fileExists(path)) {
            return;
        }
        DraftElement element = draftElements.get(position);
        element.imageTrack.setPath(path);
    }

    /**
     * 保存图片裁剪数据
     *
     * @param matrix      裁剪编辑的数据矩阵
     * @param orientation 图片方向
     * @param rect        当前窗口编辑的数据
     */
    public void setCropDraft(int position, Matrix matrix, int orientation, RectF rect) {
        DraftElement element = draftElements.get(position);
        ImageTrack imageTrack = element.imageTrack;
        if (imageTrack == null) {
            return;
        }
        // Orientation, crop rect and matrix are written only when a matrix is given, so a null
        // matrix leaves any earlier crop data untouched.
        if (matrix == null) {
            return;
        }
        imageTrack.setOrientation(orientation);
        imageTrack.setCropRect(rect);
        // The matrix is wrapped so fastjson can turn it into a JSON string for the
        // draft_key_matrix extra.
        SerializableMatrix serializableMatrix = new SerializableMatrix(matrix);
        Map<String, String> map = getExtras(imageTrack);
        String data = JSON.toJSONString(serializableMatrix);
        map.put("draft_key_matrix", data);
    }

    /**
     * 保存滤镜数据
     */
    public void setFilterDraft(int position, FilterRes1 filterRes1) {
        DraftElement element = draftElements.get(position);
        // A later call for the same position overwrites the draft_key_filter_info entry.
        Map<String, String> map = getExtras(element.filterTrack);
        String data = JSON.toJSONString(filterRes1);
        map.put("draft_key_filter_info", data);
    }

    /**
     * 设置涂鸦数据
     */
    public void setGraffitiDraft(int position, List<GraffitiFeature.Segment> list) {
        // Each segment with points becomes one PathShape2D appended to the graffiti track; nothing
        // is cleared first, so calling this twice for a position keeps both sets of shapes.
        DraftElement element = draftElements.get(position);
        DomDocument document = element.document;
        DrawingTrack graffitiTrack = element.graffitiTrack;
        ShapeFactory shapeFactory = document.getFactory(ShapeFactory.class);
        for (GraffitiFeature.Segment segment : list) {
            if (segment.pointAndTimes == null) {
                continue;
            }
            // x, y and time for every point
            float[] data = new float[segment.pointAndTimes.size() * 3];
            for (int i = 0; i < segment.pointAndTimes.size(); i++) {
                data[i * 3] = segment.pointAndTimes.get(i).point.x;
                data[i * 3 + 1] = segment.pointAndTimes.get(i).point.y;
                data[i * 3 + 2] = segment.pointAndTimes.get(i).time;
            }
            PathData pathData = shapeFactory.createPathData(data);
            PathShape2D path2D = document.createNode(PathShape2D.class);
            // The paint carries the segment's own color; setMosaicDraft builds its paint with no
            // color argument.
            PaintStyle paintStyle = shapeFactory.createPaint(segment.paint.getColor());
            // The same property slots are set here and in setMosaicDraft, so both drawing tracks
            // hold their shapes alike.
            path2D.setObjectProperty(3, pathData);
            path2D.setObjectProperty(1, paintStyle);
            path2D.setFloatProperty(4, segment.paint.getStrokeWidth());
            graffitiTrack.appendChild(path2D);
        }
    }

    /**
     * 设置马赛克草稿数据
     */
    public void setMosaicDraft(int position, List<MosaicFeature.MosaicSegment> list) {
        // Works like setGraffitiDraft but appends into the mosaic track and keeps only the stroke
        // width of the segment's paint.
        DraftElement element = draftElements.get(position);
        DomDocument document = element.document;
        DrawingTrack mosaicTrack = element.mosaicTrack;
        ShapeFactory shapeFactory = document.getFactory(ShapeFactory.class);
        for (MosaicFeature.MosaicSegment segment : list) {
            if (segment.pointAndTimes == null) {
                continue;
            }
            // x, y and time for every point
            float[] data = new float[segment.pointAndTimes.size() * 3];
            for (int i = 0; i < segment.pointAndTimes.size(); i++) {
                data[i * 3] = segment.pointAndTimes.get(i).point.x;
                data[i * 3 + 1] = segment.pointAndTimes.get(i).point.y;
                data[i * 3 + 2] = segment.pointAndTimes.get(i).time;
            }
            PathData pathData = shapeFactory.createPathData(data);
            PathShape2D path2D = document.createNode(PathShape2D.class);
            PaintStyle paintStyle = shapeFactory.createPaint();
            path2D.setObjectProperty(3, pathData);
            path2D.setObjectProperty(1, paintStyle);
            path2D.setFloatProperty(4, segment.paint.getStrokeWidth());
            mosaicTrack.appendChild(path2D);
        }
    }

    /**
     * 设置标签数据
     */
    public void setTagDraft(int position, TagManager tagManager) {
        if (tagManager == null) {
            return;
        }
        DraftElement element = draftElements.get(position);
        ImageTrack imageTrack = element.imageTrack;
        if (imageTrack == null) {
            return;
        }
        // A null or empty array stores nothing, so an earlier draft_key_tag entry for this image
        // stays in place.
        JSONArray jsonArray = tagManager.saveToJson();
        if (jsonArray != null && jsonArray.size() > 0) {
            Map<String, String> map = getExtras(imageTrack);
            String data = jsonArray.toJSONString();
            map.put("draft_key_tag", data);
        }
    }

    /**
     * Holds the nodes for one image, all created from a single document when the element is built;
     * as an inner class it is tied to its DraftHelper.
     */
    public class DraftElement {
        private final DomDocument document;
        private final TrackGroup rootTrack;
        private final FilterTrack filterTrack;
        private final DrawingTrack graffitiTrack;
        private final ImageTrack imageTrack;
        private final DrawingTrack mosaicTrack;
        private ArrayList<PasterTrack> pasterTrackList = new ArrayList<>(8);

        public DraftElement(DomDocument document) {
            this.document = document;
            // The tracks are created detached and are linked under rootTrack only in complete().
            imageTrack = document.createNode(ImageTrack.class);
            rootTrack = document.createNode(TrackGroup.class);
            filterTrack = document.createNode(FilterTrack.class);
            graffitiTrack = document.createNode(DrawingTrack.class);
            // The names tell the two DrawingTracks apart, since both have the same class.
            graffitiTrack.setName("draft_key_graffiti");
            mosaicTrack = document.createNode(DrawingTrack.class);
            mosaicTrack.setName("draft_key_mosaic");
        }

        /**
         * Clearing first lets repeated calls avoid duplicate children; children are added as
         * filter, image, pasters in insertion order, graffiti, then mosaic.
         */
        private TrackGroup complete() {
            ProjectCompat.clear(rootTrack);
            rootTrack.appendChild(filterTrack);
            rootTrack.appendChild(imageTrack);
            for (PasterTrack pasterTrack : pasterTrackList) {
                rootTrack.appendChild(pasterTrack);
            }
            rootTrack.appendChild(graffitiTrack);
            rootTrack.appendChild(mosaicTrack);
            return rootTrack;
        }
    }
}
