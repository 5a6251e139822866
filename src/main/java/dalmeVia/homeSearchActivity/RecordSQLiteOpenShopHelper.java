/*
 * Opens the local SQLite database tempT.db at version 1. On first creation it makes table
 * recordsT, with an autoincrement id and a name column declared varchar(200).
 */
package dalmeVia.homeSearchActivity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLiteOpenHelper的子类
 * 创建数据库
 *
 */
public class RecordSQLiteOpenShopHelper extends SQLiteOpenHelper {
    private static  String name="tempT.db";
    private static Integer version=1;
    public RecordSQLiteOpenShopHelper(Context context) {
        super(context, name, null, version);

    }
    @Override
    public void onCreate(SQLiteDatabase db) {

       db.execSQL("create table recordsT(id integer primary key autoincrement," +
                  "name varchar(200))");

    }
    /**
     * Does nothing. It runs only when the version given to the constructor is higher than the
     * stored one, and that version stays 1 here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

}
