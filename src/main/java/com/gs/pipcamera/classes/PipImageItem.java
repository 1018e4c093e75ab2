package com.gs.pipcamera.classes;

/**
 * One PIP style: its thumbnail and the overlay drawn over the picture.
 */
public class PipImageItem {
    private final int imageResId;
    private final int pipImage;

    public PipImageItem(int imageResId, int pipImage) {
        this.imageResId = imageResId;
        this.pipImage = pipImage;
    }

    public int getImageResId() {
        return imageResId;
    }

    public int getPipImage() {
        return pipImage;
    }
}
