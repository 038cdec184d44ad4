// Stands in for the Youku Solid SO loader's status listener (com.youku.arch.solid.lifecycle), not served: the type
// its users register.
package com.youku.arch.solid.lifecycle;

public interface OnSoGroupStatusChangeListener {
}
