// Stand-in for the video kit's server API data (its gateway is not here, so no response is ever
// read into it): the data one request answers with.
package com.taobao.taopai.business.request.areffects;

import com.taobao.taopai.business.request.paster.PasterItemBean;
import java.util.List;

public class ArTemplateListModel {
    public List<PasterItemBean> module;
}
