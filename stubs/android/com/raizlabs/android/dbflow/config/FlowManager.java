// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow): only the members supei calls.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public class FlowManager {
    private static Context context;
    private static DatabaseHolder holder;

    /** Loads the app's generated GeneratedDatabaseHolder; a later call (a new Application) reopens the databases in its context. */
    public static void init(Context context) {
        FlowManager.context = context.getApplicationContext();
        if (holder == null) {
            try {
                holder = (DatabaseHolder) Class.forName("com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder").newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("GeneratedDatabaseHolder not found", e);
            }
        } else {
            for (DatabaseDefinition d : holder.databaseForTable.values()) d.reset();
        }
    }

    public static Context getContext() {
        return context;
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        for (DatabaseDefinition d : holder.databaseForTable.values()) {
            if (d.getAssociatedDatabaseClassFile() == databaseClass) return d;
        }
        throw new IllegalArgumentException("Database " + databaseClass.getName() + " is not registered");
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        // An unregistered class fails here with a NullPointerException, where DBFlow throws its
        // InvalidDBConfiguration error.
        return holder.databaseForTable.get(table).getModelAdapterForTable(table);
    }
}
