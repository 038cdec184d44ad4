// Stands in for the Youku ad SDK's page-ad record, not served.
package com.youku.xadsdk.pagead.model;

public class PageAdInfo {
}
