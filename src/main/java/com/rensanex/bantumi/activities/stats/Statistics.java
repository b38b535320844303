/*
 * Each constant is a game statistic bound to the layout view ID that shows it, so a screen can
 * fill every view by looping over values() and calling getResourceId.
 */
package com.rensanex.bantumi.activities.stats;

import com.rensanex.bantumi.R;

public enum Statistics {

    GAMES_PLAYED(R.id.numGamesTextView),
    NUM_WINS(R.id.numWinsTextView),
    NUM_LOSSES(R.id.numLossesTextView),
    NUM_DRAWS(R.id.numDrawsTextView),
    HIGH_SCORE(R.id.highScoreTextView),
    TOTAL_SCORE(R.id.totalScoreTextView),
    TOTAL_OPP_SCORE(R.id.totalOppScoreTextView);

    private final int resourceId;

    Statistics (int resourceId){
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
