// Stand-in for the video kit's client of one server API: the API's name is held by no file, and
// there is no gateway here, so the request fails the way every gateway request does.
package com.taobao.taopai.business.music2.request.like;

import com.taobao.taopai.business.request.base.UnnamedApiRequestClient;

public class MusicLikeBusiness extends UnnamedApiRequestClient<MusicLikeParams, MusicLikeModel> {
}
