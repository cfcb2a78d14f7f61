package com.lorratix.repostsave.Manager;

import com.lorratix.repostsave.Model.NotificationModel;
import com.google.gson.Gson;

public class NotificationModelManager {
    // Değişkenler
    private Gson gson;

    // Constructor
    public NotificationModelManager() {
        // Sınıflara instance yaratılıyor.
        gson = new Gson();
    }

    // String halinde döndürür
    public String getString(NotificationModel notificationModel) {
        // String halinde döndürüyoruz.
        return gson.toJson(notificationModel);
    }

    public NotificationModel getModel(String json) {
        // Model'e çevirip döndürüyoruz.
        return gson.fromJson(json, NotificationModel.class);
    }
}
