/*
 * An empty view that so far adds nothing to View.
 */
package com.rensanex.bantumi.android.view;

import android.content.Context;
import android.view.View;

public class StatsView extends View {

	public StatsView(Context context) {
		super(context);
	}

}
