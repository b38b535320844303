/*
 * Runs moves on a SimulationState made from a given GamePlayState, so the machine engine can try a
 * move and read the resulting board and bonus-turn flag. refresh is overridden to do nothing, so
 * no view-refresh listeners fire during simulated moves. Turn-complete listeners still run.
 */
package com.rensanex.bantumi.platform.engine.moves;

import com.rensanex.bantumi.platform.engine.game.GamePlayState;
import com.rensanex.bantumi.platform.engine.game.SimulationState;
import com.rensanex.bantumi.platform.engine.player.Player;

/**
 * Computer AI Move generation class used along with the Machine Engine
 */
public class MachineMoveExecutor extends AbstractMoveExecutor {

  private final SimulationState simulationState;

  public MachineMoveExecutor(GamePlayState gamePlayState) {
    simulationState = new SimulationState(gamePlayState);
  }

  @Override
  public int getCurrentTurn() {
    return simulationState.getCurrentState().getCurrentTurn();
  }

  @Override
  public void toggleTurn() {
    simulationState.getCurrentState().toggleTurn();
  }

  @Override
  public Player[] getPlayers() {
    return simulationState.getCurrentState().getPlayers();
  }

  /**
   * True when either player has no valid moves left.
   */
  public boolean hasNoValidMoves() {
	  return (simulationState.getCurrentState().getPlayer(0).getValidMoves().size() == 0
			  ||simulationState.getCurrentState().getPlayer(1).getValidMoves().size() == 0);
  }
  
  public SimulationState getSimulationState() {
    return simulationState;
  }

  @Override
  public void refresh() {
    //Do Nothing
  }
}
