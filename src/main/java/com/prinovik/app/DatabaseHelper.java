/*
 * Creates and migrates the app's local SQLite database "liveplay.db" at schema version 9. On a
 * fresh install, onCreate builds all seven tables directly in their latest form, including every
 * IMMessage column that later versions added. On an existing install, onUpgrade instead raises the
 * stored version one step at a time and runs each step's migration helper in turn. The table
 * definitions therefore live in two places, onCreate and the helpers. A schema change must be made
 * in both and given a new version number with a matching case.
 */
package com.prinovik.app;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        // The database name and version 9 go to SQLiteOpenHelper. Raising the version makes it
        // call onUpgrade with the old number on the next open, so each increase needs a new case
        // below.
        super(context, "liveplay.db", null, 9);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No migration step touches Friend, AssetManager or PlayMessage, so their columns are the
        // same in every version that onUpgrade can reach.
        String strSql = "CREATE TABLE if not exists Friend(id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "playerId INTEGER,"
                + "name varchar ,"
                + "type INTEGER,"
                + "sex INTEGER ,"
                + "alias varchar ,"
                + "state INTEGER ,"
                + "count INTEGER ,"
                + "content text ,"
                + "chatMark INTEGER ,"
                + "avatarUrl varchar ,"
                + "resTime varchar ,"
                + "accountId INTEGER ,"
                + "updateDate INTEGER ,"
                + "createDate INTEGER ,"
                + "sortKey varchar )";
        db.execSQL(strSql);

        // IMMessage here already has isSuccess, routeUrl, reward and the seven columns from
        // addIMMessageColumns, so a new install never runs those ALTER statements.
        strSql = "CREATE TABLE if not exists IMMessage(id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "name varchar ,"
                + "type INTEGER ,"
                + "content text ,"
                + "sendTime INTEGER ,"
                + "formId INTEGER ,"
                + "formName varchar ,"
                + "toId INTEGER ,"
                + "toName varchar ,"
                + "state INTEGER ,"
                + "accessory text ,"
                + "addon varchar ,"
                + "videoUrl varchar ,"
                + "voiceUrl varchar ,"
                + "pictureUrl varchar ,"
                + "accountId INTEGER ,"
                + "sessionId varchar ,"
                + "isSuccess INTEGER , "
                + "routeUrl VARCHAR ,"
                + "reward VARCHAR ,"
                + "msgId INTEGER ,"
                + "pictureRouter VARCHAR ,"
                + "maskText VARCHAR ,"
                + "bottomText VARCHAR ,"
                + "bottomRouter VARCHAR ,"
                + "msgTitle VARCHAR ,"
                + "hyperlink VARCHAR "
                + ")";
        db.execSQL(strSql);

        strSql = "CREATE TABLE if not exists AssetManager(id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "name varchar ,"
                + "type INTEGER ,"
                + "content text ,"
                + "state INTEGER ,"
                + "urlPath varchar ,"
                + "filePath varchar ,"
                + "videoUrl varchar ,"
                + "voiceUrl varchar ,"
                + "pictureUrl varchar ,"
                + "accountId INTEGER ,"
                + "createDate INTEGER )";
        db.execSQL(strSql);

        strSql = "CREATE TABLE if not exists PlayMessage(id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "name varchar ,"
                + "type INTEGER ,"
                + "sex INTEGER ,"
                + "wealth INTEGER ,"
                + "certif INTEGER ,"
                + "duration INTEGER ,"
                + "iocn text ,"
                + "postscript text ,"
                + "state INTEGER ,"
                + "orderId varchar ,"
                + "playerId varchar ,"
                + "creatorOwner INTEGER ,"
                + "createDate INTEGER )";
        db.execSQL(strSql);


        strSql = "CREATE TABLE if not exists DeletedSong(id INTEGER PRIMARY KEY AUTOINCREMENT,songName varchar)";
        db.execSQL(strSql);

        // HistoryAccount and LocalMusic repeat the SQL in createHistoryAccountTable and
        // createLocalMusicTable. The two copies must stay identical so that upgraded and new
        // installs match.
        strSql = "CREATE TABLE if not exists HistoryAccount(id INTEGER PRIMARY KEY AUTOINCREMENT "
                + ",accountId INTEGER "
                + ",accountId2 INTEGER "
                + ",loginType INTEGER "
                + ",phoneNumber varchar "
                + ",accountPswd varchar "
                + ",accountName varchar "
                + ",accountIcon varchar )";
        db.execSQL(strSql);

        strSql = "CREATE TABLE if not exists LocalMusic(id INTEGER PRIMARY KEY AUTOINCREMENT "
                + ",name varchar "
                + ",path varchar "
                + ",album varchar "
                + ",artist varchar "
                + ",uploader varchar "
                + ",cloudpath varchar "
                + ",islocal INTEGER "
                + ",songid INTEGER "
                + ",userid INTEGER "
                + ",duration INTEGER "
                + ",size  INTEGER"
                + ")";
        db.execSQL(strSql);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Applies each step from oldVersion up to newVersion - 1 in order. For example, 5 to 9
        // runs addRewardColumn, createHistoryAccountTable, createLocalMusicTable and
        // addIMMessageColumns, then stops when version reaches 9.
        int version = oldVersion;

        while (version < newVersion) {
            switch (version) {
                case 1:
                    addIsSuccessColumn(db);
                    break;
                case 2:
                    createDeletedSongTable(db);
                    break;
                case 3:
                // Versions 3 and 4 both add routeUrl, so an upgrade from 3 calls addRouteUrlColumn
                // twice. Its hasColumn check turns the second call into nothing.
                case 4:
                    addRouteUrlColumn(db);
                    break;
                case 5:
                    addRewardColumn(db);
                    break;
                case 6: //创建历史帐号表
                    createHistoryAccountTable(db);
                    break;
                case 7:
                    createLocalMusicTable(db);
                    break;
                case 8:
                    addIMMessageColumns(db);
                    break;
                // Versions without a migration step pass through unchanged, and only the counter
                // advances.
                default:
                    break;
            }
            version++;
        }
    }
    private void createHistoryAccountTable(SQLiteDatabase db){
        String strSql = "CREATE TABLE if not exists HistoryAccount(id INTEGER PRIMARY KEY AUTOINCREMENT "
                + ",accountId INTEGER "
                + ",accountId2 INTEGER "
                + ",loginType INTEGER "
                + ",phoneNumber varchar "
                + ",accountPswd varchar "
                + ",accountName varchar "
                + ",accountIcon varchar )";
        db.execSQL(strSql);
    }

    private void createLocalMusicTable(SQLiteDatabase db){
        String strSql = "CREATE TABLE if not exists LocalMusic(id INTEGER PRIMARY KEY AUTOINCREMENT "
                + ",name varchar "
                + ",path varchar "
                + ",album varchar "
                + ",artist varchar "
                + ",uploader varchar "
                + ",cloudpath varchar "
                + ",islocal INTEGER "
                + ",songid INTEGER "
                + ",userid INTEGER "
                + ",duration INTEGER "
                + ",size  INTEGER"
                + ")";
        db.execSQL(strSql);
    }

    /**
     * Adds the seven columns in one pass with no existence check. ALTER TABLE ADD COLUMN fails on
     * a name already present, so this must run only once, on a table from before version 9.
     */
    private void addIMMessageColumns(SQLiteDatabase db) {
        String sql = "ALTER TABLE IMMessage ADD COLUMN msgId INTEGER";
        db.execSQL(sql);

        sql = "ALTER TABLE IMMessage ADD COLUMN pictureRouter VARCHAR";
        db.execSQL(sql);

        sql = "ALTER TABLE IMMessage ADD COLUMN maskText VARCHAR";
        db.execSQL(sql);

        sql = "ALTER TABLE IMMessage ADD COLUMN bottomText VARCHAR";
        db.execSQL(sql);

        sql = "ALTER TABLE IMMessage ADD COLUMN bottomRouter VARCHAR";
        db.execSQL(sql);

        sql = "ALTER TABLE IMMessage ADD COLUMN msgTitle VARCHAR";
        db.execSQL(sql);

        sql = "ALTER TABLE IMMessage ADD COLUMN hyperlink VARCHAR";
        db.execSQL(sql);
    }

    /**
     * The IF NOT EXISTS clause lets this run without error on a database where the table already
     * exists.
     */
    private void createDeletedSongTable(SQLiteDatabase db) {
        String strSql = "CREATE TABLE if not exists DeletedSong(id INTEGER PRIMARY KEY AUTOINCREMENT,songName varchar)";
        db.execSQL(strSql);
    }

    /**
     * Like addRewardColumn, this has no hasColumn guard, so it depends on the loop reaching its
     * step exactly once.
     */
    private void addIsSuccessColumn(SQLiteDatabase db) {
        String sql = "ALTER TABLE IMMessage ADD COLUMN isSuccess INTEGER";
        db.execSQL(sql);
    }

    private void addRouteUrlColumn(SQLiteDatabase db) {
        if (hasColumn(db, "IMMessage", "routeUrl")) {
            return;
        }
        String sql = "ALTER TABLE IMMessage ADD COLUMN routeUrl VARCHAR";
        db.execSQL(sql);
    }

    private void addRewardColumn(SQLiteDatabase db) {
        String sql = "ALTER TABLE IMMessage ADD COLUMN reward VARCHAR";
        db.execSQL(sql);
    }

    /**
     * Querying with LIMIT 0 returns no rows but still reports the table's column names, so
     * getColumnIndex gives -1 only when the column is absent. Any exception, for example a missing
     * table, yields false, and the cursor is closed in every case. The table name is concatenated
     * into the SQL, so only fixed table names should be passed.
     */
    private boolean hasColumn(SQLiteDatabase db, String tableName, String columnName) {
        boolean ret = false;
        Cursor cursor = null;
        try {
            String sql = "SELECT * FROM " + tableName + " LIMIT 0";
            cursor = db.rawQuery(sql, null);
            if (cursor != null && cursor.getColumnIndex(columnName) != -1) {
                ret = true;
            }
        } catch (Exception ex) {
            // a failed query counts as a missing column
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return ret;
    }
}
