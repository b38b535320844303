package com.rensanex.bantumi.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.rensanex.bantumi.R;
import com.rensanex.bantumi.android.dialogs.CustomAlertDialog;
import com.rensanex.bantumi.android.settings.SettingsFactory;
import com.rensanex.bantumi.android.wrapper.impl.SoundProviderImpl;
import com.rensanex.bantumi.platform.settings.Settings;
import com.rensanex.bantumi.platform.wrapper.SoundProvider;

/**
 * Parent of the menu, settings and game screens. It loads the settings from BANTUMI_SETTINGS, makes
 * the sound provider and opens what the menus offer. The saved game lives in BANTUMI_SAVED_GAME.
 */
public abstract class AbstractBaseActivity extends FragmentActivity {

    protected SoundProvider soundProvider;
    protected Intent gameIntent;
    protected Settings settings;
    protected CustomAlertDialog customAlertDialog;
    private Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = SettingsFactory.getSettingsForPreferences(getPreferencesForSettings());
        settings.setBotName(getString(R.string.bot_name));
        soundProvider = new SoundProviderImpl(this, settings);
        gameIntent = new Intent("com.rensanex.bantumi.activities.GAME");
    }

    public SharedPreferences getPreferencesForSettings() {
        return getSharedPreferences("BANTUMI_SETTINGS", Context.MODE_MULTI_PROCESS);
    }

    public SharedPreferences getPreferencesForState() {
        return getSharedPreferences("BANTUMI_SAVED_GAME", Context.MODE_MULTI_PROCESS);
    }

    public SharedPreferences.Editor getPreferencesEditor() {
        return getPreferencesForSettings().edit();
    }

    /**
     * Loaded on the first call: only the settings screen sets it on its views.
     */
    public Typeface getTypefaceForTextView() {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Condensed.ttf");
        }
        return typeface;
    }

    public void onAboutSelect() {
        showAlert(R.string.about_text, () -> {
        });
    }

    public void onHelpSelect() {
        showAlert(R.string.help_text, () -> {
        });
    }

    public void onStatsSelect() {
        startActivity(new Intent(this, StatsActivity.class));
    }

    /**
     * SettingsActivity asks before it applies only when it was opened from a game screen.
     */
    public void onSettingsSelect() {
        final Intent settingsIntent = new Intent(this, SettingsActivity.class);
        settingsIntent.putExtra("fromGame", this instanceof AbstractBaseGameActivity);
        startActivity(settingsIntent);
    }

    /**
     * Starts the game screen with a copy of gameIntent, whose RESUME is then taken off again, so a
     * later start resumes a saved game.
     */
    public void onRestartSelect() {
        startActivity(new Intent(gameIntent));
        gameIntent.removeExtra("RESUME");
    }

    public void onQuitSelect() {
        showAlert(R.string.confirm_quit, this::quit);
    }

    /**
     * Closes the whole app: MainActivity, brought back on top of the task, finishes itself.
     */
    protected void quit() {
        final Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.putExtra("finishApplication", true);
        startActivity(mainIntent);
    }

    private void showAlert(int messageId, Runnable onOk) {
        customAlertDialog = new CustomAlertDialog()
                .setMessage(messageId)
                .setPositiveText(R.string.ok)
                .setNegativeText(R.string.cancel)
                .setCustumAlertButtonListener(new CustomAlertDialog.CustumAlertButtonListener() {
                    @Override
                    public void onPositiveClick() {
                        soundProvider.playClickSound();
                        onOk.run();
                    }

                    @Override
                    public void onNegativeClick() {
                        soundProvider.playClickSound();
                    }
                });
        customAlertDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.AlertDialog);
        customAlertDialog.show(getSupportFragmentManager(), "fragment_dialog");
    }
}
