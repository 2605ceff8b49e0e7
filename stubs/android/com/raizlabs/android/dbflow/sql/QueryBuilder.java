// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow): only the members supei calls.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {
    public static String quoteIfNeeded(String name) {
        return name == null || name.startsWith("`") ? name : "`" + name + "`";
    }
}
