/*
 * Gson root model whose AmClubNewVideos list gives one category row per entry. The list remains
 * null unless the JSON carries that key.
 */
package com.renrevex.clbbvdoam.AmClubmode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AmClubVideoData {

    @SerializedName("AmClubNewVideos")
    @Expose
    private List<AmClubNewVideo> amClubNewVideos = null;

    public List<AmClubNewVideo> getAmClubNewVideos() {
        return amClubNewVideos;
    }

    public void setAmClubNewVideos(List<AmClubNewVideo> amClubNewVideos) {
        this.amClubNewVideos = amClubNewVideos;
    }
}
