/*
 * Adapts an Android Intent to the platform GameOverIntent interface by writing game-over result
 * data into it as extras. Each value goes under its own fixed key, so the receiving activity must
 * read those same keys.
 */
package com.rensanex.bantumi.android.wrapper.impl;

import android.content.Intent;

import com.rensanex.bantumi.platform.wrapper.GameOverIntent;

public class GameOverIntentImpl implements GameOverIntent {
    private final Intent gameOverIntent;

    public GameOverIntentImpl(Intent gameOverIntent) {
        this.gameOverIntent = gameOverIntent;
    }

    @Override
    public void addGameResult(String gameResult) {
        gameOverIntent.putExtra("com.rensanex.bantumi.gameResult", gameResult);
    }

    @Override
    public void addScore0(int score) {
        gameOverIntent.putExtra("com.rensanex.bantumi.score0", score);
    }

    @Override
    public void addScore1(int score) {
        gameOverIntent.putExtra("com.rensanex.bantumi.score1", score);
    }

    @Override
    public void addComputerMode(boolean computerMode) {
        gameOverIntent.putExtra("com.rensanex.bantumi.computerMode", computerMode);
    }

}
