// Stands in for the Youku player service's play-info request (com.youku.playerservice.axp.axpinterface), not served:
// the type its requests take.
package com.youku.playerservice.axp.axpinterface;

public interface IPlayInfoRequest {
}
