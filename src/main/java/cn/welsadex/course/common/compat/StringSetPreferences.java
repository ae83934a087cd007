/*
 * Stores a set of strings under one SharedPreferences key as a single comma-joined string and
 * reads it back by splitting on commas into an insertion-ordered set. An item that itself contains
 * a comma comes back as separate items, for example "a,b" becomes "a" and "b".
 */
package cn.welsadex.course.common.compat;

import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class StringSetPreferences {

    private final static String TAG = StringSetPreferences.class.getSimpleName();

    public static Set<String> getStringSet(SharedPreferences shared, String key) {
        // Never returns null; a null preferences object, a null key or an absent key gives an
        // empty set.
        Set<String> value = new LinkedHashSet<String>();
        if (shared != null && key != null) {
            String stringSet = shared.getString(key, null);
            if (stringSet != null)
                value.addAll(Arrays.asList(stringSet.split(",")));
        }
        return value;
    }

    public static void putStringSet(SharedPreferences shared, String key, Set<String> value) {
        // A null or empty set writes nothing, so any value already stored is kept rather than
        // cleared.
        if (shared != null && key != null && value != null && !value.isEmpty()) {
            String stringSet = join(value, ",");
            SharedPreferences.Editor editor = shared.edit();
            editor.putString(key, stringSet);
            // commit writes synchronously on the calling thread.
            editor.commit();
        }
    }

    /**
     * Puts the delimiter only between items, for example {"a","b","c"} becomes "a,b,c"; the
     * builder capacity assumes about ten characters per item.
     */
    private static String join(Set<String> items, String delimiter) {
        StringBuilder sb = new StringBuilder(items.size() * 10);
        Iterator<String> stringIterator = items.iterator();
        if (stringIterator.hasNext()) {
            sb.append(stringIterator.next());
        }
        while (stringIterator.hasNext()) {
            sb.append(delimiter);
            sb.append(stringIterator.next());
        }
        return sb.toString();
    }

}
