/*
 * Loads one text page from the server into a WebView under drawer navigation, and also receives
 * network-change reports through the application object. onCreate registers this activity with
 * MyApplication, binds the views, shows the progress bar and starts loadcontent. The asynchronous
 * callback fills the WebView or calls onFailure, which checks connectivity and passes the result
 * to showSnack. Swipe-to-refresh reruns the request. showSnack is shared by the failure path and
 * by network-change notifications. Back and drawer items leave by starting another activity and
 * finishing this one.
 */
package com.ixvirio.staklimjogja.tentang;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvirio.staklimjogja.MainActivity;
import com.ixvirio.staklimjogja.MyApplication;
import com.ixvirio.staklimjogja.R;
import com.ixvirio.staklimjogja.analisis.AnalisisIklimActivity;
import com.ixvirio.staklimjogja.apiretrofit.ApiClient;
import com.ixvirio.staklimjogja.apiretrofit.ApiInterface;
import com.ixvirio.staklimjogja.connection.ConnectivityReceiver;
import com.ixvirio.staklimjogja.iklim_ekstrim.IklimEkstrimActivity;
import com.ixvirio.staklimjogja.kualitas.KualitasUdaraActivity;
import com.ixvirio.staklimjogja.medsos.MediaSosialActivity;
import com.ixvirio.staklimjogja.model.TentangModel;
import com.ixvirio.staklimjogja.nhb.NormalHujanBulananActivity;
import com.ixvirio.staklimjogja.normal_musim.NormalMusimActivity;
import com.ixvirio.staklimjogja.perubahan.PerubahanIklimActivity;
import com.ixvirio.staklimjogja.prakiraan.PrakiraanIklimActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class TentangVisiActivity
        extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, ConnectivityReceiver.ConnectivityReceiverListener
{
    /**
     * Holds the fetched page. The load callbacks write to it, so it must be bound before
     * loadcontent is called.
     */
    private WebView web;
    /**
     * Visible while a load is pending. Success hides it, and so do both branches of showSnack on
     * the failure path.
     */
    private ProgressBar progressBar;
    private ListView listView;
    private SwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Makes this activity the listener held by MyApplication, so ConnectivityReceiver's change
        // reports arrive at onNetworkConnectionChanged below.
        MyApplication.getInstance().setConnectivityListener(this);
        setContentView(R.layout.activity_tentang_visi);

        // Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        web = findViewById(R.id.contentvisi);
        progressBar = findViewById(R.id.progressbar);
        refreshLayout = findViewById(R.id.swiperefreshvisi);

        // Shown before the request is queued, giving a pending state until a callback hides it.
        progressBar.setVisibility(View.VISIBLE);

        // Memanggil fungsi konten
        loadcontent();

        // Refresh konten
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                loadcontent();
                // The refresh indicator is cleared right after the request is queued rather than
                // when it completes. onFailure clears it again, which has no further effect.
                refreshLayout.setRefreshing(false);
            }
        });

        // Navigation Drawer
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Brings the toolbar's drawer icon in line with whether the drawer is currently open.
        toggle.syncState();

        // Navigation View
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Drawer item taps are handled by onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);
        // Menentukan title "Tentang" pada nav drawer
        navigationView.setCheckedItem(R.id.tentang);
    }

    /**
     * Queues one asynchronous request and returns without waiting. Retrofit on Android calls back
     * on the main thread, so the handlers can change views directly. Each call, including each
     * swipe, builds a new service from ApiClient's client.
     */
    public void loadcontent()
    {
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<TentangModel> call = service.getTampilVisi();
        call.enqueue(new Callback<TentangModel>()
        {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onResponse(Call<TentangModel> call, Response<TentangModel> response)
            {
                TentangModel data = response.body();
                // An error status comes without a body, and shows as a failed load.
                if (data == null)
                {
                    // A null body goes down the same path as a transport failure, carrying an
                    // HttpException made from the response. The return prevents the success steps
                    // from reading the missing body.
                    onFailure(call, new HttpException(response));
                    return;
                }
                web.setVisibility(View.VISIBLE);
                // The server's HTML is reduced by striphtml to plain text, which is then loaded as
                // a UTF-8 text/html document with no base URL.
                web.loadDataWithBaseURL(null, striphtml(data.getData().getContent()), "text/html", "UTF-8", null);
                // A transparent background lets the layout behind the WebView show through.
                web.setBackgroundColor(Color.TRANSPARENT);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<TentangModel> call, Throwable t)
            {
                t.printStackTrace();
                // Connectivity is checked only after a failure, and showSnack picks the offline
                // message or the hidden-page state.
                checkConnection();
                // Stops the swipe spinner in case this failure followed a pull-to-refresh.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    public void checkConnection()
    {
        // Samples the current network state through ConnectivityReceiver's static check and
        // forwards it unchanged.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    /**
     * Metode untuk menampilkan snack bar saat device tanpa koneksi internet
     */
    public void showSnack(boolean isConnected)
    {
        if (!isConnected)
        {
            // Offline: a long snackbar is attached to the swipe-refresh layout, and any page
            // already loaded stays visible.
            Snackbar snackbar = Snackbar.make(findViewById(R.id.swiperefreshvisi), "Tidak ada koneksi internet", Snackbar.LENGTH_LONG);

            View sbView = snackbar.getView();
            TextView tv = sbView.findViewById(R.id.snackbar_text);
            // Only the message text of the design library's snackbar view is recoloured, to red.
            tv.setTextColor(Color.RED);
            snackbar.show();
            progressBar.setVisibility(View.GONE);
        }
        else
        {
            // Online but failed, for example after an error status: the page is made INVISIBLE,
            // keeping its layout space, and no message is shown.
            web.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Html.fromHtml parses the markup and toString discards the styling, so "<b>Visi</b>" yields
     * "Visi".
     */
    public String striphtml(String data)
    {
        return Html.fromHtml(data).toString();
    }

    /**
     * This is called while the activity is ConnectivityReceiver's listener. It shares showSnack
     * with the failure path, so going offline shows the snackbar; coming back online leaves the
     * page as it is.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected)
    {
        if (!isConnected)
        {
            // Passing false sends showSnack down its snackbar branch; the WebView content is not
            // cleared.
            showSnack(isConnected);
        }
    }

    @Override
    public void onBackPressed()
    {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer is closed first; a later press leaves the screen.
        if (drawer.isDrawerOpen(GravityCompat.START))
        {
            drawer.closeDrawer(GravityCompat.START);
        }
        else
        {
            // Back starts TentangActivity explicitly with the slide-from-left animation and
            // finishes this activity instead of relying on the back stack.
            Intent intent = new Intent(TentangVisiActivity.this, TentangActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_slide_from_left, R.anim.anim_slide_to_right);
            finish();
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item)
    {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each destination is started and this activity finished, so drawer navigation replaces
        // screens rather than stacking them.
        if (id == R.id.beranda)
        {
            startActivity(new Intent(TentangVisiActivity.this, MainActivity.class));
            finish();
        }
        else if (id == R.id.kira_iklim)
        {
            startActivity(new Intent(TentangVisiActivity.this, PrakiraanIklimActivity.class));
            finish();
        }
        else if (id == R.id.analisis_iklim)
        {
            startActivity(new Intent(TentangVisiActivity.this, AnalisisIklimActivity.class));
            finish();
        }
        else if (id == R.id.kualitas_udara)
        {
            startActivity(new Intent(TentangVisiActivity.this, KualitasUdaraActivity.class));
            finish();
        }
        else if (id == R.id.normal_musim)
        {
            startActivity(new Intent(TentangVisiActivity.this, NormalMusimActivity.class));
            finish();
        }
        else if (id == R.id.normal_hujan_bulanan)
        {
            startActivity(new Intent(TentangVisiActivity.this, NormalHujanBulananActivity.class));
            finish();
        }
        else if (id == R.id.iklim_ekstrim)
        {
            startActivity(new Intent(TentangVisiActivity.this, IklimEkstrimActivity.class));
            finish();
        }
        else if (id == R.id.rubah_iklim)
        {
            startActivity(new Intent(TentangVisiActivity.this, PerubahanIklimActivity.class));
            finish();
        }
        else if (id == R.id.tentang)
        {

        }
        else if (id == R.id.medsos)
        {
            startActivity(new Intent(TentangVisiActivity.this, MediaSosialActivity.class));
            finish();
        }

        // Reached for every id, including the empty Tentang branch for the section this screen
        // belongs to. Returning true marks the tapped item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
