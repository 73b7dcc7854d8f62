/*
 * Pairs a title text with an int for one list item. The constructor takes both as given, the
 * setters can replace them, and nothing checks either value.
 */
package com.ixvirio.staklimjogja.model;

public class TentangItemAtasModel {

    private String judul;
    private int gmb_panah;

    public TentangItemAtasModel(String judul, int gmb_panah) {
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
}
