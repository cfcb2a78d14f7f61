package com.lorratix.repostsave.Tool;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorratix.repostsave.Model.MediaModel;
import com.lorratix.repostsave.R;

import java.io.File;

public class SendTool {

    // Paylaş Tool
    public static void SendTool(Context context, MediaModel mediaModel, String savePath) {

        // Paylaş butonuna tıklayınca açılacak activity için intent yaratılıyor.
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Activity için flag tanımlamaları yapılıyor.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Medya türü ayarları
        if (mediaModel.getMediaType() == MediaModel.IMAGE) {
            intent.setType("image/*");
        } else {
            intent.setType("video/*");
        }

        // Yukarıdaki intent ve flaglere medya yolu ekleniyor.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(savePath)));

        // Paylaşım metni
        intent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.share_text));

        // Paylaş ekranına yönlendiriyoruz.
        context.startActivity(Intent.createChooser(intent, ""));
    }
}
