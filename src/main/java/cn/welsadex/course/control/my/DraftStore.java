/*
 * Reads and writes text drafts in the private shared preferences file named "draft", keyed by a
 * screen string, so getDraft returns what saveDraft last stored under the same key.
 */
package cn.welsadex.course.control.my;

import android.content.Context;
import android.content.SharedPreferences;

public class DraftStore {

    private static final String TAG = DraftStore.class.getSimpleName();

    public static String getDraft(Context context, String screen) {
        if (context == null || screen == null) {
            // A missing context or key gives an empty draft, and so does a key that was never
            // saved.
            return "";
        }

        SharedPreferences sp = context.getSharedPreferences("draft", Context.MODE_PRIVATE);
        return sp.getString(screen, "");
    }

    public static void saveDraft(Context context, String screen, String draft) {
        if (context == null || screen == null || draft == null) {
            return;
        }

        SharedPreferences sp = context.getSharedPreferences("draft", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(screen, draft);
        // commit writes synchronously before returning, so a getDraft that follows sees the new
        // value.
        editor.commit();
    }

}
