package com.zenreria.zdzq.entity;

import android.graphics.Bitmap;

/**
 * One piece of a split image: its row-major index, its type (1 for the blank piece) and its bitmap.
 */
public class ImagePiece {
    private int index;
    private int type;
    private Bitmap bitmap;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
