/*
 * Serves the "groupFaces" call. It builds FaceWithGroup objects from the "faces" argument, picks a
 * grouping mode from "mode", runs the SDK grouping and replies with the serializer's conversion of
 * the result. Each helper reads the arguments map again on its own. When its key is absent or
 * holds the wrong type, the face helper falls back to an empty list and the mode helper falls back
 * to full grouping.
 */
package com.alibaba.immsdk;

import android.util.Log;

import com.alibaba.core.IMMJSONSerializer;
import com.alibaba.core.IMMSdk;

import java.util.ArrayList;
import java.util.Map;

class MethodGroupFaces extends BaseMethod{

    MethodGroupFaces(IMMSdk immSdk) {
        super(immSdk);
    }

    @Override
    void handle(ImmsdkCallHandler callHandler, ImmsdkResultHandler resultHandler) {
        Map<String, Object> arguments = (Map<String, Object>) callHandler.getArguments();
        ArrayList<FaceWithGroup> faceWithGroupList = getFaceWithGroupList(callHandler);
        GroupFacesMode mode = getGroupFacesMode(callHandler);
        // Priors are always passed as an empty list, so no pair constraints reach the grouping.
        GroupFacesResult groupFacesResult = immSdk.groupFaces(faceWithGroupList, new ArrayList<FacePrior>(), mode);
        resultHandler.success(IMMJSONSerializer.convertGroupFacesResult(groupFacesResult));
        Log.d("plugin", arguments.toString());
    }

    private ArrayList<FaceWithGroup> getFaceWithGroupList(ImmsdkCallHandler callHandler){
        ArrayList<FaceWithGroup> result = new ArrayList<>();
        Map<String, Object> arguments = (Map<String, Object>) callHandler.getArguments();
        if (!arguments.containsKey("faces")) {
            return result;
        }
        Object facesMapObject = arguments.get("faces");
        if (!(facesMapObject instanceof ArrayList<?>)) {
            return result;
        }
        ArrayList<?> facesMapObjectList = (ArrayList<?>)facesMapObject;
        for (Object faceObj: facesMapObjectList){
            // Each element is handed to the serializer as its toString text, whatever its type.
            String jsonString = faceObj.toString();
            FaceWithGroup fg = IMMJSONSerializer.convertFaceWithGroup(jsonString);
            result.add(fg);
        }
        return result;
    }

    private GroupFacesMode getGroupFacesMode(ImmsdkCallHandler callHandler){
        GroupFacesMode mode = GroupFacesMode.FULL_GROUPING;
        Map<String, Object> arguments = (Map<String, Object>) callHandler.getArguments();
        if (!arguments.containsKey("mode")) {
            return mode;
        }
        Object obj = arguments.get("mode");
        if (!(obj instanceof String)) {
            return mode;
        }
        // the mode arrives as "Enum.VALUE"; keep only the part after the dot
        String str = (String)obj;
        // With no dot, indexOf gives -1 and substring(0) keeps the whole string. For example,
        // "GroupFacesMode.INCREMENTAL_GROUPING" becomes "INCREMENTAL_GROUPING", while an unknown
        // name makes valueOf throw IllegalArgumentException.
        int dotIndex = str.indexOf('.');
        str = str.substring(dotIndex + 1);
        mode = GroupFacesMode.valueOf(str);
        return mode;
    }

    @Override
    String getMethodName() {
        return "groupFaces";
    }

}
