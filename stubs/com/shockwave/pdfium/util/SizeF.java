// Stand-in for pdfium-android's com.shockwave.pdfium.util.SizeF (the native pdfium library cannot
// load on the JVM host): a page size in fractional units, as the PDF viewer reads it.
package com.shockwave.pdfium.util;

public class SizeF {
    private final float width;
    private final float height;

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
