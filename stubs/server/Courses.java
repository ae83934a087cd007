/*
 * Part of the stand-in server (see StandInServer): categories, course lists, search, course
 * detail, enrolment (free courses only; a paid course stays unpaid), my courses, sections and
 * lectures, progress, evaluations and discussions with replies and likes.
 */
package server;

import static server.StandInServer.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Courses {
    private Courses() {
    }

    static Object route(Call c) {
        String id = c.seg(1);
        if (c.is("GET", "category", "*", "subcategories")) return subcategories(category(id));
        if (c.is("GET", "category", "*", "advs")) return obj("advs", courseList(list(category(id), "advs")));
        if (c.is("GET", "category", "*", "courses")) return categoryCourses(c, category(id));
        if (c.is("GET", "provider", "*", "courses")) return providerCourses(c, id);
        if (c.is("GET", "course", "search")) return search(c);
        if (c.is("GET", "course", "*")) return detail(c, course(id));
        if (c.is("GET", "course", "*", "info")) return info(course(id));
        if (c.is("GET", "course", "*", "comment")) return comments(c, course(id));
        if (c.is("POST", "course", "*", "comment")) return addComment(c, course(id));
        if (c.is("GET", "course", "*", "sections")) return sections(course(id), Accounts.userOrNull(c));
        if (c.is("GET", "course", "*", "discussion")) return discussions(c, "course", course(id).get("_id"));
        if (c.is("POST", "course", "*", "discussion")) return addDiscussion(c, course(id), null);
        if (c.is("GET", "lecture", "*")) return lectureOut(lectureCourse(id), lecture(id), Accounts.userOrNull(c));
        if (c.is("GET", "lecture", "*", "info")) return obj("info", String.valueOf(lecture(id).getOrDefault("info", "")));
        if (c.is("GET", "lecture", "*", "discussion")) return discussions(c, "lecture", lecture(id).get("_id"));
        if (c.is("POST", "lecture", "*", "discussion")) return addDiscussion(c, lectureCourse(id), lecture(id));
        if (c.is("GET", "discussion", "*")) return discussOut(post(id), Accounts.userOrNull(c));
        if (c.is("GET", "discussion", "*", "comment")) return replies(c, post(id));
        if (c.is("POST", "discussion", "*", "comment")) return addReply(c, post(id));
        if (c.is("POST", "discussion", "*", "applauders") || c.is("POST", "comment", "*", "applauders")) {
            return applaud(post(id), Accounts.user(c, c.s("userId")), true);
        }
        if (c.is("DELETE", "discussion", "*", "applauders", "*") || c.is("DELETE", "comment", "*", "applauders", "*")) {
            return applaud(post(id), Accounts.user(c, c.seg(3)), false);
        }
        if (c.is("DELETE", "discussion", "*") || c.is("DELETE", "comment", "*")) return deletePost(c, post(id));
        if (c.is("POST", "user", "*", "course")) return enrol(c, Accounts.user(c, id));
        if (c.is("GET", "user", "*", "course")) return myCourses(c, Accounts.user(c, id));
        if (c.is("DELETE", "user", "*", "course", "*")) return drop(c, Accounts.user(c, id));
        if (c.is("POST", "user", "*", "lecture")) return progress(c, Accounts.user(c, id));
        if (c.is("GET", "video", "url")) return videoUrl(c);
        return null;
    }

    private static <T> T known(T o) {
        if (o == null) throw new Fail(404, 0);
        return o;
    }

    private static Map<String, Object> category(String id) {
        return known(find("categories", id));
    }

    private static Map<String, Object> course(String id) {
        return known(find("courses", id));
    }

    private static Map<String, Object> post(String id) {
        return known(find("posts", id));
    }

    private static List<Map<String, Object>> lectures(Map<String, Object> course) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Object s : list(course, "sections")) {
            for (Object l : list(m(s), "lectures")) all.add(m(l));
        }
        return all;
    }

    private static Map<String, Object> lectureCourse(String lid) {
        for (Object c : list(db, "courses")) {
            for (Map<String, Object> l : lectures(m(c))) {
                if (l.get("_id").equals(lid)) return m(c);
            }
        }
        throw new Fail(404, 0);
    }

    private static Map<String, Object> lecture(String lid) {
        for (Map<String, Object> l : lectures(lectureCourse(lid))) {
            if (l.get("_id").equals(lid)) return l;
        }
        throw new Fail(404, 0);
    }

    // ---- course objects ----

    private static Map<String, Object> video(String id) {
        return find("videos", id);
    }

    private static long enrollNum(Map<String, Object> course) {
        long n = (long) num(course, "enrollNum");
        for (Object u : list(db, "users")) {
            if (map(m(u), "enrolled").containsKey(course.get("_id"))) n++;
        }
        return n;
    }

    private static List<Map<String, Object>> courseComments(Map<String, Object> course) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : list(db, "comments")) {
            if (course.get("_id").equals(m(o).get("course"))) out.add(m(o));
        }
        out.sort(Comparator.comparingDouble(o -> -num(o, "time")));
        return out;
    }

    /** The average of the evaluations, or the seed's rate while there are none. */
    private static double rate(Map<String, Object> course) {
        List<Map<String, Object>> all = courseComments(course);
        if (all.isEmpty()) return num(course, "rate");
        double sum = 0;
        for (Map<String, Object> o : all) sum += num(o, "rate");
        return Math.round(sum / all.size() * 10) / 10.0;
    }

    private static Map<String, Object> courseOut(Map<String, Object> c) {
        return obj("_id", c.get("_id"), "title", c.get("title"), "price", num(c, "price"), "rate", rate(c),
                "enrollNum", enrollNum(c), "iconUrl", c.get("iconUrl"), "bgUrl", c.get("bgUrl"),
                "listPrice", num(c, "listPrice"), "providerName", str(find("providers", str(c, "provider")), "name"),
                "videoId", c.get("videoId"));
    }

    private static List<Object> courseList(List<?> ids) {
        List<Object> out = new ArrayList<>();
        for (Object id : ids) {
            Map<String, Object> c = find("courses", String.valueOf(id));
            if (c != null && !bool(c, "hidden")) out.add(courseOut(c));
        }
        return out;
    }

    private static long length(Map<String, Object> course) {
        long n = 0;
        for (Map<String, Object> l : lectures(course)) n += (long) num(video(str(l, "videoId")), "duration");
        return n;
    }

    private static long size(Map<String, Object> course) {
        long n = 0;
        for (Map<String, Object> l : lectures(course)) n += fileSize(str(video(str(l, "videoId")), "file"));
        return n;
    }

    private static boolean enrolled(Map<String, Object> u, Map<String, Object> course) {
        return u != null && map(u, "enrolled").containsKey(course.get("_id"));
    }

    private static double courseProgress(Map<String, Object> u, Map<String, Object> course) {
        List<Map<String, Object>> all = lectures(course);
        if (u == null || all.isEmpty()) return 0;
        double sum = 0;
        for (Map<String, Object> l : all) sum += num(map(u, "progress"), str(l, "_id"));
        return sum / all.size();
    }

    // ---- lists ----

    private static Object subcategories(Map<String, Object> cat) {
        List<Object> out = new ArrayList<>();
        for (Object o : list(db, "categories")) {
            if (cat.get("_id").equals(m(o).get("parent"))) {
                out.add(obj("_id", m(o).get("_id"), "name", m(o).get("name"), "iconUrl", m(o).get("iconUrl")));
            }
        }
        return obj("stat", 1L, "subcategories", out);
    }

    private static Object categoryCourses(Call c, Map<String, Object> cat) {
        Set<Object> ids = new HashSet<>();
        ids.add(cat.get("_id"));
        for (boolean grew = true; grew; ) {
            grew = false;
            for (Object o : list(db, "categories")) {
                if (ids.contains(m(o).get("parent"))) grew |= ids.add(m(o).get("_id"));
            }
        }
        List<Object> found = new ArrayList<>();
        for (Object o : list(db, "courses")) {
            for (Object k : list(m(o), "categories")) {
                if (ids.contains(k)) {
                    found.add(m(o).get("_id"));
                    break;
                }
            }
        }
        return sorted(c, courseList(found));
    }

    /** Sort "rate" and "enroll_num" go highest first, "price" lowest first; else seed order. */
    private static Object sorted(Call c, List<Object> courses) {
        String sort = c.s("sort") == null ? "" : c.s("sort").toLowerCase();
        if (sort.equals("rate")) courses.sort(Comparator.comparingDouble(o -> -num(m(o), "rate")));
        if (sort.equals("enroll_num")) courses.sort(Comparator.comparingDouble(o -> -num(m(o), "enrollNum")));
        if (sort.equals("price")) courses.sort(Comparator.comparingDouble(o -> num(m(o), "price")));
        return obj("courses", page(courses, c, "start", 20));
    }

    private static Object providerCourses(Call c, String provider) {
        known(find("providers", provider));
        List<Object> ids = new ArrayList<>();
        for (Object o : list(db, "courses")) {
            if (provider.equals(m(o).get("provider"))) ids.add(m(o).get("_id"));
        }
        return sorted(c, courseList(ids));
    }

    private static Object search(Call c) {
        String k = c.s("keyword") == null ? "" : c.s("keyword").toLowerCase();
        List<Object> ids = new ArrayList<>();
        for (Object o : list(db, "courses")) {
            String text = str(m(o), "title") + " " + str(m(o), "overview") + " "
                    + str(find("providers", str(m(o), "provider")), "name");
            if (!k.isEmpty() && text.toLowerCase().contains(k)) ids.add(m(o).get("_id"));
        }
        return sorted(c, courseList(ids));
    }

    private static Object detail(Call c, Map<String, Object> course) {
        Map<String, Object> u = Accounts.userOrNull(c);
        if (u == null && c.s("userId") != null) u = find("users", c.s("userId"));
        Map<String, Object> out = courseOut(course);
        out.putAll(obj("details", course.get("details"), "overview", course.get("overview"),
                "length", length(course), "size", size(course), "totalLectures", (long) lectures(course).size(),
                "enrolled", enrolled(u, course), "hidden", bool(course, "hidden"),
                "progress", courseProgress(u, course)));
        return out;
    }

    /** The categories right under the root that hold the course (the root has no parent). */
    private static Set<Object> topCategories(Map<String, Object> course) {
        Set<Object> out = new HashSet<>();
        for (Object k : list(course, "categories")) {
            Map<String, Object> cat = find("categories", String.valueOf(k));
            while (cat != null && cat.get("parent") != null) {
                Map<String, Object> up = find("categories", str(cat, "parent"));
                if (up == null || up.get("parent") == null) out.add(cat.get("_id"));
                cat = up;
            }
        }
        return out;
    }

    private static Object info(Map<String, Object> course) {
        Map<String, Object> p = known(find("providers", str(course, "provider")));
        List<Object> related = new ArrayList<>();
        for (Object o : list(db, "courses")) {
            if (o != course && related.size() < 4 && !bool(m(o), "hidden")
                    && !Collections.disjoint(topCategories(course), topCategories(m(o)))) {
                related.add(m(o).get("_id"));
            }
        }
        return obj("_id", course.get("_id"), "provider", obj("_id", p.get("_id"), "name", p.get("name"),
                "intro", p.get("intro"), "avatarUrl", p.get("avatarUrl"), "type", p.get("type"),
                "details", p.get("details")), "relativeCourses", courseList(related),
                "overview", course.get("overview"), "goal", course.get("goal"), "level", course.get("level"),
                "preparation", course.get("preparation"), "listener", course.get("listener"));
    }

    // ---- enrolment, my courses, progress ----

    /** A free course enrols at once; a paid one answers stat 0, as no payment is ever taken. */
    private static Object enrol(Call c, Map<String, Object> u) {
        Map<String, Object> course = course(c.need("courseId"));
        if (num(course, "price") > 0 && !enrolled(u, course)) return obj("stat", 0L);
        map(u, "enrolled").putIfAbsent(str(course, "_id"), System.currentTimeMillis());
        return obj("stat", 1L);
    }

    private static Object myCourses(Call c, Map<String, Object> u) {
        List<Map.Entry<String, Object>> mine = new ArrayList<>(map(u, "enrolled").entrySet());
        mine.sort(Comparator.comparingDouble(e -> -((Number) e.getValue()).doubleValue()));
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, Object> e : mine) {
            Map<String, Object> course = find("courses", e.getKey());
            if (course == null || (c.s("finished") != null
                    && Boolean.parseBoolean(c.s("finished")) != (courseProgress(u, course) >= 1))) {
                continue;
            }
            out.add(obj("_id", course.get("_id"), "title", course.get("title"), "bgUrl", course.get("bgUrl"),
                    "iconUrl", course.get("iconUrl"), "progress", courseProgress(u, course),
                    "providerId", course.get("provider"),
                    "providerName", str(find("providers", str(course, "provider")), "name"),
                    "enrollTime", e.getValue(), "enrollNum", enrollNum(course), "size", size(course),
                    "length", length(course), "totalLectures", (long) lectures(course).size(),
                    "videoId", course.get("videoId")));
        }
        return obj("courses", page(out, c, "start", 20));
    }

    private static Object drop(Call c, Map<String, Object> u) {
        if (map(u, "enrolled").remove(c.seg(3)) == null) throw new Fail(404, 0);
        return obj("stat", 1L);
    }

    /** Keeps each lecture's best status (0, 0.5, 1), and its force; force 1 sets the status as sent. */
    private static Object progress(Call c, Map<String, Object> u) {
        Map<String, Object> mine = map(u, "progress");
        for (Object o : l(Json.parse(c.need("progressList")))) {
            String lid = str(m(o), "lectureId");
            double status = num(m(o), "status");
            if (lid != null && (num(m(o), "force") == 1 || status > num(mine, lid))) mine.put(lid, status);
            if (lid != null) map(u, "force").put(lid, (long) num(m(o), "force"));
        }
        return obj("stat", 1L);
    }

    // ---- sections and lectures ----

    private static boolean open(Map<String, Object> u, Map<String, Object> course, Map<String, Object> l) {
        return bool(l, "previewable") || num(course, "price") == 0 || enrolled(u, course);
    }

    private static Object sections(Map<String, Object> course, Map<String, Object> u) {
        List<Object> out = new ArrayList<>();
        for (Object s : list(course, "sections")) {
            List<Object> ls = new ArrayList<>();
            for (Object l : list(m(s), "lectures")) ls.add(lectureOut(course, m(l), u));
            out.add(obj("_id", m(s).get("_id"), "title", m(s).get("title"), "lectures", ls));
        }
        return obj("sections", out);
    }

    /** A lecture; its video links only where the user may watch it (state and playState 1). */
    private static Map<String, Object> lectureOut(Map<String, Object> course, Map<String, Object> l, Map<String, Object> u) {
        Map<String, Object> v = video(str(l, "videoId"));
        boolean open = open(u, course, l);
        String file = open ? str(v, "file") : null;
        return obj("_id", l.get("_id"), "courseId", course.get("_id"), "title", l.get("title"),
                "index", (long) lectures(course).indexOf(l), "videoId", l.get("videoId"),
                "videoTitle", str(v, "title"), "videoUrl", file, "url", file, "downloadUrl", file,
                "verifyCode", open ? Integer.toHexString((l.get("videoId") + "/" + str(u, "_id")).hashCode()) : null,
                "duration", (long) num(v, "duration"), "date", l.get("date"), "state", open ? 1L : 0L,
                "playState", open ? 1L : 0L, "type", 1L, "previewable", bool(l, "previewable"),
                "progress", u == null ? 0.0 : num(map(u, "progress"), str(l, "_id")),
                "force", u == null ? 0L : (long) num(map(u, "force"), str(l, "_id")));
    }

    /** A course's intro video is open to all; a lecture's only as its lecture is. */
    private static Object videoUrl(Call c) {
        Map<String, Object> v = known(video(c.need("videoId")));
        Map<String, Object> u = Accounts.userOrNull(c);
        for (Object o : list(db, "courses")) {
            if (v.get("_id").equals(m(o).get("videoId"))) return obj("url", v.get("file"));
            for (Map<String, Object> l : lectures(m(o))) {
                if (v.get("_id").equals(l.get("videoId")) && open(u, m(o), l)) return obj("url", v.get("file"));
            }
        }
        throw err(u == null ? 1 : 7);
    }

    // ---- evaluations ----

    private static String name(Map<String, Object> u, Map<String, Object> stored) {
        if (u == null) return str(stored, "username") != null ? str(stored, "username") : "";
        if (u.get("username") != null) return str(u, "username");
        String phone = str(u, "phone");
        if (phone != null && phone.length() > 7) return phone.substring(0, 3) + "****" + phone.substring(7);
        return u.get("email") != null ? str(u, "email").split("@")[0] : "user" + str(u, "_id").substring(Math.max(0, str(u, "_id").length() - 6));
    }

    private static Object comments(Call c, Map<String, Object> course) {
        List<Map<String, Object>> all = courseComments(course);
        List<Object> out = new ArrayList<>();
        boolean commented = false;
        for (Map<String, Object> o : all) {
            Map<String, Object> u = find("users", str(o, "userId"));
            out.add(obj("_id", o.get("_id"), "content", o.get("content"), "rate", num(o, "rate"), "time", o.get("time"),
                    "userId", o.get("userId"), "username", name(u, o), "avatarUrl", str(u, "avatarUrl")));
            commented |= o.get("userId").equals(c.s("userId"));
        }
        Map<String, Object> r = obj("comments", page(out, c, "start", 20), "rate", rate(course),
                "commentNum", (long) all.size());
        if (c.s("userId") != null) {
            r.put("commented", commented);
            r.put("enrolled", enrolled(find("users", c.s("userId")), course));
        }
        return r;
    }

    /** One evaluation per user and course; a second one is err 42. */
    private static Object addComment(Call c, Map<String, Object> course) {
        Map<String, Object> u = Accounts.user(c, c.s("userId"));
        for (Map<String, Object> o : courseComments(course)) {
            if (u.get("_id").equals(o.get("userId"))) throw err(42);
        }
        Map<String, Object> o = obj("_id", newId(), "course", course.get("_id"), "userId", u.get("_id"),
                "content", c.need("content"), "rate", Math.max(0, Math.min(5, Double.parseDouble(c.need("rate")))),
                "time", System.currentTimeMillis());
        list(db, "comments").add(o);
        return obj("_id", o.get("_id"), "rate", rate(course));
    }

    // ---- discussions ("posts": discussions, and replies that name their discussion) ----

    private static Object discussions(Call c, String key, Object id) {
        Map<String, Object> u = Accounts.userOrNull(c);
        List<Object> out = new ArrayList<>();
        for (Object o : list(db, "posts")) {
            if (m(o).get("discussion") == null && id.equals(m(o).get(key))) out.add(discussOut(m(o), u));
        }
        out.sort(Comparator.comparingDouble(o -> -num(m(o), "time")));
        return obj("discussions", page(out, c, "start", 20));
    }

    private static List<Map<String, Object>> repliesOf(Map<String, Object> d) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : list(db, "posts")) {
            if (d.get("_id").equals(m(o).get("discussion"))) out.add(m(o));
        }
        out.sort(Comparator.comparingDouble(o -> num(o, "time")));
        return out;
    }

    private static Map<String, Object> discussOut(Map<String, Object> d, Map<String, Object> u) {
        Map<String, Object> author = find("users", str(d, "userId"));
        Map<String, Object> out = obj("_id", d.get("_id"), "commentNum", (long) repliesOf(d).size(),
                "time", d.get("time"), "userId", d.get("userId"), "username", name(author, d),
                "avatarUrl", str(author, "avatarUrl") != null ? str(author, "avatarUrl") : "",
                "content", d.get("content"), "applauderNum", (long) list(d, "applauders").size(),
                "applauded", u != null && list(d, "applauders").contains(u.get("_id")));
        if (d.get("lecture") != null) {
            Map<String, Object> course = lectureCourse(str(d, "lecture"));
            out.put("lectureId", d.get("lecture"));
            out.put("lectureNo", (long) lectures(course).indexOf(lecture(str(d, "lecture"))));
        }
        return out;
    }

    private static Object addDiscussion(Call c, Map<String, Object> course, Map<String, Object> lecture) {
        Map<String, Object> u = Accounts.user(c, c.s("userId"));
        Map<String, Object> d = obj("_id", newId(), "course", course.get("_id"),
                "lecture", lecture == null ? null : lecture.get("_id"), "userId", u.get("_id"),
                "content", c.need("content"), "time", System.currentTimeMillis());
        list(db, "posts").add(d);
        return discussOut(d, u);
    }

    private static Object replies(Call c, Map<String, Object> d) {
        Map<String, Object> u = Accounts.userOrNull(c);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : repliesOf(d)) {
            Map<String, Object> o = discussOut(r, u);
            o.remove("commentNum");
            Map<String, Object> to = find("posts", str(r, "replyTo"));
            if (to != null) o.put("replyTo", obj("_id", to.get("_id"), "username", name(find("users", str(to, "userId")), to)));
            out.add(o);
        }
        return obj("discussionComments", page(out, c, "start", 20));
    }

    private static Object addReply(Call c, Map<String, Object> d) {
        Map<String, Object> u = Accounts.user(c, c.s("userId"));
        Map<String, Object> r = obj("_id", newId(), "course", d.get("course"), "discussion", d.get("_id"),
                "replyTo", c.s("replyTo"), "userId", u.get("_id"), "content", c.need("content"),
                "time", System.currentTimeMillis());
        list(db, "posts").add(r);
        return discussOut(r, u);
    }

    private static Object applaud(Map<String, Object> p, Map<String, Object> u, boolean add) {
        List<Object> who = list(p, "applauders");
        who.remove(u.get("_id"));
        if (add) who.add(u.get("_id"));
        return obj("applauderNum", (long) who.size(), "applauded", add);
    }

    /** Only its author deletes a discussion or reply (err 7 for another's); replies go with it. */
    private static Object deletePost(Call c, Map<String, Object> p) {
        Map<String, Object> u = Accounts.user(c, null);
        if (!u.get("_id").equals(p.get("userId"))) throw err(7);
        list(db, "posts").removeIf(o -> o == p || p.get("_id").equals(m(o).get("discussion")));
        return obj("stat", 1L);
    }
}
