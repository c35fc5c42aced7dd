/*
 * Holds the three child views of one inflated row, looked up once by id so that binding needs no
 * further search of the view tree.
 */
package com.zalrolio.cmapp;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class AppViewHolder extends RecyclerView.ViewHolder {

    TextView name;
    TextView description;
    ImageView icon;

    AppViewHolder(View itemView) {

        super(itemView);

        // The casts assume single_row has these ids with these widget types; an id that is missing
        // leaves its field null.
        name = (TextView) itemView.findViewById(R.id.appName);
        description = (TextView) itemView.findViewById(R.id.appDesc);
        icon = (ImageView) itemView.findViewById(R.id.appImg);
    }
}
