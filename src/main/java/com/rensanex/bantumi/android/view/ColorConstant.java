/*
 * ARGB color constants shared by the board view for each player's boxes, text and turn marker, the
 * background and the game-over text.
 */
package com.rensanex.bantumi.android.view;

import android.graphics.Color;

public class ColorConstant {

    public static final int PLAYER_0_BOX_BORDER_COLOR = Color.argb(0XFF, 0X70, 0XAD, 0XC9);
    public static final int PLAYER_0_BOX_BG_COLOR_SHRINK = Color.argb(0XFF, 0XFF, 0XFF, 0XFF);
    public static final int PLAYER_1_BOX_BORDER_COLOR = Color.DKGRAY;
    public static final int PLAYER_1_BOX_BG_COLOR_SHRINK = Color.argb(0XFF, 0XFF, 0XFF, 0XFF);
    public static final int BG_COLOR = Color.argb(0XFF, 0XFF, 0XFF, 0XFF);
    /**
     * Player 0's turn color reuses its box border color, so the turn marker and the border always
     * match.
     */
    public static final int PLAYER_0_TURN_COLOR = PLAYER_0_BOX_BORDER_COLOR;
    public static final int PLAYER_1_TURN_COLOR = Color.DKGRAY;

    public static final int PLAYER_0_TEXT_COLOR = Color.argb(0XFF, 0X46, 0X94, 0XB9);
    public static final int PLAYER_0_BOX_BG_COLOR_NORMAL = Color.argb(0XFF, 0XD1, 0XE4, 0XED);
    public static final int PLAYER_1_TEXT_COLOR = Color.DKGRAY;
    public static final int PLAYER_1_BOX_BG_COLOR_NORMAL = Color.argb(0XFF, 0XD8, 0XD8, 0XD8);
    /**
     * Both icon backgrounds share player 0's border RGB and differ only in alpha, with the pressed
     * one more opaque.
     */
    public static final int BG_TRANSPARENT_ICON = Color.argb(0X40, 0X70, 0XAD, 0XC9);
    public static final int BG_TRANSPARENT_ICON_PRESSED = Color.argb(0XC0, 0X70, 0XAD, 0XC9);

    public static final int GAMEOVER_TEXT_COLOR = Color.argb(0XFF, 0XD7, 0XA4, 0X20);
}
