// Stand-in for greenDAO 1.3's AbstractDao under the name the code spells: a the database, the hooks
// the DAOs override, and b() deleting every row of the DAO's table.
package b.a.a;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

public abstract class a_2 {
    protected final SQLiteDatabase a;
    protected final b.a.a.b.a_2 config;

    public a_2(b.a.a.b.a_2 config, c_2 daoSession) {
        this.config = config;
        this.a = config.db;
    }

    /** isEntityUpdateable */
    protected abstract boolean a();

    /** updateKeyAfterInsert */
    protected abstract Object a(Object entity, long rowId);

    /** bindValues */
    protected abstract void a(SQLiteStatement stmt, Object entity);

    /** deleteAll */
    public void b() {
        a.delete(config.tablename, null, null);
    }
}
