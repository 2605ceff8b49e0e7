// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow): only the members supei calls.
package com.raizlabs.android.dbflow.sql.language;

public class OperatorGroup implements SQLOperator {
    private final StringBuilder query = new StringBuilder();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public OperatorGroup and(SQLOperator operator) {
        return add(" AND ", operator);
    }

    public OperatorGroup or(SQLOperator operator) {
        return add(" OR ", operator);
    }

    private OperatorGroup add(String separator, SQLOperator operator) {
        if (query.length() > 0) query.append(separator);
        query.append(operator.getQuery());
        return this;
    }

    @Override
    public String getQuery() {
        return "(" + query + ")";
    }
}
