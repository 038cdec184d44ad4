// Stand-in for the video kit's server API data (its gateway is not here, so no response is ever
// read into it): the data one request answers with.
package com.taobao.taopai.business.music2.request.category;

public class MusicCategoryModel {
}
