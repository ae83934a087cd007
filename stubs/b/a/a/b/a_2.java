// Stand-in for greenDAO 1.3's DaoConfig under the name the code spells: the database and the table
// of one DAO class, read from its TABLENAME constant as greenDAO does. (The real DaoConfig is final
// and wants the full AbstractDao, so it cannot be handed on to.)
package b.a.a.b;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.DaoException;

public final class a_2 {
    public final SQLiteDatabase db;
    public final String tablename;
    private b.a.a.a.d identityScopeType;

    public a_2(SQLiteDatabase db, Class<?> daoClass) {
        this.db = db;
        try {
            this.tablename = (String) daoClass.getField("TABLENAME").get(null);
        } catch (Exception e) {
            throw new DaoException("Could not init DAOConfig", e);
        }
    }

    private a_2(a_2 source) {
        this.db = source.db;
        this.tablename = source.tablename;
        this.identityScopeType = source.identityScopeType;
    }

    /** clone */
    public a_2 a() {
        return new a_2(this);
    }

    /** initIdentityScope */
    public void a(b.a.a.a.d type) {
        this.identityScopeType = type;
    }
}
