// Stands in for the Youku back-intercept SDK's scene, not served: the type scenes register as.
package com.youku.backintercept.protocol;

public interface IBackInterceptScene {
}
