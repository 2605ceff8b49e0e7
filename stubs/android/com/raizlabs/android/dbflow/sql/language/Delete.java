// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow): only the members supei calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Empties each table with one DELETE FROM statement.
 */
public class Delete {
    public static void tables(Class<?>... tables) {
        for (Class<?> table : tables) {
            ModelAdapter<?> adapter = FlowManager.getModelAdapter(table);
            adapter.getDatabaseDefinition().getWritableDatabase().execSQL("DELETE FROM " + adapter.getTableName());
        }
    }
}
