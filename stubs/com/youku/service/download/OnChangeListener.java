// Stands in for the Youku download SDK's change listener, not served: the type its users declare.
package com.youku.service.download;

public interface OnChangeListener {
}
