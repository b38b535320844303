/*
 * Stores one player's row of boxes, plus a final slot the other code treats as the store, together
 * with a turn flag and a pending move selection. Moves, score, state strings and text all read the
 * same values array, which setValue writes and getValues hands out directly, so callers share it.
 * Save and restore use one comma-separated layout that only the index, turn and values go through.
 */
package com.rensanex.bantumi.platform.engine.player;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract player, implements most of the Player functionality.
 */
public abstract class AbstractPlayer implements Player
{
    protected final String name;
    protected final int numberOfBoxes;
    protected boolean selectionMade;
    protected int index;
    protected int selection;
    /**
     * Slots 0 to numberOfBoxes-1 are playable boxes and slot numberOfBoxes is the last slot, so
     * the length is numberOfBoxes + 1.
     */
    protected int[] values;
    protected boolean turn;

    /**
     * Abstract player constructor.
     *
     * @param index player index
     * @param name player name
     * @param turn player turn's flag, if true - it's player's turn
     * @param numberOfBoxes number of boxes in one row
     */
    public AbstractPlayer(
            final int index,
            final String name,
            final boolean turn,
            final int numberOfBoxes)
    {
        // -1 marks no selection; clearSelection sets it back to the same value.
        this.selection = -1;
        this.index = index;
        this.name = name;
        this.numberOfBoxes = numberOfBoxes;
        values = new int[numberOfBoxes + 1];
        // every box except the last one (the store) starts with four pebbles
        for (int j = 0; j < values.length - 1; j++)
        {
            values[j] = 4;
        }
        this.turn = turn;
        selectionMade = false;
    }

    @Override
    public void clearSelection()
    {
        selectionMade = false;
        selection = -1;
    }

    @Override
    public int getIndex()
    {
        return index;
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public int getNumberOfBoxes()
    {
        return numberOfBoxes;
    }

    @Override
    public int getScore()
    {
        // Sums every slot, the last one included; for example, boxes 0,0,3,0,0,1 and last slot 20
        // give 24.
        int score = 0;
        for (final int value : values)
        {
            score += value;
        }
        return score;
    }

    public int getSelection()
    {
        return selection;
    }

    @Override
    public int getValue(final int index)
    {
        return values[index];
    }

    @Override
    public int[] getValues()
    {
        return values;
    }

    @Override
    public List<Integer> getValidMoves()
    {
        final List<Integer> validMoves = new ArrayList<>();
        // Stops before the last slot so it is never offered as a move, and skips empty boxes; a
        // row of all-empty boxes gives an empty list.
        for (int i = 0; i < values.length - 1; i++ )
        {
            if (values[i] > 0)
            {
                validMoves.add(i);
            }
        }
        return validMoves;
    }

    @Override
    public boolean isSelectionMade()
    {
        return selectionMade;
    }

    @Override
    public boolean isTurn()
    {
        return turn;
    }

    @Override
    public boolean isValidSelection(final int boxIndex)
    {
        // The bounds check rejects negative indexes and the last slot before the list is built;
        // the list itself also excludes empty boxes.
        return boxIndex >= 0 && boxIndex < values.length - 1
                && getValidMoves().contains(boxIndex);
    }

    @Override
    public void restoreState(final String state)
    {
        // Expects the saveState layout "index,turn,v0,...,vN", so six boxes need nine fields.
        // Fewer fields throw ArrayIndexOutOfBoundsException, and non-numbers throw
        // NumberFormatException. Any turn text other than "true" (any case) reads as false. Name
        // and selection are left unchanged.
        final String[] parsed = state.split(",");
        index = Integer.parseInt(parsed[0]);
        turn = Boolean.parseBoolean(parsed[1]);
        for (int i = 0; i < values.length; i++)
        {
            values[i] = Integer.parseInt(parsed[i + 2]);
        }
    }

    @Override
    public String saveState()
    {
        // For index 1, turn true and a fresh six-box row, this gives "1,true,4,4,4,4,4,4,0".
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(index);
        stringBuilder.append(",");
        stringBuilder.append(turn);
        for (final int value : values)
        {
            stringBuilder.append(",");
            stringBuilder.append(value);
        }
        return stringBuilder.toString();
    }

    @Override
    public void setSelection(final int selection)
    {
        this.selection = selection;
        selectionMade = true;
    }

    @Override
    public void setValue(final int boxIndex, final int value)
    {
        values[boxIndex] = value;
    }

    @Override
    public void toggleTurn()
    {
        turn = !turn;
        // Only a switch to true clears selectionMade; a switch to false keeps both the flag and
        // the selection.
        if (turn)
        {
            selectionMade = false;
        }
    }

    @Override
    public String toString()
    {
        // For index 0 and a fresh six-box row, this gives "0: 4, 4, 4, 4, 4, 4, 0".
        final StringBuilder stringBuilder = new StringBuilder(index + ":");
        for (int i = 0; i < values.length; i++)
        {
            if (i > 0)
            {
                stringBuilder.append(",");
            }
            stringBuilder.append(" ");
            stringBuilder.append(values[i]);
        }
        return stringBuilder.toString();
    }
}
