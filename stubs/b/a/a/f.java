// Adapter: greenDAO 1.3.7's Property under the name the code spells, with the fields the code reads:
// a the column's ordinal, e its column name.
package b.a.a;

import de.greenrobot.dao.Property;

public class f extends Property {
    public final int a;
    public final String e;

    public f(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
        super(ordinal, type, name, primaryKey, columnName);
        this.a = ordinal;
        this.e = columnName;
    }
}
