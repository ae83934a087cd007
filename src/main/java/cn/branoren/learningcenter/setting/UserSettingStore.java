/*
 * Stores and reads boolean user settings in the "sp_user_setting" preferences file, and only logs
 * a warning when the preferences or their editor come back null.
 */
package cn.branoren.learningcenter.setting;

import android.content.Context;
import android.content.SharedPreferences;

import cn.welsadex.course.utils.Logger;

public class UserSettingStore
{
  public static void putUserSetting(Context paramContext, String paramString, boolean paramBoolean)
  {
    // Mode 0 is MODE_PRIVATE, so the file belongs to this app alone.
    SharedPreferences localSharedPreferences = paramContext.getSharedPreferences("sp_user_setting", 0);
    if (localSharedPreferences == null)
    {
      Logger.warn("UserSettingController", "sp_user_setting SharedPreferences is null.");
    }
    else
    {
      SharedPreferences.Editor localEditor = localSharedPreferences.edit();
      if (localEditor == null)
      {
        Logger.warn("UserSettingController", "sp_user_setting SharedPreferences's Editor is null.");
      }
      else
      {
        localEditor.putBoolean(paramString, paramBoolean);
        // commit writes to storage before it returns.
        localEditor.commit();
      }
    }
  }

  // "root" and "parent_control" default to off, every other setting to on.
  public static boolean getUserSetting(Context paramContext, String paramString)
  {
    // A null context or key yields false without touching the preferences.
    boolean bool = false;
    if ((paramContext != null) && (paramString != null))
    {
      SharedPreferences localSharedPreferences = paramContext.getSharedPreferences("sp_user_setting", 0);
      if (localSharedPreferences == null)
      {
        Logger.warn("UserSettingController", "sp_user_setting SharedPreferences is null.");
      }
      else
      {
        if (!paramString.equals("root") && !paramString.equals("parent_control"))
          bool = true;
        // A stored value always wins; the default applies only to keys that were never written.
        bool = localSharedPreferences.getBoolean(paramString, bool);
      }
    }
    return bool;
  }
}
