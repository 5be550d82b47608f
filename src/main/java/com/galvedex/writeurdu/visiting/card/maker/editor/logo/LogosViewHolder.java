/*
 * Holds one logo row's view and looks up its logoImage ImageView once, so LogosAdapter can set a
 * bitmap on each bind without searching again.
 */
package com.galvedex.writeurdu.visiting.card.maker.editor.logo;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.galvedex.writeurdu.visiting.card.maker.editor.R;

public class LogosViewHolder extends RecyclerView.ViewHolder{
    ImageView logoImage;
    public LogosViewHolder(@NonNull View itemView) {
        super(itemView);
        logoImage = itemView.findViewById(R.id.logoImage);

    }
}
