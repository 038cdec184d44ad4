// Stands in for the Youku child channel's baby info (com.youku.phone.child.guide.dto), not served: the
// child's gender and birthday, and the request parameters made from them.
package com.youku.phone.child.guide.dto;

import com.alibaba.fastjson.JSONObject;

public class BabyInfoDTO {
    private int gender;
    private String birthday;

    public int getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public JSONObject getChildReqParams() {
        JSONObject params = new JSONObject();
        params.put("gender", gender);
        params.put("birthday", birthday);
        return params;
    }
}
