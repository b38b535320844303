package com.rensanex.bantumi.platform.engine.player;

/**
 * State savable interface.
 */
public interface StateSavable
{
    /**
     * Restore state.
     *
     * @param state saved state
     */
    void restoreState(String state);

    /**
     * Saves state.
     *
     * @return saved state
     */
    String saveState();
}
