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

/**
 * Shows six tabbed thumbnail grids. A tap returns the chosen category and position to the caller
 * through setResult, then finishes the activity.
 */
public class FramePagerActivity extends AppCompatActivity {

    /**
     * BookDataForList sets each list to an empty one, and its runnable later replaces it with the
     * asset listing. If listing throws, the list stays empty and its grid shows nothing.
     */
    private ArrayList<String> sadArrayList, romanticArrayList, loveArrayList, friendArrayList, rainArrayList, decemberArrayList;

    /**
     * All six runnables share this field. Each one sets it just before building its adapter, and
     * that works because they run one after another on the same thread.
     */
    private String imageFolderName;
    private int width, height;
    private Context mContext;
    private GridView SadBooks, RomanticBooks, LoveBooks, FriendshipBooks, RainBooks, DecemberBooks;
    private Vector<View> pages;
    private ViewPager vp;
    private AdView mAdView;


    /**
     * Created with the activity on the main thread, so posted runnables run in posting order on
     * the UI thread once onCreate has returned.
     */
    final Handler gMyBooks = new Handler();
    /**
     * Each runnable lists one thumbnail folder and attaches a FrameAdapter to the matching grid.
     * The other five follow the same pattern.
     */
    final Runnable iMyBooksSad = new Runnable() {
        public void run() {

            AssetManager assetManager = getAssets();
            imageFolderName = "firstThumb";
            try {
                String[] list = assetManager.list(imageFolderName);
                sadArrayList = new ArrayList<>(Arrays.asList(list));

            } catch (Exception ignored) {

            }
            SadBooks.setAdapter(new FrameAdapter(FramePagerActivity.this, sadArrayList, imageFolderName, width, height));
        }
    };
    final Runnable iMyBooksRomantic = new Runnable() {
        public void run() {
            AssetManager assetManager = getAssets();
            imageFolderName = "secondThumb";
            try {
                String[] list = assetManager.list(imageFolderName);
                romanticArrayList = new ArrayList<>(Arrays.asList(list));
            } catch (Exception ignored) {
            }

            RomanticBooks.setAdapter(new FrameAdapter(FramePagerActivity.this, romanticArrayList, imageFolderName, width, height));
        }
    };
    final Runnable iMyBooksLove = new Runnable() {
        public void run() {
            AssetManager assetManager = getAssets();
            imageFolderName = "thirldThumb";
            try {
                String[] list = assetManager.list(imageFolderName);
                loveArrayList = new ArrayList<>(Arrays.asList(list));

            } catch (Exception ignored) {

            }

            LoveBooks.setAdapter(new FrameAdapter(FramePagerActivity.this, loveArrayList, imageFolderName, width, height));
        }
    };
    final Runnable iMyBooksFriendship = new Runnable() {
        public void run() {

            AssetManager assetManager = getAssets();
            imageFolderName = "fourthThumb";
            try {
                String[] list = assetManager.list(imageFolderName);
                friendArrayList = new ArrayList<>(Arrays.asList(list));

            } catch (Exception ignored) {

            }

            FriendshipBooks.setAdapter(new FrameAdapter(FramePagerActivity.this, friendArrayList, imageFolderName, width, height));
        }
    };
    final Runnable iMyBooksRain = new Runnable() {
        public void run() {
            AssetManager assetManager = getAssets();
            imageFolderName = "fifthThumb";
            try {
                String[] list = assetManager.list(imageFolderName);
                rainArrayList = new ArrayList<>(Arrays.asList(list));

            } catch (Exception ignored) {

            }
            RainBooks.setAdapter(new FrameAdapter(FramePagerActivity.this, rainArrayList, imageFolderName, width, height));

        }
    };
    final Runnable iMyBooksDecember = new Runnable() {
        public void run() {
            AssetManager assetManager = getAssets();
            imageFolderName = "sixThumb";
            try {
                String[] list = assetManager.list(imageFolderName);
                decemberArrayList = new ArrayList<>(Arrays.asList(list));

            } catch (Exception ignored) {
            }
            DecemberBooks.setAdapter(new FrameAdapter(FramePagerActivity.this, decemberArrayList, imageFolderName, width, height));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pager);

        mAdView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.adLayout2);
        adContainer.addView(mAdView);
        mAdView.loadAd();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Half the screen in each dimension becomes the thumbnail cell size, e.g. 1080x1920 gives
        // 540x960. This suits the two columns set below.
        width = dm.widthPixels / 2;
        height = dm.heightPixels / 2;
        mContext = FramePagerActivity.this;
        SadBooks = new GridView(mContext);
        RomanticBooks = new GridView(mContext);
        LoveBooks = new GridView(mContext);
        FriendshipBooks = new GridView(mContext);
        RainBooks = new GridView(mContext);
        DecemberBooks = new GridView(mContext);
        // Two columns are what FrameAdapter's even/odd alignment expects.
        SadBooks.setNumColumns(2);
        RomanticBooks.setNumColumns(2);
        LoveBooks.setNumColumns(2);
        FriendshipBooks.setNumColumns(2);
        RainBooks.setNumColumns(2);
        DecemberBooks.setNumColumns(2);
        SadBooks.setHorizontalSpacing(0);
        SadBooks.setVerticalSpacing(0);
        SadBooks.setClickable(true);
        SadBooks.setSelector(R.drawable.main_bg);
        RomanticBooks.setHorizontalSpacing(0);
        RomanticBooks.setVerticalSpacing(0);
        RomanticBooks.setClickable(true);
        RomanticBooks.setSelector(R.drawable.main_bg);
        LoveBooks.setHorizontalSpacing(0);
        LoveBooks.setVerticalSpacing(0);
        LoveBooks.setClickable(true);
        LoveBooks.setSelector(R.drawable.main_bg);
        FriendshipBooks.setHorizontalSpacing(0);
        FriendshipBooks.setVerticalSpacing(0);
        FriendshipBooks.setClickable(true);
        FriendshipBooks.setSelector(R.drawable.main_bg);
        RainBooks.setHorizontalSpacing(0);
        RainBooks.setVerticalSpacing(0);
        RainBooks.setClickable(true);
        RainBooks.setSelector(R.drawable.main_bg);
        DecemberBooks.setHorizontalSpacing(0);
        DecemberBooks.setVerticalSpacing(0);
        DecemberBooks.setClickable(true);
        DecemberBooks.setSelector(R.drawable.main_bg);
        // Page order must match the tab titles and ICONS indices in CustomPagerAdapter and the
        // category name in each click listener.
        pages = new Vector<>();
        pages.add(SadBooks);
        pages.add(RomanticBooks);
        pages.add(LoveBooks);
        pages.add(FriendshipBooks);
        pages.add(RainBooks);
        pages.add(DecemberBooks);


