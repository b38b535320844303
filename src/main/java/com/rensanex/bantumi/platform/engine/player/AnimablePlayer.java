package com.rensanex.bantumi.platform.engine.player;

import java.util.Set;

/**
 * Animable player.
 *
 */
public interface AnimablePlayer extends Player
{
    /**
     * Clears animated action.
     */
    void clearAnimation();

    /**
     * Gets animated box set.
     *
     * @return animated box set
     */
    Set<Integer> getAnimateSet();
}
