/*
 * Holds the search depth and the two scoring weights shared by machine engines, and turns a
 * simulated board into one score; subclasses do the search in predictSelection. getNetScore always
 * yields player 0's weighted score minus player 1's, whichever side is to move.
 */
package com.rensanex.bantumi.platform.engine.machine;

import com.rensanex.bantumi.platform.engine.game.GamePlayState;
import com.rensanex.bantumi.platform.engine.game.SimulationState;
import com.rensanex.bantumi.platform.engine.parameters.EngineParameter;
import com.rensanex.bantumi.platform.engine.player.Player;

public abstract class AbstractMachineEngine implements MachineEngine {
  protected final GamePlayState gamePlayState;
  protected final int numberOfBoxes;
  protected final int maxDepth;
  protected final int totalWeight;
  protected final int mainWeight;

  protected AbstractMachineEngine(GamePlayState gamePlayState,
                                  int numberOfBoxes,
                                  EngineParameter engineParameter) {
    this.gamePlayState = gamePlayState;
    this.numberOfBoxes = numberOfBoxes;
    this.maxDepth = engineParameter.getMaxDepth();
    this.totalWeight = engineParameter.getTotalWeight();
    this.mainWeight = engineParameter.getMainWeight();
  }

  public int getNetScore(SimulationState simulationState) {
    Player[] players = simulationState.getCurrentState().getPlayers();
    int turn = simulationState.getCurrentState().getCurrentTurn();
    int ownScore = getScoreForPlayer(players, turn);
    // Assumes exactly two players indexed 0 and 1, so 1 - turn is the other side.
    int opponentScore = getScoreForPlayer(players, 1 - turn);
    // Both branches give player 0 minus player 1: with turn 1, opponentScore belongs to player 0.
    if (turn == 0) {
      return ownScore - opponentScore;
    }
    return opponentScore - ownScore;
  }

  private int getScoreForPlayer(Player[] players, int turn) {
    // The slot at numberOfBoxes gets mainWeight and the rest of getScore gets totalWeight, e.g.
    // mainWeight 6, totalWeight 1, slot 10 and score 14 give 60 + 4 = 64.
    return (mainWeight * players[turn].getValue(numberOfBoxes)) +
        (totalWeight * (players[turn].getScore() - players[turn].getValue(numberOfBoxes)));
  }

  public abstract int predictSelection();
}
