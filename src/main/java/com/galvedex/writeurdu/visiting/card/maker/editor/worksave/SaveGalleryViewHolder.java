/*
 * Holds the picture view and the enclosing cell layout of one inflated grid cell, so
 * SaveWorkAdapter can set the image and cell size and alignment each time the cell is bound.
 */
package com.galvedex.writeurdu.visiting.card.maker.editor.worksave;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galvedex.writeurdu.visiting.card.maker.editor.R;

public class SaveGalleryViewHolder extends RecyclerView.ViewHolder {
    ImageView imglesson;
    RelativeLayout bookLayout;

    public SaveGalleryViewHolder(@NonNull View itemview, Context context, int screenwidth, int screenheight) {
        super(itemview);

        imglesson = itemview.findViewById(R.id.imglesson);
        bookLayout = itemview.findViewById(R.id.bookLayout);
    }
}
