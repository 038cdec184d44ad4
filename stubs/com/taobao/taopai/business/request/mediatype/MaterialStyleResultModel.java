// Stand-in for the video kit's server API data (its gateway is not here, so no response is ever
// read into it): the data one request answers with.
package com.taobao.taopai.business.request.mediatype;

import com.taobao.taopai.business.request.paster.PasterType;
import java.util.List;

public class MaterialStyleResultModel {
    public List<PasterType> result;
}
