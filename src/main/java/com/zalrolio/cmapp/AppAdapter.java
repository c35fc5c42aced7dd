package com.zalrolio.cmapp;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class AppAdapter extends RecyclerView.Adapter {

    List apps;

    AppAdapter(List apps) {
        this.apps = apps;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createAppViewHolder(viewGroup, i);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView v) {
        super.onAttachedToRecyclerView(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((AppViewHolder) viewHolder, i);
    }

    public void bindItem(AppViewHolder appViewHolder, int position) {

        appViewHolder.name.setText(((AppItem) apps.get(position)).name);
        appViewHolder.description.setText(((AppItem) apps.get(position)).description);

        appViewHolder.icon.setImageResource(((AppItem) apps.get(position)).iconResId);
        
    }

    public AppViewHolder createAppViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_row, parent, false);

        AppViewHolder appViewHolder = new AppViewHolder(v);

        return appViewHolder;
    }
    
}
