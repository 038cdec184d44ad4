/*
 * Builds AMap markers that show a photo thumbnail with a count badge. The group overload turns a
 * location group into a cover URL and a count and hands them to the general overload. The general
 * overload starts a Glide preload of the cover, then runs an AsyncTask whose background step
 * builds the marker view through createMarkerView and adds the marker with the given object
 * attached. createMarkerView fetches the bitmap synchronously, so it must run off the main thread,
 * as it does inside the task. Each method defers to the $surgeonFlag hook when the hook claims the
 * method's key.
 */
package com.mivano.databox.photos.ai_features.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.common.image.glide.GlideExt;
import com.mivano.common.image.glide.GlideRequests;
import com.mivano.common.log.TraceUtil;
import com.mivano.databox.filecore.idl.object.file.ThumbnailSizeTypeEnum;
import com.mivano.databox.filecore.util.FileObjectExKt;
import com.mivano.databox.library.util.DeviceUtilKt;
import com.mivano.databox.photos.R;
import com.mivano.databox.photos.backup.data.AlbumBackupManager;
import com.mivano.databox.photos.idl.model.ListAddressGroupModel;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * 用于生成用户照片的高德地图 Marker 的工具类
 */
public class AMapImageMarkerUtils {
    private static transient ISurgeon $surgeonFlag;

    /**
     * 创建并放置一个图片Marker
     * @param context 上下文
     * @param aMap 地图
     * @param mapView 父布局
     * @param latitude 纬度
     * @param longitude 经度
     * @param group 聚类分组
     * @param smallMarker 是否小尺寸Marker
     * @return task
     */
    public static AsyncTask<Void, Void, Void> createAndPositionImageMarker(Context context,
                                                               AMap aMap,
                                                               ViewGroup mapView,
                                                               double latitude,
                                                               double longitude,
                                                               ListAddressGroupModel group,
                                                               boolean smallMarker) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1689622059")) {
            return (AsyncTask) surgeon.surgeon$dispatch("1689622059",
                    new Object[]{context, aMap, mapView, latitude, longitude, group, smallMarker});
        }
        // Prefers the group's own cover URL; only when that is empty is a small thumbnail URL
        // built from the backup drive id and the cover file id.
        String coverUrl = group.coverUrl;
        if (TextUtils.isEmpty(coverUrl)) {
            String coverFileId = group.coverFileId;
            if (coverFileId == null) coverFileId = "";
            coverUrl = FileObjectExKt.getImageThumbnailUrlByType(AlbumBackupManager.getInstance().getDriveId(), coverFileId, ThumbnailSizeTypeEnum.SMALL);
        }
        return createAndPositionImageMarker(context, aMap, mapView, latitude, longitude, coverUrl,
                TextUtils.isEmpty(group.count) ? 0 : Integer.parseInt(group.count), group, smallMarker);
    }

    /**
     * 创建并放置一个图片Marker
     * @param context 上下文
     * @param aMap 地图
     * @param mapView 父布局
     * @param latitude 纬度
     * @param longitude 经度
     * @param coverUrl 封面图片URL
     * @param count 图片数量
     * @param markerObject 绑定到Marker上的对象
     * @param smallMarker 是否小尺寸Marker
     * @return task
     */
    public static AsyncTask<Void, Void, Void> createAndPositionImageMarker(Context context,
                                                               AMap aMap,
                                                               ViewGroup mapView,
                                                               double latitude,
                                                               double longitude,
                                                               String coverUrl,
                                                               int count,
                                                               Object markerObject,
                                                               boolean smallMarker) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1171272677")) {
            return (AsyncTask) surgeon.surgeon$dispatch("1171272677",
                    new Object[]{context, aMap, mapView, latitude, longitude, coverUrl, count, markerObject, smallMarker});
        }
        GlideRequests glideRequest = GlideExt.buildGlideRequest(context);
        if (glideRequest != null) {
            // The preload starts filling Glide's caches right away, so the blocking load later in
            // createMarkerView can be answered from them.
            glideRequest.asBitmap().load(coverUrl)
                    .preload();
        }

        @SuppressLint("StaticFieldLeak") AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public Void doInBackground(Void... voids) {
                ISurgeon taskSurgeon = $surgeonFlag;
                if (InstrumentAPI.support(taskSurgeon, "1890045626")) {
                    return (Void) taskSurgeon.surgeon$dispatch("1890045626", new Object[]{this, voids});
                }
                MarkerOptions options = new MarkerOptions()
                        .position(new LatLng(latitude, longitude))
                        .draggable(false)
                        .icon(BitmapDescriptorFactory.fromView(
                                createMarkerView(context, mapView, coverUrl, count, smallMarker)));
                // Checked after the slow view construction, so a task cancelled through the
                // returned handle in the meantime adds no marker; a cancel that comes after this
                // check does not stop it.
                if (!this.isCancelled()) {
                    // The marker carries markerObject, so whoever handles the marker can read it
                    // back.
                    aMap.addMarker(options).setObject(markerObject);
                }
                return null;
            }
        };
        // execute() runs tasks one at a time on AsyncTask's shared serial executor, so many
        // markers are built in sequence.
        task.execute();
        return task;
    }

    /**
     * 创建图片Marker对应的View
     * @param context 上下文
     * @param mapView 父布局
     * @param coverUrl 图片URL
     * @param count 图片数量
     * @param smallMarker 是否小尺寸Marker
     * @return View
     */
    public static View createMarkerView(Context context, ViewGroup mapView, String coverUrl, int count, boolean smallMarker) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-742180197")) {
            return (View) surgeon.surgeon$dispatch("-742180197", new Object[]{context, mapView, coverUrl, count, smallMarker});
        }
        if (context == null || TextUtils.isEmpty(coverUrl)) {
            return null;
        }

        // Inflated against mapView with attachToRoot false, so mapView supplies the layout params
        // but the view is never added to it.
        View markerView = LayoutInflater.from(context).inflate(R.layout.view_map_markerview, mapView, false);
        ImageView imageView = markerView.findViewById(R.id.marker_img);

        // Small markers shrink the image to 44 by 44 dp; otherwise the layout's own size is kept.
        if (smallMarker) {
            imageView.getLayoutParams().height = DeviceUtilKt.dp2px(context, 44);
            imageView.getLayoutParams().width = DeviceUtilKt.dp2px(context, 44);
        }

        try {
            GlideRequests glideRequest = GlideExt.buildGlideRequest(context);
            if (glideRequest != null) {
                // submit().get() blocks the calling thread until Glide delivers the bitmap,
                // center-cropped and then rounded with a 10 dp corner radius.
                Bitmap source = glideRequest
                        .asBitmap()
                        .load(coverUrl)
                        .centerCrop()
                        .transform(new RoundedCorners(DeviceUtilKt.dp2px(context, 10)))
                        .submit()
                        .get();

                imageView.setImageBitmap(source);
            }
        } catch (Exception e) {
            TraceUtil.error("AMapImageMarkerUtils", "[AMapImageMarkerUtils] Exception while fetching location's image", e);
        }

        TextView countTxt = markerView.findViewById(R.id.marker_badge);
        // The badge appears only for more than one image: a count of 3 shows "3", while 0 or 1
        // hides it.
        if (count > 1) {
            countTxt.setText(String.format("%d", count));
        } else {
            countTxt.setVisibility(View.GONE);
        }
        return markerView;
    }
}
