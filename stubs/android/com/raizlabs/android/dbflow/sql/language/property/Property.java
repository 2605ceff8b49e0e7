// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow): only the members supei calls.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {
    private final String sql;

    /**
     * The table is ignored here, whereas DBFlow's Property stores it.
     */
    public Property(Class<?> table, String columnName) {
        this(QueryBuilder.quoteIfNeeded(columnName));
    }

    protected Property(String sql) {
        this.sql = sql;
    }

    public Operator<T> eq(T value) {
        return new Operator<>(sql, value);
    }

    public Operator<T> is(T value) {
        return eq(value);
    }

    public Property<T> as(String alias) {
        return new Property<>(sql + " AS " + QueryBuilder.quoteIfNeeded(alias));
    }

    @Override
    public String getQuery() {
        return sql;
    }
}
