/*
 * Checks how DlnaBrandingUtil picks a casting config value for a device from a JSON rule set, and
 * that it falls back to the given default.
 */
package com.yunos.tvhelper.youku.dlna.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Application;

import com.youku.multiscreen.Client;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DlnaBrandingUtilTest {

    /**
     * The asserts fit a reading where the first matching rule in devs picks an entry of cfgs by
     * the first number of its bucket: 1 gives "mi", 0 gives "plain" and 2 gives the empty string.
     */
    private static final String CFG = "{\"devs\":["
            + "{\"manu\":\"xiao.*\",\"bucket\":[[1,0,9999]]},"
            + "{\"uuid\":\"tv-42,tv-43\",\"bucket\":[[2]]},"
            + "{\"bucket\":[[0]]}],"
            + "\"cfgs\":[\"plain\",\"mi\",\"\"]}";

    private static Client device(String uuid, String manufacturer) {
        Client dev = new Client();
        dev.setDeviceUuid(uuid);
        dev.setManufacturer(manufacturer);
        dev.setModel("Model");
        dev.setName("Living room");
        return dev;
    }

    @Test
    public void theFirstMatchingDeviceBucketPicksTheCastingConfig() {
        DlnaBrandingUtil util = new DlnaBrandingUtil();
        // "Xiaomi" matches "xiao.*" despite the capital X, and "TV-43" below matches "tv-43", so
        // the asserts expect case-insensitive matching.
        assertEquals("mi", util.getBrandingVal(device("tv-1", "Xiaomi"), CFG, "def"));
        assertEquals("plain", util.getBrandingVal(device("tv-1", "Sony"), CFG, "def"));
        // the uuid bucket selects an empty config, which means the default
        assertEquals("def", util.getBrandingVal(device("TV-43", "Sony"), CFG, "def"));
        assertEquals("def", util.getBrandingVal(device("tv-1", "Sony"), "not json", "def"));
    }
}
