package com.rensanex.bantumi.platform.engine.player;

/**
 * Human player.
 */
public class HumanPlayer extends AbstractAnimablePlayer
{
    /**
     * Human player constructor.
     *
     * @param index player index
     * @param name player name
     * @param turn player turn's flag, if true - it's player's turn
     * @param numberOfBoxes number of boxes in one row
     */
    public HumanPlayer(
            final int index,
            final String name,
            final boolean turn,
            final int numberOfBoxes)
    {
        super(index, name, turn, numberOfBoxes);
    }

    @Override
    public int makeSelection()
    {
        // Returns whatever setSelection stored; it is -1 before any selection and after
        // clearSelection.
        return getSelection();
    }
}
