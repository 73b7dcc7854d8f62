/*
 * Builds the home screen in a fixed order: layout, toolbar, the CuacaFragment placed in
 * R.id.content, then the drawer toggle and the item listener. Each handler finds the drawer again
 * by R.id.drawer_layout instead of keeping it. The NavigationView is the one view held in a field.
 */
package com.ixvirio.staklimjogja;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ixvirio.staklimjogja.analisis.AnalisisIklimActivity;
import com.ixvirio.staklimjogja.cuaca.CuacaFragment;
import com.ixvirio.staklimjogja.iklim_ekstrim.IklimEkstrimActivity;
import com.ixvirio.staklimjogja.kualitas.KualitasUdaraActivity;
import com.ixvirio.staklimjogja.medsos.MediaSosialActivity;
import com.ixvirio.staklimjogja.nhb.NormalHujanBulananActivity;
import com.ixvirio.staklimjogja.normal_musim.NormalMusimActivity;
import com.ixvirio.staklimjogja.perubahan.PerubahanIklimActivity;
import com.ixvirio.staklimjogja.prakiraan.PrakiraanIklimActivity;
import com.ixvirio.staklimjogja.tentang.TentangActivity;

/**
 * The launcher ("Beranda"): hosts the weather overview fragment, plus the app-wide navigation
 * drawer.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private NavigationView navigationView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // From here on the toolbar serves as the action bar, so the title and menu show on it.
        setSupportActionBar(toolbar);

        // Runs on every onCreate, including recreation, so the overview always loads afresh.
        getSupportFragmentManager().beginTransaction().replace(R.id.content,new CuacaFragment()).commit();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Given the toolbar, the toggle puts the drawer icon on it and opens or closes the drawer
        // when the icon is tapped; the two strings describe those states for accessibility.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // As a drawer listener the toggle also follows swipes, turning the icon as the drawer
        // moves.
        drawer.addDrawerListener(toggle);
        // syncState draws the icon for the drawer's current state at once, not only after the
        // first move.
        toggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Taps on drawer items are sent to onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);
        // Marks this screen in the drawer. Selecting that item again does nothing.
        navigationView.setCheckedItem(R.id.beranda);
    }

    /**
     * An open drawer is closed first. Otherwise Back leaves the app, since this is the start
     * screen.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Each target screen is started and this activity is finished, so drawer navigation does not
     * stack screens. The drawer is closed in every case, and returning true shows the item as
     * selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // An id that none of the branches below matches falls through to closing the drawer and
        // still returns true.
        int id = item.getItemId();

        if (id == R.id.beranda) {
            // Already on this screen
        }
        else if (id == R.id.kira_iklim) {

            // MainActivity.this and plain this are the same object here, since the method is not
            // inside an inner class.
            Intent intent = new Intent(MainActivity.this, PrakiraanIklimActivity.class);
            startActivity(intent);
            // Finishing right after startActivity takes this screen off the back stack, so Back in
            // the target will not come back to it.
            finish();
        }
        else if (id == R.id.analisis_iklim) {

            Intent intent = new Intent(MainActivity.this, AnalisisIklimActivity.class);
            startActivity(intent);
            finish();
        }
        else if (id == R.id.kualitas_udara) {

            Intent intent = new Intent(MainActivity.this, KualitasUdaraActivity.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.normal_musim) {

            Intent intent = new Intent(MainActivity.this, NormalMusimActivity.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.normal_hujan_bulanan) {

            Intent intent = new Intent(MainActivity.this, NormalHujanBulananActivity.class);
            startActivity(intent);
            finish();
        }else if (id == R.id.iklim_ekstrim) {

            Intent intent = new Intent(MainActivity.this, IklimEkstrimActivity.class);
            startActivity(intent);
            finish();
        }else if (id == R.id.rubah_iklim) {

            Intent intent = new Intent(MainActivity.this, PerubahanIklimActivity.class);
            startActivity(intent);
            finish();
        }else if (id == R.id.tentang) {

            Intent intent = new Intent(MainActivity.this, TentangActivity.class);
            startActivity(intent);
            finish();
        }
        else if (id == R.id.medsos) {

            Intent intent = new Intent(MainActivity.this, MediaSosialActivity.class);
            startActivity(intent);
            finish();
        }

        // finish() only marks the activity to end later, so the drawer is still there to be closed
        // after a branch above has run.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
