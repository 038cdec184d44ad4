/*
 * Applies DSL image data to an ImageView. When "src" is empty, "localSrc" is resolved to a
 * drawable resource, then a mipmap resource, and then an asset bitmap. A "selecter" array, when
 * present, becomes a StateListDrawable of images per state. Views that are not ImageViews, and
 * null data, are ignored.
 */
package com.taobao.taopai.dsl.node;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.taopai.dsl.BaseViewBindData;
import com.taobao.taopai.utils.MapUtils;
import com.taobao.taopai.utils.TPViewUtil;

/**
 * Description:ImageView 绑定数据 <br><br>
 */
public class ImageViewBindData extends BaseViewBindData {
    public ImageViewBindData(View baseView) {
        super(baseView);
    }

    @Override
    public void bindData(View view, JSONObject data) {
        // 填充属性
        if (view instanceof ImageView && data != null) {

            // 设置src
            if (TextUtils.isEmpty(MapUtils.getString(data, "src", ""))) {
                // 加载本地文件
                String localSrc = MapUtils.getString(data, "localSrc", "");
                // Only the part before the first dot is used as the resource name, so "icon.png"
                // is looked up as "@drawable/icon" and then "@mipmap/icon". An empty localSrc
                // gives an empty name.
                String[] fileNames = localSrc.split("\\.");
                String realFile = "@drawable/" + fileNames[0];
                int id = TPViewUtil.getResId(view.getContext(), realFile);
                // A resource id of 0 is treated as not found, which triggers the mipmap lookup.
                if (id == 0) {
                    realFile = "@mipmap/" + fileNames[0];
                    id = TPViewUtil.getResId(view.getContext(), realFile);
                }
                if (id > 0) {
                    ((ImageView) view).setImageResource(id);
                } else {
                    // The asset fallback uses the full localSrc, extension included, under
                    // "assets/". A null bitmap leaves the current image unchanged.
                    Bitmap networkImage = TPViewUtil.getAssetsImage(view.getContext(), "assets/" + localSrc);
                    if (networkImage != null) {
                        ((ImageView) view).setImageBitmap(networkImage);
                    }
                }
            }

            // 处理selector
            JSONArray selector = data.getJSONArray("selecter");
            if (view instanceof ImageView && selector != null) {
                StateListDrawable drawable = new StateListDrawable();
                for (Object o : selector) {
                    if (o instanceof JSONObject) {
                        // The array has one slot per key except one, which allows for the localSrc
                        // key. For example, an entry with state_enabled, state_selected and
                        // localSrc gets 2 slots. Slots that no state fills stay 0.
                        int[] states = new int[((JSONObject) o).size() - 1];
                        int i = 0;
                        String stateEnable = MapUtils.getString((JSONObject) o, "state_enabled", "");
                        if (!TextUtils.isEmpty(stateEnable)) {
                            // 只判断boolean类型
                            if (stateEnable.equals("true")) {
                                states[i] = android.R.attr.state_enabled;
                            } else {
                                // A negated attribute makes StateListDrawable match when that
                                // state is off.
                                states[i] = -android.R.attr.state_enabled;
                            }
                            // Moves the index forward so that state_selected goes into the next
                            // slot.
                            i++;
                        }
                        String stateSelected = MapUtils.getString((JSONObject) o, "state_selected", "");
                        if (!TextUtils.isEmpty(stateSelected)) {
                            // 只判断boolean类型
                            if (stateSelected.equals("true")) {
                                states[i] = android.R.attr.state_selected;
                            } else {
                                states[i] = -android.R.attr.state_selected;
                            }
                        }

                        String resFile = MapUtils.getString((JSONObject) o, "localSrc", "");
                        String[] fileNames = resFile.split("\\.");
                        String realFile = "@drawable/" + fileNames[0];
                        int id = TPViewUtil.getResId(view.getContext(), realFile);
                        if (id == 0) {
                            realFile = "@mipmap/" + fileNames[0];
                            id = TPViewUtil.getResId(view.getContext(), realFile);
                        }
                        // Entries whose image cannot be resolved are not added. The drawable is
                        // still set on the view even if no state was added.
                        Drawable d = id > 0 ? view.getResources().getDrawable(id) : null;
                        if (d != null) {
                            drawable.addState(
                                    states,
                                    d
                            );
                        }
                    }
                }
                ((ImageView) view).setImageDrawable(drawable);
            }
        }
    }


}
