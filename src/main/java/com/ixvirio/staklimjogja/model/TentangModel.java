/*
 * Carries a single string, the body text under data.content; Gson leaves data or content null when
 * its key is missing.
 */
package com.ixvirio.staklimjogja.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for the Tentang pages. Only the body under "data" is read; the other keys of the
 * reply are skipped.
 */
public class TentangModel {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {

        @SerializedName("content")
        private String content;

        public String getContent() {
            return content;
        }
    }

}
