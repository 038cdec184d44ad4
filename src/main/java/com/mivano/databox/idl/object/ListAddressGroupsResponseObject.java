/*
 * Wraps a ListAddressGroupsResponse in an object whose group list is never null: fromModel copies
 * the groups into its own list and keeps the next marker as given.
 */
package com.mivano.databox.idl.object;

import com.mivano.databox.idl.model.ListAddressGroupModel;
import com.mivano.databox.idl.model.ListAddressGroupsResponse;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import com.mivano.common.util.CollectionUtil;

public class ListAddressGroupsResponseObject {

    /**
     * Returns the internal list itself, so changes made by the caller alter this object.
     */
    public List<ListAddressGroupModel> getGroups() {
        return groups;
    }

    public String getNextMarker() {
        return nextMarker;
    }

    private final List<ListAddressGroupModel> groups = new ArrayList<>();
    private String nextMarker;

    /**
     * A null response gives null; a null or empty groups list leaves an empty list rather than
     * null.
     */
    public static @Nullable ListAddressGroupsResponseObject fromModel(@Nullable ListAddressGroupsResponse response){
        if (response == null){
            return null;
        }
        ListAddressGroupsResponseObject ret = new ListAddressGroupsResponseObject();
        if (CollectionUtil.isNotEmpty(response.groups)) {
            ret.groups.addAll(response.groups);
        }
        ret.nextMarker = response.nextMarker;
        return ret;
    }
}