        vp = findViewById(R.id.viewpager);
        CustomPagerAdapter adapter = new CustomPagerAdapter(mContext, pages);
        vp.setAdapter(adapter);

        TabPageIndicator indicator = findViewById(R.id.indicator);

        indicator.setViewPager(vp);

        // The lists must exist before onDestroy clears them. That holds even if a queued runnable
        // is removed before it ever runs.
        BookDataForList();
        readBitmap();
        SadBooks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent returnIntent = new Intent();
                // The caller reads these keys back, so their spelling must match there. ImageNam
                // is 1-based, e.g. the first thumbnail gives 1.
                returnIntent.putExtra("FolderNam", "firstCategory");
                returnIntent.putExtra("ImageNam", (position + 1));
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });

        RomanticBooks.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                Intent returnIntent = new Intent();
                returnIntent.putExtra("FolderNam", "secondCategory");
                returnIntent.putExtra("ImageNam", (position + 1));
                setResult(RESULT_OK, returnIntent);
                finish();

            }
        });

        LoveBooks.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("FolderNam", "thirdCategory");
                returnIntent.putExtra("ImageNam", (position + 1));
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });
        FriendshipBooks.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("FolderNam", "fourthCategory");
                returnIntent.putExtra("ImageNam", (position + 1));
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });
        RainBooks.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("FolderNam", "fifthCategory");
                returnIntent.putExtra("ImageNam", (position + 1));
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });
        DecemberBooks.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("FolderNam", "sixCategory");
                returnIntent.putExtra("ImageNam", (position + 1));
                setResult(RESULT_OK, returnIntent);
                finish();

            }
        });

    }

    private void BookDataForList() {
        sadArrayList = new ArrayList<>();
        romanticArrayList = new ArrayList<>();
        loveArrayList = new ArrayList<>();
        friendArrayList = new ArrayList<>();
        rainArrayList = new ArrayList<>();
        decemberArrayList = new ArrayList<>();
    }

    /**
     * Posting instead of calling directly lets onCreate return before any asset folder is listed
     * or adapter is built.
     */
    private void readBitmap() {
        gMyBooks.post(iMyBooksSad);
        gMyBooks.post(iMyBooksRomantic);
        gMyBooks.post(iMyBooksLove);
        gMyBooks.post(iMyBooksFriendship);
        gMyBooks.post(iMyBooksRain);
        gMyBooks.post(iMyBooksDecember);
    }


    @Override
    public void onDestroy() {
        sadArrayList.clear();
        romanticArrayList.clear();
        loveArrayList.clear();
        friendArrayList.clear();
        rainArrayList.clear();
        decemberArrayList.clear();

        // Detaching adapters lets the grids and pager drop their references to the lists and
        // bitmaps.
        SadBooks.setAdapter(null);
        RomanticBooks.setAdapter(null);
        LoveBooks.setAdapter(null);
        FriendshipBooks.setAdapter(null);
        RainBooks.setAdapter(null);
        DecemberBooks.setAdapter(null);
        vp.setAdapter(null);

        // Any runnable still queued is removed so it cannot attach an adapter after the activity
        // is destroyed.
        gMyBooks.removeCallbacks(iMyBooksSad);
        gMyBooks.removeCallbacks(iMyBooksRomantic);
        gMyBooks.removeCallbacks(iMyBooksLove);
        gMyBooks.removeCallbacks(iMyBooksFriendship);
        gMyBooks.removeCallbacks(iMyBooksRain);
        gMyBooks.removeCallbacks(iMyBooksDecember);
        // A failure while destroying the ad must not skip super.onDestroy.
        try {
            if (mAdView != null) {
                mAdView.destroy();
            }
        } catch (Exception ignored) {

        }
        super.onDestroy();
    }
}
