/*
 * Copy of another player's turn, selection flag and box values, with an empty name, for simulated
 * moves; makeSelection always returns 0.
 */
package com.rensanex.bantumi.platform.engine.player;

/**
 * Simulation player.
 */
public class SimulationPlayer extends AbstractPlayer
{
    /**
     * Simulation player constructor.
     *
     * @param player original player
     */
    public SimulationPlayer(final Player player)
    {
        super(
                player.getIndex(),
                "",
                player.isTurn(),
                player.getNumberOfBoxes());
        // Cloning gives this copy its own array, so changing it leaves the source player's boxes
        // as they were.
        values = player.getValues().clone();
        turn = player.isTurn();
        selectionMade = player.isSelectionMade();
        selection = -1;
    }

    @Override
    public int makeSelection()
    {
        return 0;
    }
}
