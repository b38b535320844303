package com.rensanex.bantumi.android.view;

/**
 * Screen bounds of an icon drawn on the board. GameBoardView sets them on every draw, and the game
 * screen reads them to tell which icon a tap hit.
 */
public class Icon {

    private int left;
    private int top;
    private int right;
    private int bottom;

    /**
     * True when the point lies within the bounds, edges included.
     */
    public boolean contains(float x, float y) {
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }
}
