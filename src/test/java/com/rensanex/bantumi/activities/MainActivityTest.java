package com.rensanex.bantumi.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.rensanex.bantumi.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

    @Test
    public void launchShowsSplashWithLoopingSoundForEightSecondsThenMenu() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(main.findViewById(R.id.buttonStart));
        assertTrue(mediaPlayers.stream().anyMatch(player -> player.isPlaying() && player.isLooping()));
        idleFor(7);
        assertNull(main.findViewById(R.id.buttonStart));
        idleFor(1);
        assertNotNull(main.findViewById(R.id.buttonStart));
        assertFalse(prefs("BANTUMI_SETTINGS").getBoolean("SHOW_SPLASH", true));

        final MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(second.findViewById(R.id.buttonStart));
    }

    @Test
    public void helpAndAboutShowTheirTextsInTheProjectsDialog() {
        final MainActivity main = launch();
        click(main, R.id.buttonHelp);
        assertEquals(main.getString(R.string.help_text),
                ((TextView) dialog(main, "fragment_dialog").findViewById(R.id.textViewMessage)).getText().toString());
        answer(main, R.id.buttonPositive);

        click(main, R.id.buttonAbout);
        assertEquals(main.getString(R.string.about_text),
                ((TextView) dialog(main, "fragment_dialog").findViewById(R.id.textViewMessage)).getText().toString());
    }

    @Test
    public void quitAsksAndOnOkClosesWithSplashBackOn() {
        final MainActivity main = launch();
        click(main, R.id.buttonQuit);
        answer(main, R.id.buttonNegative);
        assertFalse(main.isFinishing());
        assertFalse(prefs("BANTUMI_SETTINGS").getBoolean("SHOW_SPLASH", true));

        main.onBackPressed();
        answer(main, R.id.buttonPositive);
        assertTrue(main.isFinishing());
        assertTrue(prefs("BANTUMI_SETTINGS").getBoolean("SHOW_SPLASH", false));
    }
}
