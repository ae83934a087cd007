/*
 * Fixed column name lists for four stores named app, comment, feedback and log, each list starting
 * with "_id".
 */
package cn.branoren.learningcenter.util;

public class DbColumns
{
  public static final String[] appColumns = { "_id", "package_name", "classify" };
  public static final String[] commentColumns = { "_id", "app_id", "user_id", "user_name", "date_time", "type" };
  public static final String[] feedbackColumns = { "_id", "app_id", "user_id", "user_name", "date_time", "exinfo", "email" };
  public static final String[] logColumns = { "_id", "type", "tag", "msg", "date_time" };
}
