/*
 * Opens SettingsActivity with the intent that the menu's Settings button starts, changes choices
 * and checks how leaving stores them. The Apply button stays hidden until a choice changes. Apply,
 * or Back with unsaved changes, writes to BANTUMI_SETTINGS and starts the GAME action. Back with
 * nothing changed only finishes.
 */
package com.rensanex.bantumi.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;

import com.rensanex.bantumi.R;
import com.rensanex.bantumi.android.settings.SettingsFactory;
import com.rensanex.bantumi.platform.settings.Settings;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingsActivityTest extends AppTest {

    private static SettingsActivity openFromMenu() {
        click(launch(), R.id.buttonSettings);
        // Built from the intent the menu click started, so the activity receives what the menu
        // sends.
        return Robolectric.buildActivity(SettingsActivity.class, nextStarted()).setup().get();
    }

    @Test
    public void applyStoresTheChangesAndStartsAGameThatReadsThem() {
        final SettingsActivity settings = openFromMenu();
        assertEquals(View.GONE, settings.findViewById(R.id.buttonApply).getVisibility());
        ((RadioButton) settings.findViewById(R.id.radioVeryHard)).performClick();
        ((RadioButton) settings.findViewById(R.id.radioHuman)).performClick();
        // The padded name, committed with the Done action, checks that the stored name is trimmed
        // to Ann.
        final EditText name = settings.findViewById(R.id.editText2);
        name.setText("  Ann ");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ((RadioButton) settings.findViewById(R.id.radioGameOff)).performClick();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.buttonApply).getVisibility());

        click(settings, R.id.buttonApply);
        assertEquals("com.rensanex.bantumi.activities.GAME", nextStarted().getAction());
        final Settings stored = SettingsFactory.getSettingsForPreferences(prefs("BANTUMI_SETTINGS"));
        // Choosing a human opponent turns computer mode off, and the very hard level is stored as
        // depth 5.
        assertFalse(stored.isComputerMode());
        assertEquals(5, stored.getDepth());
        assertEquals("Ann", stored.getPlayer2Name());
        assertFalse(stored.isGameSoundsOn());
        // Splash sound was not touched and stays on.
        assertTrue(stored.isSplashSoundOn());
    }

    @Test
    public void backWithUnsavedChangesAppliesThemAndBackWithoutChangesOnlyLeaves() {
        SettingsActivity settings = openFromMenu();
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
        // No started intent means Back without changes opened nothing.
        assertNull(nextStarted());

        // Started directly with fromGame false rather than from the menu.
        settings = Robolectric.buildActivity(SettingsActivity.class, new Intent().putExtra("fromGame", false)).setup().get();
        ((RadioButton) settings.findViewById(R.id.radioSplashOff)).performClick();
        settings.onBackPressed();
        assertEquals("com.rensanex.bantumi.activities.GAME", nextStarted().getAction());
        // Read with a true default, so only a stored false passes.
        assertFalse(prefs("BANTUMI_SETTINGS").getBoolean("SPLASH_SOUND_ON", true));
    }
}
