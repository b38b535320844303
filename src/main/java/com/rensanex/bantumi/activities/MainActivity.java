/*
 * Runs the app's start screen. On a fresh launch it shows a splash layout with its sound for 8
 * seconds, then swaps in the main menu inside the same activity; otherwise it goes straight to the
 * menu. The SHOW_SPLASH setting links the steps: showing the splash clears it, while quitting or
 * closing through the finishApplication extra sets it again, so the next launch shows the splash.
 * Menu buttons hand off to the base class's select methods. The new-game button first checks the
 * saved-state preferences so it can offer resume or restart.
 */
package com.rensanex.bantumi.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.fragment.app.DialogFragment;

import com.rensanex.bantumi.R;
import com.rensanex.bantumi.android.dialogs.CustomAlertDialog;

public class MainActivity extends AbstractBaseActivity {

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    boolean showSplash = false;
    /**
     * Holds the delayed switch from splash to menu as a field so that onDestroy can cancel it.
     */
    private final Handler splashHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = getPreferencesForSettings();
        // Defaults to true, so a launch with no stored value shows the splash.
        showSplash = preferences.getBoolean("SHOW_SPLASH", true);
        // The finishApplication extra means the activity is back only to close the app (see
        // onResume), so the splash is skipped even when the flag is set.
        if (showSplash && !getIntent().getBooleanExtra("finishApplication", false)) {
            setupSplashActivity();
        } else {
            setupMainActivity();
        }
    }

    private void setupSplashActivity() {
        setContentView(R.layout.activity_splash);
        // The flag is cleared as soon as the splash shows, so a recreated activity or a later
        // return goes straight to the menu until quit or the finishApplication path sets it again.
        editor = preferences.edit();
        editor.putBoolean("SHOW_SPLASH", false);
        showSplash = false;
        editor.apply();
        soundProvider.playSplashSound();
        // After 8000 ms the same activity swaps its layout for the menu; no new activity is
        // started.
        splashHandler.postDelayed(() -> {
            setupMainActivity();
        }, 8000);
    }


    private void setupMainActivity() {
        // Runs on both paths, so it also stops a splash sound cut short by the timer.
        soundProvider.stopSplashSound();
        setContentView(R.layout.activity_main);
        final Button buttonAbout = findViewById(R.id.buttonAbout);
        buttonAbout.setOnClickListener(v -> onAboutSelect());
        final Button buttonHelp = findViewById(R.id.buttonHelp);
        buttonHelp.setOnClickListener(v -> onHelpSelect());
        final Button buttonStats = findViewById(R.id.buttonStats);
        buttonStats.setOnClickListener(v -> onStatsSelect());
        final Button buttonSettings = findViewById(R.id.buttonSettings);
        buttonSettings.setOnClickListener(v -> onSettingsSelect());

        final Button buttonNewGame = findViewById(R.id.buttonStart);
        buttonNewGame.setOnClickListener(view -> {
            // Without SAVED in the state preferences a new game starts at once and no dialog is
            // shown.
            if (!getPreferencesForState().getBoolean("SAVED", false)) {
                soundProvider.playClickSound();
                onRestartSelect();
            } else {
                final CustomAlertDialog newFragment = new CustomAlertDialog().setMessage(R.string.confirm_resume)
                        .setPositiveText(R.string.resume)
                        .setNegativeText(R.string.restart)
                        .setCustumAlertButtonListener(new CustomAlertDialog.CustumAlertButtonListener() {
                            // Both buttons start through onRestartSelect. Only Restart sets RESUME
                            // to false on the shared gameIntent first, so Resume sends whatever
                            // RESUME value the intent already holds.
                            @Override
                            public void onPositiveClick() {
                                soundProvider.playClickSound();
                                onRestartSelect();
                            }

                            @Override
                            public void onNegativeClick() {
                                soundProvider.playClickSound();
                                gameIntent.putExtra("RESUME", false);
                                onRestartSelect();
                            }
                        });
                newFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.AlertDialog);
                newFragment.show(getSupportFragmentManager(), "fragment_dialog");
            }
        });

        final View logoImageView = findViewById(R.id.logoImageView);
        logoImageView.setOnClickListener(view -> {

        });

        final ImageButton imageQuitBtn = findViewById(R.id.buttonQuit);
        imageQuitBtn.setOnClickListener(view -> onBackPressed());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the activity is brought back only to close the app, the splash flag is set for the
        // next launch and the activity finishes.
        if (getIntent().getBooleanExtra("finishApplication", false)) {
            editor = preferences.edit();
            editor.putBoolean("SHOW_SPLASH", true);
            editor.apply();
            finish();
        } else {
            ActivityUtil.hideActionBar(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        /*
         * Notification that the touch screen was tapped
         */

        return super.onTouchEvent(event);
    }

    /**
     * Sets the splash flag for the next launch, then uses the superclass back handling, because
     * this class's own onBackPressed routes to onQuitSelect.
     */
    @Override
    protected void quit() {
        editor = preferences.edit();
        editor.putBoolean("SHOW_SPLASH", true);
        editor.apply();
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        onQuitSelect();
    }

    @Override
    protected void onDestroy() {
        // A splash that is left before its 8 s are up must not switch a finished screen to the menu.
        splashHandler.removeCallbacksAndMessages(null);
        // Frees the sounds owned by this activity's provider, including the splash sound.
        soundProvider.releaseAllSounds();
        super.onDestroy();
    }
}
