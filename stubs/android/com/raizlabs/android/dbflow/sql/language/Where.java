// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow): only the members supei calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {
    private final String columns;
    private final ModelAdapter<T> adapter;
    private OperatorGroup conditions;
    private OrderBy orderBy;

    Where(String columns, ModelAdapter<T> adapter) {
        this.columns = columns;
        this.adapter = adapter;
    }

    public Where<T> where(SQLOperator... operators) {
        for (SQLOperator o : operators) conditions = conditions == null ? OperatorGroup.clause().and(o) : conditions.and(o);
        return this;
    }

    public Where<T> or(SQLOperator operator) {
        // Needs an earlier where() call, because with no condition yet this throws a
        // NullPointerException. DBFlow's Where starts with an empty condition group and accepts
        // or() first.
        conditions.or(operator);
        return this;
    }

    public Where<T> orderBy(OrderBy orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public String getQuery() {
        return "SELECT " + columns + " FROM " + adapter.getTableName()
                + (conditions == null ? "" : " WHERE " + conditions.getQuery())
                + (orderBy == null ? "" : " ORDER BY " + orderBy.getQuery());
    }

    public FlowCursor query() {
        return adapter.getDatabaseDefinition().getWritableDatabase().rawQuery(getQuery());
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        try (FlowCursor c = wrapper.rawQuery(getQuery())) {
            return c.moveToFirst() && c.getLong(0) > 0;
        }
    }

    public List<T> queryList() {
        List<T> list = new ArrayList<>();
        try (FlowCursor c = query()) {
            while (c.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(c, model);
                list.add(model);
            }
        }
        return list;
    }

    public T querySingle() {
        try (FlowCursor c = query()) {
            if (!c.moveToFirst()) return null;
            T model = adapter.newInstance();
            adapter.loadFromCursor(c, model);
            return model;
        }
    }
}
