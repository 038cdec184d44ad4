// Stands in for the Youku UPS answer's controller part (com.youku.upsplayer.module), not served: the free-view
// degrade mode and whether stream config is on.
package com.youku.upsplayer.module;

public class Controller {
    public int dof_degrade_mode;
    public boolean stream_config;

    public boolean getStream_config() {
        return stream_config;
    }
}
