// Stand-in for the tixel document kit (com.taobao.tixel, not served): a document node that is an element.
package com.taobao.tixel.dom.impl;

public abstract class AbstractElement extends DefaultNode {
}
