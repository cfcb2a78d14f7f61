package com.lorratix.repostsave.Tool;

import android.content.Context;
import android.content.Intent;

import com.lorratix.repostsave.Activity.StarActivity;

public class StarTool {
    // Değişkenler
    private SharedTool sharedTool;

    // Constructor
    public StarTool(Context context) {
        sharedTool = new SharedTool(context);

        // Eğer İndirme Sayısı
        int query_count;
        if (sharedTool.getInt(SharedTool.MEDIA_QUERY_COUNT_HISTORY) == 25) {
            query_count = 25;
        } else {
            query_count = 100;
        }

        // İndirilen Medya Sayısının Güncel Kayıtı Alınıyor.
        int control_count = sharedTool.getInt(SharedTool.MEDIA_QUERY_COUNT_CONTROL);

        // Eğer İndirme Sayısı 25 ya da 100 olmuşsa
        if (control_count == query_count) {
            // Puan Ver Sekmesini Başka Context ' i Başlatıyoruz.
            context.startActivity(new Intent(context, StarActivity.class));

            // Kontrol Değiskenini Sıfırlıyoruz
            sharedTool.setData(SharedTool.MEDIA_QUERY_COUNT_CONTROL, 0);
        }
    }
}
