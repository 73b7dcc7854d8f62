/*
 * Shows a list of social media rows built from two string arrays and a fixed icon table, and opens
 * a row's address with ACTION_VIEW when it is tapped. Rows, icons and addresses share one index:
 * row i uses nama[i], GAMBAR[i] and, on tap, alamat[i]. The toolbar, drawer toggle and navigation
 * menu are wired like the app's other drawer screens, with this activity handling menu taps
 * itself. Menu choices and Back start another screen and finish this one, except the medsos entry,
 * which only closes the drawer.
 */
package com.ixvirio.staklimjogja.medsos;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixvirio.staklimjogja.MainActivity;
import com.ixvirio.staklimjogja.R;
import com.ixvirio.staklimjogja.adapter.MedsosAdapter;
import com.ixvirio.staklimjogja.analisis.AnalisisIklimActivity;
import com.ixvirio.staklimjogja.iklim_ekstrim.IklimEkstrimActivity;
import com.ixvirio.staklimjogja.kualitas.KualitasUdaraActivity;
import com.ixvirio.staklimjogja.model.TentangItemMedsosModel;
import com.ixvirio.staklimjogja.nhb.NormalHujanBulananActivity;
import com.ixvirio.staklimjogja.normal_musim.NormalMusimActivity;
import com.ixvirio.staklimjogja.perubahan.PerubahanIklimActivity;
import com.ixvirio.staklimjogja.prakiraan.PrakiraanIklimActivity;
import com.ixvirio.staklimjogja.tentang.TentangActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the station's social media. A tap opens that row's address in whatever app handles it.
 */
public class MediaSosialActivity
        extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener
{
    // Ikon tiap baris, in the order of the medsos_nama and medsos_alamat arrays.
    private static final int[] GAMBAR = {
            R.drawable.medsos_facebook,
            R.drawable.medsos_instagram,
            R.drawable.medsos_twitter,
            R.drawable.medsos_youtube,
            R.drawable.medsos_website
    };

    private ListView listView;
    /**
     * Kept as a field because the click listener reads it at tap time, after onCreate has
     * returned.
     */
    private String[] alamat;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_sosial);

        // Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Daftar media sosial
        String[] nama = getResources().getStringArray(R.array.medsos_nama);
        // Read next to medsos_nama; the two arrays are matched only by index, never by content.
        alamat = getResources().getStringArray(R.array.medsos_alamat);
        List<TentangItemMedsosModel> items = new ArrayList<>();
        // The loop length comes from medsos_nama, so that array may hold at most 5 entries, the
        // length of GAMBAR; a sixth name would throw ArrayIndexOutOfBoundsException at GAMBAR[5].
        for (int i = 0; i < nama.length; i++)
        {
            // Every row gets the same third drawable, panah; only the icon and the name change
            // from row to row.
            items.add(new TentangItemMedsosModel(GAMBAR[i], nama[i], R.drawable.panah));
        }

        listView = (ListView) findViewById(R.id.listmedsos);
        listView.setAdapter(new MedsosAdapter(this, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The row's address goes to the browser or the platform's app.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(alamat[position]));
                // If no installed app can handle the parsed address, startActivity throws
                // ActivityNotFoundException. The tapped position is used directly as an index into
                // alamat, so that array needs at least as many entries as medsos_nama, in the same
                // order.
                startActivity(intent);
            }
        });

        // Navigation Drawer
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Brings the toolbar indicator in line with the drawer's current open or closed state.
        toggle.syncState();

        // Navigation View
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Menu taps are sent back to this activity's onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);
        // Menentukan title "Media Sosial" pada nav drawer
        navigationView.setCheckedItem(R.id.medsos);
    }

    @Override
    public void onBackPressed()
    {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        // An open drawer absorbs the Back press; only when it is closed does Back leave this
        // screen.
        if (drawer.isDrawerOpen(GravityCompat.START))
        {
            drawer.closeDrawer(GravityCompat.START);
        }
        else
        {
            // overridePendingTransition must come right after startActivity to apply the slide
            // animation to that launch.
            Intent intentmain = new Intent(MediaSosialActivity.this, MainActivity.class);
            // Starts a new MainActivity instead of returning to the previous screen in the stack,
            // then finishes this one.
            startActivity(intentmain);
            overridePendingTransition(R.anim.anim_slide_from_left, R.anim.anim_slide_to_right);
            finish();
        }
    }

    /**
     * The suppression covers the empty medsos branch below, which lets this screen's own entry do
     * nothing but close the drawer.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item)
    {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each target screen is started and this one finished, so switching through the drawer
        // does not grow the back stack.
        if (id == R.id.beranda)
        {
            // Unlike the Cuaca activities, where beranda only closes the drawer, here it starts
            // MainActivity and finishes this screen.
            startActivity(new Intent(MediaSosialActivity.this, MainActivity.class));
            finish();
        }
        else if (id == R.id.kira_iklim)
        {
            startActivity(new Intent(MediaSosialActivity.this, PrakiraanIklimActivity.class));
            finish();
        }
        else if (id == R.id.analisis_iklim)
        {
            startActivity(new Intent(MediaSosialActivity.this, AnalisisIklimActivity.class));
            finish();
        }
        else if (id == R.id.kualitas_udara)
        {
            startActivity(new Intent(MediaSosialActivity.this, KualitasUdaraActivity.class));
            finish();
        }
        else if (id == R.id.normal_musim)
        {
            startActivity(new Intent(MediaSosialActivity.this, NormalMusimActivity.class));
            finish();
        }
        else if (id == R.id.normal_hujan_bulanan)
        {
            startActivity(new Intent(MediaSosialActivity.this, NormalHujanBulananActivity.class));
            finish();
        }
        else if (id == R.id.iklim_ekstrim)
        {
            startActivity(new Intent(MediaSosialActivity.this, IklimEkstrimActivity.class));
            finish();
        }
        else if (id == R.id.rubah_iklim)
        {
            startActivity(new Intent(MediaSosialActivity.this, PerubahanIklimActivity.class));
            finish();
        }
        else if (id == R.id.tentang)
        {
            startActivity(new Intent(MediaSosialActivity.this, TentangActivity.class));
            finish();
        }
        else if (id == R.id.medsos)
        {

        }

        // Every item reaches this point, including the current "medsos" item, which starts
        // nothing, so the drawer always closes.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as the selected one in the drawer.
        return true;
    }
}
