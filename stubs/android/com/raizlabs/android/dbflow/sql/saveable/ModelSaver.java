// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow): only the members supei calls.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class ModelSaver<T> {
    protected ModelAdapter<T> adapter;

    public void setModelAdapter(ModelAdapter<T> adapter) {
        this.adapter = adapter;
    }

    /** true when the insert must bind every column, the primary key included */
    protected boolean insertsAllColumns(T model) {
        return false;
    }

    /**
     * Sends no model-change notifications, unlike DBFlow's ModelSaver, which notifies listeners
     * after a successful save.
     */
    public boolean save(T model, DatabaseWrapper wrapper) {
        boolean exists = adapter.exists(model, wrapper);
        if (exists) exists = update(model, wrapper);
        return exists || insert(model, wrapper) > -1;
    }

    public long insert(T model, DatabaseWrapper wrapper) {
        boolean all = insertsAllColumns(model);
        DatabaseStatement s = wrapper.compileStatement(all ? adapter.getCompiledStatementQuery() : adapter.getInsertStatementQuery());
        try {
            if (all) adapter.bindToStatement(s, model);
            else adapter.bindToInsertStatement(s, model, 0);
            long id = s.executeInsert();
            if (id > -1) adapter.updateAutoIncrement(model, id);
            return id;
        } finally {
            s.close();
        }
    }

    public boolean update(T model, DatabaseWrapper wrapper) {
        DatabaseStatement s = wrapper.compileStatement(adapter.getUpdateStatementQuery());
        try {
            adapter.bindToUpdateStatement(s, model);
            return s.executeUpdateDelete() != 0;
        } finally {
            s.close();
        }
    }

    public boolean delete(T model, DatabaseWrapper wrapper) {
        DatabaseStatement s = wrapper.compileStatement(adapter.getDeleteStatementQuery());
        try {
            adapter.bindToDeleteStatement(s, model);
            boolean deleted = s.executeUpdateDelete() != 0;
            if (deleted) adapter.updateAutoIncrement(model, 0);
            return deleted;
        } finally {
            s.close();
        }
    }
}
