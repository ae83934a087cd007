/*
 * Part of the stand-in server (see StandInServer): the app store's collections, app lists,
 * search, app detail, update check and the upload of app download/install records.
 */
package server;

import static server.StandInServer.*;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class AppStore {
    private AppStore() {
    }

    static Object route(Call c) {
        if (c.is("GET", "collection", "*", "sub_collections")) return subCollections(c, collection(c.seg(1)));
        if (c.is("GET", "collection", "*", "apps")) return collectionApps(c, collection(c.seg(1)));
        if (c.is("GET", "search", "app")) return search(c);
        if (c.is("GET", "app", "*", "detail")) return obj("detail", app(c.seg(1)).get("detail"));
        if (c.is("POST", "apps")) return byIds(c);
        if (c.is("POST", "update_check", "apps")) return updateCheck(c);
        if (c.is("POST", "download_info", "app", "upload")) return upload(c);
        return null;
    }

    private static Map<String, Object> collection(String id) {
        Map<String, Object> col = find("collections", id);
        if (col == null) throw new Fail(404, 0);
        return col;
    }

    private static Map<String, Object> app(String id) {
        Map<String, Object> a = find("apps", id);
        if (a == null) throw new Fail(404, 0);
        return a;
    }

    /** A stored app, with its package's size in MB read from the file. */
    private static Map<String, Object> appOut(Map<String, Object> a) {
        Map<String, Object> out = obj();
        out.putAll(a);
        out.put("apk_size", Math.round(fileSize(str(a, "apk")) / 10485.76) / 100.0);
        return out;
    }

    private static Object subCollections(Call c, Map<String, Object> parent) {
        List<Object> out = new ArrayList<>();
        for (Object o : list(db, "collections")) {
            if (parent.get("id").equals(m(o).get("parent"))) {
                Map<String, Object> col = obj();
                col.putAll(m(o));
                col.remove("parent");
                col.remove("apps");
                out.add(col);
            }
        }
        return obj("sub_collections", page(out, c, "begin", 100));
    }

    /** The collection's own apps, then those of its sub-collections. */
    private static Object collectionApps(Call c, Map<String, Object> col) {
        Set<Object> ids = new LinkedHashSet<>(list(col, "apps"));
        for (Object o : list(db, "collections")) {
            if (col.get("id").equals(m(o).get("parent"))) ids.addAll(list(m(o), "apps"));
        }
        List<Object> out = new ArrayList<>();
        for (Object id : ids) {
            Map<String, Object> a = find("apps", String.valueOf(id));
            if (a != null) out.add(appOut(a));
        }
        return obj("apps", page(out, c, "begin", 18));
    }

    private static Object search(Call c) {
        String q = c.s("user_input") == null ? "" : c.s("user_input").toLowerCase();
        List<Object> out = new ArrayList<>();
        for (Object o : list(db, "apps")) {
            String text = str(m(m(o).get("app_name")), "zh") + " " + str(m(o), "package_name") + " " + str(m(o), "classify");
            if (!q.isEmpty() && text.toLowerCase().contains(q)) out.add(appOut(m(o)));
        }
        return obj("apps", out);
    }

    private static Object byIds(Call c) {
        List<Object> out = new ArrayList<>();
        for (String id : split(c.s("ids"))) {
            Map<String, Object> a = find("apps", id);
            if (a != null) out.add(appOut(a));
        }
        return obj("apps", out);
    }

    /** The store's version of each named package it holds; the app compares version codes. */
    private static Object updateCheck(Call c) {
        List<Object> out = new ArrayList<>();
        for (String pkg : split(c.s("package_names"))) {
            for (Object o : list(db, "apps")) {
                Map<String, Object> a = m(o);
                if (pkg.equals(a.get("package_name"))) {
                    out.add(obj("id", a.get("id"), "package_name", pkg, "version_code", a.get("version_code"),
                            "classify", a.get("classify"), "apk", a.get("apk")));
                }
            }
        }
        return obj("apps", out);
    }

    /** Keeps a download/install record of a known app. */
    private static Object upload(Call c) {
        Map<String, Object> a = find("apps", c.s("app_id"));
        if (a == null) return obj("response", "unknown app");
        list(db, "appActions").add(obj("app_id", a.get("id"), "type", c.s("type"), "date_time", c.s("date_time"),
                "user_id", c.s("user_id"), "user_name", c.s("user_name")));
        return obj("response", "ok");
    }
}
