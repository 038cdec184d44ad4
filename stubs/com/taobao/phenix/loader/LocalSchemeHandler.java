// Stands in for the Phenix image SDK's local scheme handler (com.taobao.phenix.loader): answers
// the image bytes of URIs of a scheme the app serves itself.
package com.taobao.phenix.loader;

import com.taobao.phenix.entity.ResponseData;

import java.io.IOException;

public interface LocalSchemeHandler {

    boolean isSupported(String uri);

    ResponseData handleScheme(String uri) throws IOException;
}
