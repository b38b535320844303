/*
 * Checks the game engine's rules by restoring a board from a saved string, playing and comparing
 * the saved result. For each player, the string holds the index, whether it is that player's turn,
 * six pits and the store; after the last colon comes the index of the player to move. Single moves
 * run through GameMoveExecutor and whole turns through GameTask, whose listeners report the end.
 * Computer choices come from a MachinePlayer at depth 1.
 */
package com.rensanex.bantumi.platform.engine;

import static org.junit.Assert.assertEquals;

import com.rensanex.bantumi.platform.engine.game.GameResult;
import com.rensanex.bantumi.platform.engine.game.GameRunState;
import com.rensanex.bantumi.platform.engine.game.GameState;
import com.rensanex.bantumi.platform.engine.game.GameTask;
import com.rensanex.bantumi.platform.engine.moves.GameMoveExecutor;
import com.rensanex.bantumi.platform.engine.player.HumanPlayer;
import com.rensanex.bantumi.platform.engine.player.MachinePlayer;
import com.rensanex.bantumi.platform.engine.player.Player;
import com.rensanex.bantumi.platform.settings.Settings;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The sowing, capture, bonus-turn and game-end rules, on boards given in the saved-game format.
 */
public class EngineRulesTest {

    /**
     * Player 1 is always human; player 0 is the computer when asked and shares the state's
     * settings at depth 1. The players are set before the board is restored.
     */
    private static GameState game(String playState, boolean computer) {
        final Settings settings = new Settings();
        settings.setDepth(1);
        final GameState state = new GameState();
        state.setSettings(settings);
        final Player player0 = computer ? new MachinePlayer(0, "Computer", settings, state.getPlayState())
                : new HumanPlayer(0, "Player 2", false, 6);
        state.getPlayState().setPlayers(new Player[]{player0, new HumanPlayer(1, "Player 1", true, 6)});
        state.getPlayState().restoreState(playState);
        return state;
    }

    /**
     * Plays one move for the player to move and returns the board saved again.
     */
    private static String move(String playState, int selection) {
        final GameState state = game(playState, false);
        new GameMoveExecutor(state).executeMove(selection);
        return state.getPlayState().saveState();
    }

    @Test
    public void sowingPassesTheOwnStoreSkipsTheOpponentsAndHandsOnTheTurn() {
        // Player 1 sows 9 from pit 5: one seed goes into its store and six across the opponent's
        // pits, making 5 each. The opponent's store is skipped, and the last two land in player
        // 1's own pits 0 and 1. The turn then goes to player 0.
        assertEquals("0,true,5,5,5,5,5,5,0:1,false,5,5,4,4,4,0,1:0",
                move("0,false,4,4,4,4,4,4,0:1,true,4,4,4,4,4,9,0:1", 5));
    }

    @Test
    public void lastSeedInTheOwnStoreGivesABonusTurn() {
        // Four seeds from pit 2 reach pits 3 to 5 and the store, so player 1 moves again.
        assertEquals("0,false,4,4,4,4,4,4,0:1,true,4,4,0,5,5,5,1:1",
                move("0,false,4,4,4,4,4,4,0:1,true,4,4,4,4,4,4,0:1", 2));
    }

    @Test
    public void lastSeedInAnOwnEmptyPitCapturesOnlyWhenTheOppositePitHoldsSeeds() {
        // One seed from pit 1 lands in empty pit 2; it and the 5 opposite in the opponent's pit 3
        // go to the store, making 6.
        assertEquals("0,true,4,4,4,0,4,4,0:1,false,1,0,0,4,4,4,6:0",
                move("0,false,4,4,4,5,4,4,0:1,true,1,1,0,4,4,4,0:1", 1));
        // With the opposite pit empty, the seed stays in pit 2 and the turn passes.
        assertEquals("0,true,4,4,4,0,4,4,0:1,false,1,0,1,4,4,4,0:0",
                move("0,false,4,4,4,0,4,4,0:1,true,1,1,0,4,4,4,0:1", 1));
    }

    @Test
    public void gameEndsWhenASideIsEmptySweepsTheRestAndJudgesFromPlayerOnesSide() {
        // Player 1's last seed reaches its store for 22 and empties its side. The 3 seeds left go
        // to player 0's store for 23, so the result, seen from player 1, is a loss.
        final GameState state = game("0,false,3,0,0,0,0,0,20:1,true,0,0,0,0,0,1,21:1", false);
        final GameTask task = new GameTask(state);
        task.setMoveExecutor(new GameMoveExecutor(state));
        final List<GameRunState> seen = new ArrayList<>();
        // Each listener records its state only if the event reports it, so the list proves that
        // game over comes before post game over.
        task.addGameOverListener(over -> seen.add(over.isGameOver() ? GameRunState.GAME_OVER : null));
        task.addPostGameOverListener(over -> seen.add(over.isPostGameOver() ? GameRunState.POST_GAME_OVER : null));
        state.getPlayState().getCurrentPlayer().setSelection(5);
        task.run();
        assertEquals("0,false,0,0,0,0,0,0,23:1,true,0,0,0,0,0,0,22:1", state.getPlayState().saveState());
        assertEquals(GameResult.LOSE, state.getGameResult());
        assertEquals(List.of(GameRunState.GAME_OVER, GameRunState.POST_GAME_OVER), seen);
    }

    @Test
    public void computerTakesTheMoveThatCaptures() {
        final GameState state = game("0,true,1,0,0,1,0,0,0:1,false,2,0,0,0,10,0,0:0", true);
        // Pit 0's seed lands in empty pit 1 opposite the 10 in the opponent's pit 4, so the
        // computer picks 0.
        assertEquals(0, state.getPlayState().getCurrentPlayer().makeSelection());
    }

    @Test
    public void computerScoresALineThatEndsTheGameByTheBoard() {
        // Pit 5, then 4, then 5 again sows all three seeds into the store and wins 25 to 23;
        // opening with pit 4 hands a seed over and only draws.
        final GameState state = game("0,true,0,0,0,0,2,1,22:1,false,0,0,2,0,0,1,20:0", true);
        final GameTask task = new GameTask(state);
        task.setMoveExecutor(new GameMoveExecutor(state));
        task.run();
        // The emptied board at 25 to 23 shows the capture-free winning line was played, a loss
        // judged from player 1.
        assertEquals("0,true,0,0,0,0,0,0,25:1,false,0,0,0,0,0,0,23:0", state.getPlayState().saveState());
        assertEquals(GameResult.LOSE, state.getGameResult());
    }
}
