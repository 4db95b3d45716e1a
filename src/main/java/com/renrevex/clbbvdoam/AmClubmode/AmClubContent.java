/*
 * Gson model of one video item. Each @SerializedName binds a field to the JSON key named in it,
 * and the getters use those key names rather than the field names. For example, the
 * "AmClubThumbnail" key fills vdoThumbnail, which getAmClubThumbnail returns. In this document the
 * thumbnail, title and duration feed a list row, and content plus title go to the tap listener.
 * Keys missing from the JSON leave their fields null.
 */
package com.renrevex.clbbvdoam.AmClubmode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AmClubContent {

    /**
     * The ID is a boxed Integer, so it stays null when the key is absent; unboxing it then would
     * throw.
     */
    @SerializedName("ID")
    @Expose
    private Integer iD;
    @SerializedName("Content")
    @Expose
    private String content;
    @SerializedName("AmClubThumbnail")
    @Expose
    private String vdoThumbnail;
    @SerializedName("AmClubTitle")
    @Expose
    private String vdoTitle;
    /**
     * The premium and favourite flags are kept as raw strings, not booleans, so any test on them
     * has to compare text.
     */
    @SerializedName("AmClubisPremium")
    @Expose
    private String vdoisPremium;
    @SerializedName("AmClubDuration")
    @Expose
    private String vdoDuration;
    /**
     * Typed as Object, so Gson fills it with whichever JSON value arrives: a string, number,
     * boolean, list, map or null. Callers must check the type before using it.
     */
    @SerializedName("AmClubDescription")
    @Expose
    private Object vdoDescription;
    @SerializedName("AmClubRegdate")
    @Expose
    private String vdoRegdate;
    /**
     * The play count and both rates are strings too; arithmetic on them needs parsing first.
     */
    @SerializedName("AmClubPlayCount")
    @Expose
    private String vdoPlayCount;
    @SerializedName("AmClubisFavorite")
    @Expose
    private String vdoisFavorite;
    @SerializedName("AmClubavrate")
    @Expose
    private String vdoavrate;
    @SerializedName("AmClubownrate")
    @Expose
    private String vdoownrate;

    public Integer getID() {
        return iD;
    }

    public void setID(Integer iD) {
        this.iD = iD;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAmClubThumbnail() {
        return vdoThumbnail;
    }

    public void setAmClubThumbnail(String vdoThumbnail) {
        this.vdoThumbnail = vdoThumbnail;
    }

    public String getAmClubTitle() {
        return vdoTitle;
    }

    public void setAmClubTitle(String vdoTitle) {
        this.vdoTitle = vdoTitle;
    }

    public String getAmClubisPremium() {
        return vdoisPremium;
    }

    public void setAmClubisPremium(String vdoisPremium) {
        this.vdoisPremium = vdoisPremium;
    }

    public String getAmClubDuration() {
        return vdoDuration;
    }

    public void setAmClubDuration(String vdoDuration) {
        this.vdoDuration = vdoDuration;
    }

    public Object getAmClubDescription() {
        return vdoDescription;
    }

    public void setAmClubDescription(Object vdoDescription) {
        this.vdoDescription = vdoDescription;
    }

    public String getAmClubRegdate() {
        return vdoRegdate;
    }

    public void setAmClubRegdate(String vdoRegdate) {
        this.vdoRegdate = vdoRegdate;
    }

    public String getAmClubPlayCount() {
        return vdoPlayCount;
    }

    public void setAmClubPlayCount(String vdoPlayCount) {
        this.vdoPlayCount = vdoPlayCount;
    }

    public String getAmClubisFavorite() {
        return vdoisFavorite;
    }

    public void setAmClubisFavorite(String vdoisFavorite) {
        this.vdoisFavorite = vdoisFavorite;
    }

    public String getAmClubavrate() {
        return vdoavrate;
    }

    public void setAmClubavrate(String vdoavrate) {
        this.vdoavrate = vdoavrate;
    }

    public String getAmClubownrate() {
        return vdoownrate;
    }

    public void setAmClubownrate(String vdoownrate) {
        this.vdoownrate = vdoownrate;
    }

}
