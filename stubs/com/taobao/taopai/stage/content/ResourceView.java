// Stand-in for the GL stage (the native renderer): it renders nothing. A resource view is a read-only view of a
// result (such as face data) for one frame.
package com.taobao.taopai.stage.content;

public class ResourceView {
}
