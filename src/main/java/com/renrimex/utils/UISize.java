package com.renrimex.utils;

/**
 * A width and height in pixels.
 */
public class UISize {
    public double width;
    public double height;

    public UISize(double width, double height) {
        this.width = width;
        this.height = height;
    }
}
