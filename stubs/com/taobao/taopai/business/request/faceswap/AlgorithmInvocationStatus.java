// Stand-in for the video kit's server API data (its gateway is not here, so no response is ever
// read into it): the data one request answers with.
package com.taobao.taopai.business.request.faceswap;

public class AlgorithmInvocationStatus<T> {
    public String errCode;
    public Data<T> data;

    public static class Data<T> {
        public String algoErrCode;
        public String algoErrMsg;
        public T algoData;
    }
}
