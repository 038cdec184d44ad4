package com.alibaba.bee;

/**
 * @deprecated 加密不再需要传入 cipherGenerator
 */
@Deprecated
public interface CipherGenerator {
}
