/*
 * Reads the finished game's result, both scores and the computer-mode flag from the intent extras.
 * It then picks one result text and one end sound by the result, fills the three text views, wires
 * the menu button to the game menu and plays the sound at once.
 */
package com.rensanex.bantumi.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.rensanex.bantumi.R;
import com.rensanex.bantumi.platform.engine.game.GameResult;

/**
 * Shows the result and both scores of the finished game, with its end sound, and offers the game
 * menu. Against the computer the result reads from player 1's side; two players are named.
 */
public class GameOverActivity extends AbstractBaseGameActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_over);
        final Intent intent = getIntent();
        // Enum valueOf throws when the result extra is missing or names no GameResult constant, so
        // the launching intent must always carry it.
        final GameResult gameResult = GameResult.valueOf(intent.getStringExtra("com.rensanex.bantumi.gameResult"));
        final int score0 = intent.getIntExtra("com.rensanex.bantumi.score0", 0);
        final int score1 = intent.getIntExtra("com.rensanex.bantumi.score1", 0);
        // The scores default to 0, and a missing computer-mode flag counts as a game against the
        // computer.
        final boolean computerMode = intent.getBooleanExtra("com.rensanex.bantumi.computerMode", true);
        // Player 0 is the top row: the bot in computer mode, otherwise the name stored as player
        // 2, while score1 goes with the player 1 name.
        final String player0Name = computerMode ? settings.getBotName() : settings.getPlayer2Name();

        final String resultText;
        final int endSoundId;
        // WIN and LOSE read from player 1's side; any other result, DRAW included, falls to the
        // draw text and sound.
        if (gameResult == GameResult.WIN) {
            resultText = computerMode ? getString(R.string.result_win)
                    : getString(R.string.result_player_wins, settings.getPlayer1Name());
            endSoundId = R.raw.win;
        } else if (gameResult == GameResult.LOSE) {
            resultText = computerMode ? getString(R.string.result_lose)
                    : getString(R.string.result_player_wins, player0Name);
            endSoundId = R.raw.lose;
        } else {
            resultText = getString(R.string.result_draw);
            endSoundId = R.raw.draw;
        }
        ((TextView) findViewById(R.id.resultTextView)).setText(resultText);
        ((TextView) findViewById(R.id.score1TextView)).setText(getString(R.string.score, settings.getPlayer1Name(), score1));
        ((TextView) findViewById(R.id.score0TextView)).setText(getString(R.string.score, player0Name, score0));

        findViewById(R.id.buttonMenu).setOnClickListener(v -> {
            soundProvider.playClickSound();
            showActionDialog();
        });

        // The sound is made from the chosen raw resource before it is played.
        soundProvider.createEndSound(endSoundId);
        soundProvider.playEndSound();
    }
}
