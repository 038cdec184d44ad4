// Stands in for the PHA SDK (com.taobao.pha, not served): why a page is downgraded.
package com.taobao.pha.core.controller;

public enum DowngradeType {
    ENGINE_UNAVAILABLE
}
