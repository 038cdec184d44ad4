// Stands in for the MTOP gateway SDK (mtopsdk, not served): there is no MTOP gateway here, so a
// request ends with a failed response.

package mtopsdk.mtop.util;

import com.alibaba.fastjson.JSON;

import java.nio.charset.StandardCharsets;

import mtopsdk.mtop.domain.BaseOutDo;

public class MtopConvert {
    /** Reads a response body (JSON) into the output type; null when there is none. */
    public static BaseOutDo convertJsonToOutputDO(byte[] json, Class<?> outputClass) {
        if (json == null || json.length == 0 || outputClass == null) {
            return null;
        }
        return (BaseOutDo) JSON.parseObject(new String(json, StandardCharsets.UTF_8), outputClass);
    }
}
