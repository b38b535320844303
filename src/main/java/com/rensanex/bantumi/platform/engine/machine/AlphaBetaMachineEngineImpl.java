/*
 * Chooses the machine's move by simulating each valid move on its own MachineMoveExecutor and
 * scoring the result with a depth-limited alpha-beta search. Depth counts only turn changes, so a
 * bonus turn searches on at the same depth. Leaves and game-over boards are scored by getNetScore,
 * and equal best scores are broken at random.
 */
package com.rensanex.bantumi.platform.engine.machine;

import com.rensanex.bantumi.platform.engine.game.GamePlayState;
import com.rensanex.bantumi.platform.engine.game.SimulationState;
import com.rensanex.bantumi.platform.engine.moves.MachineMoveExecutor;
import com.rensanex.bantumi.platform.engine.parameters.EngineParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the AlphaBeta Algorithm for Machine Engine Prediction
 */
public class AlphaBetaMachineEngineImpl extends AbstractMachineEngine {

  public AlphaBetaMachineEngineImpl(GamePlayState gamePlayState,
                                    int numberOfBoxes,
                                    EngineParameter engineParameter) {
    super(gamePlayState, numberOfBoxes, engineParameter);
  }

  /**
   * Predicts the best move for the Computer (Machine Engine)
   */
  @Override
  public int predictSelection() {
    // Collects every move tied for the best score so one can be picked at random.
    List<Integer> maxima = new ArrayList<>();
    int max = Integer.MIN_VALUE;

    for (Integer validSelection : gamePlayState.getValidMoves()) {
      MachineMoveExecutor machineMoveExecutor = new MachineMoveExecutor(gamePlayState);
      machineMoveExecutor.executeMove(validSelection);
      int bestScore;
      // A bonus turn keeps the same mover, so the search starts at depth 0 rather than 1.
      if (machineMoveExecutor.getSimulationState().isBonusTurn()) {
          bestScore = alphaBeta(machineMoveExecutor.getSimulationState(), 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
      } else {
        bestScore = alphaBeta(machineMoveExecutor.getSimulationState(), 1, Integer.MIN_VALUE, Integer.MAX_VALUE);
      }

      if (bestScore > max) {
        maxima = new ArrayList<>();
        maxima.add(validSelection);
        max = bestScore;
      } else if (bestScore == max) {
        maxima.add(validSelection);
      }
    }

    // With no valid moves the list stays empty and -1 is returned.
    if (maxima.size() > 1) {
      return maxima.get((int) (Math.random() * maxima.size()));
    } else if (maxima.size() == 1) {
      return maxima.get(0);
    }

    return -1;
  }

  /**
   * Computes the Alpha Beta Algorithm
   */
  private int alphaBeta(SimulationState simulationState, int currentDepth, int alpha, int beta) {
    // Rebuilds whose turn it is: a bonus turn keeps the previous mover, otherwise the other player
    // moves.
    boolean isMaximizingPlayer = true;
    GamePlayState newState;
    if(simulationState.isBonusTurn()){
      newState = new GamePlayState(simulationState.getCurrentState().getPlayers(), simulationState.getPreviousState().getCurrentTurn());
    }else{
      newState = new GamePlayState(simulationState.getCurrentState().getPlayers(), 1 - simulationState.getPreviousState().getCurrentTurn());
    }
    // Nodes where the root's player moves maximize alpha; the opponent's nodes minimize beta.
    if (newState.getCurrentTurn() != gamePlayState.getCurrentTurn()) {
      isMaximizingPlayer = false;
    }
    // The game ends here, so the board is scored as it stands.
    if (newState.isGameOver()) {
      return getNetScore(simulationState);
    }
    for (Integer validSelection : newState.getPlayer(newState.getCurrentTurn()).getValidMoves()) {
      MachineMoveExecutor machineMoveExecutor = new MachineMoveExecutor(newState);
      machineMoveExecutor.executeMove(validSelection);

      boolean bonusTurn = machineMoveExecutor.getSimulationState().isBonusTurn();
      int bestScore = 0;
      // At maxDepth the child board is scored directly instead of searched further.
      if (currentDepth < maxDepth) {
        if (bonusTurn) {
            bestScore = alphaBeta(machineMoveExecutor.getSimulationState(), currentDepth, alpha, beta);
        } else {
          bestScore = alphaBeta(machineMoveExecutor.getSimulationState(), currentDepth + 1, alpha, beta);
        }
      } else if (currentDepth == maxDepth) {
        bestScore = getNetScore(machineMoveExecutor.getSimulationState());
      }

      if (isMaximizingPlayer) {
        if (bestScore > alpha) {
          alpha = bestScore;
        }
      } else {
        if (bestScore < beta) {
          beta = bestScore;
        }
      }
      // Once beta meets alpha the remaining moves cannot change the parent's choice, so they are
      // skipped.
      if (beta <= alpha) {
        break;
      }
    }
    return isMaximizingPlayer ? alpha : beta;
  }
}
