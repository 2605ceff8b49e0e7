// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow): only the members supei calls.
package com.raizlabs.android.dbflow.sql.language;

import android.database.DatabaseUtils;

public class Operator<T> implements SQLOperator {
    private final String query;

    /**
     * DBFlow builds an Operator from a NameAlias; here column=value is fixed at once.
     */
    public Operator(String column, T value) {
        String v = value == null ? "NULL" : value instanceof Boolean ? ((Boolean) value ? "1" : "0")
                : value instanceof Number ? value.toString() : DatabaseUtils.sqlEscapeString(value.toString());
        query = column + "=" + v;
    }

    @Override
    public String getQuery() {
        return query;
    }
}
