// Stands in for the Youku designated-mode switch callback, not served: the type a switch is told through.
package com.youku.phone.designatemode.callback;

public interface DesignateModeCallBack {
}
