/*
 * A Robolectric test, on a plain Application, that CourseDetail turns its type index into the
 * matching entry of the levels string array. The expected text is read from the same resources at
 * index 2 rather than written out, so the check holds for any wording of the array.
 */
package cn.welsadex.course.domain.entity.course;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CourseDetailTest {

    /** The level name comes from the aapt-built array that the code reads by its pinned number. */
    @Test
    public void typeNameIsReadFromTheLevelsArray() {
        CourseDetail detail = new CourseDetail();
        detail.setTypeIndex(2);
        String[] levels = RuntimeEnvironment.getApplication().getResources()
                .getStringArray(cn.welsadex.course.R.array.levels);
        assertEquals(levels[2], detail.getTypeName(RuntimeEnvironment.getApplication()));
    }
}
