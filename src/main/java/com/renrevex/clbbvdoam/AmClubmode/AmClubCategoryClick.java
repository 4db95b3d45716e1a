/*
 * Callback that receives the index of the tapped category row.
 */
package com.renrevex.clbbvdoam.AmClubmode;

public interface AmClubCategoryClick {
    public void onCategoryclick(int pos);
}
