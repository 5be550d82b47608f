/*
 * Binds each string in the gallery's path list to a grid cell: placeholder entries get a fixed
 * drawable, and real ones are loaded asynchronously through the image loader singleton with
 * options from BitmapScaler. The list is held by reference, so the entries MyWorkGallery adds
 * before attaching the adapter are what it shows. Cell size is the width and height passed in, and
 * the position modulo three picks each cell's alignment and margins. A tap reports the bound
 * position to the ImageClickListener.
 */
package com.galvedex.writeurdu.visiting.card.maker.editor.worksave;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.galvedex.writeurdu.visiting.card.maker.editor.R;
import com.galvedex.writeurdu.visiting.card.maker.editor.listener.ImageClickListener;
import com.galvedex.writeurdu.visiting.card.maker.editor.photocrop.BitmapScaler;

import java.util.ArrayList;

public class SaveWorkAdapter extends RecyclerView.Adapter<SaveGalleryViewHolder> {

    private Context context;
    private ArrayList<String> arrayList;
    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    private int screenWidth, screenHeight;
    private ImageClickListener myClickListener;

    public SaveWorkAdapter(Context context, ArrayList<String> list, int screenwidth, int screenheight, ImageClickListener clickListener) {
        this.context = context;
        arrayList = list;
        this.screenWidth = screenwidth;
        this.screenHeight = screenheight;
        myClickListener = clickListener;
        options = BitmapScaler.getDisplayImageOptions(true);
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    @NonNull
    public SaveGalleryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frame_collection_view_holder, parent, false);
        return new SaveGalleryViewHolder(view, parent.getContext(), screenWidth, screenHeight);
    }

    @Override
    public void onBindViewHolder(@NonNull final SaveGalleryViewHolder holder, int position) {
        // Fresh params each bind, sized to the activity's cell size, for example 330 x 480 px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        params.addRule(RelativeLayout.RIGHT_OF);
        // Positions 0, 3, 6 align right with a 20 px left margin; 1, 4, 7 are centred with 12 px
        // each side; 2, 5, 8 align left with a 24 px right margin.
        if (position % 3 == 0) {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.setMargins(20, 0, 0, 0);
        } else if ((position - 1) % 3 == 0) {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.setMargins(12, 0, 12, 0);
        } else if ((position - 2) % 3 == 0) {
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.setMargins(0, 0, 24, 0);
        }

        // A recycled holder still shows what it was bound to before, and the tag names the entry
        // that a finished load may still show.
        holder.imglesson.setImageDrawable(null);
        holder.imglesson.setTag(arrayList.get(position));
        if (arrayList.get(position).equalsIgnoreCase("empty.png")) {
            holder.imglesson.setBackgroundResource(R.drawable.empty);
        } else {
            // Removes a placeholder background that a recycled holder may still carry.
            holder.imglesson.setBackgroundResource(0);
            // Decodes toward 150 x 150 px whatever the cell size, which keeps memory per thumbnail
            // small.
            ImageSize targetSize = new ImageSize(150, 150);
            // loadImage does not set the view itself, so the bitmap is applied by hand in
            // onLoadingComplete; a failed or cancelled load leaves the cell blank.
            imageLoader.loadImage(arrayList.get(position), targetSize, options, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // If the holder was rebound to another entry while this load ran, its tag no
                    // longer matches and the late bitmap is dropped.
                    if (imageUri.equals(holder.imglesson.getTag())) {
                        holder.imglesson.setImageBitmap(loadedImage);
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            }, new ImageLoadingProgressListener() {
                @Override
                public void onProgressUpdate(String imageUri, View view, int current, int total) {
                }
            });
        }

        holder.bookLayout.setLayoutParams(params);
        // The position is saved at bind time and read back on tap, so the listener indexes the
        // same list the activity holds.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = ((Integer) v.getTag()).intValue();
                myClickListener.clickOnImage(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Includes placeholders, so after padding the count is always a multiple of three.
        return arrayList.size();
    }
}
