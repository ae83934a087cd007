/*
 * Whitelisted device names are stored as keys; the true values are only placeholders.
 */
package cn.welsadex.course.common.compat;

import java.util.HashMap;

@SuppressWarnings("rawtypes")
final class DeviceWhitelistMap extends HashMap {

    @SuppressWarnings("unchecked")
    DeviceWhitelistMap() {
        put("p90hd", true);
    }
}
