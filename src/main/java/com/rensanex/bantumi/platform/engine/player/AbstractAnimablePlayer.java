package com.rensanex.bantumi.platform.engine.player;

import java.util.HashSet;
import java.util.Set;

/**
 * Abstract animable player.
 *
 */
public abstract class AbstractAnimablePlayer extends AbstractPlayer implements AnimablePlayer
{
    protected Set<Integer> animateSet;

    /**
     * Constructor.
     *
     * @param index player index
     * @param name player name
     * @param turn true if player's turn
     * @param numberOfBoxes number of boxes per row
     */
    public AbstractAnimablePlayer(
            final int index,
            final String name,
            final boolean turn,
            final int numberOfBoxes)
    {
        super(index, name, turn, numberOfBoxes);
        animateSet = new HashSet<>();
    }

    @Override
    public void clearAnimation()
    {
        // Replaces the set rather than clearing it, so a set returned earlier by getAnimateSet
        // keeps its old box indexes.
        animateSet = new HashSet<>();
    }

    @Override
    public void setValue(final int boxIndex, final int value)
    {
        super.setValue(boxIndex, value);
        // Every write is recorded, the store index included, and the set keeps growing until
        // clearAnimation is called.
        animateSet.add(boxIndex);
    }

    @Override
    public Set<Integer> getAnimateSet()
    {
        return animateSet;
    }
}
