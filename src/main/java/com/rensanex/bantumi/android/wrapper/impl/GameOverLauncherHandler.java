/*
 * Reacts to the post-game-over event by building a GAMEOVER intent, filling it with the result,
 * both scores and computer mode, and scheduling a GameOverLauncher on a Handler. The launcher gets
 * the game state and the intent before it is posted, and it runs only after the delay set in the
 * settings.
 */
package com.rensanex.bantumi.android.wrapper.impl;

import android.content.Intent;
import android.os.Handler;

import com.rensanex.bantumi.activities.GameOverLauncher;
import com.rensanex.bantumi.platform.engine.event.PostGameOverListener;
import com.rensanex.bantumi.platform.engine.game.GameState;
import com.rensanex.bantumi.platform.wrapper.GameOverIntent;

public class GameOverLauncherHandler implements PostGameOverListener {
    private final Handler handler;
    private final GameOverLauncher gameOverLauncher;

    public GameOverLauncherHandler(Handler handler, GameOverLauncher gameOverLauncher) {
        this.handler = handler;
        this.gameOverLauncher = gameOverLauncher;
    }

    @Override
    public void onPostGameOver(GameState state) {
        // Create launcher intent
        Intent launcherIntent = new Intent("com.rensanex.bantumi.activities.GAMEOVER");
        // Create launcher intent wrapper
        GameOverIntent gameOverIntent = new GameOverIntentImpl(launcherIntent);
        // Add extra data
        gameOverIntent.addGameResult(state.getGameResult().name());
        // Player index 0 goes to score0 and index 1 to score1, the same order ScoreSaver and
        // GameTask use.
        gameOverIntent.addScore0(state.getPlayState().getPlayers()[0].getScore());
        gameOverIntent.addScore1(state.getPlayState().getPlayers()[1].getScore());
        gameOverIntent.addComputerMode(state.getSettings().isComputerMode());
        // The launcher is the Runnable that gets posted, so it must hold the state and intent
        // before postDelayed queues it.
        gameOverLauncher.setState(state);
        gameOverLauncher.setIntent(launcherIntent);
        // The delay is in seconds, so a setting of 3 posts the launcher 3000 ms later; the long
        // literal keeps the multiplication in long arithmetic.
        int gameOverDelay = state.getSettings().getGameOverDelay();
        // Delay is given in seconds
        handler.postDelayed(gameOverLauncher, gameOverDelay * 1000L);
    }
}
