// Stand-in for the video kit's server API data (its gateway is not here, so no response is ever
// read into it): one entry of a server answer.
package com.taobao.taopai.business.request.faceswap;

public class RemotePath {
    public String remotePath;
}
