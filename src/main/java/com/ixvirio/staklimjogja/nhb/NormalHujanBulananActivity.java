/*
 * Shows twelve monthly pages in a swipeable pager tied to a tab bar, and offers a navigation
 * drawer that leads to other screens. onCreate builds the pager, links it in both directions with
 * the tabs, and wires the drawer toggle to the toolbar; the adapter makes one fragment per page
 * position. Leaving the screen by the back key or by a drawer item starts the target activity and
 * finishes this one, so this screen does not stay behind it.
 */
package com.ixvirio.staklimjogja.nhb;

import android.content.Intent;
import android.os.Bundle;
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
import com.ixvirio.staklimjogja.normal_musim.NormalMusimActivity;
import com.ixvirio.staklimjogja.perubahan.PerubahanIklimActivity;
import com.ixvirio.staklimjogja.prakiraan.PrakiraanIklimActivity;
import com.ixvirio.staklimjogja.tentang.TentangActivity;

public class NormalHujanBulananActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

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
        // The layout must be set before any findViewById below, or each lookup returns null.
        setContentView(R.layout.activity_normal_hujan_bulanan);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Create the adapter that will return a fragment for each month.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);
        // The pager calls getItem for a position only when it first needs that page.
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);

        // These two listeners link the views both ways: a swipe moves the tab indicator, and a tab
        // tap moves the pager. The tabs are not built from the adapter, so their number and order
        // come from the layout and need to line up with the twelve pages.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

        //navigation drawer
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState matches the toggle icon to the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Marks this screen's own entry as checked, so the drawer shows where the user is.
        navigationView.setCheckedItem(R.id.normal_hujan_bulanan);
    }

    /**
     * Maps page positions 0 to 11 to one month fragment each, in calendar order: position 0 is
     * January and position 7 is August.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a new fragment. Any position outside 0 to 11 falls through to null;
            // the count of 12 keeps the pager from asking for such a position.
            switch (position) {
                case 0:
                    return new NormalHujanBulananJanuariFragment();
                case 1:
                    return new NormalHujanBulananFebruariFragment();
                case 2:
                    return new NormalHujanBulananMaretFragment();
                case 3:
                    return new NormalHujanBulananAprilFragment();
                case 4:
                    return new NormalHujanBulananMeiFragment();
                case 5:
                    return new NormalHujanBulananJuniFragment();
                case 6:
                    return new NormalHujanBulananJuliFragment();
                case 7:
                    return new NormalHujanBulananAgustusFragment();
                case 8:
                    return new NormalHujanBulananSeptemberFragment();
                case 9:
                    return new NormalHujanBulananOktoberFragment();
                case 10:
                    return new NormalHujanBulananNovemberFragment();
                case 11:
                    return new NormalHujanBulananDesemberFragment();
            }
            return null;
        }

        @Override
        public int getCount() {
            // One page per month.
            return 12;
        }

        /**
         * Returns no title for any page, so tab labels cannot come from here.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }
    }

    /**
     * Back first closes an open drawer and does nothing else. Only when the drawer is already
     * closed does it leave the screen.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // Back does not return to whatever screen came before: it always opens MainActivity
            // and finishes this one.
            Intent intent = new Intent(NormalHujanBulananActivity.this, MainActivity.class);
            startActivity(intent);
            // overridePendingTransition has to come right after startActivity to apply the slide
            // animation to that change.
            overridePendingTransition(R.anim.anim_slide_from_left,R.anim.anim_slide_to_right);
            finish();
        }
    }

    @Override
    @SuppressWarnings("StatementWithEmptyBody")
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Every item except this screen's own starts its activity and finishes this one, without
        // the slide animation the back key uses. This screen's own entry matches an empty branch,
        // so choosing it only closes the drawer.
        if (id == R.id.beranda) {
            Intent intent = new Intent(NormalHujanBulananActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.kira_iklim) {
            Intent intent = new Intent(NormalHujanBulananActivity.this, PrakiraanIklimActivity.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.analisis_iklim) {
            Intent intent = new Intent(NormalHujanBulananActivity.this, AnalisisIklimActivity.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.kualitas_udara) {
            Intent intent = new Intent(NormalHujanBulananActivity.this, KualitasUdaraActivity.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.normal_musim) {
            Intent intent = new Intent(NormalHujanBulananActivity.this, NormalMusimActivity.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.normal_hujan_bulanan) {

        } else if (id == R.id.iklim_ekstrim) {
            Intent intent = new Intent(NormalHujanBulananActivity.this, IklimEkstrimActivity.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.rubah_iklim) {
            Intent intent = new Intent(NormalHujanBulananActivity.this, PerubahanIklimActivity.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.tentang) {
            Intent intent = new Intent(NormalHujanBulananActivity.this, TentangActivity.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.medsos) {
            Intent intent = new Intent(NormalHujanBulananActivity.this, MediaSosialActivity.class);
            startActivity(intent);
            finish();
        }

        // The drawer is closed in every case, even after finish. Returning true tells the
        // NavigationView to show the tapped item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
