/*
 * Checks the app's SQLite schema. A fresh start must open the database at version 9 with every
 * listed table, and a hand-built version-5 file must upgrade through the helper to exactly the
 * same columns. Tables are compared by their ordered lists of column names, so a renamed, missing
 * or reordered column fails the match.
 */
package com.prinovik.app;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    /**
     * Only these tables are compared; the columns of any other table go unchecked.
     */
    private static final String[] TABLES = {"Friend", "IMMessage", "AssetManager", "PlayMessage", "DeletedSong", "HistoryAccount", "LocalMusic"};

    private static Map<String, String> columns(SQLiteDatabase db) {
        // A TreeMap keeps the tables in name order, so two maps compare equal whatever order the
        // loop ran in.
        Map<String, String> all = new TreeMap<>();
        for (String table : TABLES) {
            StringBuilder names = new StringBuilder();
            try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
                while (c.moveToNext()) {
                    // The comma after each name gives strings such as "id,songName," for
                    // DeletedSong, which keeps the prefix check below exact.
                    names.append(c.getString(1)).append(',');
                }
            }
            all.put(table, names.toString());
        }
        return all;
    }

    @Test
    public void startCreatesAllTablesAtVersionNine() {
        Context app = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = App.getDatabase();
        assertEquals(9, db.getVersion());
        assertEquals(app.getDatabasePath("liveplay.db").getPath(), db.getPath());
        for (Map.Entry<String, String> table : columns(db).entrySet()) {
            // The table name is the message, so a failure says which table lacks id as its first
            // column or is missing.
            assertEquals(table.getKey(), true, table.getValue().startsWith("id,"));
        }
    }

    @Test
    public void versionFiveDatabaseUpgradesToTheSameColumns() {
        Context app = RuntimeEnvironment.getApplication();
        Map<String, String> fresh = columns(App.getDatabase());

        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("old.db"), null);
        // The version-5 layout holds only five of the seven tables, so HistoryAccount and
        // LocalMusic must come from the upgrade for the maps to match.
        old.execSQL("CREATE TABLE Friend(id INTEGER PRIMARY KEY AUTOINCREMENT,playerId INTEGER,name varchar,type INTEGER,sex INTEGER,"
                + "alias varchar,state INTEGER,count INTEGER,content text,chatMark INTEGER,avatarUrl varchar,resTime varchar,"
                + "accountId INTEGER,updateDate INTEGER,createDate INTEGER,sortKey varchar)");
        old.execSQL("CREATE TABLE IMMessage(id INTEGER PRIMARY KEY AUTOINCREMENT,name varchar,type INTEGER,content text,sendTime INTEGER,"
                + "formId INTEGER,formName varchar,toId INTEGER,toName varchar,state INTEGER,accessory text,addon varchar,videoUrl varchar,"
                + "voiceUrl varchar,pictureUrl varchar,accountId INTEGER,sessionId varchar,isSuccess INTEGER,routeUrl VARCHAR)");
        old.execSQL("CREATE TABLE AssetManager(id INTEGER PRIMARY KEY AUTOINCREMENT,name varchar,type INTEGER,content text,state INTEGER,"
                + "urlPath varchar,filePath varchar,videoUrl varchar,voiceUrl varchar,pictureUrl varchar,accountId INTEGER,createDate INTEGER)");
        old.execSQL("CREATE TABLE PlayMessage(id INTEGER PRIMARY KEY AUTOINCREMENT,name varchar,type INTEGER,sex INTEGER,wealth INTEGER,"
                + "certif INTEGER,duration INTEGER,iocn text,postscript text,state INTEGER,orderId varchar,playerId varchar,"
                + "creatorOwner INTEGER,createDate INTEGER)");
        old.execSQL("CREATE TABLE DeletedSong(id INTEGER PRIMARY KEY AUTOINCREMENT,songName varchar)");
        // The stored version of 5 makes opening through the helper upgrade the file to 9 instead
        // of creating it.
        old.setVersion(5);
        old.close();

        // The helper names its file itself; this context gives it the old database's place.
        Context oldPlace = new ContextWrapper(app) {
            @Override
            public File getDatabasePath(String name) {
                return app.getDatabasePath("old.db");
            }
        };
        SQLiteDatabase upgraded = new DatabaseHelper(oldPlace).getWritableDatabase();
        assertEquals(9, upgraded.getVersion());
        assertEquals(fresh, columns(upgraded));
    }
}
