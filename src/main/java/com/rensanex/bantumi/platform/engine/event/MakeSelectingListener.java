/*
 * Callback fired before a machine player picks its move.
 */
package com.rensanex.bantumi.platform.engine.event;

public interface MakeSelectingListener {
    void onMakeSelecting();
}
