// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow): only the members supei calls.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

public class FlowCursor extends CursorWrapper {
    public FlowCursor(Cursor cursor) {
        super(cursor);
    }

    private boolean has(int index) {
        return index != -1 && !isNull(index);
    }

    public String getStringOrDefault(String columnName) {
        int i = getColumnIndex(columnName);
        return has(i) ? getString(i) : null;
    }

    public int getIntOrDefault(String columnName) {
        int i = getColumnIndex(columnName);
        return has(i) ? getInt(i) : 0;
    }

    public long getLongOrDefault(String columnName) {
        int i = getColumnIndex(columnName);
        return has(i) ? getLong(i) : 0;
    }

    public boolean getBoolean(int index) {
        return getInt(index) == 1;
    }
}
