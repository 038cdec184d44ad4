package com.mivano.databox_sd_platform.SecondarySdk.agoo;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The routes that a pushed message's link takes. */
@RunWith(RobolectricTestRunner.class)
public class SmartCloudAgooRouteTest {

    private static final List<HashMap<String, String>> CALLS = new ArrayList<>();

    /** A public static method that takes the route's arguments, as a callFunc route names one. */
    public static void record(HashMap<String, String> arguments) {
        CALLS.add(arguments);
    }

    @Test
    public void aCallFuncRouteCallsNoMethodOffTheList() {
        new SmartCloudAgooCallFuncRouteMatcher().execute("smartcloud://callFunc?class=" + SmartCloudAgooRouteTest.class.getName() + "&method=record&a=1");
        assertTrue(CALLS.isEmpty());
    }
}
