/*
 * Maps LMMessageModel objects to the LMMessageModel SQLite table and back for DBFlow. The key is
 * the text column msgContentId, whose value comes from the model rather than the database. Inserts
 * therefore write all nineteen columns, while update, delete and exists find the row by the
 * model's current msgContentId. The static Property fields name the columns for queries and
 * getProperty. The bind methods copy fields into ContentValues or statement placeholders in the
 * column order of getCreationQuery, and loadFromCursor copies a row back into a model. The boolean
 * isCreateByMyself is stored as INTEGER 1 or 0.
 */
package com.fendara.supei.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class LMMessageModel_Table extends ModelAdapter<LMMessageModel> {

  /**
   * Primary key column as declared in getCreationQuery; the update, delete and existence checks
   * below all match rows by it.
   */
  public static final Property<String> msgContentId = new Property<String>(LMMessageModel.class, "msgContentId");

  public static final Property<String> sendId = new Property<String>(LMMessageModel.class, "sendId");

  public static final Property<String> receiveId = new Property<String>(LMMessageModel.class, "receiveId");

  public static final Property<String> nickName = new Property<String>(LMMessageModel.class, "nickName");

  public static final Property<String> avatar = new Property<String>(LMMessageModel.class, "avatar");

  public static final Property<String> content = new Property<String>(LMMessageModel.class, "content");

  public static final Property<Long> sendTime = new Property<Long>(LMMessageModel.class, "sendTime");

  public static final Property<String> msgType = new Property<String>(LMMessageModel.class, "msgType");

  public static final Property<Integer> msgStatus = new Property<Integer>(LMMessageModel.class, "msgStatus");

  public static final Property<Long> tempTime = new Property<Long>(LMMessageModel.class, "tempTime");

  public static final Property<String> photoUrl = new Property<String>(LMMessageModel.class, "photoUrl");

  public static final Property<String> notesId = new Property<String>(LMMessageModel.class, "notesId");

  public static final Property<String> notesContent = new Property<String>(LMMessageModel.class, "notesContent");

  public static final Property<String> pic = new Property<String>(LMMessageModel.class, "pic");

  public static final Property<String> ext = new Property<String>(LMMessageModel.class, "ext");

  /**
   * Typed as Boolean for queries, while the column itself holds INTEGER 1 for true and 0 for
   * false.
   */
  public static final Property<Boolean> isCreateByMyself = new Property<Boolean>(LMMessageModel.class, "isCreateByMyself");

  public static final Property<Integer> isScreate = new Property<Integer>(LMMessageModel.class, "isScreate");

  public static final Property<String> contentType = new Property<String>(LMMessageModel.class, "contentType");

  public static final Property<String> played = new Property<String>(LMMessageModel.class, "played");

  /**
   * Same order as the columns of getCreationQuery and the placeholders of the insert and update
   * statements.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{msgContentId, sendId, receiveId, nickName, avatar, content, sendTime, msgType, msgStatus, tempTime, photoUrl, notesId, notesContent, pic, ext, isCreateByMyself, isScreate, contentType, played};

  public LMMessageModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<LMMessageModel> getModelClass() {
    return LMMessageModel.class;
  }

  @Override
  public final LMMessageModel newInstance() {
    return new LMMessageModel();
  }

  @Override
  public final Property getProperty(String name) {
    // Normalizes the name to its backtick-quoted form, so bare and quoted names hit the same case;
    // a name this table lacks throws IllegalArgumentException.
    final String $ = QueryBuilder.quoteIfNeeded(name);
    switch ($) {
      case "`msgContentId`": {
        return msgContentId;
      }
      case "`sendId`": {
        return sendId;
      }
      case "`receiveId`": {
        return receiveId;
      }
      case "`nickName`": {
        return nickName;
      }
      case "`avatar`": {
        return avatar;
      }
      case "`content`": {
        return content;
      }
      case "`sendTime`": {
        return sendTime;
      }
      case "`msgType`": {
        return msgType;
      }
      case "`msgStatus`": {
        return msgStatus;
      }
      case "`tempTime`": {
        return tempTime;
      }
      case "`photoUrl`": {
        return photoUrl;
      }
      case "`notesId`": {
        return notesId;
      }
      case "`notesContent`": {
        return notesContent;
      }
      case "`pic`": {
        return pic;
      }
      case "`ext`": {
        return ext;
      }
      case "`isCreateByMyself`": {
        return isCreateByMyself;
      }
      case "`isScreate`": {
        return isScreate;
      }
      case "`contentType`": {
        return contentType;
      }
      case "`played`": {
        return played;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, LMMessageModel model) {
    values.put("`msgContentId`", model.msgContentId != null ? model.msgContentId : null);
    values.put("`sendId`", model.sendId != null ? model.sendId : null);
    values.put("`receiveId`", model.receiveId != null ? model.receiveId : null);
    values.put("`nickName`", model.nickName != null ? model.nickName : null);
    values.put("`avatar`", model.avatar != null ? model.avatar : null);
    values.put("`content`", model.content != null ? model.content : null);
    values.put("`sendTime`", model.sendTime);
    values.put("`msgType`", model.msgType != null ? model.msgType : null);
    values.put("`msgStatus`", model.msgStatus);
    values.put("`tempTime`", model.tempTime);
    values.put("`photoUrl`", model.photoUrl != null ? model.photoUrl : null);
    values.put("`notesId`", model.notesId != null ? model.notesId : null);
    values.put("`notesContent`", model.notesContent != null ? model.notesContent : null);
    values.put("`pic`", model.pic != null ? model.pic : null);
    values.put("`ext`", model.ext != null ? model.ext : null);
    // Booleans become 1 or 0 to fit the INTEGER column.
    values.put("`isCreateByMyself`", model.isCreateByMyself ? 1 : 0);
    values.put("`isScreate`", model.isScreate);
    values.put("`contentType`", model.contentType != null ? model.contentType : null);
    values.put("`played`", model.played != null ? model.played : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, LMMessageModel model, int start) {
    statement.bindStringOrNull(start + 1, model.msgContentId != null ? model.msgContentId : null);
    statement.bindStringOrNull(start + 2, model.sendId != null ? model.sendId : null);
    statement.bindStringOrNull(start + 3, model.receiveId != null ? model.receiveId : null);
    statement.bindStringOrNull(start + 4, model.nickName != null ? model.nickName : null);
    statement.bindStringOrNull(start + 5, model.avatar != null ? model.avatar : null);
    statement.bindStringOrNull(start + 6, model.content != null ? model.content : null);
    statement.bindLong(start + 7, model.sendTime);
    statement.bindStringOrNull(start + 8, model.msgType != null ? model.msgType : null);
    statement.bindLong(start + 9, model.msgStatus);
    statement.bindLong(start + 10, model.tempTime);
    statement.bindStringOrNull(start + 11, model.photoUrl != null ? model.photoUrl : null);
    statement.bindStringOrNull(start + 12, model.notesId != null ? model.notesId : null);
    statement.bindStringOrNull(start + 13, model.notesContent != null ? model.notesContent : null);
    statement.bindStringOrNull(start + 14, model.pic != null ? model.pic : null);
    statement.bindStringOrNull(start + 15, model.ext != null ? model.ext : null);
    // true binds 1L and false 0L, the encoding loadFromCursor reads back through getBoolean.
    statement.bindLong(start + 16, model.isCreateByMyself ? 1L : 0L);
    statement.bindLong(start + 17, model.isScreate);
    statement.bindStringOrNull(start + 18, model.contentType != null ? model.contentType : null);
    statement.bindStringOrNull(start + 19, model.played != null ? model.played : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, LMMessageModel model) {
    statement.bindStringOrNull(1, model.msgContentId != null ? model.msgContentId : null);
    statement.bindStringOrNull(2, model.sendId != null ? model.sendId : null);
    statement.bindStringOrNull(3, model.receiveId != null ? model.receiveId : null);
    statement.bindStringOrNull(4, model.nickName != null ? model.nickName : null);
    statement.bindStringOrNull(5, model.avatar != null ? model.avatar : null);
    statement.bindStringOrNull(6, model.content != null ? model.content : null);
    statement.bindLong(7, model.sendTime);
    statement.bindStringOrNull(8, model.msgType != null ? model.msgType : null);
    statement.bindLong(9, model.msgStatus);
    statement.bindLong(10, model.tempTime);
    statement.bindStringOrNull(11, model.photoUrl != null ? model.photoUrl : null);
    statement.bindStringOrNull(12, model.notesId != null ? model.notesId : null);
    statement.bindStringOrNull(13, model.notesContent != null ? model.notesContent : null);
    statement.bindStringOrNull(14, model.pic != null ? model.pic : null);
    statement.bindStringOrNull(15, model.ext != null ? model.ext : null);
    statement.bindLong(16, model.isCreateByMyself ? 1L : 0L);
    statement.bindLong(17, model.isScreate);
    statement.bindStringOrNull(18, model.contentType != null ? model.contentType : null);
    statement.bindStringOrNull(19, model.played != null ? model.played : null);
    statement.bindStringOrNull(20, model.msgContentId != null ? model.msgContentId : null);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, LMMessageModel model) {
    // Deletes by the model's msgContentId, the one ? of getDeleteStatementQuery.
    statement.bindStringOrNull(1, model.msgContentId != null ? model.msgContentId : null);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LMMessageModel model) {
    // Each field is read by column name; the OrDefault getters leave null for text and 0 for
    // numbers when a column is missing or null.
    model.msgContentId = cursor.getStringOrDefault("msgContentId");
    model.sendId = cursor.getStringOrDefault("sendId");
    model.receiveId = cursor.getStringOrDefault("receiveId");
    model.nickName = cursor.getStringOrDefault("nickName");
    model.avatar = cursor.getStringOrDefault("avatar");
    model.content = cursor.getStringOrDefault("content");
    model.sendTime = cursor.getLongOrDefault("sendTime");
    model.msgType = cursor.getStringOrDefault("msgType");
    model.msgStatus = cursor.getIntOrDefault("msgStatus");
    model.tempTime = cursor.getLongOrDefault("tempTime");
    model.photoUrl = cursor.getStringOrDefault("photoUrl");
    model.notesId = cursor.getStringOrDefault("notesId");
    model.notesContent = cursor.getStringOrDefault("notesContent");
    model.pic = cursor.getStringOrDefault("pic");
    model.ext = cursor.getStringOrDefault("ext");
    // getColumnIndex gives -1 when the cursor lacks the column. That case and a NULL value both
    // yield false, overriding the field's initial true, so a loaded model is true only when the
    // column holds a value getBoolean reads as true, such as the 1 written on save.
    int index_isCreateByMyself = cursor.getColumnIndex("isCreateByMyself");
    if(index_isCreateByMyself != -1 && !cursor.isNull(index_isCreateByMyself)) {
      model.isCreateByMyself = cursor.getBoolean(index_isCreateByMyself);
    } else {
      model.isCreateByMyself = false;
    }
    model.isScreate = cursor.getIntOrDefault("isScreate");
    model.contentType = cursor.getStringOrDefault("contentType");
    model.played = cursor.getStringOrDefault("played");
  }

  @Override
  public final boolean exists(LMMessageModel model, DatabaseWrapper wrapper) {
    // There is no key pre-check here, so the count query always runs with the clause from
    // getPrimaryConditionClause.
    return SQLite.selectCountOf()
    .from(LMMessageModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LMMessageModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Key-only clause shared by exists.
    clause.and(msgContentId.eq(model.msgContentId));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // The PRIMARY KEY constraint on the TEXT msgContentId column makes the database reject
    // duplicate message ids instead of numbering rows; IF NOT EXISTS lets it run against an
    // existing table without error.
    return "CREATE TABLE IF NOT EXISTS `LMMessageModel`(`msgContentId` TEXT, `sendId` TEXT, `receiveId` TEXT, `nickName` TEXT, `avatar` TEXT, `content` TEXT, `sendTime` INTEGER, `msgType` TEXT, `msgStatus` INTEGER, `tempTime` INTEGER, `photoUrl` TEXT, `notesId` TEXT, `notesContent` TEXT, `pic` TEXT, `ext` TEXT, `isCreateByMyself` INTEGER, `isScreate` INTEGER, `contentType` TEXT, `played` TEXT, PRIMARY KEY(`msgContentId`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Names all nineteen columns, key included, since nothing is generated on insert.
    return "INSERT INTO `LMMessageModel`(`msgContentId`,`sendId`,`receiveId`,`nickName`,`avatar`,`content`,`sendTime`,`msgType`,`msgStatus`,`tempTime`,`photoUrl`,`notesId`,`notesContent`,`pic`,`ext`,`isCreateByMyself`,`isScreate`,`contentType`,`played`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Rewrites every column, msgContentId too, in the row whose msgContentId equals the twentieth
    // placeholder.
    return "UPDATE `LMMessageModel` SET `msgContentId`=?,`sendId`=?,`receiveId`=?,`nickName`=?,`avatar`=?,`content`=?,`sendTime`=?,`msgType`=?,`msgStatus`=?,`tempTime`=?,`photoUrl`=?,`notesId`=?,`notesContent`=?,`pic`=?,`ext`=?,`isCreateByMyself`=?,`isScreate`=?,`contentType`=?,`played`=? WHERE `msgContentId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LMMessageModel` WHERE `msgContentId`=?";
  }

  @Override
  public final String getTableName() {
    return "`LMMessageModel`";
  }
}
