/*
 * Carries two ints and a title text for one list item, with no checks on any of the values.
 */
package com.ixvirio.staklimjogja.model;

public class TentangItemMedsosModel {

    private int gambar;
    private String judul;
    private int gmb_panah;

    /**
     * Arguments come in the order gambar, judul, gmb_panah. Swapping the two ints still compiles,
     * since both are int.
     */
    public TentangItemMedsosModel(int gambar, String judul, int gmb_panah) {
        this.gambar = gambar;
        this.judul = judul;
        this.gmb_panah = gmb_panah;
    }

    public String getJudul() {
        return judul;
    }

    public void setJudul(String judul) {
        this.judul = judul;
    }

    public int getGmb_panah() {
        return gmb_panah;
    }

    public void setGmb_panah(int gmb_panah) {
        this.gmb_panah = gmb_panah;
    }

    public int getGambar() {
        return gambar;
    }

    public void setGambar(int gambar) {
        this.gambar = gambar;
    }
}
