// Stands in for the Youku player service's play parameters, not served: the type its modules receive.
package com.youku.playerservice.axp.playparams;

public class PlayParams {
}
