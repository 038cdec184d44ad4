// Stands in for the play monitor's track as its listeners see it, not served.
package com.youku.vpm;

public interface ITrack {
}
