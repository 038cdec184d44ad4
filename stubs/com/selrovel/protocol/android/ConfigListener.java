// Stands in for the IM SDK's long-link engine (not served): hears the link's fast configuration.
// No link runs here, so no configuration comes.
package com.selrovel.protocol.android;

public interface ConfigListener {
}
