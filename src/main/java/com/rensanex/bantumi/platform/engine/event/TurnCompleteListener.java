/*
 * Callback fired when a turn completes, used for sound cues.
 */
package com.rensanex.bantumi.platform.engine.event;

public interface TurnCompleteListener {
    void onTurnComplete();
}
