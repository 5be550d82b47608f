/*
 * Lets the user pick a card frame from six categories, each shown as a two-column grid on its own
 * page of a swipeable pager with tabs. onCreate builds the six grids and the pager, then posts one
 * runnable per category to the main-thread handler. Each runnable lists its asset folder and
 * attaches a FrameAdapter after onCreate has returned. A tap on any grid item finishes the
 * activity with a result naming the category and the 1-based item number, and onDestroy detaches
 * the adapters and removes any runnables still queued.
 */
package com.galvedex.writeurdu.visiting.card.maker.editor.framespager;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.galvedex.writeurdu.visiting.card.maker.editor.R;
import com.galvedex.writeurdu.visiting.card.maker.editor.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

public class FramePagerActivity extends AppCompatActivity {

    /**
     * initLists sets each list to an empty one, and its runnable later replaces it with the
     * asset listing. If listing throws, the list stays empty and its grid shows nothing.
     */
    private ArrayList<String> firstThumbs, secondThumbs, thirdThumbs, fourthThumbs, fifthThumbs, sixthThumbs;

    /**
     * All six runnables share this field: each sets it just before listing its folder and building
     * its adapter, and FrameAdapter keeps its own copy of the name, so later changes don't affect
     * adapters already built.
     */
    private String imageFolderName;
    /**
     * Half the screen's width and height in pixels, used as each grid cell's size.
     */
    private int width, height;
    private Context mContext;
    private GridView firstGrid, secondGrid, thirdGrid, fourthGrid, fifthGrid, sixthGrid;
    private Vector<View> pages;
    private ViewPager vp;
    private AdView mAdView;


    /**
     * Created while the activity is constructed, so it is bound to the main thread's looper and
     * runs posted work there.
     */
    final Handler handler = new Handler();
    /**
     * The six runnables differ only in the asset folder, the list field and the grid they fill.
     */
    final Runnable loadFirstGrid = new Runnable() {
        public void run() {

            AssetManager assetManager = getAssets();
            imageFolderName = "firstThumb";
            try {
                // list returns the names of the files in this asset folder; their order becomes
                // the grid order and so the item number sent back on a tap.
                String[] list = assetManager.list(imageFolderName);
                firstThumbs = new ArrayList<>(Arrays.asList(list));

            } catch (Exception ignored) {

            }
            firstGrid.setAdapter(new FrameAdapter(FramePagerActivity.this, firstThumbs, imageFolderName, width, height));
        }
    };
    final Runnable loadSecondGrid = new Runnable() {
        public void run() {
            AssetManager assetManager = getAssets();
            imageFolderName = "secondThumb";
            try {
                String[] list = assetManager.list(imageFolderName);
                secondThumbs = new ArrayList<>(Arrays.asList(list));
            } catch (Exception ignored) {
            }

            secondGrid.setAdapter(new FrameAdapter(FramePagerActivity.this, secondThumbs, imageFolderName, width, height));
        }
    };
    final Runnable loadThirdGrid = new Runnable() {
        public void run() {
            AssetManager assetManager = getAssets();
            imageFolderName = "thirldThumb";
            try {
                String[] list = assetManager.list(imageFolderName);
                thirdThumbs = new ArrayList<>(Arrays.asList(list));

            } catch (Exception ignored) {

            }

            thirdGrid.setAdapter(new FrameAdapter(FramePagerActivity.this, thirdThumbs, imageFolderName, width, height));
        }
    };
    final Runnable loadFourthGrid = new Runnable() {
        public void run() {

            AssetManager assetManager = getAssets();
            imageFolderName = "fourthThumb";
            try {
                String[] list = assetManager.list(imageFolderName);
                fourthThumbs = new ArrayList<>(Arrays.asList(list));

            } catch (Exception ignored) {

            }

            fourthGrid.setAdapter(new FrameAdapter(FramePagerActivity.this, fourthThumbs, imageFolderName, width, height));
        }
    };
    final Runnable loadFifthGrid = new Runnable() {
        public void run() {
            AssetManager assetManager = getAssets();
            imageFolderName = "fifthThumb";
            try {
                String[] list = assetManager.list(imageFolderName);
                fifthThumbs = new ArrayList<>(Arrays.asList(list));

            } catch (Exception ignored) {

            }
            fifthGrid.setAdapter(new FrameAdapter(FramePagerActivity.this, fifthThumbs, imageFolderName, width, height));

        }
    };
    final Runnable loadSixthGrid = new Runnable() {
        public void run() {
            AssetManager assetManager = getAssets();
            imageFolderName = "sixThumb";
            try {
                String[] list = assetManager.list(imageFolderName);
                sixthThumbs = new ArrayList<>(Arrays.asList(list));

            } catch (Exception ignored) {
            }
            sixthGrid.setAdapter(new FrameAdapter(FramePagerActivity.this, sixthThumbs, imageFolderName, width, height));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pager);

        // Creates a 50 dp high banner ad inside the adLayout2 container and starts loading it;
        // onDestroy destroys it.
        mAdView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.adLayout2);
        adContainer.addView(mAdView);
        mAdView.loadAd();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each cell gets half the screen in both directions; for example, a 1080 by 1920 screen
        // gives cells of 540 by 960 pixels.
        width = dm.widthPixels / 2;
        height = dm.heightPixels / 2;
        mContext = FramePagerActivity.this;
        firstGrid = new GridView(mContext);
        secondGrid = new GridView(mContext);
        thirdGrid = new GridView(mContext);
        fourthGrid = new GridView(mContext);
        fifthGrid = new GridView(mContext);
        sixthGrid = new GridView(mContext);
        // Each grid is built in code with two columns, no spacing and the same selector drawable.
        firstGrid.setNumColumns(2);
        secondGrid.setNumColumns(2);
        thirdGrid.setNumColumns(2);
        fourthGrid.setNumColumns(2);
        fifthGrid.setNumColumns(2);
        sixthGrid.setNumColumns(2);
        firstGrid.setHorizontalSpacing(0);
        firstGrid.setVerticalSpacing(0);
        firstGrid.setClickable(true);
        firstGrid.setSelector(R.drawable.main_bg);
        secondGrid.setHorizontalSpacing(0);
        secondGrid.setVerticalSpacing(0);
        secondGrid.setClickable(true);
        secondGrid.setSelector(R.drawable.main_bg);
        thirdGrid.setHorizontalSpacing(0);
        thirdGrid.setVerticalSpacing(0);
        thirdGrid.setClickable(true);
        thirdGrid.setSelector(R.drawable.main_bg);
        fourthGrid.setHorizontalSpacing(0);
        fourthGrid.setVerticalSpacing(0);
        fourthGrid.setClickable(true);
        fourthGrid.setSelector(R.drawable.main_bg);
        fifthGrid.setHorizontalSpacing(0);
        fifthGrid.setVerticalSpacing(0);
        fifthGrid.setClickable(true);
        fifthGrid.setSelector(R.drawable.main_bg);
        sixthGrid.setHorizontalSpacing(0);
        sixthGrid.setVerticalSpacing(0);
        sixthGrid.setClickable(true);
        sixthGrid.setSelector(R.drawable.main_bg);
        // The order of this vector sets the page order and matches the titles in
        // CustomPagerAdapter, so index 0 is "First Type".
        pages = new Vector<>();
        pages.add(firstGrid);
        pages.add(secondGrid);
        pages.add(thirdGrid);
        pages.add(fourthGrid);
        pages.add(fifthGrid);
        pages.add(sixthGrid);


