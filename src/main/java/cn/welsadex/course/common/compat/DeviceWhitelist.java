/*
 * Answers whether a device name is a key of the fixed whitelist map, using exact, case-sensitive
 * matching; a null name gives false.
 */
package cn.welsadex.course.common.compat;

import java.util.Map;

public class DeviceWhitelist {

    private static final String TAG = DeviceWhitelist.class.getSimpleName();

    @SuppressWarnings("rawtypes")
    private static final Map whitelist = new DeviceWhitelistMap();

    @SuppressWarnings("rawtypes")
    public static boolean isWhitelisted(String deviceName) {
        return whitelist.containsKey(deviceName);
    }

}
