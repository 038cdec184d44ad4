// Stands in for the Youku player SDK's play-info result (com.youku.playerservice.axp.playinfo), not
// served: what onDataReady hands over; the app only logs that it came.
package com.youku.playerservice.axp.playinfo;

public class PlayInfoResult {
}
