/*
 * Reads a JSON layout file, turns its data.components array into ComponentInfo entries with views,
 * and lays them out in a RelativeLayout that is attached to the caller's root view. The parse job
 * emits two items: first the data object, then the component list. The observer attaches and
 * colours the container on the first item and adds views on the second, so that order matters. All
 * state is static and shared. The constructor stores the callback and creates the TPMessageManager
 * used by convert, sendEvent and onDestroy, so an instance must be constructed before parsing or
 * sending events.
 */
package com.taobao.taopai.dsl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.taopai.business.image.util.FileUtils;
import com.taobao.taopai.container.base.ActionCallback;
import com.taobao.taopai.dsl.event.TPMessageManager;
import com.taobao.taopai.dsl.existView.ViewManager;
import com.taobao.taopai.utils.MapUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.PublishJob;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;

/**
 * Description:解析器的管理 <br><br>
 */
public class TPViewParserManager {
    /**
     * Shared callback passed to every created view's bindEvent. It reads the "click" string from
     * the event data and forwards it as an action. Events whose click value is missing or empty
     * are dropped.
     */
    public static ITPEventCallback itpEventCallback = new ITPEventCallback() {
        @Override
        public void onEvent(Object eventData) {
            String action = MapUtils.getString((JSONObject) eventData, "click", "");
            if (action.equals("")) {
                return;
            }
            TPViewParserManager.sendEvent(action);
        }
    };

    /**
     * Holds the component list from the latest parserView run; each run overwrites it.
     */
    private static List<ComponentInfo> compost;
    private static TPMessageManager tpMessageManager;
    private static ActionCallback actionCallback;

    /**
     * Both assignments write static fields, so each new instance replaces the callback and message
     * manager for every caller.
     */
    public TPViewParserManager(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
        this.tpMessageManager = new TPMessageManager(actionCallback);
    }


    /**
     * 将view添加到底层
     *
     * @param items views
     * @param parent ViewGroup
     */
    private static void addView(@NonNull List<ComponentInfo> items, @NonNull ViewGroup parent) {
        // Entries without a view, such as ids already held by ViewManager, are skipped. Margins
        // place each view, so x=20, y=40, width=100 and height=50 give a 100x50 view whose
        // top-left corner is 20 right and 40 down inside the parent.
        for (ComponentInfo item : items) {
            if (item.view == null) {
                continue;
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(item.width, item.height);
            layoutParams.leftMargin = item.posX;
            layoutParams.topMargin = item.poxY;
            parent.addView(item.view, layoutParams);
        }
    }

    /**
     * 对相关view进行转换
     *
     * @param context Context
     * @param object JSONObject
     * @return ComponentInfo
     */
    @Nullable
    private static ComponentInfo convert(Context context, Object object) {
        if (object instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) object;
            // 解析组件类型
            String type = jsonObject.getString("type");
            // 如果类型为空的话，不进行解析
            if (TextUtils.isEmpty(type)) {
                return null;
            }
            ComponentInfo info = new ComponentInfo();
            // 赋值id
            info.id = jsonObject.getString("id");
            // An id already registered with ViewManager gets no new view, so info.view stays null
            // and addView skips it later. Only newly created components are registered with
            // tpMessageManager.
            if (ViewManager.instance().Contains(info.id)) {
                // 已存在的view
                if (actionCallback != null){
                    ArrayMap<String, Object> arrayMap = new ArrayMap<>();
                    arrayMap.put("viewInfo",ViewManager.instance().getViewInfo(info.id));
                    arrayMap.put("style",jsonObject.getJSONObject("style"));
                    //todo 这里没有告诉js code 如何使用这些参数
                }
            } else {
                // 创建view
                View view = TPDSLBindUtil.createView(context, type);
                info.view = view;
                // 绑定组件属性
                TPDSLBindUtil.bindViewParams(info, jsonObject.getJSONObject("style"));
                // 绑定样式集
                TPDSLBindUtil.bindStyle(view, jsonObject.getJSONObject("style"));
                // 绑定事件
                TPDSLBindUtil.bindEvent(view, itpEventCallback, jsonObject);

                // This needs tpMessageManager, so it throws if no TPViewParserManager has been
                // constructed yet.
                tpMessageManager.addNewComponent(info);
            }
            // 解析组件事件集
            JSONArray events = jsonObject.getJSONArray("response");
            // Response entries are read for both new and existing components. A missing id or
            // action becomes an empty string, and entries that are not objects are dropped.
            if (events != null) {
                ArrayList<ComponentInfo.ResponseInfo> list = new ArrayList<>();
                for (Object o : events) {
                    if (o instanceof JSONObject) {
                        ComponentInfo.ResponseInfo responseInfo = new ComponentInfo.ResponseInfo();
                        responseInfo.id = MapUtils.getString((JSONObject) o, "id", "");
                        responseInfo.action = MapUtils.getString((JSONObject) o, "action", "");
                        responseInfo.styleInfo = ((JSONObject) o).getJSONObject("style");
                        list.add(responseInfo);
                    }
                }
                info.responseInfos = list;
            }
            return info;
        }
        return null;
    }

