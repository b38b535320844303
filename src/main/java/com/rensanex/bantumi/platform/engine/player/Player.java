package com.rensanex.bantumi.platform.engine.player;

import java.util.List;

/**
 * Player interface.
 */
public interface Player extends StateSavable
{
    /**
     * Clears selection.
     */
    void clearSelection();

    /**
     * Gets player index.
     *
     * @return player index
     */
    int getIndex();

    /**
     * Gets player name.
     *
     * @return player name
     */
    String getName();

    /**
     * Gets number of boxes per row.
     *
     * @return number of boxes per row
     */
    int getNumberOfBoxes();

    /**
     * Gets player score.
     *
     * @return player score
     */
    int getScore();

    /**
     * Gets valid move list.
     *
     * @return valid move list
     */
    List <Integer> getValidMoves();

    /**
     * Gets player value in given box index.
     *
     * @param boxIndex given box index
     * @return player value in given box index
     */
    int getValue(int boxIndex);

    /**
     * Gets player values in all boxes.
     *
     * @return player values in all boxes
     */
    int[] getValues();

    /**
     * Gets selection flag.
     *
     * @return selection flag, true if move selection was made
     */
    boolean isSelectionMade();

    /**
     * Gets turn flag.
     *
     * @return turn flag, true if player's turn
     */
    boolean isTurn();

    /**
     * Verifies given box index selection.
     *
     * @param boxIndex given box index
     * @return verification result, true if move selection is valid
     */
    boolean isValidSelection(int boxIndex);

    /**
     * Makes player's move selection by the player.
     *
     * @return move selection
     */
    int makeSelection();

    /**
     * Sets move selection.
     *
     * @param selection move selection
     */
    void setSelection(int selection);

    /**
     * Sets player value in given box index.
     *
     * @param boxIndex given box index
     * @param value player value in given box index
     */
    void setValue(int boxIndex, int value);

    /**
     * Sets player's turn flag.
     */
    void toggleTurn();
}
