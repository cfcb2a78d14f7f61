package com.lorratix.repostsave.Tool;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedTool {

    /*
     * Tanımlar
     */
    public static final String MEDIA_QUERY_COUNT_CONTROL = "media_query_control";
    public static final String MEDIA_QUERY_COUNT_HISTORY = "media_query_history";
    public static final String GCM = "gcm";
    public static final String AD = "ad";
    public static final String LAST_MEDIA_URL = "last_media_url";

    // Değişkenler
    private Context context;
    private SharedPreferences sharedPreferences = null;
    private SharedPreferences.Editor sharedPreferencesEditor = null;

    // Constructor
    public SharedTool(Context context) {
        this.context = context;
        try {
            // Shared ayarları yapılıyor.
            sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            sharedPreferencesEditor = sharedPreferences.edit();
        } catch (Exception e) {
            // Herhangi bir hata olursa bu sona ulaşması gerekiyor.
        }
    }

    // Shared datalar kaldırılıyor.
    public void removeShared() {
        sharedPreferencesEditor.clear();
        sharedPreferencesEditor.apply();
        sharedPreferencesEditor.commit();
    }

    // Shared String Değer yazılıyor.
    public boolean setData(String name, String data) {
        // Değişkenin null olup olmadığı kontrol ediliyor.
        if (sharedPreferencesEditor != null) {
            sharedPreferencesEditor.putString(name, data);
            // Datalar kaydediliyor.
            sharedPreferencesEditor.commit();
            sharedPreferencesEditor.apply();
            return true;
        } else {
            return false;
        }
    }

    // Shared Int Değer yazılıyor.
    public boolean setData(String name, int data) {
        // Değişkenin null olup olmadığı kontrol ediliyor.
        if (sharedPreferencesEditor != null) {
            sharedPreferencesEditor.putInt(name, data);
            // Datalar kaydediliyor.
            sharedPreferencesEditor.commit();
            sharedPreferencesEditor.apply();
            return true;
        } else {
            return false;
        }
    }

    // Shared Long Değer yazılıyor.
    public boolean setData(String name, long data) {
        // Değişkenin null olup olmadığı kontrol ediliyor.
        if (sharedPreferencesEditor != null) {
            sharedPreferencesEditor.putLong(name, data);
            // Datalar kaydediliyor.
            sharedPreferencesEditor.commit();
            sharedPreferencesEditor.apply();
            return true;
        } else {
            return false;
        }
    }

    // Shared Boolean Değer yazılıyor.
    public boolean setData(String name, boolean data) {
        // Değişkenin null olup olmadığı kontrol ediliyor.
        if (sharedPreferencesEditor != null) {
            sharedPreferencesEditor.putBoolean(name, data);
            // Datalar kaydediliyor.
            sharedPreferencesEditor.commit();
            sharedPreferencesEditor.apply();
            return true;
        } else {
            return false;
        }
    }

    // Shared String Değer çekiliyor
    public String getString(String name) {
        // Varsayılan değer atanıyor.
        String strData = "";

        // Tur-Catch Kullanıyoruz Çünkü Herhangi Bir Hata Alma İhtimalimiz Var...
        try {
            strData = sharedPreferences.getString(name, "");
        } catch (Exception e) {
            // Bu sonkısma veri çekemezse ulaşacaktır.
        }

        // Datayı döndürüyoruz.
        return strData;
    }

    // Shared Int Değer çekiliyor
    public int getInt(String name) {
        // Varsayılan değer atanıyor.
        int intData = 0;

        // Tur-Catch Kullanıyoruz Çünkü Herhangi Bir Hata Alma İhtimalimiz Var...
        try {
            intData = sharedPreferences.getInt(name, 0);
        } catch (Exception e) {
            // Bu sonkısma veri çekemezse ulaşacaktır.
        }

        return intData;
    }

    // Shared Long Değer çekiliyor
    public long getLong(String name) {
        // Varsayılan değer atanıyor.
        long longData = 0;

        // Tur-Catch Kullanıyoruz Çünkü Herhangi Bir Hata Alma İhtimalimiz Var...
        try {
            longData = sharedPreferences.getLong(name, 0);
        } catch (Exception e) {
            // Bu sonkısma veri çekemezse ulaşacaktır.
        }

        return longData;
    }

    // Shared Boolean Değer çekiliyor
    public boolean getBoolean(String name) {
        // Varsayılan değer atanıyor.
        boolean booleanData = false;

        // Tur-Catch Kullanıyoruz Çünkü Herhangi Bir Hata Alma İhtimalimiz Var...
        try {
            booleanData = sharedPreferences.getBoolean(name, false);
        } catch (Exception e) {
            // Bu sonkısma veri çekemezse ulaşacaktır.
        }

        return booleanData;
    }
}
