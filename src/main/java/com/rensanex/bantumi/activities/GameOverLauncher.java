package com.rensanex.bantumi.activities;

import android.app.Activity;
import android.content.Intent;

import com.rensanex.bantumi.platform.engine.game.GameState;

/**
 * Opens the game-over screen in place of the game screen. GameOverLauncherHandler hands it the
 * intent and the finished game, then posts it after the game-over delay.
 */
public class GameOverLauncher implements Runnable {
    private final Activity activity;
    private Intent intent;
    private GameState state;

    public GameOverLauncher(Activity activity) {
        this.activity = activity;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setState(GameState state) {
        this.state = state;
    }

    @Override
    public void run() {
        activity.startActivity(intent);
        activity.finish();
    }
}
