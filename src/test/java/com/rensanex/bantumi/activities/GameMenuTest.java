/*
 * Opens the game menu from the board's menu icon and presses each entry, then checks the result:
 * an alert's text, the intent that nextStarted records, or a screen built from that intent. The
 * tests also cover settings changed from a game, the back icon, and quit closing the whole app.
 */
package com.rensanex.bantumi.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.rensanex.bantumi.R;
import com.rensanex.bantumi.android.view.Icon;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class GameMenuTest extends AppTest {

    private static void tapIcon(GameActivity game, Icon icon) {
        // The tap lands in the centre of the icon's bounds; the int sum is divided as a float.
        touch(game, (icon.getLeft() + icon.getRight()) / 2f, (icon.getTop() + icon.getBottom()) / 2f);
    }

    /** Opens the game menu from its icon on the board and presses one of its entries. */
    private static void menu(GameActivity game, int entry) {
        tapIcon(game, board(game).getMenuIcon());
        // A full tap leaves the menu's pressed flag cleared again.
        assertFalse(board(game).isMenuPressed());
        dialog(game, "action_dialog").findViewById(entry).performClick();
        idle();
    }

    @Test
    public void menuIconOpensTheGameMenuAndEachEntryItsScreen() {
        final ActivityController<GameActivity> controller = startGame(launch(), null);
        final GameActivity game = controller.get();

        // A press on the dialog's own layout closes the menu without choosing an entry.
        menu(game, R.id.dialogLayout);
        assertNull(game.getSupportFragmentManager().findFragmentByTag("action_dialog"));

        menu(game, R.id.buttonHelp);
        assertEquals(game.getString(R.string.help_text),
                ((TextView) dialog(game, "fragment_dialog").findViewById(R.id.textViewMessage)).getText().toString());
        // The help alert must be dismissed before the menu can be opened again.
        answer(game, R.id.buttonPositive);

        menu(game, R.id.buttonStats);
        assertEquals(StatsActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A new game is asked for first; the negative answer starts nothing.
        menu(game, R.id.buttonStart);
        answer(game, R.id.buttonNegative);
        assertNull(nextStarted());
        menu(game, R.id.buttonStart);
        // The positive answer starts the game action with RESUME false and finishes this screen,
        // so the new game takes its place.
        answer(game, R.id.buttonPositive);
        final Intent restart = nextStarted();
        assertEquals("com.rensanex.bantumi.activities.GAME", restart.getAction());
        assertFalse(restart.getBooleanExtra("RESUME", true));
        assertTrue(game.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void settingsFromTheGameAskBeforeApplyingAndRestart() {
        final ActivityController<GameActivity> controller = startGame(launch(), null);
        menu(controller.get(), R.id.buttonSettings);
        // The settings screen is built from the recorded intent, which marks it as opened from a
        // game; the game is paused and stopped as if covered.
        final SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, nextStarted()).setup().get();
        controller.pause().stop();

        ((RadioButton) settings.findViewById(R.id.radioMedium)).performClick();
        // Apply from a game asks first, so nothing starts until the answer.
        click(settings, R.id.buttonApply);
        assertNull(nextStarted());
        answer(settings, R.id.buttonPositive);
        // The medium choice is stored as a depth of 3, and the restart clears the stack back to a
        // new game screen.
        assertEquals(3, prefs("BANTUMI_SETTINGS").getInt("DEPTH", 0));
        final Intent restart = nextStarted();
        assertEquals("com.rensanex.bantumi.activities.GAME", restart.getAction());
        assertFalse(restart.getBooleanExtra("RESUME", true));
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void backIconLeavesTheGame() {
        final ActivityController<GameActivity> controller = startGame(launch(), null);
        // A tap on the back icon leaves the way Back does, finishing the screen.
        tapIcon(controller.get(), board(controller.get()).getBackIcon());
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void quitFromTheGameMenuAsksThenClosesTheWholeApp() {
        final ActivityController<GameActivity> controller = startGame(launch(), null);
        // Quit asks first; the positive answer brings MainActivity back with CLEAR_TOP.
        menu(controller.get(), R.id.buttonQuit);
        answer(controller.get(), R.id.buttonPositive);
        final Intent quit = nextStarted();
        assertEquals(MainActivity.class.getName(), quit.getComponent().getClassName());
        assertTrue((quit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        controller.pause().stop().destroy();

        // Built from that intent, MainActivity finishes itself and sets SHOW_SPLASH in the
        // settings.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, quit).setup().get();
        assertTrue(main.isFinishing());
        assertTrue(prefs("BANTUMI_SETTINGS").getBoolean("SHOW_SPLASH", false));
    }
}
