/*
 * Persists one settings record as serialized text in a "setting" table inside the same file as the
 * history. setData is the entry point: it checks isData, then either inserts the first row or
 * overwrites the row with id 1, so the table is meant to hold a single record. getData parses that
 * row back through SettingModelManager. Each method opens and closes its own connection and
 * swallows exceptions.
 */
package com.lorratix.repostsave.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorratix.repostsave.Manager.SettingModelManager;
import com.lorratix.repostsave.Model.SettingModel;

public class SettingDatabase extends SQLiteOpenHelper {

    private static final String TABLE = "setting";

    private static final String ID = "id";
    private static final String MODEL = "model";

    private Context context;

    public SettingDatabase(Context context) {
        super(context, Database.DATABASE_NAME, null, Database.DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + MODEL + " TEXT" + ")");
    }


    @Override
    public void onOpen(SQLiteDatabase sqLiteDatabase) {
        // The file is shared with the history helper at version 1, so onCreate may never run for
        // this helper; repeating the IF NOT EXISTS create on each open guarantees the table.
        onCreate(sqLiteDatabase);
    }


    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    public void addData(SettingModel settingModel) {
        try {
            SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MODEL, new SettingModelManager().getString(settingModel));
            sqLiteDatabase.insert(TABLE, null, contentValues);
            sqLiteDatabase.close();
        } catch (Exception e) {

        }
    }

    /**
     * Targets id 1, which AUTOINCREMENT gives the first inserted row, so only the record addData
     * created is changed; if no such row exists nothing is updated.
     */
    public void updateData(SettingModel settingModel) {
        try {
            SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MODEL, new SettingModelManager().getString(settingModel));
            sqLiteDatabase.update(TABLE, contentValues, ID + " = 1", null);
            sqLiteDatabase.close();
        } catch (Exception e) {

        }
    }

    /**
     * Upsert: the first call on an empty table inserts, each later call overwrites the same row.
     */
    public void setData(SettingModel settingModel) {
        if (isData())
            updateData(settingModel);
        else
            addData(settingModel);
    }

    /**
     * Returns a default SettingModel when the table is empty, the parsed record when a row exists,
     * and null if anything throws.
     */
    public SettingModel getData() {
        SQLiteDatabase sqLiteDatabase = null;
        SettingModel settingModel = null;
        try {
            sqLiteDatabase = this.getWritableDatabase();
            settingModel = new SettingModel();
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM " + TABLE + " LIMIT 1", null);
            // The result of moveToFirst is ignored; the count check below decides whether a row is
            // read.
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                settingModel = new SettingModelManager().getModel(cursor.getString(cursor.getColumnIndex(MODEL)));
            }
            cursor.close();
            sqLiteDatabase.close();
        } catch (Exception e) {
            settingModel = null;
        }
        return settingModel;
    }

    /**
     * True when one or more rows exist; false when empty or on failure.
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
