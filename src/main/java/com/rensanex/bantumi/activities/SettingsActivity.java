/*
 * Lets the user edit game mode, computer difficulty, player names and sound switches, then saves
 * them and starts a new game. Every control writes straight into the in-memory Settings object
 * taken from the base class and calls setDirty. setDirty shows the apply button and turns the back
 * icon into a cancel icon. Nothing reaches SharedPreferences until apply runs. onApply is reached
 * from the apply button, or from back while the settings are dirty. It saves and starts the game
 * activity, and asks for confirmation first when the intent's fromGame extra is true.
 */
package com.rensanex.bantumi.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.rensanex.bantumi.R;
import com.rensanex.bantumi.android.dialogs.CustomAlertDialog;
import com.rensanex.bantumi.platform.engine.player.SelectionMode;
import com.rensanex.bantumi.platform.settings.Settings;

public class SettingsActivity extends AbstractBaseActivity {

    /**
     * Built from an action string, so the game activity is resolved through an intent filter and
     * not by class.
     */
    private Intent gameIntent;
    private Settings options;
    private ImageButton buttonApply;
    private ImageButton buttonBack;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        gameIntent = new Intent("com.rensanex.bantumi.activities.GAME");
        // The new game takes the place of the one that opened these settings.
        gameIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // options holds a reference to the base class's settings object, so edits here change that
        // same object.
        options = settings;

        /* Setup Game Mode */
        final RadioGroup radioGameModeGroup = findViewById(R.id.radioComputerMode);
        // Each group is checked before its listener is attached, so filling in the screen does not
        // mark the settings dirty.
        radioGameModeGroup.check(getSettings().isComputerMode() ? R.id.radioComputer : R.id.radioHuman);
        final RadioGroup radioDifficultyGroup = findViewById(R.id.radioDifficulty);
        setRadioGroupDifficultyMode(radioDifficultyGroup);
        radioGameModeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            getSettings().setComputerMode(checkedId == R.id.radioComputer);
            final View player2View = findViewById(R.id.player2View);
            final View difficultyModeLayout = findViewById(R.id.difficultyModeLayout);

