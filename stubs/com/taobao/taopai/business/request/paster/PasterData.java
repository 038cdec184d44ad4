// Stand-in for the video kit's server API data (its gateway is not here, so no response is ever
// read into it): one page of material items, with the style or category they were listed for.
package com.taobao.taopai.business.request.paster;

import java.util.List;

public class PasterData {
    public PasterType type;
    public Long categoryId;
    public List<PasterItemBean> items;

    public static PasterData newInstance(List<PasterItemBean> items, Long categoryId) {
        PasterData data = new PasterData();
        data.items = items;
        data.categoryId = categoryId;
        return data;
    }

    public static PasterData newInstance(PasterType type, List<PasterItemBean> items) {
        PasterData data = new PasterData();
        data.type = type;
        data.items = items;
        return data;
    }
}
