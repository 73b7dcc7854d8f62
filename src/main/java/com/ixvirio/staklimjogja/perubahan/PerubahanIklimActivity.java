/*
 * Hosts the climate-change section: a toolbar with a side drawer that jumps to other sections, and
 * a bottom bar that swaps three fragments in the R.id.content container. onCreate puts the trend
 * fragment in first, then wires the drawer toggle, the drawer menu and the bottom bar. Each drawer
 * choice other than this section starts another activity and finishes this one, and back either
 * closes an open drawer or returns to MainActivity with a slide animation.
 */
package com.ixvirio.staklimjogja.perubahan;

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
import com.ixvirio.staklimjogja.kualitas.KualitasUdaraActivity;
import com.ixvirio.staklimjogja.medsos.MediaSosialActivity;
import com.ixvirio.staklimjogja.nhb.NormalHujanBulananActivity;
import com.ixvirio.staklimjogja.normal_musim.NormalMusimActivity;
import com.ixvirio.staklimjogja.prakiraan.PrakiraanIklimActivity;
import com.ixvirio.staklimjogja.tentang.TentangActivity;

public class PerubahanIklimActivity extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener{

    private NavigationView navigationView;
    private BottomNavigationView bottom_perubahan;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perubahan_iklim);

        Toolbar toolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        // Runs on every onCreate, so a recreated activity also starts on the trend tab with a new
        // fragment.
        trans.replace(R.id.content, new PerubahanTrendFragment()).commit();

        /////////////////////////////// Side Menu  ///////////////////////////////
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's home button to the drawer; syncState sets its icon to the
        // drawer's current open state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Highlights this section in the drawer so the current screen is marked.
        navigationView.setCheckedItem(R.id.rubah_iklim);///////////////////////////////End Side Menu///////////////////////////////
        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigasi_perubahan);
        navigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        // Each tap builds a new fragment and replaces the old one without adding
                        // to the back stack, so a tab switch drops the previous tab's loaded
                        // content and back does not step through tabs.
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        switch (item.getItemId()) {
                            case R.id.navigation_grafik_perubahan_iklim:
                                ft.replace(R.id.content, new PerubahanGrafikFragment()).commit();
                                // Returning true lets the bar mark the tapped item selected; the
                                // false below leaves the selection unchanged for any other id.
                                return true;
                            case R.id.navigation_trend_perubahan_iklim:
                                ft.replace(R.id.content,new PerubahanTrendFragment()).commit();
                                return true;
                            case R.id.navigation_selisih_perubahan_iklim:
                                ft.replace(R.id.content,new PerubahanSelisihFragment()).commit();
                                return true;
                        }
                        return false;
                    }
                });
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An open drawer takes the back press first.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // MainActivity is started explicitly and this activity finished, with a left-to-right
            // slide, instead of the default back behaviour.
            Intent intent=new Intent(PerubahanIklimActivity.this,MainActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_slide_from_left, R.anim.anim_slide_to_right);
            finish();
        }
    }

    ///////////////////////////////Nav Menu///////////////////////////////
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each target finishes this activity so screens do not stack up.
        if (id == R.id.beranda) {
            startActivity(new Intent(PerubahanIklimActivity.this,MainActivity.class));
            finish();
        } else if (id == R.id.kira_iklim) {
            startActivity(new Intent(PerubahanIklimActivity.this,PrakiraanIklimActivity.class));
            finish();

        } else if (id == R.id.analisis_iklim) {
            startActivity(new Intent(PerubahanIklimActivity.this, AnalisisIklimActivity.class));
            finish();

        } else if (id == R.id.kualitas_udara) {
            startActivity(new Intent(PerubahanIklimActivity.this, KualitasUdaraActivity.class));
            finish();
        } else if (id == R.id.normal_musim) {
            startActivity(new Intent(PerubahanIklimActivity.this, NormalMusimActivity.class));
            finish();
        } else if (id == R.id.normal_hujan_bulanan) {
            startActivity(new Intent(PerubahanIklimActivity.this, NormalHujanBulananActivity.class));
            finish();
        } else if (id == R.id.iklim_ekstrim) {
            startActivity(new Intent(PerubahanIklimActivity.this, IklimEkstrimActivity.class));
            finish();
        } else if (id == R.id.rubah_iklim) {

        } else if (id == R.id.tentang) {
            startActivity(new Intent(PerubahanIklimActivity.this, TentangActivity.class));
            finish();
        } else if (id == R.id.medsos) {
            startActivity(new Intent(PerubahanIklimActivity.this, MediaSosialActivity.class));
            finish();
        }

        // Runs for every item, including rubah_iklim, which starts nothing because it is this
        // screen.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true shows the chosen item as selected.
        return true;///////////////////////////////End Nav Menu///////////////////////////////
    }

}
