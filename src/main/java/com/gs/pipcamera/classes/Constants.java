package com.gs.pipcamera.classes;

public class Constants {
    /** Names the saved picture; the PIP screen sets it anew for each photo it hands to the editor. */
    public static String fileNameSuffix = "";
}
