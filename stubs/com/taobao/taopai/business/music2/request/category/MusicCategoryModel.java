// Stand-in for the video kit's server API data (its gateway is not here, so no response is ever
// read into it): the data one request answers with.
package com.taobao.taopai.business.music2.request.category;

import java.io.Serializable;
import java.util.List;

public class MusicCategoryModel {
    public List<CategoryInfo> result;

    /** One music category: its id and name. */
    public static class CategoryInfo implements Serializable {
        public int tag;
        public String name;
    }
}
