// Stands in for the download engine's statistic key names (com.youku.phone.xcdnengine.statistics), not
// served.
package com.youku.phone.xcdnengine.statistics;

public interface Keys {
    String BIZ_ID = "bizId";
    String URL = "url";
    String VERSION = "version";
    String DOMAIN = "domain";
}
