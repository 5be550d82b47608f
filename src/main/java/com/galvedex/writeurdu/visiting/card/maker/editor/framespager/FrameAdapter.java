/*
 * Fills a grid with thumbnail images read from one asset folder, one cell per file name in the
 * given list. getView reuses or inflates a cell, then sizes and aligns it by whether its position
 * is even or odd. It sets the cell's image through getBitmapFromAsset, which decodes each file
 * once and keeps the result in a per-adapter map keyed by file name.
 */
package com.galvedex.writeurdu.visiting.card.maker.editor.framespager;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galvedex.writeurdu.visiting.card.maker.editor.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class FrameAdapter extends ArrayAdapter<String> {

    private final HashMap<String, Bitmap> bitmapCache = new HashMap<>();
    private Context context;
    /**
     * Size in pixels given to every cell's layout params; the activity passes half the screen
     * width and half the screen height.
     */
    private int imageWidth, imageHeight;
    private ArrayList<String> arrayList;
    private String imageFolderName;
    private ImageView imglesson;
    private RelativeLayout bookLayout;


    public FrameAdapter(Context context, ArrayList<String> arrayList, String imageFolderName, int width, int height) {
        super(context, R.layout.frame_collection_view_holder, arrayList);
        this.context = context;
        this.arrayList = arrayList;
        this.imageFolderName = imageFolderName;
        this.imageWidth = width;
        this.imageHeight = height;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.frame_collection_view_holder, null);
        }
        bookLayout = v.findViewById(R.id.bookLayout);
        imglesson = v.findViewById(R.id.imglesson);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        lp.addRule(RelativeLayout.RIGHT_OF);
        // Even positions align the cell to the parent's right edge with the wider margin on the
        // left, and odd ones to the left edge with the wider margin on the right; for example,
        // position 3 gives (3 - 1) % 2 == 0, so left alignment with margins 10 and 20.
        if (position % 2 == 0) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.setMargins(20, 0, 10, 0);
        } else if ((position - 1) % 2 == 0) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.setMargins(10, 0, 20, 0);
        }

        try {
            imglesson.setImageBitmap(getBitmapFromAsset(arrayList.get(position), imageFolderName));

        } catch (IOException e) {
            e.printStackTrace();
        }
        bookLayout.setLayoutParams(lp);
        return v;
    }

    private Bitmap getBitmapFromAsset(String fileName, String folderName) throws IOException {
        AssetManager assetManager = context.getAssets();
        Bitmap bitmap = null;
        try {
            // The cache is keyed by file name alone, which works because each adapter reads a
            // single folder.
            if (bitmapCache.containsKey(fileName)) {
                return bitmapCache.get(fileName);
            } else {
                InputStream istr = assetManager.open(folderName + "/" + fileName);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at full size (sample size 1) in RGB_565, which stores two bytes per
                // pixel instead of the four used by ARGB_8888.
                options.inJustDecodeBounds = false;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inSampleSize = 1;
                bitmap = BitmapFactory.decodeStream(istr, null, options);
                istr.close();
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
                bitmapCache.put(fileName, bitmap);
            }
        } catch (OutOfMemoryError e) {
            // free cached thumbnails when memory runs out
            bitmapCache.clear();
        }
        // The returned bitmap is null when decoding ran out of memory.
        return bitmap;
    }
}
