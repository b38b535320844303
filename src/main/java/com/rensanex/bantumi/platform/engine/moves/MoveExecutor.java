/*
 * Contract for running a move on a board, reporting view and turn events to listeners, and
 * sweeping remaining seeds at game over.
 */
package com.rensanex.bantumi.platform.engine.moves;

import com.rensanex.bantumi.platform.engine.event.TurnCompleteListener;
import com.rensanex.bantumi.platform.engine.event.ViewRefreshListener;
import com.rensanex.bantumi.platform.engine.player.Player;

public interface MoveExecutor {
  void executeMove(int selection);

  void addViewRefreshListener(ViewRefreshListener viewRefreshListener);

  void addTurnCompleteListener(TurnCompleteListener turnCompleteListener);

  Player[] getPlayers();

  void onGameOver();
}
