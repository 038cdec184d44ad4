// Stand-in for the GL stage (the native renderer): it renders nothing. A texture output link is where captured
// frames would go.
package com.taobao.taopai.mediafw;

public interface TextureOutputLink {
}
