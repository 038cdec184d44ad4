// Stands in for the Youku player service's config (com.youku.playerservice.axp), not served: the type its requests
// are made with.
package com.youku.playerservice.axp;

public class PlayerConfig {
}
