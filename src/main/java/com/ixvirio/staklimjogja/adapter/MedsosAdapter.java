/*
 * Adapter for a list of TentangItemMedsosModel items. Each getView call fills one row view with
 * the item's icon, name and arrow resources.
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
import com.ixvirio.staklimjogja.model.TentangItemMedsosModel;

import java.util.List;

/**
 * Binds the rows of the Media Sosial list: the platform's icon, its name and an arrow.
 */
public class MedsosAdapter extends ArrayAdapter<TentangItemMedsosModel> {

    public MedsosAdapter(Context context, List<TentangItemMedsosModel> items) {
        // Resource 0 is passed because getView inflates R.layout.item_medsos itself instead of
        // using ArrayAdapter's default row.
        super(context, 0, items);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled row is reused as it is; only a new row is inflated.
        if (convertView == null) {
            // parent supplies the layout parameters, and attachToRoot is false because the list
            // adds the returned row itself.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_medsos, parent, false);
        }

        TentangItemMedsosModel item = getItem(position);
        ImageView gambar = (ImageView) convertView.findViewById(R.id.gmbmedsos);
        TextView judul = (TextView) convertView.findViewById(R.id.judulmedsos);
        ImageView panah = (ImageView) convertView.findViewById(R.id.gmbpanahmedsos);
        // getGambar and getGmb_panah are used as drawable resource ids, so they must name existing
        // resources.
        gambar.setImageResource(item.getGambar());
        judul.setText(item.getJudul());
        panah.setImageResource(item.getGmb_panah());
        return convertView;
    }
}
