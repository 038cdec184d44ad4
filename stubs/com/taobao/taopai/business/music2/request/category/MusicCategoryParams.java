// Stand-in for the video kit's server API data (its gateway is not here, so no response is ever
// read into it): the parameters of one request.
package com.taobao.taopai.business.music2.request.category;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MusicCategoryParams implements IMTOPDataObject {
    public int channelCode;
}
