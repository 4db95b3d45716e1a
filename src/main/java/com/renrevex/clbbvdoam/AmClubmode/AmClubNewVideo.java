/*
 * Gson model of one category: its ID, a name used as the label in the category list, an icon, and
 * the AmClubContent items shown by the video list adapter.
 */
package com.renrevex.clbbvdoam.AmClubmode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AmClubNewVideo {

    @SerializedName("AmClubID")
    @Expose
    private Integer vdoID;
    @SerializedName("AmClubName")
    @Expose
    private String vdoName;
    @SerializedName("AmClubIcon")
    @Expose
    private String vdoIcon;
    /**
     * Stays null when the JSON lacks this key. The video list adapter calls size() on it, so it
     * must be present.
     */
    @SerializedName("AmClubContent")
    @Expose
    private List<AmClubContent> vdoContent = null;

    public Integer getAmClubID() {
        return vdoID;
    }

    public void setAmClubID(Integer vdoID) {
        this.vdoID = vdoID;
    }

    public String getAmClubName() {
        return vdoName;
    }

    public void setAmClubName(String vdoName) {
        this.vdoName = vdoName;
    }

    public String getAmClubIcon() {
        return vdoIcon;
    }

    public void setAmClubIcon(String vdoIcon) {
        this.vdoIcon = vdoIcon;
    }

    public List<AmClubContent> getAmClubContent() {
        return vdoContent;
    }

    public void setAmClubContent(List<AmClubContent> vdoContent) {
        this.vdoContent = vdoContent;
    }

}
