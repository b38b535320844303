/*
 * Geometry and colors of one cell on the board view, computed from grid values set after
 * construction. Player 0's pits sit in the top row and player 1's in the bottom row. A box whose
 * index equals numberOfBoxes is that player's store, placed in the middle row. The edge getters
 * add the border width when the border is on and subtract the shrink width when shrink is on.
 */
package com.rensanex.bantumi.android.view;

public class Box {

    private final int numberOfBoxes;
    private final boolean player0;
    private final int index;

    private int xStart;
    private int yStart;
    private int yGap;
    private int xGap;
    private int side;
    private int bgColorNormal;
    private int bgColorShrink;
    private int borderColor;
    private int textColor;
    private int border;
    private int shrink;
    private boolean hasShrink;
    private boolean hasBorder;

    public Box (final boolean player0, final int index, final int numberOfBoxes) {
        this.numberOfBoxes = numberOfBoxes;
        this.player0=player0;
        this.index=index;
    }

    public int getLeft() {

        int index = this.index;
        // A store fills one column: column 0 for player 0 and the last column for player 1,
        // matching getRight. Example: xStart 10, side 50, xGap 5 and six boxes give a player 1
        // store a left edge of 10 + 5*55 = 285.
        if (index == numberOfBoxes) {
            index = player0 ? 0 : numberOfBoxes-1;
        }
        return xStart + (index*(side+xGap)) - getBorder() + getShrink() ;

    }

    public int getTop() {
        // Row 1 is the store row, row 0 belongs to player 0 and row 2 to player 1; each row step
        // is side plus yGap.
        int index = this.index == numberOfBoxes ? 1 : player0 ? 0 : 2;
        return yStart + (index*(side + yGap)) - getBorder() + getShrink();
    }

    public int getRight() {
        int index = this.index;
        if(index == numberOfBoxes){
            index = !player0 ? numberOfBoxes-1 : 0;
        }
        return xStart + side + (index*(side+xGap)) + getBorder() - getShrink();
    }

    public int getBottom() {
        int index = this.index == numberOfBoxes ? 1 : player0 ? 0 : 2;
        return yStart + side + (index*(side + yGap)) + getBorder() - getShrink();
    }

    private int getBorder() {
        return hasBorder ? border : 0;
    }

    private int getShrink() {
        return hasShrink ? shrink : 0;
    }

    public int getBgColorNormal (){
        return this.bgColorNormal;
    }

    public int getBgColorShrink (){
        return this.bgColorShrink;
    }

    public int getBorderColor (){
        return this.borderColor;
    }

    /**
     * Player 0's pits are numbered right to left, so with six boxes column 0 maps to 5 and column
     * 5 to 0. Player 1's pits and both stores keep their own index.
     */
    public int getEffectiveIndex() {
        int index = this.index;
        if(index < numberOfBoxes){
            index = player0 ? (numberOfBoxes -1)-index : index;
        }
        return index;
    }

    public int getPlayerIndex() {
        return player0 ? 0 : 1;
    }

    public int getTextColor (){
        return this.textColor;
    }

    public boolean hasShrink(){
        return this.hasShrink;
    }

    public void setBgColorNormal(int bgColorNormal) {
        this.bgColorNormal = bgColorNormal;
    }

    public void setBgColorShrink(int bgColorShrink) {
        this.bgColorShrink = bgColorShrink;
    }

    public void setBorder(boolean hasBorder) {
        this.hasBorder = hasBorder;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderWidth(int border){
        this.border = border;
    }
    public void setShrink(boolean hasShrink){
        this.hasShrink = hasShrink;
    }

    public void setShrinkWidth(int shrink){
        this.shrink = shrink;
    }

    public void setSide (int side){
        this.side = side;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setxGap(int xGap) {
        this.xGap = xGap;
    }

    public void setxStart(int xStart) {
        this.xStart = xStart;
    }

    public void setyGap(int yGap) {
        this.yGap = yGap;
    }


    public void setyStart(int yStart) {
        this.yStart = yStart;
    }
}
