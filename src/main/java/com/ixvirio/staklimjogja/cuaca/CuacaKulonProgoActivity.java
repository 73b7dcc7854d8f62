/*
 * Shows two fragment pages in a tabbed, swipeable pager inside a screen that has a toolbar and a
 * side navigation drawer. onCreate inflates activity_cuaca_kulonprogo, attaches
 * SectionsPagerAdapter to the pager, keeps tabs and pages in step through two listeners, and sets
 * up the drawer toggle and menu. Menu taps come back to this activity: every entry except beranda
 * starts its screen and finishes this one. Back closes an open drawer, and otherwise starts
 * MainActivity with a slide animation and finishes. The adapter's getItem switch and getCount must
 * cover exactly positions 0 and 1.
 */
package com.ixvirio.staklimjogja.cuaca;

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
import com.ixvirio.staklimjogja.iklim_ekstrim.IklimEkstrimActivity;
import com.ixvirio.staklimjogja.kualitas.KualitasUdaraActivity;
import com.ixvirio.staklimjogja.medsos.MediaSosialActivity;
import com.ixvirio.staklimjogja.nhb.NormalHujanBulananActivity;
import com.ixvirio.staklimjogja.normal_musim.NormalMusimActivity;
import com.ixvirio.staklimjogja.perubahan.PerubahanIklimActivity;
import com.ixvirio.staklimjogja.prakiraan.PrakiraanIklimActivity;
import com.ixvirio.staklimjogja.tentang.TentangActivity;

/**
 * Registers itself as the NavigationView listener in onCreate, so drawer menu taps are handled by
 * onNavigationItemSelected here.
 */
public class CuacaKulonProgoActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Assigned once in onCreate and passed to mViewPager; no other method in this class reads it
     * again.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout has to provide the ids toolbar, container, tabs, drawer_layout and nav_view;
        // if one is missing, findViewById gives null and the next call on it throws
        // NullPointerException.
        setContentView(R.layout.activity_cuaca_kulonprogo);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // This toolbar becomes the action bar and is also the one the drawer toggle below draws
        // its indicator in.
        setSupportActionBar(toolbar);

        // Create the adapter that will return a fragment for each of the two
        // primary sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        // Tabs and pages are matched by index alone. Swiping to page 1 makes
        // TabLayoutOnPageChangeListener select tab 1, and tapping tab 1 makes the pager show
        // getItem(1), the CuacaKulonProgoBesokFragment. The tab order in the layout must therefore
        // match the cases in getItem.
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);

        // These two listeners keep tabs and pages in step in both directions. Dropping either one
        // leaves swipes or tab taps out of sync with the other.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle has to listen to the drawer to animate its indicator while the drawer slides;
        // without it the icon stays still.
        drawer.addDrawerListener(toggle);
        // Draws the toolbar's drawer indicator to match the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The drawer opens with beranda checked, so this screen counts as that entry, and choosing
        // it only closes the drawer.
        navigationView.setCheckedItem(R.id.beranda);
    }

    @Override
    public void onBackPressed() {
        // The drawer is found again on each Back press instead of being stored; it is the same
        // view inflated in onCreate.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // While the drawer is open, Back only closes the drawer and stays on this screen.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // Back always starts a new MainActivity and finishes this one, rather than returning
            // to the previous screen in the stack.
            Intent upIntent = new Intent(this, MainActivity.class);
            startActivity(upIntent);
            // overridePendingTransition only takes effect when it is called right after
            // startActivity or finish, so it has to stay between those two calls.
            overridePendingTransition(R.anim.anim_slide_from_left, R.anim.anim_slide_to_right);
            finish();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Nine ids are matched. Any other id skips every branch, starts nothing, and only closes
        // the drawer.
        int id = item.getItemId();
        if (id == R.id.beranda) {
            // Already on the home section; just close the drawer.
        } else if (id == R.id.kira_iklim) {
            Intent intent = new Intent(this, PrakiraanIklimActivity.class);
            startActivity(intent);
            // Finishing here keeps this activity off the back stack, so each drawer choice
            // replaces the current screen instead of stacking on top of it.
            finish();

        } else if (id == R.id.analisis_iklim) {
            Intent intent = new Intent(this, AnalisisIklimActivity.class);
            startActivity(intent);
            finish();

        } else if (id == R.id.kualitas_udara) {
            Intent intent = new Intent(this, KualitasUdaraActivity.class);
            startActivity(intent);
            finish();

        } else if (id == R.id.normal_musim) {
            Intent intent = new Intent(this, NormalMusimActivity.class);
            startActivity(intent);
            finish();

        } else if (id == R.id.normal_hujan_bulanan) {
            Intent intent = new Intent(this, NormalHujanBulananActivity.class);
            startActivity(intent);
            finish();

        } else if (id == R.id.iklim_ekstrim) {
            Intent intent = new Intent(this, IklimEkstrimActivity.class);
            startActivity(intent);
            finish();

        } else if (id == R.id.rubah_iklim) {
            Intent intent = new Intent(this, PerubahanIklimActivity.class);
            startActivity(intent);
            finish();

        }else if (id == R.id.tentang) {
            Intent intent = new Intent(this, TentangActivity.class);
            startActivity(intent);
            finish();

        }else if (id == R.id.medsos) {
            Intent intent = new Intent(this, MediaSosialActivity.class);
            startActivity(intent);
            finish();

        }

        // This runs for every item, including beranda and items that already called finish().
        // Returning true shows the item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * FragmentPagerAdapter keeps every fragment it creates in memory and only detaches it when
         * it leaves the screen.
         */
        public SectionsPagerAdapter(FragmentManager fm) {
            // The activity's support FragmentManager is passed in; it holds the pager's fragments
            // and restores them after recreation.
            super(fm);
        }

        /**
         * getItem is only called when no fragment exists yet for that position. After recreation
         * the FragmentManager restores the existing fragments, so anything set up here happens
         * only when a fragment is first created.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            switch (position) {
                case 0:
                    // Position 0 is the first tab and the page the pager shows when it opens.
                    return new CuacaKulonProgoFragment();
                case 1:
                    return new CuacaKulonProgoBesokFragment();
                default:
                    // Unreachable from the pager while getCount returns 2, since only positions 0
                    // and 1 are requested.
                    return null;
            }
        }

        /**
         * This count must match the cases in getItem, because any position from 2 up would get
         * null.
         */
        @Override
        public int getCount() {
            // Show 2 total pages.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tabs are wired through listeners, not setupWithViewPager, so this activity never
            // reads these titles.
            return null;
        }
    }
}
