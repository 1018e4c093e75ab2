/*
 * Callback with the colour picked from a list, as an int.
 */
package com.gs.pipcamera.listener;

public interface ColorSelectListener {
    void onColorSelected(int color);
}
