/*
 * Reaches game over by resuming a saved board one move from the end and playing that move. The
 * test then checks the finished state, the game-over intent that the screen records, the
 * statistics in BANTUMI_STATS and the game-over screen built from that intent. stats() joins every
 * Statistics value in its declaration order, with absent keys read as 0.
 */
package com.rensanex.bantumi.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.rensanex.bantumi.R;
import com.rensanex.bantumi.activities.stats.Statistics;
import com.rensanex.bantumi.android.wrapper.impl.GameOverIntentImpl;
import com.rensanex.bantumi.android.wrapper.impl.ScoreSaver;
import com.rensanex.bantumi.platform.engine.game.GameState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class GameOverTest extends AppTest {

    private Intent gameOverIntent;

    /** Resumes the saved board, plays its last move and waits for the game-over screen's intent. */
    private ActivityController<GameActivity> playLastMove(String playState, int player, int pit) throws InterruptedException {
        // The saved board is resumed through the positive answer to Start.
        GameActivityTest.save(playState);
        final ActivityController<GameActivity> game = startGame(launch(), R.id.buttonPositive);
        tapPit(game.get(), player, pit);
        waitUntil(() -> game.get().gameState.isPostGameOver());
        // Each round moves the main looper's clock on one second, so the delayed launch gets
        // posted and run.
        waitUntil(() -> {
            idleFor(1);
            return (gameOverIntent = nextStarted()) != null;
        });
        // The launch replaces the game screen, and a finished game is not offered for resume.
        assertTrue(game.get().isFinishing());
        game.pause().stop().destroy();
        assertFalse(prefs("BANTUMI_SAVED_GAME").getBoolean("SAVED", true));
        return game;
    }

    private static String text(GameOverActivity gameOver, int id) {
        return ((TextView) gameOver.findViewById(id)).getText().toString();
    }

    @Test
    public void lastMoveAgainstTheComputerSweepsCountsAndShowsTheWin() throws InterruptedException {
        // Player 1 sows its last seed into its store, making 27, and player 0's leftover seed is
        // swept into its store, making 21.
        final ActivityController<GameActivity> game =
                playLastMove("0,false,1,0,0,0,0,0,20:1,true,0,0,0,0,0,1,26:1", 1, 5);
        assertEquals("0,false,0,0,0,0,0,0,21:1,true,0,0,0,0,0,0,27:1", game.get().gameState.getPlayState().saveState());
        assertEquals("Player 1 Wins", game.get().gameState.getGameOverText());
        assertEquals("com.rensanex.bantumi.activities.GAMEOVER", gameOverIntent.getAction());
        assertEquals("1 1 0 0 27 27 21", stats());

        // Creating the screen makes a new player for the end sound, and it is playing.
        final int created = mediaPlayers.size();
        final GameOverActivity gameOver = Robolectric.buildActivity(GameOverActivity.class, gameOverIntent).setup().get();
        assertEquals("You win!", text(gameOver, R.id.resultTextView));
        assertEquals("Player 1: 27", text(gameOver, R.id.score1TextView));
        assertEquals("Computer: 21", text(gameOver, R.id.score0TextView));
        assertTrue(mediaPlayers.get(mediaPlayers.size() - 1).isPlaying());
        assertTrue(mediaPlayers.size() > created);

        click(gameOver, R.id.buttonMenu);
        // On the game-over screen, Start restarts without waiting for a confirmation answer.
        dialog(gameOver, "action_dialog").findViewById(R.id.buttonStart).performClick();
        idle();
        final Intent restart = nextStarted();
        assertEquals("com.rensanex.bantumi.activities.GAME", restart.getAction());
        assertFalse(restart.getBooleanExtra("RESUME", true));
        assertTrue(gameOver.isFinishing());
    }

    private static String stats() {
        final StringBuilder text = new StringBuilder();
        for (Statistics stat : Statistics.values()) {
            text.append(text.length() > 0 ? " " : "").append(prefs("BANTUMI_STATS").getInt(stat.name(), 0));
        }
        return text.toString();
    }

    @Test
    public void twoPlayerGameLeavesTheStatisticsAndNamesTheWinner() throws InterruptedException {
        prefs("BANTUMI_SETTINGS").edit().putBoolean("COMPUTER_MODE", false).putString("PLAYER2_NAME", "Ann").commit();
        // Player 0 holds the turn and sows its last seed, giving 31 against player 1's swept total
        // of 11.
        playLastMove("0,true,0,0,0,0,0,1,30:1,false,1,0,0,0,0,0,10:0", 0, 5);
        // A game between two people leaves every statistic at 0.
        assertEquals("0 0 0 0 0 0 0", stats());

        final GameOverActivity gameOver = Robolectric.buildActivity(GameOverActivity.class, gameOverIntent).setup().get();
        assertEquals("Ann wins", text(gameOver, R.id.resultTextView));
        assertEquals("Player 1: 11", text(gameOver, R.id.score1TextView));
        assertEquals("Ann: 31", text(gameOver, R.id.score0TextView));
    }

    @Test
    public void lossesAndDrawsAreCountedAndShownFromThePlayersSide() {
        // The screen is only created, never resumed, so no game thread runs; ScoreSaver is fed
        // restored finished states directly.
        final GameActivity game = Robolectric.buildActivity(GameActivity.class).create().get();
        final GameState state = game.gameState;
        state.restoreState("POST_GAME_OVER#0,false,0,0,0,0,0,0,30:1,true,0,0,0,0,0,0,18:1#LOSE");
        new ScoreSaver(game).onGameOver(state);
        state.restoreState("POST_GAME_OVER#0,false,0,0,0,0,0,0,12:1,true,0,0,0,0,0,0,12:1#DRAW");
        new ScoreSaver(game).onGameOver(state);
        // The figures from the loss at 18 to 30 and the draw at 12 to 12 add up across both calls.
        assertEquals("2 0 1 1 18 30 42", stats());

        assertEquals("You lose", text(gameOver("LOSE"), R.id.resultTextView));
        assertEquals("It's a draw", text(gameOver("DRAW"), R.id.resultTextView));
    }

    private static GameOverActivity gameOver(String result) {
        // Only the result and computer mode are set, so both scores read as 0.
        final Intent intent = new Intent();
        final GameOverIntentImpl extras = new GameOverIntentImpl(intent);
        extras.addGameResult(result);
        extras.addComputerMode(true);
        return Robolectric.buildActivity(GameOverActivity.class, intent).setup().get();
    }
}
