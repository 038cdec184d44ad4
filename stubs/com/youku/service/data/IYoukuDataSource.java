// Stands in for the Youku app's data-source service, not served: the calls its users make.
package com.youku.service.data;

public interface IYoukuDataSource {
    String getPid();

    String getGUID();
}
