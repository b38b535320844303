/*
 * Builds a Settings object from stored preferences, using fixed defaults for any key not yet
 * saved.
 */
package com.rensanex.bantumi.android.settings;

import android.content.SharedPreferences;

import com.rensanex.bantumi.platform.settings.Settings;

public class SettingsFactory {

    public static Settings getSettingsForPreferences (SharedPreferences preferences) {
        Settings settings = new Settings();

        // Freshly loaded values match what is stored, so the object starts clean.
        settings.setDirty(false);
        // With nothing saved, computer mode and both sound options default to on and DEPTH to 1.
        settings.setComputerMode(preferences.getBoolean("COMPUTER_MODE", true));
        settings.setDepth(preferences.getInt("DEPTH", 1));
        settings.setSplashSoundOn(preferences.getBoolean("SPLASH_SOUND_ON",true));
        settings.setGameSoundsOn(preferences.getBoolean("GAME_SOUNDS_ON",true));
        settings.setPlayer1Name(preferences.getString("PLAYER1_NAME","Player 1"));
        settings.setPlayer2Name(preferences.getString("PLAYER2_NAME","Player 2"));

        return settings;
    }
}
