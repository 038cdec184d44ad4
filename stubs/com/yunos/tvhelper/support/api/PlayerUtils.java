// Stands in for the TV helper SDK's player utilities (com.yunos.tvhelper.support.api.PlayerUtils), not served:
// the SDK's table from a phone definition to the TV's definition name is not here, so a definition is
// passed on as the phone names it.
package com.yunos.tvhelper.support.api;

public class PlayerUtils {

    public static String converDef2OTT(String definition) {
        return definition;
    }
}
