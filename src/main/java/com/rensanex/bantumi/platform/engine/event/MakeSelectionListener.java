/*
 * Callback fired after a machine player has picked its move.
 */
package com.rensanex.bantumi.platform.engine.event;

public interface MakeSelectionListener {
    void onMakeSelection();
}
