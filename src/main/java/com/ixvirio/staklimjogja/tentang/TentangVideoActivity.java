/*
 * Loads one text page from the server into a WebView under the app's drawer navigation, and also
 * serves as a media completion listener that closes the screen. onCreate binds the views and
 * starts loadcontent. The asynchronous callback either fills the WebView or falls into onFailure,
 * which checks connectivity and lets showSnack choose between an offline snackbar and hiding the
 * page. This class has no refresh gesture, and onCreate is its only caller of loadcontent. Back
 * and drawer selections start another activity and finish this one.
 */
package com.ixvirio.staklimjogja.tentang;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixvirio.staklimjogja.MainActivity;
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

public class TentangVideoActivity
        extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, MediaPlayer.OnCompletionListener
{
    private VideoView videoView;
    private MediaController mediaController;
    private Uri uri;
    /**
     * Not forced visible here as the swipe screens do, so it starts however the layout declares
     * it. Both load outcomes hide it.
     */
    private ProgressBar progressBar;
    /**
     * Target of the fetched page. It is bound before loadcontent runs, because both callbacks
     * write to it.
     */
    private WebView web;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tentang_video);

        // Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        progressBar = findViewById(R.id.progressbar);
        videoView = findViewById(R.id.videoview);
        web = findViewById(R.id.contentvideo);

        // Memanggil fungsi konten
        loadcontent();

        // Navigation Drawer
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Aligns the toolbar's drawer icon with the drawer's present open or closed state.
        toggle.syncState();

        // Navigation View
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Drawer item taps are sent to onNavigationItemSelected further down.
        navigationView.setNavigationItemSelectedListener(this);
        // Menentukan title "Tentang" pada nav drawer
        navigationView.setCheckedItem(R.id.tentang);
    }

    /**
     * Queues the request and returns immediately. Retrofit on Android runs the callbacks on the
     * main thread, so they update the WebView and progress bar directly. A new service is created
     * from ApiClient's client on every call.
     */
    public void loadcontent()
    {
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<TentangModel> call = service.getTampilVideo();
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
                    // A missing body is treated exactly like a network failure, with an
                    // HttpException built from the response. The return stops the success steps
                    // from using the null body.
                    onFailure(call, new HttpException(response));
                    return;
                }
                web.setVisibility(View.VISIBLE);
                // striphtml reduces the server's markup to plain text, which is then given to the
                // WebView as a UTF-8 text/html document without a base URL.
                web.loadDataWithBaseURL(null, striphtml(data.getData().getContent()), "text/html", "UTF-8", null);
                // Clearing the background lets the screen behind the WebView show through.
                web.setBackgroundColor(Color.TRANSPARENT);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<TentangModel> call, Throwable t)
            {
                t.printStackTrace();
                // There is no refresh layout on this screen, so the failure path only logs and
                // checks connectivity.
                checkConnection();
            }
        });
    }

    public void checkConnection()
    {
        // The network state is sampled once, at failure time, through ConnectivityReceiver's
        // static check.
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
            // The offline snackbar is anchored to the scroll view. Whatever the WebView already
            // holds is left untouched.
            Snackbar snackbar = Snackbar.make(findViewById(R.id.scrollviewvideo), "Tidak ada koneksi internet", Snackbar.LENGTH_LONG);

            View sbView = snackbar.getView();
            TextView tv = sbView.findViewById(R.id.snackbar_text);
            // Colours the design library's snackbar message view red; nothing else about the
            // snackbar is styled.
            tv.setTextColor(Color.RED);
            snackbar.show();
            progressBar.setVisibility(View.GONE);
        }
        else
        {
            // Reached when the device is online but the load still failed, such as an error status
            // from the server. The page is made INVISIBLE, keeping its space, and no message
            // appears.
            web.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Html.fromHtml parses the markup and toString keeps only the characters, so "<i>Video</i>"
     * becomes "Video".
     */
    public String striphtml(String data)
    {
        return Html.fromHtml(data).toString();
    }

    /**
     * When a MediaPlayer reports the end of playback to this listener, the activity finishes
     * without starting another screen. The user then lands on whatever activity lies beneath it in
     * the stack.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer)
    {
        finish();
    }

    /**
     * Delegates entirely to the superclass. Android invokes it only for configuration changes the
     * activity declares it handles; otherwise the activity is recreated and onCreate fetches the
     * page again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onBackPressed()
    {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // A first press closes an open drawer instead of leaving.
        if (drawer.isDrawerOpen(GravityCompat.START))
        {
            drawer.closeDrawer(GravityCompat.START);
        }
        else
        {
            // Leaving goes explicitly to TentangActivity with a slide-from-left animation, and
            // finish removes this screen so back does not return to it.
            Intent intent = new Intent(TentangVideoActivity.this, TentangActivity.class);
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

        // Every destination branch starts its activity and then finishes this one.
        if (id == R.id.beranda)
        {
            startActivity(new Intent(TentangVideoActivity.this, MainActivity.class));
            finish();
        }
        else if (id == R.id.kira_iklim)
        {
            startActivity(new Intent(TentangVideoActivity.this, PrakiraanIklimActivity.class));
            finish();
        }
        else if (id == R.id.analisis_iklim)
        {
            startActivity(new Intent(TentangVideoActivity.this, AnalisisIklimActivity.class));
            finish();
        }
        else if (id == R.id.kualitas_udara)
        {
            startActivity(new Intent(TentangVideoActivity.this, KualitasUdaraActivity.class));
            finish();
        }
        else if (id == R.id.normal_musim)
        {
            startActivity(new Intent(TentangVideoActivity.this, NormalMusimActivity.class));
            finish();
        }
        else if (id == R.id.normal_hujan_bulanan)
        {
            startActivity(new Intent(TentangVideoActivity.this, NormalHujanBulananActivity.class));
            finish();
        }
        else if (id == R.id.iklim_ekstrim)
        {
            startActivity(new Intent(TentangVideoActivity.this, IklimEkstrimActivity.class));
            finish();
        }
        else if (id == R.id.rubah_iklim)
        {
            startActivity(new Intent(TentangVideoActivity.this, PerubahanIklimActivity.class));
            finish();
        }
        else if (id == R.id.tentang)
        {

        }
        else if (id == R.id.medsos)
        {
            startActivity(new Intent(TentangVideoActivity.this, MediaSosialActivity.class));
            finish();
        }

        // Runs for all ids, including the Tentang branch, which is empty because this screen is
        // already under Tentang. Returning true keeps the tapped item shown as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