    /**
     * 转化得到目标数据集
     *
     * @param context Context
     * @param jsonArray 原始数据集
     * @return 可使用的数据集
     */
    private static List<ComponentInfo> getComponentList(Context context, @Nullable JSONArray jsonArray) {
        // Always returns a non-null list, which is empty when the array is null. Elements that
        // convert rejects are left out.
        List<ComponentInfo> list = new ArrayList<>();
        if (jsonArray != null) {
            for (Object o : jsonArray) {
                ComponentInfo format;
                format = convert(context, o);
                if (format != null) {
                    list.add(format);
                }
            }
        }
        return list;
    }


    /**
     * A failed read or an empty file yields an empty JSONObject, which parserView treats as
     * nothing to show.
     */
    private static JSONObject getJson(Context context, String file) {
        try {
            String s = FileUtils.readFile(file, context);
            if (!TextUtils.isEmpty(s)) {
                return JSON.parseObject(s);
            }
        } catch (Exception e) {
            // do nothing.
        }
        return new JSONObject();
    }

    /**
     * Needs the message manager created by the constructor.
     */
    public static void onDestroy() {
        tpMessageManager.destroy();
    }

    /**
     * Returns rootView at once, before parsing finishes; the container is attached later from
     * onNext. rootView must be a ViewGroup because it is cast when the container is added.
     */
    public static View parserView(@NonNull final Context context, final String file
            , View rootView) {
        final RelativeLayout parentView = new RelativeLayout(context);
        PublishJob.create(sub -> {
            // 数据
            JSONObject json = getJson(context, file);
            // Returning here emits nothing, so no container is attached and rootView is left as it
            // was.
            if (json == null || json.isEmpty()) {
                return;
            }
            JSONObject data = json.getJSONObject("data");
            if (data == null || data.isEmpty()) {
                return;
            }
            // The data object is emitted before the list, so the container is attached to rootView
            // before any component views are added to it.
            sub.onNext(data);
            compost = getComponentList(context, data.getJSONArray("components"));
            sub.onNext(compost);
            sub.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(Object object) {
                // The data item is a JSONObject (a Map), and the component list is a List, so
                // exactly one branch handles each emitted item.
                if (object instanceof JSONObject) {
                    // 设置根节点属性
                    JSONObject parent = ((JSONObject) object).getJSONObject("parent");
                    ((ViewGroup) rootView).addView(parentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    // A background colour is applied only when a "parent" object with a
                    // "background-color" string is present.
                    if (parent != null && parent.getString("background-color") != null) {
                        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and
                        // throws on anything else, in which case no colour is set.
                        try {
                            parentView.setBackgroundColor(Color.parseColor(parent.getString("background-color")));
                        } catch (IllegalArgumentException e) {
                            // keep the default background.
                        }
                    }
                } else if (object instanceof List) {
                    // 添加view
                    addView((List<ComponentInfo>) object, parentView);
                }
            }

        });
        return rootView;
    }


    /**
     * Forwards the action name to the message manager, which must already exist.
     */
    public static void sendEvent(String event){
        tpMessageManager.handEvent(event);
    }
}
