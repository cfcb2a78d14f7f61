package com.lorratix.repostsave.Manager;

import com.lorratix.repostsave.Model.MediaModel;
import com.google.gson.Gson;

public class MediaModelManager {
    // Değişkenler
    private Gson gson;

    // Constructor
    public MediaModelManager() {
        // Sınıflara instance yaratılıyor.
        gson = new Gson();
    }

    // String halinde döndüren nesne
    public String getString(MediaModel mediaModel) {
        // String halinde döndürüyoruz.
        return gson.toJson(mediaModel);
    }

    // String halindeki nesneyi Model'e çeviren nesne
    public MediaModel getModel(String json) {
        // Model'e çevirip döndürüyoruz.
        return gson.fromJson(json, MediaModel.class);
    }
}
