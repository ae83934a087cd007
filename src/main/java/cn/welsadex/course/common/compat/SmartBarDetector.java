/*
 * Any reflection failure, including a missing method or a null result whose unboxing throws, is
 * swallowed and falls through to the device-name checks.
 */
package cn.welsadex.course.common.compat;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * 通过反射判断设备是否带有 SmartBar，失败时按设备名判断
 */
public class SmartBarDetector {

    public static boolean hasSmartBar() {
        try {
            Method method = Class.forName("android.os.Build").getMethod("hasSmartBar");
            return ((Boolean) method.invoke(null)).booleanValue();
        }
        catch (Exception e) {}
        // Of the fallback names, only the codename mx2 yields true; mx, m9 and every other name
        // yield false.
        if (Build.DEVICE.equals("mx2")) {
            return true;
        }
        if (Build.DEVICE.equals("mx") || Build.DEVICE.equals("m9")) {
            return false;
        }
        return false;
    }

}
