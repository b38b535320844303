/*
 * Records lifetime statistics in a shared preferences file when a game ends, but only for games
 * against the computer. Each counter is read with a default of 0, raised, and written back through
 * one editor that is applied once. Player 1's score counts as the tracked score and player 0's as
 * the opponent's.
 */
package com.rensanex.bantumi.android.wrapper.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.rensanex.bantumi.activities.GameActivity;
import com.rensanex.bantumi.platform.engine.event.GameOverListener;
import com.rensanex.bantumi.platform.engine.game.GameResult;
import com.rensanex.bantumi.platform.engine.game.GameState;

public class ScoreSaver implements GameOverListener {
    private final GameActivity gameActivity;

    public ScoreSaver(GameActivity gameActivity) {
        this.gameActivity = gameActivity;
    }

    @Override
    public void onGameOver(GameState state) {
        int score0 = state.getPlayState().getPlayers()[0].getScore();
        int score1 = state.getPlayState().getPlayers()[1].getScore();
        // MODE_MULTI_PROCESS makes the preferences file get reloaded when another process has
        // changed it, so the read-modify-write starts from the stored values.
        SharedPreferences stats = gameActivity.getSharedPreferences("BANTUMI_STATS", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = stats.edit();
        // Two-player games on one device change no statistics, and the editor is never applied for
        // them.
        if (state.getSettings().isComputerMode()) {
            // Exactly one of the three outcome counters goes up per game; any result other than
            // DRAW or WIN, including NONE, counts as a loss.
            if (state.getGameResult().equals(GameResult.DRAW)) {
                editor.putInt("NUM_DRAWS", stats.getInt("NUM_DRAWS", 0) + 1);
            } else if (state.getGameResult().equals(GameResult.WIN)) {
                editor.putInt("NUM_WINS", stats.getInt("NUM_WINS", 0) + 1);
            } else {
                editor.putInt("NUM_LOSSES", stats.getInt("NUM_LOSSES", 0) + 1);
            }
            editor.putInt("GAMES_PLAYED", stats.getInt("GAMES_PLAYED", 0) + 1);
            // The high score only rises: with a stored 30, a score1 of 28 leaves it at 30 and a
            // score1 of 33 replaces it.
            if (score1 > stats.getInt("HIGH_SCORE", 0)) {
                editor.putInt("HIGH_SCORE", score1);
            }
            editor.putInt("TOTAL_SCORE", stats.getInt("TOTAL_SCORE", 0) + score1);
            editor.putInt("TOTAL_OPP_SCORE", stats.getInt("TOTAL_OPP_SCORE", 0) + score0);
            editor.apply();
        }
    }
}
