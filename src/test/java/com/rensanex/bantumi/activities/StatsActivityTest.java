/*
 * Seeds three counters in BANTUMI_STATS, opens StatsActivity from the menu's intent and reads all
 * seven counters. Reset asks first: cancelling keeps the numbers, and OK zeroes both the screen
 * and the stored values.
 */
package com.rensanex.bantumi.activities;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.rensanex.bantumi.R;
import com.rensanex.bantumi.activities.stats.Statistics;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StatsActivityTest extends AppTest {

    @Test
    public void menuShowsTheSevenCountersAndResetAsksThenZeroesThem() {
        prefs("BANTUMI_STATS").edit().putInt("GAMES_PLAYED", 5).putInt("NUM_WINS", 3).putInt("HIGH_SCORE", 30).commit();
        click(launch(), R.id.buttonStats);
        final StatsActivity stats = Robolectric.buildActivity(StatsActivity.class, nextStarted()).setup().get();
        // In Statistics order, games played, wins and high score fall first, second and fifth;
        // unset counters show 0.
        assertEquals("5 3 0 0 30 0 0", counters(stats));

        click(stats, R.id.buttonReset);
        answer(stats, R.id.buttonNegative);
        assertEquals("5 3 0 0 30 0 0", counters(stats));
        click(stats, R.id.buttonReset);
        answer(stats, R.id.buttonPositive);
        assertEquals("0 0 0 0 0 0 0", counters(stats));
        // A -1 default makes a missing key fail.
        assertEquals(0, prefs("BANTUMI_STATS").getInt("GAMES_PLAYED", -1));
    }

    /**
     * Joins each counter view's text with single spaces, in Statistics declaration order.
     */
    static String counters(StatsActivity stats) {
        final StringBuilder text = new StringBuilder();
        for (Statistics stat : Statistics.values()) {
            text.append(text.length() > 0 ? " " : "").append(((TextView) stats.findViewById(stat.getResourceId())).getText());
        }
        return text.toString();
    }
}
