/*
 * Callback that receives the tapped video's content string and title.
 */
package com.renrevex.clbbvdoam.AmClubmode;

public interface AmClubOnvideoClick {

    public void onvideoclick(String content,String title);
}
