/*
 * Hosts two fragments in one content container, switched by a bottom navigation bar, with a side
 * drawer that leads to the app's other screens. onCreate sets the toolbar, puts a
 * NormalMusimKemarauFragment in place first, and wires the drawer toggle and both navigation
 * listeners. The back button and every drawer choice except this screen's own item start the
 * target activity and finish this one.
 */
package com.ixvirio.staklimjogja.normal_musim;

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
import com.ixvirio.staklimjogja.perubahan.PerubahanIklimActivity;
import com.ixvirio.staklimjogja.prakiraan.PrakiraanIklimActivity;
import com.ixvirio.staklimjogja.tentang.TentangActivity;

public class NormalMusimActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{

    private NavigationView navigationView;
    private BottomNavigationView bottom_normal_musim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_musim);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // savedInstanceState is not checked, so every creation, a recreated one included, puts a
        // new kemarau fragment in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.content,new NormalMusimKemarauFragment()).commit();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's menu icon to the drawer; syncState makes the icon match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Marks this screen's own entry so the drawer shows where the user is.
        navigationView.setCheckedItem(R.id.normal_musim);

        bottom_normal_musim = (BottomNavigationView) findViewById(R.id.navigasi_normal_musim);
        bottom_normal_musim.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // A fresh transaction is started for each selection and committed at most once by
                // the matching case.
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                switch (item.getItemId()) {
                    case R.id.navigation_kemarau:
                        // replace removes the current fragment and adds a new instance, so each
                        // switch builds a new fragment rather than reusing the old one.
                        fragmentTransaction.replace(R.id.content, new NormalMusimKemarauFragment()).commit();
                        // Returning true lets the bottom bar show the item as selected.
                        return true;
                    case R.id.navigation_hujan:
                        fragmentTransaction.replace(R.id.content, new NormalMusimHujanFragment()).commit();
                        return true;


                }
                // Unknown ids return false; the transaction is never committed, so the fragment
                // stays as it was.
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if(drawer.isDrawerOpen(GravityCompat.START))
        {
            // An open drawer takes the first back press, and the screen stays.
            drawer.closeDrawer(GravityCompat.START);
        }
        else
        {

            // Otherwise back starts MainActivity anew rather than popping the stack.
            // overridePendingTransition follows startActivity so the slide animation applies to
            // that switch, and this activity is then finished.
            Intent upIntent = new Intent(NormalMusimActivity.this, MainActivity.class);
            startActivity(upIntent);
            overridePendingTransition( R.anim.anim_slide_from_left, R.anim.anim_slide_to_right);
            finish();
        }

    }




    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each branch except normal_musim starts its screen and finishes this one; unlike
        // onBackPressed, none of them sets a slide animation.
        if(id == R.id.beranda)
        {
            Intent tojogja = new Intent(this, MainActivity.class);
            startActivity(tojogja);
            finish();
        }
        else if(id == R.id.kira_iklim)
        {
            Intent prakiraaniklim = new Intent(this, PrakiraanIklimActivity.class);
            startActivity(prakiraaniklim);
            finish();
        }
        else if(id == R.id.analisis_iklim)
        {
            Intent analisisiklim = new Intent(this, AnalisisIklimActivity.class);
            startActivity(analisisiklim);
            finish();
        }
        else if(id == R.id.kualitas_udara)
        {
            Intent kualitasudara = new Intent(this, KualitasUdaraActivity.class);
            startActivity(kualitasudara);
            finish();
        }
        else if (id == R.id.normal_musim)
        {
            // Already on this screen
        }
        else if(id == R.id.normal_hujan_bulanan)
        {
            Intent normalhujan_bulanan = new Intent(this, NormalHujanBulananActivity.class);
            startActivity(normalhujan_bulanan);
            finish();
        }
        else if(id == R.id.iklim_ekstrim)
        {
            Intent iklim_ekstrim = new Intent(this, IklimEkstrimActivity.class);
            startActivity(iklim_ekstrim);
            finish();
        }
        else if(id == R.id.rubah_iklim)
        {
            Intent perubahan_iklim = new Intent(this, PerubahanIklimActivity.class);
            startActivity(perubahan_iklim);
            finish();
        }
        else if(id == R.id.tentang)
        {
            Intent tentangjogja = new Intent(this, TentangActivity.class);
            startActivity(tentangjogja);
            finish();
        }
        else if(id == R.id.medsos)
        {
            Intent medsos = new Intent(this, MediaSosialActivity.class);
            startActivity(medsos);
            finish();

        }

        // The drawer is closed for every item, this screen's own included.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        // Returning true marks the tapped item as selected in the drawer.
        return true;
    }
}
