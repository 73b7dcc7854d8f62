/*
 * Adapter that turns each TentangItemAtasModel into a row built from R.layout.item_tentang,
 * setting its title text and arrow image.
 */
package com.ixvirio.staklimjogja.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvirio.staklimjogja.R;
import com.ixvirio.staklimjogja.model.TentangItemAtasModel;

import java.util.List;

/**
 * Binds the rows of the Tentang list: a title and an arrow.
 */
public class TentangAdapter extends ArrayAdapter<TentangItemAtasModel> {

    public TentangAdapter(Context context, List<TentangItemAtasModel> items) {
        // The layout id is 0 because getView does its own inflation.
        super(context, 0, items);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled row is reused as it is; only a new row is inflated.
        if (convertView == null) {
            // attachToRoot is false; the list adds the returned row to parent.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_tentang, parent, false);
        }

        TentangItemAtasModel item = getItem(position);
        TextView judul = (TextView) convertView.findViewById(R.id.judultentang);
        ImageView panah = (ImageView) convertView.findViewById(R.id.gmbpanahtentang);
        judul.setText(item.getJudul());
        // The arrow image comes from a resource id supplied by the model for each row.
        panah.setImageResource(item.getGmb_panah());
        return convertView;
    }
}
