/*
 * Two kinds of similarity: duplicate and near-duplicate.
 */
package com.alibaba.immsdk;

public enum SimilaryType {
    DUPLICATE,
    NEAR_DUPLICATE,
}
