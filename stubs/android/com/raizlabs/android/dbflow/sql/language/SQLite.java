// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow): only the members supei calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class SQLite {
    public static Select select(IProperty... properties) {
        return new Select(properties.length == 0 ? "*" : join(properties));
    }

    public static Select selectCountOf(IProperty... properties) {
        return new Select("COUNT(" + (properties.length == 0 ? "*" : join(properties)) + ")");
    }

    static String join(IProperty... properties) {
        StringBuilder s = new StringBuilder();
        for (IProperty p : properties) s.append(s.length() > 0 ? "," : "").append(p.getQuery());
        return s.toString();
    }
}
