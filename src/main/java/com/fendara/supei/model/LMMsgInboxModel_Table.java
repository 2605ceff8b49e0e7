/*
 * Maps LMMsgInboxModel objects to and from the SQLite table `LMMsgInboxModel` through DBFlow's
 * ModelAdapter contract. The static Property constants name each column for typed queries, and the
 * SQL strings list the columns in the same order that the bind methods fill placeholders by index.
 * Rows are keyed by userId alone, so the update, delete, exists and primary-clause paths all match
 * on that one column. loadFromCursor reads columns by name, so its order does not have to match
 * the binders.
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

public final class LMMsgInboxModel_Table extends ModelAdapter<LMMsgInboxModel> {

  public static final Property<String> userId = new Property<String>(LMMsgInboxModel.class, "userId");

  public static final Property<String> typeId = new Property<String>(LMMsgInboxModel.class, "typeId");

  public static final Property<String> receiveNickname = new Property<String>(LMMsgInboxModel.class, "receiveNickname");

  public static final Property<String> receiveIcon = new Property<String>(LMMsgInboxModel.class, "receiveIcon");

  public static final Property<String> toUserId = new Property<String>(LMMsgInboxModel.class, "toUserId");

  public static final Property<String> fromUserId = new Property<String>(LMMsgInboxModel.class, "fromUserId");

  public static final Property<String> unreadCount = new Property<String>(LMMsgInboxModel.class, "unreadCount");

  public static final Property<String> content = new Property<String>(LMMsgInboxModel.class, "content");

  public static final Property<String> sendTime = new Property<String>(LMMsgInboxModel.class, "sendTime");

  public static final Property<String> isShow = new Property<String>(LMMsgInboxModel.class, "isShow");

  public static final Property<String> showUser = new Property<String>(LMMsgInboxModel.class, "showUser");

  public static final Property<String> isReply = new Property<String>(LMMsgInboxModel.class, "isReply");

  public static final Property<String> vipLevel = new Property<String>(LMMsgInboxModel.class, "vipLevel");

  public static final Property<String> paySign = new Property<String>(LMMsgInboxModel.class, "paySign");

  /**
   * Holds all 14 columns in the same order as the CREATE, INSERT and UPDATE column lists; keep all
   * of them in step when a column is added.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{userId,typeId,receiveNickname,receiveIcon,toUserId,fromUserId,unreadCount,content,sendTime,isShow,showUser,isReply,vipLevel,paySign};

  /**
   * Hands the database definition to the base adapter, which ties this table to that database.
   */
  public LMMsgInboxModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<LMMsgInboxModel> getModelClass() {
    return LMMsgInboxModel.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getTableName() {
    // The name is backtick-quoted so it can be dropped straight into raw SQL, as the statement
    // strings below do.
    return "`LMMsgInboxModel`";
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks to a bare name, so both "content" and "`content`" reach the
    // "`content`" case and return the content property.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`userId`": {
        return userId;
      }
      case "`typeId`": {
        return typeId;
      }
      case "`receiveNickname`": {
        return receiveNickname;
      }
      case "`receiveIcon`": {
        return receiveIcon;
      }
      case "`toUserId`": {
        return toUserId;
      }
      case "`fromUserId`": {
        return fromUserId;
      }
      case "`unreadCount`": {
        return unreadCount;
      }
      case "`content`": {
        return content;
      }
      case "`sendTime`": {
        return sendTime;
      }
      case "`isShow`": {
        return isShow;
      }
      case "`showUser`": {
        return showUser;
      }
      case "`isReply`": {
        return isReply;
      }
      case "`vipLevel`": {
        return vipLevel;
      }
      case "`paySign`": {
        return paySign;
      }
      // An unknown name, such as a column from another table, throws here rather than returning
      // null.
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final String getCompiledStatementQuery() {
    // There are 14 placeholders in column order; bindToInsertStatement fills them as 1 + start
    // through 14 + start.
    return "INSERT INTO `LMMsgInboxModel`(`userId`,`typeId`,`receiveNickname`,`receiveIcon`,`toUserId`,`fromUserId`,`unreadCount`,`content`,`sendTime`,`isShow`,`showUser`,`isReply`,`vipLevel`,`paySign`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // There are 15 placeholders: 14 for the SET values, then the WHERE key. bindToUpdateStatement
    // binds model.userId to both the first and the fifteenth, so an update replaces the row whose
    // key equals the model's current userId.
    return "UPDATE `LMMsgInboxModel` SET `userId`=?,`typeId`=?,`receiveNickname`=?,`receiveIcon`=?,`toUserId`=?,`fromUserId`=?,`unreadCount`=?,`content`=?,`sendTime`=?,`isShow`=?,`showUser`=?,`isReply`=?,`vipLevel`=?,`paySign`=? WHERE `userId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LMMsgInboxModel` WHERE `userId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Every column, including unreadCount and the flag-like fields, is stored as TEXT, and userId
    // is the only primary key. IF NOT EXISTS makes running this again on an existing table
    // harmless.
    return "CREATE TABLE IF NOT EXISTS `LMMsgInboxModel`(`userId` TEXT, `typeId` TEXT, `receiveNickname` TEXT, `receiveIcon` TEXT, `toUserId` TEXT, `fromUserId` TEXT, `unreadCount` TEXT, `content` TEXT, `sendTime` TEXT, `isShow` TEXT, `showUser` TEXT, `isReply` TEXT, `vipLevel` TEXT, `paySign` TEXT, PRIMARY KEY(`userId`))";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, LMMsgInboxModel model,
      int start) {
    // The start offset lets these values sit after other parameters in a larger statement. With
    // start 0, userId binds to placeholder 1 and paySign to 14.
    databaseStatement.bindStringOrNull(1 + start, model.userId);
    databaseStatement.bindStringOrNull(2 + start, model.typeId);
    databaseStatement.bindStringOrNull(3 + start, model.receiveNickname);
    databaseStatement.bindStringOrNull(4 + start, model.receiveIcon);
    databaseStatement.bindStringOrNull(5 + start, model.toUserId);
    databaseStatement.bindStringOrNull(6 + start, model.fromUserId);
    databaseStatement.bindStringOrNull(7 + start, model.unreadCount);
    databaseStatement.bindStringOrNull(8 + start, model.content);
    databaseStatement.bindStringOrNull(9 + start, model.sendTime);
    databaseStatement.bindStringOrNull(10 + start, model.isShow);
    databaseStatement.bindStringOrNull(11 + start, model.showUser);
    databaseStatement.bindStringOrNull(12 + start, model.isReply);
    databaseStatement.bindStringOrNull(13 + start, model.vipLevel);
    databaseStatement.bindStringOrNull(14 + start, model.paySign);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, LMMsgInboxModel model) {
    // Keys are backtick-quoted column names, the same form as the case labels in getProperty.
    values.put("`userId`", model.userId);
    values.put("`typeId`", model.typeId);
    values.put("`receiveNickname`", model.receiveNickname);
    values.put("`receiveIcon`", model.receiveIcon);
    values.put("`toUserId`", model.toUserId);
    values.put("`fromUserId`", model.fromUserId);
    values.put("`unreadCount`", model.unreadCount);
    values.put("`content`", model.content);
    values.put("`sendTime`", model.sendTime);
    values.put("`isShow`", model.isShow);
    values.put("`showUser`", model.showUser);
    values.put("`isReply`", model.isReply);
    values.put("`vipLevel`", model.vipLevel);
    values.put("`paySign`", model.paySign);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      LMMsgInboxModel model) {
    // The delete statement has one placeholder, the userId key in its WHERE clause.
    databaseStatement.bindStringOrNull(1, model.userId);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
      LMMsgInboxModel model) {
    databaseStatement.bindStringOrNull(1 , model.userId);
    databaseStatement.bindStringOrNull(2 , model.typeId);
    databaseStatement.bindStringOrNull(3 , model.receiveNickname);
    databaseStatement.bindStringOrNull(4 , model.receiveIcon);
    databaseStatement.bindStringOrNull(5 , model.toUserId);
    databaseStatement.bindStringOrNull(6 , model.fromUserId);
    databaseStatement.bindStringOrNull(7 , model.unreadCount);
    databaseStatement.bindStringOrNull(8 , model.content);
    databaseStatement.bindStringOrNull(9 , model.sendTime);
    databaseStatement.bindStringOrNull(10 , model.isShow);
    databaseStatement.bindStringOrNull(11 , model.showUser);
    databaseStatement.bindStringOrNull(12 , model.isReply);
    databaseStatement.bindStringOrNull(13 , model.vipLevel);
    databaseStatement.bindStringOrNull(14 , model.paySign);
    // Parameter 15 is the WHERE key. It reuses model.userId, so the row with the same key is
    // overwritten and no other row is touched.
    databaseStatement.bindStringOrNull(15, model.userId);
  }

  @Override
  public final boolean exists(LMMsgInboxModel model, DatabaseWrapper wrapper) {
    // Counts the rows that match the userId clause. hasData is true when at least one row matches.
    return SQLite.selectCountOf()
    .from(LMMsgInboxModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LMMsgInboxModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The clause uses only userId, matching the table's single-column primary key.
    clause.and(userId.eq(model.userId));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LMMsgInboxModel model) {
    // Each value is read by column name. A missing or NULL column yields the cursor's default
    // instead of throwing, so a partial projection leaves those fields at that default.
    model.userId = cursor.getStringOrDefault("userId");
    model.typeId = cursor.getStringOrDefault("typeId");
    model.receiveNickname = cursor.getStringOrDefault("receiveNickname");
    model.receiveIcon = cursor.getStringOrDefault("receiveIcon");
    model.toUserId = cursor.getStringOrDefault("toUserId");
    model.fromUserId = cursor.getStringOrDefault("fromUserId");
    model.unreadCount = cursor.getStringOrDefault("unreadCount");
    model.content = cursor.getStringOrDefault("content");
    model.sendTime = cursor.getStringOrDefault("sendTime");
    model.isShow = cursor.getStringOrDefault("isShow");
    model.showUser = cursor.getStringOrDefault("showUser");
    model.isReply = cursor.getStringOrDefault("isReply");
    model.vipLevel = cursor.getStringOrDefault("vipLevel");
    model.paySign = cursor.getStringOrDefault("paySign");
  }

  @Override
  public final LMMsgInboxModel newInstance() {
    // DBFlow fills this empty instance through loadFromCursor, so the model needs a no-argument
    // constructor.
    return new LMMsgInboxModel();
  }
}
