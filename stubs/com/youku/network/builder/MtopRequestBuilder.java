// Stands in for the Youku network SDK's MTOP request builder, not served: the config's API, version and params make
// an MTOP request; an MTOP result becomes a response with its body.
package com.youku.network.builder;

import com.youku.network.NetworkResponse;
import com.youku.network.RequestConfig;
import com.youku.middlewareservice.provider.app.AppKeyProvider;

import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;
import mtopsdk.mtop.util.ReflectUtil;

public class MtopRequestBuilder extends RequestBuilderBase {
    public MtopBuilder build(RequestConfig config) {
        MtopRequest request = new MtopRequest();
        request.setApiName(config.getApi());
        request.setVersion(config.getVersion());
        if (config.getParams() != null) {
            request.setData(ReflectUtil.convertMapToDataStr(config.getParams()));
        }
        return Mtop.instance("INNER", AppKeyProvider.getContext()).build(request, null);
    }

    @Override
    public NetworkResponse parse(Object rawResponse) {
        NetworkResponse response = NetworkResponse.create();
        MtopResponse mtopResponse = (MtopResponse) rawResponse;
        if (mtopResponse != null) {
            response.setData(mtopResponse.getBytedata());
        }
        return response;
    }
}
