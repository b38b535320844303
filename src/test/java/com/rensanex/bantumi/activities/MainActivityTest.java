/*
 * Drives MainActivity under Robolectric from launch to quit. A first launch shows a splash with a
 * looping sound and reaches the menu only after eight idle seconds. It then stores SHOW_SPLASH
 * false in BANTUMI_SETTINGS, so a later launch opens straight on the menu. The help and about
 * dialogs are measured on two screen setups to prove that their texts and buttons fit. Quitting
 * asks first, and only OK finishes the activity and turns the splash back on.
 */
package com.rensanex.bantumi.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.rensanex.bantumi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

public class MainActivityTest extends AppTest {

    @Test
    public void launchShowsSplashWithLoopingSoundForEightSecondsThenMenu() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The start button is absent while the splash covers the menu.
        assertNull(main.findViewById(R.id.buttonStart));
        assertTrue(mediaPlayers.stream().anyMatch(player -> player.isPlaying() && player.isLooping()));
        // Seven seconds leave the splash up and the eighth brings the menu, so the switch falls
        // between the two.
        idleFor(7);
        assertNull(main.findViewById(R.id.buttonStart));
        idleFor(1);
        assertNotNull(main.findViewById(R.id.buttonStart));
        assertFalse(prefs("BANTUMI_SETTINGS").getBoolean("SHOW_SPLASH", true));

        // This launch reads the stored false flag and skips the splash.
        final MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(second.findViewById(R.id.buttonStart));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void helpAndAboutShowTheirWholeTextsInTheProjectsDialog() {
        // The empty qualifier string keeps the default configuration, and the second is a 360 by
        // 640 dp xhdpi screen; native graphics mode gives real measured heights.
        for (String screen : new String[] {"", "w360dp-h640dp-xhdpi"}) {
            RuntimeEnvironment.setQualifiers(screen);
            final MainActivity main = launch();
            click(main, R.id.buttonHelp);
            // The help text may scroll, so only its last line must be reachable; the about text
            // must show whole at once.
            assertWhole(main, R.string.help_text, false);
            answer(main, R.id.buttonPositive);

            click(main, R.id.buttonAbout);
            assertWhole(main, R.string.about_text, true);
            answer(main, R.id.buttonPositive);
        }
    }

    /**
     * The dialog holds the whole message, lets its last line be seen, at once with the first unless
     * the message may scroll, and shows both buttons whole.
     */
    private static void assertWhole(MainActivity main, int messageId, boolean atOnce) {
        final View root = dialog(main, "fragment_dialog");
        final TextView message = root.findViewById(R.id.textViewMessage);
        assertEquals(main.getString(messageId), message.getText().toString());
        // A view at least as tall as its text layout clips no line.
        assertTrue(message.getHeight() >= message.getLayout().getHeight());
        // Asks the parents to scroll the bottom pixel row into view immediately, without
        // animation.
        message.requestRectangleOnScreen(new Rect(0, message.getHeight() - 1, message.getWidth(), message.getHeight()), true);
        final Rect seen = new Rect();
        assertTrue(message.getLocalVisibleRect(seen) && seen.bottom == message.getHeight());
        // With atOnce the top row is visible as well, so the whole message is on screen together.
        assertTrue(!atOnce || seen.top == 0);
        for (int id : new int[] {R.id.buttonNegative, R.id.buttonPositive}) {
            final View button = root.findViewById(id);
            // Each button must be laid out and fully visible in both width and height.
            assertTrue(button.getHeight() > 0 && button.getLocalVisibleRect(seen)
                    && seen.height() == button.getHeight() && seen.width() == button.getWidth());
        }
    }

    @Test
    public void quitAsksAndOnOkClosesWithSplashBackOn() {
        final MainActivity main = launch();
        click(main, R.id.buttonQuit);
        answer(main, R.id.buttonNegative);
        assertFalse(main.isFinishing());
        // Cancelling leaves the splash flag as the first launch stored it; the true default makes
        // a missing key fail.
        assertFalse(prefs("BANTUMI_SETTINGS").getBoolean("SHOW_SPLASH", true));

        // Back raises the same question as the quit button.
        main.onBackPressed();
        answer(main, R.id.buttonPositive);
        assertTrue(main.isFinishing());
        // Read with a false default, so only a stored true passes.
        assertTrue(prefs("BANTUMI_SETTINGS").getBoolean("SHOW_SPLASH", false));
    }
}
