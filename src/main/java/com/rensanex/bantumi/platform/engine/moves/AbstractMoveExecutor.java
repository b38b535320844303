/*
 * Plays one sowing move on the board supplied by getPlayers, then applies capture and turn rules
 * and notifies listeners. Subclasses decide where the board and the turn live through
 * getCurrentTurn, toggleTurn and getPlayers. Each value array ends with the player's big box, and
 * seeds go round the current side, into its big box, then along the opponent's side while skipping
 * the opponent's big box. refresh is called after each change, so views can follow the move step
 * by step.
 */
package com.rensanex.bantumi.platform.engine.moves;

import com.rensanex.bantumi.platform.engine.event.TurnCompleteListener;
import com.rensanex.bantumi.platform.engine.event.ViewRefreshListener;
import com.rensanex.bantumi.platform.engine.player.AnimablePlayer;
import com.rensanex.bantumi.platform.engine.player.Player;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractMoveExecutor implements MoveExecutor {
  private final List<ViewRefreshListener> viewRefreshListeners = new ArrayList<>();
  private final List<TurnCompleteListener> turnCompleteListeners = new ArrayList<>();
  protected boolean classicCaptureVariant;

  @Override
  public void executeMove(int requestSelection) {
    Player currentPlayer = getPlayers()[getCurrentTurn()];
    Player opponentPlayer = getPlayers()[1 - getCurrentTurn()];

    //Remove Seeds from the Player Box of the Same Side.
    int seedsCount = currentPlayer.getValues()[requestSelection];

    //Clear the Player's Selection
    currentPlayer.clearSelection();
    currentPlayer.setValue(requestSelection, 0);
    refresh();
    // The last index is the player's big box.
    int totalBoxes = currentPlayer.getValues().length;
    Player processingPlayer = currentPlayer;
    boolean isCurrentPlayer = true;
    //Add a Seed to Player Boxes where Selection is applied
    while (seedsCount > 0) {
      seedsCount--;
      requestSelection++;

      //Switch Player if Player's Side is completed
      if (requestSelection >= (isCurrentPlayer ? totalBoxes : totalBoxes - 1)) {
        isCurrentPlayer = !isCurrentPlayer;
        processingPlayer = isCurrentPlayer ? currentPlayer : opponentPlayer;
        requestSelection = 0;
      }
      processingPlayer.setValue(requestSelection, processingPlayer.getValue(requestSelection) + 1);
      refresh();
    }
    //Check for capture move : the last seed lands in an empty box on the Player's Side; the classic variant also needs atleast 1 seed in the opposite box
    if (isCurrentPlayer && processingPlayer.getValue(requestSelection) == 1 && requestSelection != totalBoxes - 1) {
      // Maps a box to the one facing it, e.g. with 7 boxes index 0 faces opponent index 5.
      int validOpponentSelection = totalBoxes - 2 - requestSelection;
      int opponentValue = opponentPlayer.getValue(validOpponentSelection);
      // Outside the classic variant a capture happens even when the facing box is empty, and the
      // lone seed still goes to the big box.
      if (opponentValue > 0 || !classicCaptureVariant) {
        opponentPlayer.setValue(validOpponentSelection, 0);
        refresh();
        currentPlayer.setValue(requestSelection, 0);
        refresh();
        int bigBoxValue = currentPlayer.getValue(totalBoxes - 1);
        // The big box gains the captured seeds plus the capturing seed itself.
        currentPlayer.setValue(totalBoxes - 1, bigBoxValue + opponentValue + 1);
        refresh();
      }
    }
    //Keep the turn if the last seed lands in the current player's own big box
    if (!isCurrentPlayer || requestSelection != totalBoxes - 1) {
      toggleTurn();
    }
    // Turn-complete listeners run after the turn has already been switched or kept.
    onTurnComplete();
    refresh();
  }

  public void refresh() {
    onViewRefresh();
  }

  @Override
  public void onGameOver() {
    // Sweeps the seeds left on each side into that player's own big box; every player must be an
    // AnimablePlayer or the cast fails.
    for (Player eachPlayer : getPlayers()) {
      AnimablePlayer eachAnimablePlayer = (AnimablePlayer) eachPlayer;
      for (int i = 0; i < eachPlayer.getValues().length - 1; i++) {
        int value = eachPlayer.getValue(i);
        if (value > 0) {
          eachPlayer.setValue(i, 0);
          refresh();
          eachPlayer.setValue(eachPlayer.getValues().length - 1, value + eachPlayer.getValue(eachPlayer.getValues().length - 1));
          refresh();
        }
      }
      eachAnimablePlayer.clearAnimation();
      // Leaves only the big box marked for animation.
      eachAnimablePlayer.getAnimateSet().add(eachPlayer.getValues().length - 1);
    }
    refresh();
  }

  public void onViewRefresh() {
    // Listeners are called in the order they were added.
    for (ViewRefreshListener eachRefreshListener : viewRefreshListeners) {
      eachRefreshListener.onViewRefresh();
    }
  }

  @Override
  public void addViewRefreshListener(ViewRefreshListener viewRefreshListener) {
    viewRefreshListeners.add(viewRefreshListener);
  }

  public void onTurnComplete() {
    for (TurnCompleteListener eachTurnCompleteListener : turnCompleteListeners) {
      eachTurnCompleteListener.onTurnComplete();
    }
  }

  @Override
  public void addTurnCompleteListener(TurnCompleteListener turnCompleteListener) {
    turnCompleteListeners.add(turnCompleteListener);
  }

  public abstract int getCurrentTurn();

  public void setClassicCaptureVariant(boolean classicCaptureVariant) {
    this.classicCaptureVariant = classicCaptureVariant;
  }

  public abstract void toggleTurn();
}
