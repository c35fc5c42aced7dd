/*
 * Feeds a RecyclerView from a list of AppItem entries. createAppViewHolder inflates one single_row
 * view for each holder, and bindItem copies the name, description and icon of the item at a
 * position into that holder. The list is the object the caller passes in, so MainActivity.apps and
 * the adapter share it, and tap positions index both.
 */
package com.zalrolio.cmapp;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class AppAdapter extends RecyclerView.Adapter<AppViewHolder> {

    List<AppItem> apps;

    /**
     * Keeps the caller's list reference without copying it, so the order MainActivity builds is
     * the order shown.
     */
    AppAdapter(List<AppItem> apps) {
        this.apps = apps;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createAppViewHolder(viewGroup, viewType);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(AppViewHolder viewHolder, int position) {
        bindItem(viewHolder, position);
    }

    public void bindItem(AppViewHolder appViewHolder, int position) {

        appViewHolder.name.setText(apps.get(position).name);
        appViewHolder.description.setText(apps.get(position).description);

        appViewHolder.icon.setImageResource(apps.get(position).iconResId);
        
    }

    public AppViewHolder createAppViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed so
        // the row's layout params are resolved against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_row, parent, false);

        AppViewHolder appViewHolder = new AppViewHolder(v);

        return appViewHolder;
    }
    
}
