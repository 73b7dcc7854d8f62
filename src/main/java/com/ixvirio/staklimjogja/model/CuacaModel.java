/*
 * Holds one weather record read from JSON by Gson. The outer object carries a single nested Data
 * object under the key "cuaca", and Data carries eleven text fields that are read through getters
 * and written through setters. Every value, temperatures and humidity included, is kept as a
 * String, so any number parsing is left to the caller.
 */
package com.ixvirio.staklimjogja.model;

import com.google.gson.annotations.SerializedName;

public class CuacaModel {

    private Data cuaca;

    /**
     * Returns the nested object exactly as it was read. Callers get null when the JSON had no
     * "cuaca" key, so check for that before calling its getters.
     */
    public Data getData() {
        return cuaca;
    }

    /**
     * Each annotation repeats its field's name, so the JSON keys stay fixed even if a Java field
     * is renamed. A key that is absent from the JSON leaves its field null.
     */
    public class Data {

        @SerializedName("tanggal")
        private String tanggal;

        @SerializedName("wilayah")
        private String wilayah;

        @SerializedName("suhumin")
        private String suhumin;

        @SerializedName("suhumax")
        private String suhumax;

        @SerializedName("lembabmin")
        private String lembabmin;

        @SerializedName("lembabmax")
        private String lembabmax;

        @SerializedName("v_angin")
        private String v_angin;

        @SerializedName("ket_cuaca_dinihari")
        private String ket_cuaca_dinihari;

        @SerializedName("ket_cuaca_pagi")
        private String ket_cuaca_pagi;

        @SerializedName("ket_cuaca_siang")
        private String ket_cuaca_siang;

        @SerializedName("ket_cuaca_malam")
        private String ket_cuaca_malam;

        public String getTanggal() {
            return tanggal;
        }

        public void setTanggal(String tanggal) {
            this.tanggal = tanggal;
        }

        public String getWilayah() {
            return wilayah;
        }

        public void setWilayah(String wilayah) {
            this.wilayah = wilayah;
        }

        public String getSuhumin() {
            return suhumin;
        }

        public void setSuhumin(String suhumin) {
            this.suhumin = suhumin;
        }

        public String getSuhumax() {
            return suhumax;
        }

        public void setSuhumax(String suhumax) {
            this.suhumax = suhumax;
        }

        public String getLembabmin() {
            return lembabmin;
        }

        public void setLembabmin(String lembabmin) {
            this.lembabmin = lembabmin;
        }

        public String getLembabmax() {
            return lembabmax;
        }

        public void setLembabmax(String lembabmax) {
            this.lembabmax = lembabmax;
        }

        public String getV_angin() {
            return v_angin;
        }

        public void setV_angin(String v_angin) {
            this.v_angin = v_angin;
        }

        public String getKet_cuaca_dinihari() {
            return ket_cuaca_dinihari;
        }

        public void setKet_cuaca_dinihari(String ket_cuaca_dinihari) {
            this.ket_cuaca_dinihari = ket_cuaca_dinihari;
        }

        public String getKet_cuaca_pagi() {
            return ket_cuaca_pagi;
        }

        public void setKet_cuaca_pagi(String ket_cuaca_pagi) {
            this.ket_cuaca_pagi = ket_cuaca_pagi;
        }

        public String getKet_cuaca_siang() {
            return ket_cuaca_siang;
        }

        public void setKet_cuaca_siang(String ket_cuaca_siang) {
            this.ket_cuaca_siang = ket_cuaca_siang;
        }

        public String getKet_cuaca_malam() {
            return ket_cuaca_malam;
        }

        public void setKet_cuaca_malam(String ket_cuaca_malam) {
            this.ket_cuaca_malam = ket_cuaca_malam;
        }
    }

}
