/*
 * DBFlow model adapter mapping DemoUserTable objects to a SQLite table with columns id, NAME and
 * AGE. It supplies the SQL for create, insert, update and delete, and binds model fields to those
 * statements' placeholders in matching order. The plain insert leaves id out so the database
 * assigns it, and updateAutoIncrement then writes the new key back into the model. loadFromCursor
 * handles reads, and existence checks and deletes use id as the only key.
 */
package com.fendara.supei.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * This is generated code. Please do not modify
 */
public final class DemoUserTable_Table extends ModelAdapter<DemoUserTable> {

    /**
     * Type-safe singleton to reference the columns
     */
    public final static Property<Integer> id = new Property<>(DemoUserTable.class, "id");
    /**
     * Column names are upper case while the model fields are lower case; every query string,
     * cursor read and property lookup below must use the same NAME and AGE spelling.
     */
    public final static Property<String> NAME = new Property<>(DemoUserTable.class, "NAME");
    public final static Property<Integer> AGE = new Property<>(DemoUserTable.class, "AGE");
    /**
     * The order id, NAME, AGE matches the column order of the create and compiled insert queries.
     */
    public final static IProperty[] ALL_COLUMN_PROPERTIES = {id, NAME, AGE};

    public DemoUserTable_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public Class<DemoUserTable> getModelClass() {
        return DemoUserTable.class;
    }

    @Override
    public String getTableName() {
        return "`DemoUserTable`";
    }

    @Override
    public DemoUserTable newInstance() {
        return new DemoUserTable();
    }

    @Override
    public Property getProperty(String columnName) {
        // Quoting first lets callers pass either id or `id`; an unknown name, or a different case
        // such as name, reaches the default branch and throws.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`": {
                return id;
            }
            case "`NAME`": {
                return NAME;
            }
            case "`AGE`": {
                return AGE;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final void updateAutoIncrement(DemoUserTable model, Number id) {
        // Receives the generated row id after an insert; intValue narrows the Number to an int.
        model.id = id.intValue();
    }

    @Override
    public final Number getAutoIncrementingId(DemoUserTable model) {
        return model.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public void bindToInsertValues(ContentValues values, DemoUserTable model) {
        // Leaves id out so the database generates it; the name ternary yields model.name either
        // way, storing null when it is unset.
        values.put("`NAME`", model.name != null ? model.name : null);
        values.put("`AGE`", model.age);
    }

    @Override
    public void bindToContentValues(ContentValues values, DemoUserTable model) {
        values.put("`id`", model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public void bindToInsertStatement(DatabaseStatement statement, DemoUserTable model, int start) {
        // Positions are offset by start: with start 0, NAME binds to 1 and AGE to 2, matching the
        // insert query.
        statement.bindStringOrNull(1 + start, model.name != null ? model.name : null);
        statement.bindLong(2 + start, model.age);
    }

    @Override
    public void bindToStatement(DatabaseStatement statement, DemoUserTable model) {
        // Fills the three-placeholder compiled insert: id at 1, then start 1 puts NAME at 2 and
        // AGE at 3.
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public void bindToUpdateStatement(DatabaseStatement statement, DemoUserTable model) {
        // Four placeholders: the first three set id, NAME and AGE, and the fourth is the WHERE id,
        // so both come from model.id and the row keeps its id.
        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.name);
        statement.bindLong(3, model.age);
        statement.bindLong(4, model.id);
    }

    @Override
    public void bindToDeleteStatement(DatabaseStatement statement, DemoUserTable model) {
        statement.bindLong(1, model.id);
    }

    @Override
    public void loadFromCursor(FlowCursor cursor, DemoUserTable model) {
        // A missing or null column falls back to a default value instead of failing.
        model.id = cursor.getIntOrDefault("id");
        model.name = cursor.getStringOrDefault("NAME");
        model.age = cursor.getIntOrDefault("AGE");
    }

    @Override
    public boolean exists(DemoUserTable model, DatabaseWrapper wrapper) {
        // An id of 0 or less counts as never saved and returns false without querying; otherwise a
        // count query on id decides.
        return model.id > 0 && SQLite.selectCountOf()
                .from(DemoUserTable.class)
                .where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public OperatorGroup getPrimaryConditionClause(DemoUserTable model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `DemoUserTable`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `NAME` TEXT, `AGE` INTEGER)";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `DemoUserTable`(`NAME`,`AGE`) VALUES (?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `DemoUserTable` SET `id`=?,`NAME`=?,`AGE`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `DemoUserTable` WHERE `id`=?";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `DemoUserTable`(`id`,`NAME`,`AGE`) VALUES (?,?,?)";
    }

    @Override
    public final ModelSaver<DemoUserTable> createSingleModelSaver() {
        // The saver is the auto-increment variant, matching the id column declared AUTOINCREMENT
        // in the creation query.
        return new AutoIncrementModelSaver<>();
    }
}
