/*
 * Maps LMLikeModel objects to the LMLikeModel SQLite table and back for DBFlow. The static
 * Property fields name each column and serve query building, getProperty and the primary-key
 * clause. The bind methods copy model fields into ContentValues or into the placeholders of the
 * SQL strings returned at the bottom, and loadFromCursor copies a row back. The integer id is an
 * AUTOINCREMENT key: inserts leave it out, the database assigns it, and updateAutoIncrement stores
 * it in the model, after which update, delete and exists find the row by it.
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

public final class LMLikeModel_Table extends ModelAdapter<LMLikeModel> {

  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<Integer>(LMLikeModel.class, "id");

  public static final Property<String> userId = new Property<String>(LMLikeModel.class, "userId");

  public static final Property<String> nickName = new Property<String>(LMLikeModel.class, "nickName");

  public static final Property<String> userIcon = new Property<String>(LMLikeModel.class, "userIcon");

  public static final Property<String> content = new Property<String>(LMLikeModel.class, "content");

  public static final Property<Integer> isRead = new Property<Integer>(LMLikeModel.class, "isRead");

  public static final Property<Long> collectTime = new Property<Long>(LMLikeModel.class, "collectTime");

  public static final Property<String> myUserId = new Property<String>(LMLikeModel.class, "myUserId");

  /**
   * Listed in the same order as the columns of getCreationQuery, with the key first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, userId, nickName, userIcon, content, isRead, collectTime, myUserId};

  public LMLikeModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<LMLikeModel> getModelClass() {
    return LMLikeModel.class;
  }

  @Override
  public final LMLikeModel newInstance() {
    return new LMLikeModel();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded turns a bare name into its backtick-quoted form, so both id and `id` reach the
    // same case; any other name, including a column of another table, falls to the default and
    // throws.
    final String $ = QueryBuilder.quoteIfNeeded(name);
    switch ($) {
      case "`id`": {
        return id;
      }
      case "`userId`": {
        return userId;
      }
      case "`nickName`": {
        return nickName;
      }
      case "`userIcon`": {
        return userIcon;
      }
      case "`content`": {
        return content;
      }
      case "`isRead`": {
        return isRead;
      }
      case "`collectTime`": {
        return collectTime;
      }
      case "`myUserId`": {
        return myUserId;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(LMLikeModel model, Number id) {
    // Writes the row id the database assigned back into the model; intValue narrows the Number to
    // the int field, so a returned value of 42 becomes model.id = 42.
    model.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(LMLikeModel model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<LMLikeModel> createSingleModelSaver() {
    // This saver is paired with the auto-increment hooks above, so the assigned id reaches the
    // model through updateAutoIncrement.
    return new AutoIncrementModelSaver<LMLikeModel>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, LMLikeModel model) {
    // Leaves id out so the AUTOINCREMENT column receives a fresh value; keys carry backticks to
    // match the column names in the SQL strings.
    values.put("`userId`", model.userId != null ? model.userId : null);
    values.put("`nickName`", model.nickName != null ? model.nickName : null);
    values.put("`userIcon`", model.userIcon != null ? model.userIcon : null);
    values.put("`content`", model.content != null ? model.content : null);
    values.put("`isRead`", model.isRead);
    values.put("`collectTime`", model.collectTime);
    values.put("`myUserId`", model.myUserId != null ? model.myUserId : null);
  }

  @Override
  public final void bindToContentValues(ContentValues values, LMLikeModel model) {
    // Puts id first, then reuses bindToInsertValues for the other seven columns, giving a full-row
    // set of values.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, LMLikeModel model, int start) {
    // Fills seven consecutive placeholders, start + 1 through start + 7, in column order; with
    // start 0 they line up with the seven ? of getInsertStatementQuery.
    statement.bindStringOrNull(start + 1, model.userId != null ? model.userId : null);
    statement.bindStringOrNull(start + 2, model.nickName != null ? model.nickName : null);
    statement.bindStringOrNull(start + 3, model.userIcon != null ? model.userIcon : null);
    statement.bindStringOrNull(start + 4, model.content != null ? model.content : null);
    statement.bindLong(start + 5, model.isRead);
    statement.bindLong(start + 6, model.collectTime);
    statement.bindStringOrNull(start + 7, model.myUserId != null ? model.myUserId : null);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, LMLikeModel model) {
    // Binds id to placeholder 1 and passes start 1, so the other fields land on 2 through 8,
    // matching the eight ? of getCompiledStatementQuery.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, LMLikeModel model) {
    // Placeholders 1 to 8 feed the SET list and 9 the WHERE clause; both get model.id, so for id 7
    // the statement rewrites row 7 and keeps its key unchanged.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.userId != null ? model.userId : null);
    statement.bindStringOrNull(3, model.nickName != null ? model.nickName : null);
    statement.bindStringOrNull(4, model.userIcon != null ? model.userIcon : null);
    statement.bindStringOrNull(5, model.content != null ? model.content : null);
    statement.bindLong(6, model.isRead);
    statement.bindLong(7, model.collectTime);
    statement.bindStringOrNull(8, model.myUserId != null ? model.myUserId : null);
    statement.bindLong(9, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, LMLikeModel model) {
    // The single ? of getDeleteStatementQuery is the id.
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LMLikeModel model) {
    // Reads columns by name, so the cursor's column order does not matter; the OrDefault getters
    // leave a default such as 0 or null when a column is absent or null.
    model.id = cursor.getIntOrDefault("id");
    model.userId = cursor.getStringOrDefault("userId");
    model.nickName = cursor.getStringOrDefault("nickName");
    model.userIcon = cursor.getStringOrDefault("userIcon");
    model.content = cursor.getStringOrDefault("content");
    model.isRead = cursor.getIntOrDefault("isRead");
    model.collectTime = cursor.getLongOrDefault("collectTime");
    model.myUserId = cursor.getStringOrDefault("myUserId");
  }

  @Override
  public final boolean exists(LMLikeModel model, DatabaseWrapper wrapper) {
    // An id of 0 or less means the model has not been given a row id, so the count query is
    // skipped and false returned; otherwise it looks for a row matching getPrimaryConditionClause.
    return model.id > 0 && SQLite.selectCountOf()
    .from(LMLikeModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LMLikeModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Matches on id alone, the table's only key column.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run against a database that already holds the table without error.
    return "CREATE TABLE IF NOT EXISTS `LMLikeModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` TEXT, `nickName` TEXT, `userIcon` TEXT, `content` TEXT, `isRead` INTEGER, `collectTime` INTEGER, `myUserId` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `LMLikeModel`(`userId`,`nickName`,`userIcon`,`content`,`isRead`,`collectTime`,`myUserId`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `LMLikeModel`(`id`,`userId`,`nickName`,`userIcon`,`content`,`isRead`,`collectTime`,`myUserId`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `LMLikeModel` SET `id`=?,`userId`=?,`nickName`=?,`userIcon`=?,`content`=?,`isRead`=?,`collectTime`=?,`myUserId`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LMLikeModel` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`LMLikeModel`";
  }
}
