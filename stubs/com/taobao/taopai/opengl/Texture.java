// Stand-in for the GL stage (the native renderer): it renders nothing. A texture is a GL name, its target
// and sampler.
package com.taobao.taopai.opengl;

public class Texture {
    public int id;
    public int target;
    public Object sampler;
}
