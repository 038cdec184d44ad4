// Stands in for the play monitor's ad-play table, not served.
package com.youku.vpm.framework.monitor;

import com.youku.vpm.framework.Table;

public class AdPlay extends Table {
}
