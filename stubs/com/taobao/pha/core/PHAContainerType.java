// Stands in for the PHA SDK (com.taobao.pha, not served): the kind of container.
package com.taobao.pha.core;

public enum PHAContainerType {
    GENERIC
}
