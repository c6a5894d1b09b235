/*
 * Callback that receives a tapped search result in place of the default detail screen.
 */
package com.garveno.pkpk.home;

import com.garveno.pkpk.model.GameSearch;

public interface GameSearchSelectListener {

    void onSearchSelected(GameSearch search);

}
