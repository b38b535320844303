/*
 * Pairs a real board with a second one whose players are SimulationPlayer instances built from the
 * real ones and which starts on the same turn. isBonusTurn compares the two after a simulated
 * move.
 */
package com.rensanex.bantumi.platform.engine.game;

import com.rensanex.bantumi.platform.engine.player.Player;
import com.rensanex.bantumi.platform.engine.player.SimulationPlayer;

public class SimulationState {
    private final GamePlayState previousState;
    private final GamePlayState currentState;

    public SimulationState(GamePlayState state) {
        previousState = state;
        currentState = new GamePlayState();
        currentState.setPlayers(new Player[]{
                new SimulationPlayer(previousState.getPlayers()[0]),
                new SimulationPlayer(previousState.getPlayers()[1])}
        );
        currentState.setTurn(previousState.getCurrentTurn());
    }

    /**
     * If the player to move in the previous state still has its turn flag set in the simulated
     * state, the move earned another turn. For example, turn 0 before and player 0 still flagged
     * gives true.
     */
    public boolean isBonusTurn() {
        return currentState.getPlayers()[previousState.getCurrentTurn()].isTurn();
    }

    public GamePlayState getCurrentState() {
        return currentState;
    }

    public GamePlayState getPreviousState() {
        return previousState;
    }
}
