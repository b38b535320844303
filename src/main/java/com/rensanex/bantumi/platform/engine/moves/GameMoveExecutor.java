/*
 * Runs moves on the live game, reading players and turn from the GameState's play state and taking
 * the capture variant from its settings. After each move it clears the state's animation, and it
 * notifies turn-complete listeners only while the state reports its thread running.
 */
package com.rensanex.bantumi.platform.engine.moves;

import com.rensanex.bantumi.platform.engine.game.GameState;
import com.rensanex.bantumi.platform.engine.player.Player;

public class GameMoveExecutor extends AbstractMoveExecutor {

  private final GameState state;

  public GameMoveExecutor(GameState state) {
    this.state = state;
    this.classicCaptureVariant = state.getSettings().isClassicCaptureVariant();
  }

  @Override
  public int getCurrentTurn() {
    return state.getPlayState().getCurrentTurn();
  }

  @Override
  public void toggleTurn() {
    state.getPlayState().toggleTurn();
  }

  @Override
  public void onTurnComplete() {
    state.clearAnimation();
    if (state.isThreadRunning()) {
      super.onTurnComplete();
    }
  }

  @Override
  public Player[] getPlayers() {
    return state.getPlayState().getPlayers();
  }

}
