package b.a.b;

import static org.junit.Assert.assertEquals;

import cn.welsadex.course.control.event.CoursePrice;
import cn.welsadex.course.control.event.NameHolder;
import cn.welsadex.course.control.event.TitleHolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The code registers and posts under three names (c_2, lib.event.bus.EventBus and greenrobot's
 * EventBus); events must cross between them, as between MainActivity and SearchAppActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OneBusTest {

    public static class Subscriber {
        final List<Object> events = new ArrayList<Object>();

        public void onEvent(NameHolder event) {
            events.add(event);
        }

        public void onEvent(TitleHolder event) {
            events.add(event);
        }

        public void onEvent(CoursePrice event) {
            events.add(event);
        }
    }

    @Test
    public void eventsCrossTheThreeNames() {
        Subscriber viaC2 = new Subscriber();
        Subscriber viaGreenrobot = new Subscriber();
        c_2.a().a(viaC2);
        de.greenrobot.event.EventBus.getDefault().register(viaGreenrobot);
        try {
            NameHolder name = new NameHolder("java");
            TitleHolder title = new TitleHolder("apps");
            CoursePrice price = new CoursePrice(1.5f, "c1");
            lib.event.bus.EventBus.getDefault().post(name);
            de.greenrobot.event.EventBus.getDefault().post(title);
            c_2.a().c(price);

            assertEquals(3, viaC2.events.size());
            assertEquals(viaC2.events, viaGreenrobot.events);
            assertEquals(name, viaC2.events.get(0));
            assertEquals(title, viaC2.events.get(1));
            assertEquals(price, viaC2.events.get(2));
        } finally {
            c_2.a().b(viaC2);
            de.greenrobot.event.EventBus.getDefault().unregister(viaGreenrobot);
        }

        c_2.a().c(new NameHolder("after"));
        assertEquals(3, viaC2.events.size());
    }
}
