/*
 * Hosts the climate analysis screens: a toolbar with a navigation drawer that leads to the app's
 * other activities, and a bottom bar that swaps three analysis fragments into R.id.content.
 * onCreate places AnalisisDasarianFragment first, then wires the drawer toggle and both navigation
 * listeners. Drawer choices start the chosen activity and finish this one, and back either closes
 * the open drawer or returns to MainActivity. Each fragment swap builds a new fragment, which
 * loads its data again when its view is created.
 */
package com.ixvirio.staklimjogja.analisis;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ixvirio.staklimjogja.MainActivity;
import com.ixvirio.staklimjogja.R;
import com.ixvirio.staklimjogja.iklim_ekstrim.IklimEkstrimActivity;
import com.ixvirio.staklimjogja.kualitas.KualitasUdaraActivity;
import com.ixvirio.staklimjogja.medsos.MediaSosialActivity;
import com.ixvirio.staklimjogja.nhb.NormalHujanBulananActivity;
import com.ixvirio.staklimjogja.normal_musim.NormalMusimActivity;
import com.ixvirio.staklimjogja.perubahan.PerubahanIklimActivity;
import com.ixvirio.staklimjogja.prakiraan.PrakiraanIklimActivity;
import com.ixvirio.staklimjogja.tentang.TentangActivity;

/**
 * This activity handles the drawer's item selections itself; the bottom bar uses an anonymous
 * listener.
 */
public class AnalisisIklimActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private BottomNavigationView bottom_analisis;
    private NavigationView navigationView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analisis_iklim);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Runs on every onCreate, including recreation after a configuration change, so a new
        // dasarian fragment replaces any fragment the system restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.content,new AnalisisDasarianFragment()).commit();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Syncs the toolbar's drawer icon with the drawer's current open or closed state.
        toggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Marks this screen's item as current in the drawer.
        navigationView.setCheckedItem(R.id.analisis_iklim);

        bottom_analisis = (BottomNavigationView) findViewById(R.id.navigasi_analisis);

        bottom_analisis.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        // A new transaction per tap; every matched case commits it, and an
                        // unmatched id returns false without committing, so the bar does not
                        // select that item.
                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        switch (item.getItemId()) {
                            // This item shows AnalisisDasarianFragment, the same one onCreate
                            // loads first.
                            case R.id.navigation_aharian_analisis_iklim:

                                fragmentTransaction.replace(R.id.content,new AnalisisDasarianFragment()).commit();
                                return true;
                            case R.id.navigation_abulanan_analisis_iklim:
                                fragmentTransaction.replace(R.id.content,new AnalisisBulananFragment()).commit();
                                return true;
                            case R.id.navigation_hth_analisis_iklim:
                                fragmentTransaction.replace(R.id.content,new AnalisisHTHFragment()).commit();
                                return true;
                        }
                        return false;
                    }
                });

    }
    /**
     * The first back press closes an open drawer; the next one leaves the screen.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // Starts a new MainActivity instead of relying on the back stack, then finishes this
            // activity so it is not left behind it.
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            // Called right after startActivity so the slide animation applies to this switch.
            overridePendingTransition(R.anim.anim_slide_from_left, R.anim.anim_slide_to_right);
            finish();
        }

    }

    /**
     * Each drawer item except the current screen starts its activity and finishes this one;
     * unknown ids fall through to close the drawer only.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.beranda) {

            Intent intent = new Intent(AnalisisIklimActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
        else if (id == R.id.kira_iklim) {

            Intent intent = new Intent(AnalisisIklimActivity.this, PrakiraanIklimActivity.class);
            startActivity(intent);
            finish();
        }
        else if (id == R.id.analisis_iklim) {
            // Already on this screen
        }
        else if (id == R.id.kualitas_udara) {

            Intent intent = new Intent(AnalisisIklimActivity.this, KualitasUdaraActivity.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.normal_musim) {

            Intent intent = new Intent(AnalisisIklimActivity.this, NormalMusimActivity.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.normal_hujan_bulanan) {

            Intent intent = new Intent(AnalisisIklimActivity.this, NormalHujanBulananActivity.class);
            startActivity(intent);
            finish();
        }else if (id == R.id.iklim_ekstrim) {

            Intent intent = new Intent(AnalisisIklimActivity.this, IklimEkstrimActivity.class);
            startActivity(intent);
            finish();
        }else if (id == R.id.rubah_iklim) {

            Intent intent = new Intent(AnalisisIklimActivity.this, PerubahanIklimActivity.class);
            startActivity(intent);
            finish();
        }else if (id == R.id.tentang) {

            Intent intent = new Intent(AnalisisIklimActivity.this, TentangActivity.class);
            startActivity(intent);
            finish();
        }
        else if (id == R.id.medsos) {

            Intent intent = new Intent(AnalisisIklimActivity.this, MediaSosialActivity.class);
            startActivity(intent);
            finish();
        }

        // Closes the drawer for every item, including the current screen's; returning true shows
        // the item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
