/*
 * Hosts a screen of four swipeable tab pages, whose fragments come from the nested
 * SectionsPagerAdapter, with a toolbar and a navigation drawer. onCreate links the ViewPager and
 * TabLayout in both directions so that swiping and tapping stay in step, and binds the drawer
 * toggle to the toolbar. A drawer choice opens another screen and finishes this one, so it does
 * not stay behind the new screen. The back key closes an open drawer first; otherwise it returns
 * to MainActivity with a slide animation.
 */
package com.ixvirio.staklimjogja.iklim_ekstrim;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ixvirio.staklimjogja.MainActivity;
import com.ixvirio.staklimjogja.R;
import com.ixvirio.staklimjogja.analisis.AnalisisIklimActivity;
import com.ixvirio.staklimjogja.kualitas.KualitasUdaraActivity;
import com.ixvirio.staklimjogja.medsos.MediaSosialActivity;
import com.ixvirio.staklimjogja.nhb.NormalHujanBulananActivity;
import com.ixvirio.staklimjogja.normal_musim.NormalMusimActivity;
import com.ixvirio.staklimjogja.perubahan.PerubahanIklimActivity;
import com.ixvirio.staklimjogja.prakiraan.PrakiraanIklimActivity;
import com.ixvirio.staklimjogja.tentang.TentangActivity;

/**
 * The activity is its own drawer listener, so every tap on a drawer item arrives in
 * onNavigationItemSelected below.
 */
public class IklimEkstrimActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * The {@link android.support.v4.view.PagerAdapter} that will provide
     * fragments for each of the sections. We use a
     * {@link FragmentPagerAdapter} derivative, which will keep every
     * loaded fragment in memory.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold the toolbar, container, tabs, drawer_layout and nav_view ids looked
        // up below; findViewById gives null for a missing id, and the next call on that view
        // throws.
        setContentView(R.layout.activity_iklim_ekstrim);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Create the adapter that will return a fragment for each of the
        // sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);
        // The two listeners mirror each other: a swipe moves the tab indicator, and a tab tap
        // moves the pager. With only one of them, the other control would fall out of step.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        //navigation draw//
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState sets the toolbar icon to match the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The drawer highlights this screen's own entry, so it shows which screen is open.
        navigationView.setCheckedItem(R.id.iklim_ekstrim);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer takes the back key first; the screen is left only when the drawer is
        // already closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // Back starts MainActivity anew instead of returning to the screen that came before,
            // and finish then removes this activity.
            startActivity(new Intent(IklimEkstrimActivity.this, MainActivity.class));
            // The slide runs in the backward direction. It applies to the transition just started
            // because it is called right after startActivity.
            overridePendingTransition(R.anim.anim_slide_from_left, R.anim.anim_slide_to_right);
            finish();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        // Each branch opens the chosen screen and finishes this one. This screen's own id does
        // nothing, and an unknown id leads only to the drawer being closed below.
        if (id == R.id.beranda) {
            startActivity(new Intent(IklimEkstrimActivity.this, MainActivity.class));
            finish();
        } else if (id == R.id.kira_iklim) {
            startActivity(new Intent(IklimEkstrimActivity.this, PrakiraanIklimActivity.class));
            finish();
        } else if (id == R.id.analisis_iklim) {
            startActivity(new Intent(IklimEkstrimActivity.this, AnalisisIklimActivity.class));
            finish();
        } else if (id == R.id.kualitas_udara) {
            startActivity(new Intent(IklimEkstrimActivity.this, KualitasUdaraActivity.class));
            finish();
        } else if (id == R.id.normal_musim) {
            startActivity(new Intent(IklimEkstrimActivity.this, NormalMusimActivity.class));
            finish();
        } else if (id == R.id.normal_hujan_bulanan) {
            startActivity(new Intent(IklimEkstrimActivity.this, NormalHujanBulananActivity.class));
            finish();
        } else if (id == R.id.iklim_ekstrim) {
            // already on this screen
        } else if (id == R.id.rubah_iklim) {
            startActivity(new Intent(IklimEkstrimActivity.this, PerubahanIklimActivity.class));
            finish();
        } else if (id == R.id.tentang) {
            startActivity(new Intent(IklimEkstrimActivity.this, TentangActivity.class));
            finish();
        } else if (id == R.id.medsos){
            startActivity(new Intent(IklimEkstrimActivity.this, MediaSosialActivity.class));
            finish();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as the selected one.
        return true;
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls this only when no fragment exists yet for the position.
         * Positions 0 to 3 each get their own fragment type, and the final null is reached only
         * for a position outside 0..3.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            switch (position) {
                case 0:
                    return new IklimEkstrimAmbangBatasFragment();
                case 1:
                    return new IklimEkstrimSuhuMinFragment();
                case 2:
                    return new IklimEkstrimSuhuMaxFragment();
                case 3:
                    return new IklimEkstrimHujanEkstrimFragment();
            }
            return null;
        }

        @Override
        public int getCount() {
            // Show 4 total pages.
            return 4;
        }

        /**
         * No page has a title. The tabs are linked through page-change listeners rather than
         * setupWithViewPager, so this value is not read for their text.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }
    }
}
