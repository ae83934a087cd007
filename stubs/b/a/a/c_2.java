// Stand-in for greenDAO 1.3's AbstractDaoSession under the name the code spells.
package b.a.a;

import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

public class c_2 {
    private final Map entityToDao = new HashMap();

    public c_2(SQLiteDatabase db) {
    }

    /** registerDao */
    @SuppressWarnings("unchecked")
    protected void a(Class entityClass, a_2 dao) {
        entityToDao.put(entityClass, dao);
    }
}
