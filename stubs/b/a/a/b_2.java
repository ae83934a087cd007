// Stand-in for greenDAO 1.3's AbstractDaoMaster under the name the code spells: a the database, c the
// DAO class to DaoConfig map.
package b.a.a;

import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

public abstract class b_2 {
    protected final SQLiteDatabase a;
    protected final Map c = new HashMap();

    public b_2(SQLiteDatabase db, int schemaVersion) {
        this.a = db;
    }

    /** registerDaoClass */
    @SuppressWarnings("unchecked")
    protected void a(Class daoClass) {
        c.put(daoClass, new b.a.a.b.a_2(a, daoClass));
    }
}
