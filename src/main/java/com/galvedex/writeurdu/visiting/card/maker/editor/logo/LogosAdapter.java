/*
 * Fills a RecyclerView with logo images read from one assets folder. Each row decodes the asset
 * named at its position, halves its size, caches it by folder and position, and reports clicks
 * through LogoClick. The bound position is stored in the item view's tag and read back when the
 * item is clicked. The click handler sends a generated name for the fontshape folder and the file
 * name for any other folder.
 */
package com.galvedex.writeurdu.visiting.card.maker.editor.logo;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvedex.writeurdu.visiting.card.maker.editor.R;
import com.galvedex.writeurdu.visiting.card.maker.editor.ScalingUtilities;
import com.galvedex.writeurdu.visiting.card.maker.editor.constant.Constant;
import com.galvedex.writeurdu.visiting.card.maker.editor.listener.LogoClick;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class LogosAdapter extends RecyclerView.Adapter<LogosViewHolder> {
    private String[] logoName;
    private String logoFolder;
    private AssetManager assetManager;
    /**
     * Keyed by folder plus position: folder "logos" at position 3 gives the key "logos3". It keeps
     * every decoded bitmap until an OutOfMemoryError empties it.
     */
    private HashMap<String, Bitmap> logoCache = new HashMap<>();
    private LogoClick logoClickListener;

    public LogosAdapter(Context context, String logoFolder, String[] logoName, LogoClick logoClickListener) {
        this.logoFolder = logoFolder;
        this.logoName = logoName;
        this.logoClickListener = logoClickListener;
        this.assetManager = context.getAssets();
    }

    @NonNull
    @Override
    public LogosViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View myLogos = LayoutInflater.from(parent.getContext()).inflate(R.layout.logo_view_holder, parent, false);
        return new LogosViewHolder(myLogos);
    }

    @Override
    public void onBindViewHolder(@NonNull LogosViewHolder holder, int position) {
        // If opening the asset throws an IOException, the error is printed and no bitmap is set in
        // this bind.
        try {
            Bitmap bitmap = getBitmapFromAsset(logoName[position], logoFolder, position);
            holder.logoImage.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the tag at click time, so it matches the holder's latest
                // bind.
                int pos = (int) v.getTag();
                // The folder name matches "fontshape" in any letter case; for example, position 4
                // is reported as "f5".
                if (logoFolder.equalsIgnoreCase("fontshape")) {
                    // font shapes are reported by a 1-based "f" name instead of the file name
                    pos = pos + 1;
                    String name = "f" + pos;
                    logoClickListener.clickLogoItems(name, logoFolder);

                } else {
                    logoClickListener.clickLogoItems(logoName[pos], logoFolder);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return logoName.length;
    }

    /**
     * Returns the cached bitmap when the key is present. Otherwise it decodes the asset at full
     * size as RGB_565, which has no alpha channel, and asks Constant.createScaledBitmap for half
     * the width and height, so 400 by 200 requests 200 by 100. It then caches the result and
     * returns it.
     */
    private Bitmap getBitmapFromAsset(String logoName, String myFolder, int position) throws IOException {
        try {
            if (logoCache.containsKey(myFolder + position)) {
                return logoCache.get(myFolder + position);
            } else {
                InputStream inputStream = assetManager.open(myFolder + "/" + logoName);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inSampleSize = 1;
                Bitmap b = BitmapFactory.decodeStream(inputStream, null, options);
                inputStream.close();
                b = Constant.createScaledBitmap(b, ScalingUtilities.ScalingLogic.FIT, b.getWidth() / 2, b.getHeight() / 2);
                logoCache.put(myFolder + position, b);
                return b;
            }


        } catch (OutOfMemoryError e) {
            logoCache.clear();
        }

        return null;
    }

}
