// Stand-in for the tixel document kit (com.taobao.tixel, not served): a path that a path shape draws.
package com.taobao.tixel.dom.nle.impl.canvas;

public abstract class AbstractPath {
}
