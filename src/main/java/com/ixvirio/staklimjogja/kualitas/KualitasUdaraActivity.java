/*
 * Hosts the air-quality screen: a toolbar with a navigation drawer, and a bottom bar that swaps
 * the TSP and rain-chemistry fragments into R.id.content. onCreate installs a TSP fragment first,
 * then wires the drawer toggle and both navigation listeners. Drawer choices other than this
 * screen's own item start another activity and finish this one. Back does the same with
 * MainActivity once the drawer is closed.
 */
package com.ixvirio.staklimjogja.kualitas;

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
import com.ixvirio.staklimjogja.analisis.AnalisisIklimActivity;
import com.ixvirio.staklimjogja.iklim_ekstrim.IklimEkstrimActivity;
import com.ixvirio.staklimjogja.medsos.MediaSosialActivity;
import com.ixvirio.staklimjogja.nhb.NormalHujanBulananActivity;
import com.ixvirio.staklimjogja.normal_musim.NormalMusimActivity;
import com.ixvirio.staklimjogja.perubahan.PerubahanIklimActivity;
import com.ixvirio.staklimjogja.prakiraan.PrakiraanIklimActivity;
import com.ixvirio.staklimjogja.tentang.TentangActivity;

public class KualitasUdaraActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private NavigationView navigationView;
    private BottomNavigationView bottom_kualitas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kualitas_udara);
        // The same toolbar is given to ActionBarDrawerToggle below, which places the drawer icon
        // on it.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // show the default fragment
        getSupportFragmentManager().beginTransaction().replace(R.id.content, new KualitasTSPFragment()).commit();

        // The TSP fragment is added on every onCreate without checking savedInstanceState, so each
        // creation of the activity starts on a fresh TSP fragment.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // As a drawer listener the toggle follows the drawer's movement; syncState then makes the
        // icon match whether the drawer is open or closed right now.
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Marks this screen's own drawer entry; picking it again does nothing in
        // onNavigationItemSelected.
        navigationView.setCheckedItem(R.id.kualitas_udara);

        bottom_kualitas = (BottomNavigationView)findViewById(R.id.navigasi_kualitas);

        bottom_kualitas.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        // Each selection builds a new fragment instance, so switching tabs always
                        // starts a fresh load; for an unmatched id the transaction begun here is
                        // never committed.
                        FragmentTransaction fragmentTransaction =getSupportFragmentManager().beginTransaction();
                        switch (item.getItemId()) {
                            case R.id.navigation_tsp:
                                fragmentTransaction.replace(R.id.content, new KualitasTSPFragment()).commit();
                                return true;
                            case R.id.navigation_kimia_air_hujan:
                                fragmentTransaction.replace(R.id.content, new KualitasKimiaAirHujanFragment()).commit();
                                return true;
                        }
                        // Returning false tells BottomNavigationView not to show the unmatched
                        // item as selected.
                        return false;
                    }
                });

    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An open drawer takes the back press first; the screen is left only when the drawer is
        // already closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // Back always goes to MainActivity with a left-to-right slide, not to the previous
            // screen; overridePendingTransition right after startActivity sets that animation, and
            // finish removes this screen.
            startActivity(new Intent(KualitasUdaraActivity.this,MainActivity.class));
            overridePendingTransition(R.anim.anim_slide_from_left, R.anim.anim_slide_to_right);
            finish();
        }
    }

    /**
     * Suppresses the warning for the intentionally empty kualitas_udara branch.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each drawer item starts its screen and finishes this one, so these screens do not pile
        // up on the back stack. kualitas_udara, this screen's own item, does nothing.
        if (id == R.id.beranda) {
            startActivity(new Intent(KualitasUdaraActivity.this,MainActivity.class));
            finish();
        } else if (id == R.id.kira_iklim) {
            startActivity(new Intent(KualitasUdaraActivity.this,PrakiraanIklimActivity.class));
            finish();
        } else if (id == R.id.analisis_iklim) {
            startActivity(new Intent(KualitasUdaraActivity.this,AnalisisIklimActivity.class));
            finish();
        } else if (id == R.id.kualitas_udara) {
            // no action for this item
        } else if (id == R.id.normal_musim) {
            startActivity(new Intent(KualitasUdaraActivity.this,NormalMusimActivity.class));
            finish();
        }else if (id == R.id.normal_hujan_bulanan) {
            startActivity(new Intent(KualitasUdaraActivity.this,NormalHujanBulananActivity.class));
            finish();
        } else if (id == R.id.iklim_ekstrim) {
            startActivity(new Intent(KualitasUdaraActivity.this,IklimEkstrimActivity.class));
            finish();
        } else if (id == R.id.rubah_iklim) {
            startActivity(new Intent(KualitasUdaraActivity.this,PerubahanIklimActivity.class));
            finish();
        } else if (id == R.id.tentang) {
            startActivity(new Intent(KualitasUdaraActivity.this,TentangActivity.class));
            finish();
        }else if (id == R.id.medsos) {
            startActivity(new Intent(KualitasUdaraActivity.this,MediaSosialActivity.class));
            finish();
        }

        // Runs for every item, including items that have just finished the activity; returning
        // true shows the chosen item as selected.
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