        vp = findViewById(R.id.viewpager);
        CustomPagerAdapter adapter = new CustomPagerAdapter(mContext, pages);
        vp.setAdapter(adapter);

        TabPageIndicator indicator = findViewById(R.id.indicator);

        indicator.setViewPager(vp);

        // initLists must run before readBitmap: the lists must exist when onDestroy clears them,
        // and each runnable falls back to its list when the asset listing fails.
        initLists();
        // readBitmap only queues work, so the grids stay empty until the posted runnables run
        // after onCreate returns.
        readBitmap();
        // Each grid's click handler builds the result the caller reads: "FolderNam" holds a
        // category name rather than the asset folder, and "ImageNam" holds position + 1, so the
        // third item returns 3.
        firstGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("FolderNam", "firstCategory");
                returnIntent.putExtra("ImageNam", (position + 1));
                // RESULT_OK together with finish hands the choice back to whichever activity
                // started this one expecting a result.
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });

        secondGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                Intent returnIntent = new Intent();
                returnIntent.putExtra("FolderNam", "secondCategory");
                returnIntent.putExtra("ImageNam", (position + 1));
                setResult(RESULT_OK, returnIntent);
                finish();

            }
        });

        thirdGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("FolderNam", "thirdCategory");
                returnIntent.putExtra("ImageNam", (position + 1));
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });
        fourthGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("FolderNam", "fourthCategory");
                returnIntent.putExtra("ImageNam", (position + 1));
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });
        fifthGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("FolderNam", "fifthCategory");
                returnIntent.putExtra("ImageNam", (position + 1));
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });
        sixthGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("FolderNam", "sixCategory");
                returnIntent.putExtra("ImageNam", (position + 1));
                setResult(RESULT_OK, returnIntent);
                finish();

            }
        });

    }

    private void initLists() {
        firstThumbs = new ArrayList<>();
        secondThumbs = new ArrayList<>();
        thirdThumbs = new ArrayList<>();
        fourthThumbs = new ArrayList<>();
        fifthThumbs = new ArrayList<>();
        sixthThumbs = new ArrayList<>();
    }

    /**
     * Posts the six loaders in page order, and the handler runs them in that order on later passes
     * of the main loop.
     */
    private void readBitmap() {
        handler.post(loadFirstGrid);
        handler.post(loadSecondGrid);
        handler.post(loadThirdGrid);
        handler.post(loadFourthGrid);
        handler.post(loadFifthGrid);
        handler.post(loadSixthGrid);
    }


    @Override
    public void onDestroy() {
        // Clears the thumbnail lists that the FrameAdapters hold by reference, then detaches every
        // adapter from its grid and from the pager.
        firstThumbs.clear();
        secondThumbs.clear();
        thirdThumbs.clear();
        fourthThumbs.clear();
        fifthThumbs.clear();
        sixthThumbs.clear();

        firstGrid.setAdapter(null);
        secondGrid.setAdapter(null);
        thirdGrid.setAdapter(null);
        fourthGrid.setAdapter(null);
        fifthGrid.setAdapter(null);
        sixthGrid.setAdapter(null);
        vp.setAdapter(null);

        // Removes loaders still queued, so if the activity is destroyed before they run, none of
        // them lists assets or sets an adapter on a grid afterwards.
        handler.removeCallbacks(loadFirstGrid);
        handler.removeCallbacks(loadSecondGrid);
        handler.removeCallbacks(loadThirdGrid);
        handler.removeCallbacks(loadFourthGrid);
        handler.removeCallbacks(loadFifthGrid);
        handler.removeCallbacks(loadSixthGrid);
        // Any exception from destroying the ad view is ignored so that super.onDestroy still runs.
        try {
            if (mAdView != null) {
                mAdView.destroy();
            }
        } catch (Exception ignored) {

        }
        super.onDestroy();
    }
}
