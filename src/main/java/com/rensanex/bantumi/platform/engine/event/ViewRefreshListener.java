/*
 * Callback asking the view to redraw from the current state.
 */
package com.rensanex.bantumi.platform.engine.event;

public interface ViewRefreshListener {
    void onViewRefresh();
}
