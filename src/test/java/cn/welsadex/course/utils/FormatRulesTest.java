/*
 * Robolectric tests, on a plain Application, of the app's utility helpers: password encoding,
 * money and price text, durations and sizes, relative times, JSON lists and string helpers, URL
 * building, cache paths and logging. Each test calls the helpers directly with fixed inputs and
 * compares the results; only the relative-time test depends on the current clock.
 */
package cn.welsadex.course.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FormatRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** What the server receives as password, old password and new password. */
    @Test
    public void passwordIsSentAsMd5Hex() {
        // The encoder must return lowercase 32-digit hex text matching fixed digests, including
        // one for empty input.
        assertEquals("e14fcd72fc01736928c70c08a0328de5", PasswordEncoder.encode("123456"));
        assertEquals("d47674ac2c7e54972b55dccb0338e717", PasswordEncoder.encode(""));
    }

    @Test
    public void moneyInFenAndPrices() {
        // Amounts in fen are divided by 100 with two decimals kept: 150 gives 1.50, 12345 gives
        // 123.45, and 0 still prints both zero decimals.
        assertEquals("1.50", DurationUtils.format(150));
        assertEquals("0.00", DurationUtils.format(0));
        assertEquals("123.45", DurationUtils.format(12345));
        // Prices take the yuan sign and two decimals, and the Float overload of format must
        // produce the same text as formatPrice.
        assertEquals("\u00a549.00", DurationUtils.formatPrice(49f));
        assertEquals(DurationUtils.formatPrice(9.9f), DurationUtils.format(Float.valueOf(9.9f)));
    }

    /** Course "length" (seconds) and "size" (bytes) reach the date and duration helpers. */
    @Test
    public void lengthsAndSizes() {
        // 3725 seconds is 1 hour, 2 minutes and 5 seconds, shown with an hour field and padded
        // minutes and seconds.
        assertEquals("1:02:05", DateUtils.formatDate(context, 3725L));
        // 65 seconds, under an hour, prints as minutes and seconds only, both padded to two
        // digits.
        assertEquals("01:05", DurationUtils.format(context, 65L));
        // formatDuration gives the same text as formatFileSize; 2048 bytes, which is 2 times 1024,
        // gives text starting with 2.
        assertEquals(DurationUtils.formatFileSize(context, 2048L),
                DurationUtils.formatDuration(context, 2048L));
        assertTrue(DurationUtils.formatSize(context, 2048L).startsWith("2"));
    }

    @Test
    public void relativeTimes() {
        long now = System.currentTimeMillis();
        // A time five minutes back must use the minutes-ago wording.
        assertEquals("5分钟前", TimeUtils.formatTime(context, now - 5 * 60000L));
        // Yesterday and the day before at 08:30 use a day word plus the clock time; the calendar
        // moves back from today one day at a time.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 8);
        day.set(Calendar.MINUTE, 30);
        day.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals("昨天 08:30", TimeUtils.formatTime(context, day.getTimeInMillis()));
        day.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals("前天 08:30", TimeUtils.formatTime(context, day.getTimeInMillis()));
        // A date years back falls outside the relative forms and prints as year-month-day.
        day.set(2014, Calendar.MARCH, 9);
        assertEquals("2014-03-09", TimeUtils.formatTime(context, day.getTimeInMillis()));
        // Both converters truncate: 59990 ms becomes 59 seconds, not 60.
        assertEquals(59, TimeUtils.toSeconds(59990));
        assertEquals(59, TimeUtils.millisToSeconds(59990));
    }

    /** The category order is saved as JSON and read back. */
    @Test
    public void listsAndText() {
        // An id and a string with embedded quotes survive toJson then fromJson, so the quotes are
        // escaped; text that is not JSON gives null instead of throwing.
        String json = DurationUtils.toJson(Arrays.asList("53e1", "a \"b\""));
        assertEquals(Arrays.asList("53e1", "a \"b\""), DurationUtils.fromJson(json));
        assertNull(DurationUtils.fromJson("not json"));
        // join places the separator only between items; isEmpty treats null and whitespace-only
        // text as empty.
        assertEquals("a != '1' AND b", DurationUtils.join(" AND ", Arrays.asList("a != '1'", "b")));
        assertTrue(DurationUtils.isEmpty(null));
        assertTrue(DurationUtils.isEmpty("  "));
        assertFalse(DurationUtils.isEmpty("x"));
        assertTrue(DurationUtils.isPhoneNumber("13812345678"));
        // A null value prints as the text null rather than failing.
        assertEquals("null", DurationUtils.toDisplayString(null));
        assertEquals("回复 li:", DurationUtils.formatReplyHint(context, "li"));
    }

    @Test
    public void urlsAreBuiltAndEncoded() {
        // Uri here is the package's own class. A leading slash in appendPath does not double the
        // separator, and appendQuery encodes the space as %20.
        assertEquals("http://h/api/53e1/courses?channel=a%20b&version=2",
                Uri.parse("http://h/api").buildUpon().appendPath("/53e1").appendPath("courses")
                        .appendQuery("channel", "a b").appendQueryParameter("version", "2").toString());
        // setQueryParameter drops the old a=1 and appends a=3 after b, so a replaced key moves to
        // the end; a new key goes after the existing ones.
        assertEquals("http://h/x?b=2&a=3",
                Uri.parse("http://h/x?a=1&b=2").buildUpon().setQueryParameter("a", "3").toString());
        assertEquals("http://h/x?a=1&c=3",
                Uri.parse("http://h/x?a=1").buildUpon().setQueryParameter("c", "3").toString());
    }

    /** After a random package dir is made, the cache root moves; both download keys agree. */
    @Test
    public void pathsFollowTheRandomPackageDir() {
        // createRandomPackageDir changes the cache root that later calls return; the null subpath
        // and the image cache follow the new root, and both download helpers give the same path
        // for one key.
        String before = PathUtils.getCacheDirPath(context);
        PathUtils.createRandomPackageDir(context);
        String after = PathUtils.getCacheDirPath(context);
        assertNotEquals(before, after);
        assertEquals(after, PathUtils.getCachePath(context, null));
        assertTrue(PathUtils.getImageCachePath(context).startsWith(after));
        assertEquals(PathUtils.getDownloadDir(context, "u1"), PathUtils.getDownloadPath(context, "u1"));
    }

    @Test
    public void logAcceptsNullMessages() {
        // The test passes only if none of these calls throw: null messages, a false check and a
        // true check with a null message must all be tolerated.
        Logger.error("t", null);
        Logger.debug("t", null);
        Logger.error("t", null, new RuntimeException());
        DebugUtils.check(false);
        ValidationUtils.check(true, null);
    }
}
