/*
 * A swipeable pager of full-screen images. onCreate reads the address list and the start page from
 * the intent. FullScreenImageAdapter then builds one page view per address when the pager asks for
 * it and removes that view when the pager drops it.
 */
package com.ixvirio.staklimjogja.adapter;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixvirio.staklimjogja.R;

import java.util.ArrayList;

/**
 * Shows the image addresses of the "gambar" extra full screen, one page each, and opens on the
 * page given by the "posisi" extra.
 */
public class FullScreenViewActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private ArrayList<String> gambar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_view);

        viewPager = (ViewPager) findViewById(R.id.pager);
        // Callers must put a "gambar" list in the intent, because getCount calls size() on it.
        gambar = getIntent().getStringArrayListExtra("gambar");
        // Without a "posisi" extra the pager opens on the first page.
        int posisi = getIntent().getIntExtra("posisi", 0);

        viewPager.setAdapter(new FullScreenImageAdapter());
        // Set after the adapter, since setCurrentItem only has pages to move to once the adapter
        // is in place.
        viewPager.setCurrentItem(posisi);
    }

    /**
     * Each page is a plain ImageView filled by Glide from the address at that position.
     */
    private class FullScreenImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return gambar.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity check
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(FullScreenViewActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(FullScreenViewActivity.this).load(gambar.get(position)).into(imageView);
            // The pager expects the page view to be added to the container here; destroyItem
            // removes that same view.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
