// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow): only the members supei calls.
package com.raizlabs.android.dbflow.sql.saveable;

public class AutoIncrementModelSaver<T> extends ModelSaver<T> {
    @Override
    protected boolean insertsAllColumns(T model) {
        return adapter.getAutoIncrementingId(model).longValue() > 0;
    }
}
