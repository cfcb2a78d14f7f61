/*
 * Stores saved media entries as serialized text rows in a "history" table and reads them back
 * newest first. Each MediaModel is turned into a string by MediaModelManager on insert and parsed
 * back on read, with its time stamped at insert. Every method opens its own writable connection,
 * closes it before returning and swallows any exception.
 */
package com.lorratix.repostsave.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorratix.repostsave.Manager.MediaModelManager;
import com.lorratix.repostsave.Model.MediaModel;
import com.lorratix.repostsave.Tool.TimeTool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HistoryDatabase extends SQLiteOpenHelper {

    private static final String TABLE = "history";

    private static final String ID = "id";
    private static final String MODEL = "model";

    /**
     * Kept so onDelete can resolve the path of the database file.
     */
    private Context context;

    public HistoryDatabase(Context context) {
        super(context, Database.DATABASE_NAME, null, Database.DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + MODEL + " TEXT" + ")");
    }


    @Override
    public void onOpen(SQLiteDatabase sqLiteDatabase) {
        // Both helpers share one file at version 1, so onCreate runs only for whichever helper
        // opens it first; re-running the IF NOT EXISTS statement on every open makes sure this
        // table exists as well.
        onCreate(sqLiteDatabase);
    }


    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    /**
     * Deletes the whole database file rather than the rows, so the setting table kept in the same
     * file goes with it; errors are ignored.
     */
    public void onDelete() {
        try {
            SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
            File file = context.getDatabasePath(Database.DATABASE_NAME);
            sqLiteDatabase.deleteDatabase(file);
            sqLiteDatabase.close();
        } catch (Exception e) {

        }
    }

    public void addData(MediaModel mediaModel) {
        try {
            SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
            // Overwrites any time the caller set with the current timestamp before the model is
            // serialized.
            mediaModel.setMediaTime(TimeTool.getNowTimeStamp());
            ContentValues contentValues = new ContentValues();
            contentValues.put(MODEL, new MediaModelManager().getString(mediaModel));
            sqLiteDatabase.insert(TABLE, null, contentValues);
            sqLiteDatabase.close();
        } catch (Exception e) {

        }
    }

    public List<MediaModel> getDatas() {
        SQLiteDatabase sqLiteDatabase = null;
        List<MediaModel> mediaModels = null;
        try {
            sqLiteDatabase = this.getWritableDatabase();
            mediaModels = new ArrayList<>();
            // Descending id puts the newest insertions first, e.g. ids 3, 2, 1.
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM " + TABLE + " ORDER BY " + ID + " DESC", null);
            // An empty table yields an empty, non-null list.
            if (cursor.getCount() > 0 && cursor.moveToFirst())
                do {
                    mediaModels.add(new MediaModelManager().getModel(cursor.getString(cursor.getColumnIndex(MODEL))));
                } while (cursor.moveToNext());
            cursor.close();
            sqLiteDatabase.close();
        } catch (Exception e) {
            // On any failure the caller gets null rather than a partial list.
            mediaModels = null;
        }
        return mediaModels;
    }

    /**
     * True when the table has at least one row; false when it is empty or the query fails.
     */
    public boolean isData() {
        boolean data = false;
        try {
            SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM " + TABLE, null);
            if (cursor.getCount() > 0)
                data = true;
            cursor.close();
            sqLiteDatabase.close();
        } catch (Exception e) {

        }
        return data;
    }

}
