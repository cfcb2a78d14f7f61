package com.lorratix.repostsave.Manager;

import com.lorratix.repostsave.Model.SettingModel;
import com.google.gson.Gson;

public class SettingModelManager {
    // Değişkenler
    private Gson gson;

    // Constructor
    public SettingModelManager() {
        // Sınıflara instance yaratılıyor.
        gson = new Gson();
    }

    // String halinde döndürür
    public String getString(SettingModel settingModel) {
        // String halinde döndürüyoruz.
        return gson.toJson(settingModel);
    }

    public SettingModel getModel(String json) {
        // Model'e çevirip döndürüyoruz.
        return gson.fromJson(json, SettingModel.class);
    }
}
