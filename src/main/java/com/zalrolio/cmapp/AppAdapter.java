package com.zalrolio.cmapp;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.bu;
import android.support.v7.widget.cr;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class AppAdapter extends bu {

    List apps;

    AppAdapter(List apps) {
        this.apps = apps;
    }

    @Override
    public int a() {
        return apps.size();
    }

    @Override
    public cr a(ViewGroup viewGroup, int i) {
        return createViewHolder(viewGroup, i);
    }

    @Override
    public void a(RecyclerView v) {
        super.a(v);
    }

    @Override
    public void a(cr viewHolder, int i) {
        bindItem((AppViewHolder) viewHolder, i);
    }

    public void bindItem(AppViewHolder appViewHolder, int position) {

        appViewHolder.name.setText(((AppItem) apps.get(position)).name);
        appViewHolder.description.setText(((AppItem) apps.get(position)).description);

        appViewHolder.icon.setImageResource(((AppItem) apps.get(position)).iconResId);
        
    }

    public AppViewHolder createViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_row, parent, false);

        AppViewHolder appViewHolder = new AppViewHolder(v);

        return appViewHolder;
    }
    
}
