/*
 * Callback fired just before a selected move is executed.
 */
package com.rensanex.bantumi.platform.engine.event;

public interface PreExecuteMoveListener {
    void onPreExecuteMove();
}
