/*
 * Callback with the list position of the tapped filter.
 */
package com.gs.pipcamera.listener;

public interface FilterSelectListener {
    void onFilterSelected(int position);
}
