/*
 * Typed view of the reply that both forecast fragments read. Gson fills the wrapper and its Data
 * item by reflection from the matching keys. The fragments call getData, then the getters, and
 * show the title, the date, the body and the first image address.
 */
package com.ixvirio.staklimjogja.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for a reply whose item sits under the JSON key "data"; if that key is absent, the
 * field stays null and getData returns null.
 */
public class PrakiraanModel {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * "gambar" is a JSON array of image addresses; it is kept in the order sent.
     */
    public class Data {

        @SerializedName("judul")
        private String judul;

        @SerializedName("tanggal")
        private String tanggal;

        @SerializedName("content")
        private String content;

        @SerializedName("gambar")
        private List<String> gambar;

        public String getJudul() {
            return judul;
        }

        public String getTanggal() {
            return tanggal;
        }

        public String getContent() {
            return content;
        }

        /**
         * Returns the stored list itself; the fragments cast this same object to ArrayList and
         * hand it to FullScreenViewActivity.
         */
        public List<String> getGambar() {
            return gambar;
        }
    }

}
