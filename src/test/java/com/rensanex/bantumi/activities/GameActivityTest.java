/*
 * Drives the game screen through the menu's Start button and checks its board by the play state's
 * saved text. That text holds, per player, its index, turn flag, six pit counts and store, then
 * the player whose turn it is, all joined by colons. The tests cover a fresh start against a
 * resume, a move the computer answers with sounds, turn rules with two players, and what leaving
 * the screen saves.
 */
package com.rensanex.bantumi.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import com.rensanex.bantumi.R;
import com.rensanex.bantumi.platform.engine.player.HumanPlayer;
import com.rensanex.bantumi.platform.engine.player.MachinePlayer;
import com.rensanex.bantumi.platform.engine.player.Player;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

public class GameActivityTest extends AppTest {

    /**
     * The fresh board has four seeds in each of the six pits, both stores empty, and player 1 (the
     * bottom row) to move.
     */
    static final String INIT = "0,false,4,4,4,4,4,4,0:1,true,4,4,4,4,4,4,0:1";

    static String board(ActivityController<GameActivity> game) {
        return game.get().gameState.getPlayState().saveState();
    }

    /**
     * Writes a saved game the way GameActivity reads it back. commit writes synchronously, so the
     * next Start already sees SAVED.
     */
    static void save(String playState) {
        prefs("BANTUMI_SAVED_GAME").edit().putBoolean("SAVED", true)
                .putString("STATE", "IN_PROGRESS#" + playState + "#NONE").commit();
    }

    @Test
    public void startOpensANewGameOrAsksToResumeASavedOne() {
        final MainActivity main = launch();
        // With no saved game, Start asks nothing and opens the fresh board.
        ActivityController<GameActivity> game = startGame(main, null);
        assertEquals(INIT, board(game));
        game.pause().stop().destroy();

        final String saved = "0,false,0,5,5,5,5,4,1:1,true,4,4,4,4,4,4,0:1";
        save(saved);
        // The negative answer drops the saved game and opens a fresh one.
        game = startGame(main, R.id.buttonNegative);
        assertEquals(INIT, board(game));
        game.pause().stop().destroy();

        save(saved);
        game = startGame(main, R.id.buttonPositive);
        assertEquals(saved, board(game));
        game.pause().stop().destroy();
    }

    static Player player(ActivityController<GameActivity> game, int index) {
        return game.get().gameState.getPlayState().getPlayers()[index];
    }

    /** The turn has passed to the player, its flags included. */
    static boolean turnOf(ActivityController<GameActivity> game, int index) {
        // All three views of the turn must agree: the play state's turn and both players' flags.
        return game.get().gameState.getPlayState().getCurrentTurn() == index
                && player(game, index).isTurn() && !player(game, 1 - index).isTurn();
    }

    @Test
    public void computerAnswersTheMoveOfTheBottomRowWithSounds() throws InterruptedException {
        final MainActivity main = launch();
        final int created = mediaPlayers.size();
        final ActivityController<GameActivity> game = startGame(main, null);
        // Computer mode is the default setting, so player 0 is the bot.
        assertTrue(player(game, 0) instanceof MachinePlayer);
        assertEquals("Computer", player(game, 0).getName());

        // Player 1 is to move, so a tap on the top row changes nothing, even after the game thread
        // has had time to act.
        tapPit(game.get(), 0, 3);
        Thread.sleep(300);
        assertEquals(INIT, board(game));

        // Clearing the flag lets the next check see only redraws caused by the move.
        shadowOf(board(game.get())).clearWasInvalidated();
        // Pit 0 holds 4 seeds, which land in pits 1 to 4, giving 0,5,5,5,5,4 with an empty store,
        // and the turn passes to the computer.
        tapPit(game.get(), 1, 0);
        waitUntil(() -> turnOf(game, 0));
        assertEquals("1,false,0,5,5,5,5,4,0", player(game, 1).saveState());
        assertTrue(shadowOf(board(game.get())).wasInvalidated());
        // The turn coming back means the computer has moved, so its row no longer shows the
        // opening counts.
        waitUntil(() -> turnOf(game, 1));
        assertNotEquals("0,false,4,4,4,4,4,4,0", player(game, 0).saveState());
        // The first player created after launch is the one still playing here.
        assertTrue(mediaPlayers.get(created).isPlaying());
        // The turn passes before the ding: a ding still playing is replaced by a new player first.
        waitUntil(() -> mediaPlayers.subList(created + 1, mediaPlayers.size()).stream().anyMatch(MediaPlayer::isPlaying));
        game.pause().stop().destroy();
        // Replaced dings are released too, not only the players that the screen holds at the end.
        assertTrue(mediaPlayers.subList(created, mediaPlayers.size()).stream()
                .allMatch(player -> shadowOf(player).getState() == ShadowMediaPlayer.State.END));
    }

    @Test
    public void twoPlayersEachTapTheirOwnRowOnTheirTurnAndNoEmptyPit() throws InterruptedException {
        // With computer mode off, player 0 is a human under the default player 2 name.
        prefs("BANTUMI_SETTINGS").edit().putBoolean("COMPUTER_MODE", false).commit();
        final ActivityController<GameActivity> game = startGame(launch(), null);
        assertTrue(player(game, 0) instanceof HumanPlayer);
        assertEquals("Player 2", player(game, 0).getName());

        tapPit(game.get(), 1, 0);
        waitUntil(() -> turnOf(game, 0));
        // It is player 0's turn, so this tap on the bottom row is ignored, and player 0 then plays
        // pit 0, which mirrors player 1's first move.
        tapPit(game.get(), 1, 1);
        tapPit(game.get(), 0, 0);
        waitUntil(() -> turnOf(game, 1));
        // The turn is back with player 1, but pit 0 is now empty, so the tap is ignored and the
        // board stays as it is.
        tapPit(game.get(), 1, 0);
        Thread.sleep(1200);
        assertEquals("0,false,0,5,5,5,5,4,0:1,true,0,5,5,5,5,4,0:1", board(game));
        game.pause().stop().destroy();
    }

    @Test
    public void leavingAGameSavesItForResumeUnlessItIsUntouched() throws InterruptedException {
        final MainActivity main = launch();
        ActivityController<GameActivity> game = startGame(main, null);
        // Untouched, the game is not offered for resume; the default of true also catches a
        // missing key.
        game.pause().stop().destroy();
        assertFalse(prefs("BANTUMI_SAVED_GAME").getBoolean("SAVED", true));

        game = startGame(main, null);
        final ActivityController<GameActivity> played = game;
        // Pit 2's 4 seeds fill pits 3, 4 and 5 and the store, so a store count of 1 shows that the
        // move is done.
        tapPit(game.get(), 1, 2);
        waitUntil(() -> player(played, 1).getValue(6) == 1);
        game.pause().stop().destroy();
        assertTrue(prefs("BANTUMI_SAVED_GAME").getBoolean("SAVED", false));

        // The resumed board keeps player 1's move and still has player 1 to move.
        game = startGame(main, R.id.buttonPositive);
        assertEquals("0,false,4,4,4,4,4,4,0:1,true,4,4,0,5,5,5,1:1", board(game));
        game.pause().stop().destroy();
    }
}
