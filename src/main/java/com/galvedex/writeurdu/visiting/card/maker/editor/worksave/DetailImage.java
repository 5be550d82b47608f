/*
 * Loads one saved card into a full view through Universal Image Loader and turns the same URI into
 * a File for deletion.
 */
package com.galvedex.writeurdu.visiting.card.maker.editor.worksave;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.galvedex.writeurdu.visiting.card.maker.editor.R;
import com.galvedex.writeurdu.visiting.card.maker.editor.photocrop.BitmapScaler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * Shows one saved card, the file URI in the extra ImgUrl. Delete removes the file and finishes
 * with RESULT_OK, so MyWorkGallery reloads; Back returns without a result.
 */
public class DetailImage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_image);

        String imgUrl = getIntent().getStringExtra("ImgUrl");
        ImageView detailImage = findViewById(R.id.detailImage);
        // Loaded with both caches off, so opening a card adds nothing to the image caches.
        ImageLoader.getInstance().displayImage(imgUrl, detailImage, BitmapScaler.getDisplayImageOptions(false));
        final File file = new File(Uri.parse(imgUrl).getPath());

        findViewById(R.id.deleteImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed delete still finishes, but with the default cancelled result, so the
                // gallery does not reload.
                if (file.delete()) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
    }
}
