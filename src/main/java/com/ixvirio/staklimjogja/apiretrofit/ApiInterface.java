/*
 * Declares the HTTP GET endpoints the app reads, one parameterless method per endpoint, for use
 * through a Retrofit-generated implementation of this interface. Each method returns a Retrofit
 * Call whose response body is turned into the named model type. Several methods share a model
 * type, so the endpoint is chosen only by which method is called, never by an argument. Each Call
 * must be executed or enqueued before any request is sent, and a single Call instance can run only
 * once, so a retry needs a clone or a fresh call.
 */
package com.ixvirio.staklimjogja.apiretrofit;

import com.ixvirio.staklimjogja.model.AnalisisModel;
import com.ixvirio.staklimjogja.model.CuacaModel;
import com.ixvirio.staklimjogja.model.EkstremModel;
import com.ixvirio.staklimjogja.model.KualitasModel;
import com.ixvirio.staklimjogja.model.NormalHujanBulananModel;
import com.ixvirio.staklimjogja.model.NormalMusimModel;
import com.ixvirio.staklimjogja.model.PerubahanModel;
import com.ixvirio.staklimjogja.model.PrakiraanModel;
import com.ixvirio.staklimjogja.model.TentangModel;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * No method takes query or path parameters, so every request URL is fixed by its annotation alone.
 */
public interface ApiInterface {

    /**
     * The paths have no leading slash, so Retrofit appends them to the base URL's own path rather
     * than replacing it. The three forecast endpoints all map onto PrakiraanModel.
     */
    @GET("android/prakiraan_dasarian.php")
    Call<PrakiraanModel> getPrakiraanDasarian();

    @GET("android/prakiraan_bulanan.php")
    Call<PrakiraanModel> getPrakiraanBulanan();

    @GET("android/prakiraan_musiman.php")
    Call<PrakiraanModel> getPrakiraanMusiman();

    /**
     * The analysis endpoints share AnalisisModel, and the change endpoints further down share
     * PerubahanModel.
     */
    @GET("android/analisis_dasarian.php")
    Call<AnalisisModel> getAnalisisDasarian();

    @GET("android/analisis_bulanan.php")
    Call<AnalisisModel> getAnalisisBulanan();

    @GET("android/analisis_hth.php")
    Call<AnalisisModel> getAnalisisHth();

    @GET("android/perubahan_grafik.php")
    Call<PerubahanModel> getPerubahanGrafik();

    @GET("android/perubahan_selisih.php")
    Call<PerubahanModel> getPerubahanSelisih();

    @GET("android/perubahan_trend.php")
    Call<PerubahanModel> getPerubahanTrend();

    /**
     * Both seasonal normals endpoints parse into the same NormalMusimModel.
     */
    @GET("android/nm_hujan.php")
    Call<NormalMusimModel> getNormalHujan();

    @GET("android/nm_kemarau.php")
    Call<NormalMusimModel> getNormalKemarau();

    /**
     * Twelve monthly endpoints follow, one per month from January to December, all returning
     * NormalHujanBulananModel. To pick a month at runtime, the caller must map it to the matching
     * method, because no month parameter exists.
     */
    @GET("android/normalhujanbulanjanuari.php")
    Call<NormalHujanBulananModel> getNhbJanuari();

    @GET("android/normalhujanbulanfebruari.php")
    Call<NormalHujanBulananModel> getNhbFebruari();

    @GET("android/normalhujanbulanmaret.php")
    Call<NormalHujanBulananModel> getNhbMaret();

    @GET("android/normalhujanbulanapril.php")
    Call<NormalHujanBulananModel> getNhbApril();

    @GET("android/normalhujanbulanmei.php")
    Call<NormalHujanBulananModel> getNhbMei();

    @GET("android/normalhujanbulanjuni.php")
    Call<NormalHujanBulananModel> getNhbJuni();

    @GET("android/normalhujanbulanjuli.php")
    Call<NormalHujanBulananModel> getNhbJuli();

    @GET("android/normalhujanbulanagustus.php")
    Call<NormalHujanBulananModel> getNhbAgustus();

    @GET("android/normalhujanbulanseptember.php")
    Call<NormalHujanBulananModel> getNhbSeptember();

    @GET("android/normalhujanbulanoktober.php")
    Call<NormalHujanBulananModel> getNhbOktober();

    @GET("android/normalhujanbulannovember.php")
    Call<NormalHujanBulananModel> getNhbNovember();

    @GET("android/normalhujanbulandesember.php")
    Call<NormalHujanBulananModel> getNhbDesember();

    /**
     * The four extreme endpoints share EkstremModel, and the two quality endpoints below share
     * KualitasModel.
     */
    @GET("android/ekstrem_maksimum.php")
    Call<EkstremModel> getEkstremMaksimum();

    @GET("android/ekstrem_minimum.php")
    Call<EkstremModel> getEkstremMinimum();

    @GET("android/ekstrem_hujan_ekstrem.php")
    Call<EkstremModel> getEkstremHujan();

    @GET("android/ekstrem_ambang.php")
    Call<EkstremModel> getEkstremAmbang();

    @GET("android/kualitas_tsp.php")
    Call<KualitasModel> getKualitasTsp();

    @GET("android/kualitas_kimia.php")
    Call<KualitasModel> getKualitasKimia();

    /**
     * The four display endpoints used for the about content all map onto TentangModel.
     */
    @GET("android/tampilsejarah.php")
    Call<TentangModel> getTampilSejarah();

    @GET("android/tampilvisi.php")
    Call<TentangModel> getTampilVisi();

    @GET("android/tampiltugas.php")
    Call<TentangModel> getTampilTugas();

    @GET("android/tampilvideo.php")
    Call<TentangModel> getTampilVideo();

    /**
     * The weather endpoints come in today and tomorrow pairs for five regions, ten methods in all,
     * each returning CuacaModel.
     */
    @GET("android/cuacajogjatoday.php")
    Call<CuacaModel> getJogjaToday();

    @GET("android/cuacajogjatomorrow.php")
    Call<CuacaModel> getJogjaTomorrow();

    @GET("android/cuacabantultoday.php")
    Call<CuacaModel> getBantulToday();

    @GET("android/cuacabantultomorrow.php")
    Call<CuacaModel> getBantulTomorrow();

    @GET("android/cuacagunungkidultoday.php")
    Call<CuacaModel> getGunungKidulToday();

    @GET("android/cuacagunungkidultomorrow.php")
    Call<CuacaModel> getGunungKidulTomorrow();

    @GET("android/cuacakulonprogotoday.php")
    Call<CuacaModel> getKulonProgoToday();

    @GET("android/cuacakulonprogotomorrow.php")
    Call<CuacaModel> getKulonProgoTomorrow();

    @GET("android/cuacaslemantoday.php")
    Call<CuacaModel> getSlemanToday();

    @GET("android/cuacaslemantomorrow.php")
    Call<CuacaModel> getSlemanTomorrow();

}