            if (getSettings().isComputerMode()) {
                difficultyModeLayout.setVisibility(View.VISIBLE);
                player2View.setVisibility(View.GONE);
                // When the difficulty panel reappears, its selection is re-synced from the stored
                // depth.
                setRadioGroupDifficultyMode(radioDifficultyGroup);
            } else {
                difficultyModeLayout.setVisibility(View.GONE);
                player2View.setVisibility(View.VISIBLE);
            }
            setDirty();

        });

        radioDifficultyGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Depth runs from 1 for Beginner to 5 for Very hard, so picking Medium stores 3. An id
            // outside the five leaves 0, and 0 is still stored.
            int depth = 0;
            if (checkedId == R.id.radioBeginner) {
                depth = 1;
            } else if (checkedId == R.id.radioEasy) {
                depth = 2;
            } else if (checkedId == R.id.radioMedium) {
                depth = 3;
            } else if (checkedId == R.id.radioHard) {
                depth = 4;
            } else if (checkedId == R.id.radioVeryHard) {
                depth = 5;
            }
            setDirty();
            getSettings().setDepth(depth);
        });

        final TextView gameModeTextView = findViewById(R.id.gameModeTextView);
        gameModeTextView.setTypeface(getTypefaceForTextView());
        final TextView difficultyTextView = findViewById(R.id.difficultyTextView);
        difficultyTextView.setTypeface(getTypefaceForTextView());
        // The eleven radio buttons of the four groups all get the same typeface as the labels.
        final int[] ids = new int[]{
                R.id.radioComputer, R.id.radioHuman, R.id.radioBeginner, R.id.radioEasy,
                R.id.radioMedium, R.id.radioHard, R.id.radioVeryHard,
                R.id.radioSplashOn, R.id.radioSplashOff,
                R.id.radioGameOn, R.id.radioGameOff
        };
        for (final int id : ids) {
            final RadioButton btn = findViewById(id);
            btn.setTypeface(getTypefaceForTextView());
        }

        /* Setup View for players name */
        final TextView playerNamesTextView = findViewById(R.id.editNamesTextView);
        playerNamesTextView.setTypeface(getTypefaceForTextView());
        final TextView p1 = findViewById(R.id.player1TextView);
        p1.setTypeface(getTypefaceForTextView());
        final TextView p2 = findViewById(R.id.player2TextView);
        p2.setTypeface(getTypefaceForTextView());

        final EditText editText1 = findViewById(R.id.editText1);
        editText1.setTypeface(getTypefaceForTextView());
        editText1.setText(getSettings().getPlayer1Name());
        // Only an editor action such as Done copies the trimmed name into the settings; text typed
        // without one is not stored. Returning false lets the keyboard's default action still run.
        editText1.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            setDirty();
            getSettings().setPlayer1Name(textView.getText().toString().trim());
            return false;
        });

        final EditText editText2 = findViewById(R.id.editText2);
        editText2.setTypeface(getTypefaceForTextView());
        editText2.setText(getSettings().getPlayer2Name());
        // Same rule as player 1: the trimmed name is stored only on an editor action.
        editText2.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            setDirty();
            getSettings().setPlayer2Name(textView.getText().toString().trim());
            return false;
            }
        );
        final ScrollView scrollView = findViewById(R.id.scrollView2);
        // Because the scroll view can take focus before its children, touching it pulls focus off
        // the name fields. Returning false keeps normal scrolling.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener((view, event) -> {
            view.requestFocusFromTouch();
            return false;
        });

        final View difficultyModeLayout = findViewById(R.id.difficultyModeLayout);
        final View player2View = findViewById(R.id.player2View);
        // Initial visibility matches the mode listener: computer mode shows difficulty and hides
        // the second name, and human mode does the opposite.
        if (getSettings().isComputerMode()) {
            difficultyModeLayout.setVisibility(View.VISIBLE);
            player2View.setVisibility(View.GONE);
        } else {
            difficultyModeLayout.setVisibility(View.GONE);
            player2View.setVisibility(View.VISIBLE);
        }

        final TextView splashMusicTextView = findViewById(R.id.splashSoundTextView);
        splashMusicTextView.setTypeface(getTypefaceForTextView());
        final TextView gameSoundsTextView = findViewById(R.id.gameSoundTextView);
        gameSoundsTextView.setTypeface(getTypefaceForTextView());
        final RadioGroup radioSplashSoundGroup = findViewById(R.id.radioSplashSound);
        radioSplashSoundGroup.check(getSettings().isSplashSoundOn() ? R.id.radioSplashOn : R.id.radioSplashOff);
        final RadioGroup radioGameSoundGroup = findViewById(R.id.radioGameSounds);
        radioGameSoundGroup.check(getSettings().isGameSoundsOn() ? R.id.radioGameOn : R.id.radioGameOff);

        radioSplashSoundGroup.setOnCheckedChangeListener((group, checkedId) -> {
            getSettings().setSplashSoundOn(checkedId == R.id.radioSplashOn);
            setDirty();
        });

        radioGameSoundGroup.setOnCheckedChangeListener((group, checkedId) -> {
            getSettings().setGameSoundsOn(checkedId == R.id.radioGameOn);
            setDirty();
        });

        buttonApply = findViewById(R.id.buttonApply);
        buttonApply.setOnClickListener(v -> {
            onApply();
        });
        // Hidden until the first change; setDirty makes it visible.
        if (buttonApply != null)
            buttonApply.setVisibility(View.GONE);

        buttonBack = findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(v -> {
            onBackPressed();
        });

    }

    /**
     * Checks the button for a depth from 1 to 5; any other depth leaves the group's current
     * selection unchanged.
     */
    private void setRadioGroupDifficultyMode(final RadioGroup radioDifficultyGroup) {
        switch (getSettings().getDepth()) {
            case 1:
                radioDifficultyGroup.check(R.id.radioBeginner);
                break;
            case 2:
                radioDifficultyGroup.check(R.id.radioEasy);
                break;

            case 3:
                radioDifficultyGroup.check(R.id.radioMedium);
                break;

            case 4:
                radioDifficultyGroup.check(R.id.radioHard);
                break;

            case 5:
                radioDifficultyGroup.check(R.id.radioVeryHard);
                break;


        }
    }

    /**
     * Writes every option to the preferences and commits synchronously, so the values are stored
     * before the game activity starts. The selection mode is written as ENGINE no matter what was
     * stored before.
     */
    public void apply() {
        final SharedPreferences.Editor preferencesEditor = getPreferencesEditor();

        preferencesEditor.putBoolean("COMPUTER_MODE", options.isComputerMode());
        preferencesEditor.putString("SELECTION_MODE", SelectionMode.ENGINE.name());
        preferencesEditor.putInt("DEPTH", options.getDepth());
        preferencesEditor.putBoolean("SPLASH_SOUND_ON", options.isSplashSoundOn());
        preferencesEditor.putBoolean("GAME_SOUNDS_ON", options.isGameSoundsOn());
        preferencesEditor.putString("PLAYER1_NAME", options.getPlayer1Name());
        preferencesEditor.putString("PLAYER2_NAME", options.getPlayer2Name());

        preferencesEditor.commit();
    }

    public void onApply() {

        // Nothing happens when the intent has no extras. Extras without fromGame, or with it
        // false, save and start the game with no dialog.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getBoolean("fromGame")) {

                customAlertDialog = new CustomAlertDialog()
                .setMessage(R.string.confirm_apply_settings)
                        .setPositiveText(R.string.apply)
                        .setNegativeText(R.string.cancel)
                        .setCustumAlertButtonListener(new CustomAlertDialog.CustumAlertButtonListener() {
                            @Override
                            public void onPositiveClick() {
                                soundProvider.playClickSound();
                                apply();
                                // Confirming saves and starts the game with RESUME false.
                                // Cancelling saves nothing, so the edits stay only in the
                                // in-memory settings, which keep their dirty flag.
                                gameIntent.putExtra("RESUME", false);
                                startActivity(gameIntent);
                            }

                            @Override
                            public void onNegativeClick() {
                                soundProvider.playClickSound();
                                // The qualified super call is needed because this class's
                                // onBackPressed would call onApply again while the settings are
                                // dirty.
                                SettingsActivity.super.onBackPressed();
                            }
                        });
                customAlertDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.AlertDialog);
                customAlertDialog.show(getSupportFragmentManager(), "fragment_dialog");
            } else {
                apply();
                // This path sets no RESUME extra before starting the game.
                startActivity(gameIntent);
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Unsaved changes turn back into an apply attempt, which may show the confirm dialog; with
        // no changes the screen just closes.
        if (getSettings().isDirty()) {
            onApply();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Marks the shared settings changed and switches the toolbar into edit state, showing apply
     * and turning back into cancel.
     */
    public void setDirty() {
        getSettings().setDirty(true);
        if (buttonApply != null)
            buttonApply.setVisibility(View.VISIBLE);
        if (buttonBack != null)
            buttonBack.setImageResource(R.drawable.ic_action_navigation_cancel);
    }

    /**
     * Returns the same object the base class holds as settings.
     */
    public Settings getSettings() {
        return options;
    }

}
