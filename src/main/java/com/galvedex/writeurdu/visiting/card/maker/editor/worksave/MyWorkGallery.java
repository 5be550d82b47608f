/*
 * Shows the files saved in the "UrduVisitingCard" folder on external storage as a three-column
 * grid, with a banner ad placed in the layout. onCreate sizes the grid cells from the display and,
 * only if storage write permission is already granted, starts MyGalleryAsy. That task fills
 * arrayList from the folder on a background thread, then on the main thread pads it with
 * "empty.png" placeholders and attaches a SaveWorkAdapter that shares the same list. Tapping a
 * real entry opens DetailImage, and a RESULT_OK return throws the list away and runs a fresh load.
 * The task holds the activity only through a weak reference and checks at each stage that it is
 * still alive.
 */
package com.galvedex.writeurdu.visiting.card.maker.editor.worksave;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.galvedex.writeurdu.visiting.card.maker.editor.R;
import com.galvedex.writeurdu.visiting.card.maker.editor.listener.ImageClickListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MyWorkGallery extends AppCompatActivity {

    private ArrayList<String> arrayList;
    private int screenHeight, screenWidth;
    private MyGalleryAsy myGalleryAsy;
    private RecyclerView recyclerView;
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mywork_category);

        mAdView = new AdView(MyWorkGallery.this, "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.adLayout4);
        adContainer.addView(mAdView);
        mAdView.loadAd();

        arrayList = new ArrayList<>();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each cell is a third of the screen width less 30 px and a quarter of its height; on a
        // 1080 x 1920 display that is 330 x 480 px.
        screenWidth = (dm.widthPixels / 3) - 30;
        screenHeight = (dm.heightPixels / 4);

        recyclerView = findViewById(R.id.recyclerView);
        final GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(mLayoutManager);

        // Without the permission no load runs, so the grid is left with no adapter and only the
        // toast explains why.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getApplicationContext(), "First Enable Storage Permission.", Toast.LENGTH_LONG).show();
        } else {
            myGalleryAsy = new MyGalleryAsy(this);
            myGalleryAsy.execute();
        }
    }

    final ImageClickListener imageClickListener = new ImageClickListener() {
        @Override
        public void clickOnImage(int position) {

            // Padding entries are plain "empty.png" strings, not file URIs, so tapping a
            // placeholder does nothing.
            if (!arrayList.get(position).equalsIgnoreCase("empty.png")) {
                Intent intent = new Intent(MyWorkGallery.this, DetailImage.class);
                intent.putExtra("ImgUrl", arrayList.get(position));
                startActivityForResult(intent, 45);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any RESULT_OK result reloads the folder.
        if (resultCode == RESULT_OK) {
            // Clearing first empties the list the current adapter still points at, detaching the
            // adapter leaves the grid blank, and the fresh list keeps the new load from appending
            // to old entries and placeholders.
            arrayList.clear();
            arrayList = new ArrayList<>();
            recyclerView.setAdapter(null);
            myGalleryAsy = new MyGalleryAsy(this);
            myGalleryAsy.execute();
        }
    }

    private void getSDCardImages() {
        File dir = new File(Environment.getExternalStorageDirectory(), "UrduVisitingCard");
        if (dir.exists() && dir.isDirectory()) {
            // Each entry becomes a file URI string, the folder URI plus "/" plus the name, which
            // the image loader and DetailImage receive as-is.
            String localPath = Uri.fromFile(dir).toString() + "/";
            String[] fileNames = dir.list();
            // File.list returns null on an I/O error; every name it returns is added, in the order
            // given, whatever kind of file it is.
            if (fileNames != null) {
                for (String fileName : fileNames) {
                    arrayList.add(localPath + fileName);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Ad teardown failures are swallowed so the dialog is still dismissed and super.onDestroy
        // still runs.
        try {
            if (mAdView != null) {
                mAdView.destroy();
            }
        } catch (Exception e) {
            // Ignore failures while destroying the ad view
        }
        // The loading dialog goes with this window; a load that ends later finds it dismissed.
        if (myGalleryAsy != null && myGalleryAsy.dialog != null) {
            myGalleryAsy.dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Static with a weak reference so a running load does not keep a destroyed activity in memory.
     */
    static class MyGalleryAsy extends AsyncTask<Void, Void, Void> {
        private WeakReference<MyWorkGallery> workWeakReference;
        private ProgressDialog dialog;

        MyGalleryAsy(MyWorkGallery myWorkGallery) {
            workWeakReference = new WeakReference<>(myWorkGallery);
        }


        @Override
        protected void onPreExecute() {
            MyWorkGallery myWorkGallery = workWeakReference.get();
            if (myWorkGallery == null) return;
            if (myWorkGallery.isFinishing())
                return;
            dialog = ProgressDialog.show(myWorkGallery, "", "Loading ...", true);
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            MyWorkGallery myWorkGallery = workWeakReference.get();
            if (myWorkGallery == null) return null;
            if (myWorkGallery.isFinishing())
                return null;
            // Runs off the main thread and writes arrayList, which onPostExecute reads back once
            // this returns.
            myWorkGallery.getSDCardImages();
            return null;
        }

        @Override
        protected void onPostExecute(Void arr) {
            // The dialog is dismissed before the activity checks, so it goes away even when the
            // activity has gone.
            if (dialog != null) {
                dialog.dismiss();
            }
            MyWorkGallery myWorkGallery = workWeakReference.get();
            if (myWorkGallery == null) return;
            if (myWorkGallery.isFinishing())
                return;

            if (myWorkGallery.arrayList.size() <= 0) {
                Toast.makeText(myWorkGallery, "Empty List.", Toast.LENGTH_LONG).show();
            }

            // Pad the list with placeholders so the last grid row is filled
            int remainder = -1;
            // Pads the count up to a multiple of three: 0 entries gets 3 placeholders, 1 gets 2, 2
            // gets 1, 3 gets none, and 4 gets 2 for a total of 6.
            if (myWorkGallery.arrayList.size() == 0) {
                remainder = 2;
            } else if ((myWorkGallery.arrayList.size() - 1) % 3 == 0) {
                remainder = 1;
            } else if ((myWorkGallery.arrayList.size() - 2) % 3 == 0) {
                remainder = 0;
            }

            for (int i = 0; i <= remainder; i++) {
                myWorkGallery.arrayList.add("empty.png");
            }

            SaveWorkAdapter imagesAdapter = new SaveWorkAdapter(myWorkGallery, myWorkGallery.arrayList, myWorkGallery.screenWidth, myWorkGallery.screenHeight, myWorkGallery.imageClickListener);
            myWorkGallery.recyclerView.setAdapter(imagesAdapter);
        }
    }
}
