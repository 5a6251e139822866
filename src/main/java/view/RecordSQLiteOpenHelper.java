package view;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database of the goods search history: table records(id, name), queried and filled by the
 * search screens. Shop searches use RecordSQLiteOpenShopHelper (table recordsT in tempT.db).
 */
public class RecordSQLiteOpenHelper extends SQLiteOpenHelper {
    /**
     * Database file name. Goods search records live in temp.db.
     */
    private static final String NAME = "temp.db";
    private static final int VERSION = 1;

    public RecordSQLiteOpenHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table records(id integer primary key autoincrement," +
                "name varchar(200))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
