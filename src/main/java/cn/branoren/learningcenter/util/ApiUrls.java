/*
 * Builds app store request URLs on top of the current server from ServerConfig, along with JSON
 * bodies for action records, id lists and installed package lists. The URL builders that check for
 * null return null for a null argument, and the JSON builders return an empty object for null
 * input.
 */
package cn.branoren.learningcenter.util;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import cn.branoren.learningcenter.domain.entity.app.AppActionRecord;
import cn.welsadex.course.control.api.config.ServerConfig;

public class ApiUrls
{
  /**
   * The app store answers under the server chosen in the settings; the result ends with "/".
   */
  public static String getServerUrl()
  {
    String server = ServerConfig.getInstance().getCurrentServer();
    // Makes sure paths are appended after a slash, e.g. "abc" becomes "abc/" while "abc/" is kept
    // as is.
    return server.endsWith("/") ? server : server + "/";
  }

  @SuppressLint("SimpleDateFormat")
  public static JSONObject commentToJson(AppActionRecord paramAppActionRecord)
    throws JSONException
  {
    JSONObject localJSONObject = new JSONObject();
    // A null record yields an empty object rather than an exception.
    if (paramAppActionRecord != null)
    {
      localJSONObject.put("app_id", paramAppActionRecord.getAppId());
      localJSONObject.put("user_id", paramAppActionRecord.getUserId());
      localJSONObject.put("user_name", paramAppActionRecord.getUserName());
      localJSONObject.put("type", paramAppActionRecord.getType());
      // Timestamps are formatted in the device's default time zone.
      SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      if (paramAppActionRecord.getDateTime() != null)
        localJSONObject.put("date_time", localSimpleDateFormat.format(paramAppActionRecord.getDateTime()));
      else
        localJSONObject.put("date_time", localSimpleDateFormat.format(new Date()));
    }
    return localJSONObject;
  }

  public static String getAppDetailUrl(String paramString)
  {
    return paramString == null ? null : getServerUrl() + "app/" + paramString + "/detail";
  }

  public static String getCollectionAppsUrl(String paramString)
  {
    return getServerUrl() + "collection/" + paramString + "/apps";
  }

  public static String getSubCollectionsUrl(String paramString)
  {
    return paramString == null ? null : getServerUrl() + "collection/" + paramString + "/sub_collections";
  }

  public static JSONObject idsToJson(List paramList)
    throws JSONException
  {
    JSONObject localJSONObject = new JSONObject();
    if (paramList != null)
    {
      String str = "";
      int i = 0;
      while (i < paramList.size())
      {
        // A comma goes before every item except the first, e.g. ["a","b","c"] gives "a,b,c", and
        // an empty list gives an empty string.
        if (i != 0)
          str = str + ",";
        // Each item must be a String, or the cast throws ClassCastException.
        str = str + (String)paramList.get(i);
        i += 1;
      }
      localJSONObject.put("ids", str);
    }
    return localJSONObject;
  }

  public static JSONObject packageNamesToJson(List paramList)
    throws JSONException
  {
    JSONObject localJSONObject = new JSONObject();
    if (paramList != null)
    {
      String str = "";
      int i = 0;
      while (i < paramList.size())
      {
        if (i != 0)
          str = str + ",";
        // Items must be PackageInfo; only their package names are sent, joined the same way as in
        // idsToJson.
        str = str + ((PackageInfo)paramList.get(i)).packageName;
        i += 1;
      }
      localJSONObject.put("package_names", str);
    }
    return localJSONObject;
  }

  public static String buildSearchUrl(String paramString)
  {
    String str;
    if (paramString == null)
    {
      str = null;
    }
    else
    {
      Uri.Builder localBuilder = Uri.parse(getServerUrl() + "search/app").buildUpon();
      // The input is percent-encoded, e.g. "math game" becomes user_input=math%20game.
      localBuilder.appendQueryParameter("user_input", paramString);
      str = localBuilder.toString();
    }
    return str;
  }
}
