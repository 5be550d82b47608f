/*
 * Start screen that shows one bitmap in a preview and routes every source into it. Card designs
 * come back as an activity result and logos arrive through the LogoClick callback; both are read
 * from assets by showAsset and handed to showBitmap. showBitmap keeps the shown bitmap in
 * previewBitmap, and the rotate button turns that bitmap and shows the result, so each press turns
 * the previous result further. The keyboard radios mirror the stored keyboard choice, and the
 * start also asks for storage permission.
 */
package com.galvedex.writeurdu.visiting.card.maker.editor;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galvedex.writeurdu.visiting.card.maker.editor.constant.PreferenceData;
import com.galvedex.writeurdu.visiting.card.maker.editor.framespager.FramePagerActivity;
import com.galvedex.writeurdu.visiting.card.maker.editor.listener.LogoClick;
import com.galvedex.writeurdu.visiting.card.maker.editor.logo.LogosAdapter;
import com.galvedex.writeurdu.visiting.card.maker.editor.photocrop.CWRotater;
import com.galvedex.writeurdu.visiting.card.maker.editor.urdukey.UrduKeyBoard;
import com.galvedex.writeurdu.visiting.card.maker.editor.worksave.MyWorkGallery;

import java.io.IOException;
import java.io.InputStream;

/**
 * The start: a preview of the picked card or logo, the buttons that open the card designs, the
 * saved cards and the rotation, the logo row, and a text field typed with the Urdu keyboard.
 */
public class MainActivity extends AppCompatActivity implements LogoClick {

    /**
     * Request code for the card designs screen; onActivityResult acts only on results carrying it.
     */
    private static final int PICK_CARD = 12;
    private static final String LOGO_FOLDER = "logos";
    private ImageView preview;
    /**
     * The bitmap last given to showBitmap. It is null before any was given, or after a stream that
     * did not decode, and rotate does nothing while it is null.
     */
    private Bitmap previewBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        preview = findViewById(R.id.preview);

        findViewById(R.id.cardDesigns).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MainActivity.this, FramePagerActivity.class), PICK_CARD);
            }
        });
        findViewById(R.id.myWork).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MyWorkGallery.class));
            }
        });
        findViewById(R.id.rotate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (previewBitmap != null) {
                    // Rotates the current bitmap and replaces it, so a 120x80 image becomes 80x120
                    // and four presses bring it back to its first orientation.
                    showBitmap(new CWRotater().rotate(previewBitmap));
                }
            }
        });

        RecyclerView logos = findViewById(R.id.logos);
        logos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The row lists every file name under assets/logos; if the listing throws, no adapter is
        // set and the row stays empty.
        try {
            logos.setAdapter(new LogosAdapter(this, LOGO_FOLDER, getAssets().list(LOGO_FOLDER), this));
        } catch (IOException e) {
            e.printStackTrace();
        }

        RadioButton urduRadio = findViewById(R.id.urduRadio);
        // The saved choice is checked before the group's listener is attached, so restoring it
        // writes nothing back.
        RadioButton englishRadio = findViewById(R.id.englishRadio);
        (PreferenceData.getUrduKeyBoard(this) ? urduRadio : englishRadio).setChecked(true);
        // The keyboard's num key stores English and checks its radio; checking Urdu stores it again.
        ((RadioGroup) findViewById(R.id.keyboardGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the Urdu radio stores English.
                PreferenceData.setUrduKeyBoard(MainActivity.this, checkedId == R.id.urduRadio);
            }
        });
        new UrduKeyBoard(this, findViewById(R.id.addText), findViewById(R.id.keyboardFlipper), urduRadio, englishRadio);

        // MyWorkGallery only checks this permission, so the start asks for it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Asked with request code 1 each time the start opens without the grant.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results leave the preview as it was. For FolderNam thirdCategory and
        // ImageNam 2 the asset path is thirdCategory/2.png; a missing ImageNam falls back to 1.
        if (requestCode == PICK_CARD && resultCode == RESULT_OK) {
            showAsset(data.getStringExtra("FolderNam") + "/" + data.getIntExtra("ImageNam", 1) + ".png");
        }
    }

    @Override
    public void clickLogoItems(String name, String folderName) {
        // Logos arrive with their file name, e.g. logos/logo2.png.
        showAsset(folderName + "/" + name);
    }

    /**
     * Opens the asset, decodes it and closes the stream; on an IOException the preview keeps its
     * previous bitmap.
     */
    private void showAsset(String path) {
        try (InputStream inputStream = getAssets().open(path)) {
            showBitmap(BitmapFactory.decodeStream(inputStream));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void showBitmap(Bitmap bitmap) {
        previewBitmap = bitmap;
        preview.setImageBitmap(bitmap);
    }
}
