/*
 * Converts a ListAddressGroupsResponse into a view object that owns its own list of groups and a
 * next marker. fromModel returns null for a null model. Otherwise the result always has a non-null
 * groups list, which is empty when the model's list was null or empty. The getters return the
 * fields as they are, so callers see and can change the same list.
 */
package com.mivano.databox.photos.idl.object;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.common.util.CollectionUtil;
import com.mivano.databox.photos.idl.model.ListAddressGroupModel;
import com.mivano.databox.photos.idl.model.ListAddressGroupsResponse;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 地址智能相册信息模型转换对象
 */
public class ListAddressGroupsResponseObject {
    /**
     * Shared hook checked by each method; when it supports the method's key, the dispatched result
     * replaces the local body.
     */
    private static transient ISurgeon $surgeonFlag;

    @Nullable
    public static ListAddressGroupsResponseObject fromModel(@Nullable ListAddressGroupsResponse model) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-711478948")) {
            return (ListAddressGroupsResponseObject) surgeon.surgeon$dispatch("-711478948", new Object[]{
                    model
            });
        } else {

            if (model == null) {
                return null;
            }
            ListAddressGroupsResponseObject object = new ListAddressGroupsResponseObject();
            // CollectionUtil guards the null and empty cases, so groups stays an empty list rather
            // than becoming null.
            if (CollectionUtil.isNotEmpty(model.groups)) {
                // Copies the element references into this object's own list, so later additions to
                // or removals from the model's list are not seen here; the group objects
                // themselves are shared.
                object.groups.addAll(model.groups);
            }
            object.nextMarker = model.nextMarker;
            return object;
        }
    }

    /**
     * Final and created with the object, so getGroups never returns null on the local path.
     */
    public final List<ListAddressGroupModel> groups = new ArrayList<>();
    public String nextMarker;
    public List<ListAddressGroupModel> getGroups() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-19335427")) {
            return (List<ListAddressGroupModel>) surgeon.surgeon$dispatch("-19335427", new Object[]{
                    this
            });
        } else {
            return groups;
        }
    }

    public String getNextMarker() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-122951409")) {
            return (String) surgeon.surgeon$dispatch("-122951409", new Object[]{
                    this
            });
        } else {
            return nextMarker;
        }
    }
}
