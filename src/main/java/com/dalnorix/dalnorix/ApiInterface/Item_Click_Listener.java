/*
 * Callback for a tap or long press on one list item.
 */
package com.dalnorix.dalnorix.ApiInterface;

import android.view.View;

public interface Item_Click_Listener {

    void onClick(View view, int position, boolean isLongClick);
}
