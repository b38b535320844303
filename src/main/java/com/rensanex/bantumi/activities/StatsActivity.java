/*
 * Shows the stored game statistics and lets the user reset them. Each Statistics enum value names
 * both a key in the BANTUMI_STATS preferences and the TextView that shows it, and showView fills
 * every view from those keys. As a plain FragmentActivity it opens its own preferences and builds
 * its own sound provider from the BANTUMI_SETTINGS preferences. It releases those sounds in
 * onDestroy.
 */
package com.rensanex.bantumi.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.rensanex.bantumi.R;
import com.rensanex.bantumi.activities.stats.Statistics;
import com.rensanex.bantumi.android.dialogs.CustomAlertDialog;
import com.rensanex.bantumi.android.settings.SettingsFactory;
import com.rensanex.bantumi.android.wrapper.impl.SoundProviderImpl;
import com.rensanex.bantumi.platform.wrapper.SoundProvider;

public class StatsActivity extends FragmentActivity {

	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private SoundProvider soundProvider;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stats);
		preferences = getSharedPreferences("BANTUMI_STATS", Context.MODE_MULTI_PROCESS);
		final SharedPreferences settingsPreferences = getSharedPreferences("BANTUMI_SETTINGS", Context.MODE_MULTI_PROCESS);
		// The sound provider is built from the stored settings, so its click sounds follow the
		// stored sound switches.
		soundProvider = new SoundProviderImpl(this, SettingsFactory.getSettingsForPreferences(settingsPreferences));
		showView();

		final ImageButton buttonReset = findViewById(R.id.buttonReset);
		buttonReset.setOnClickListener(v -> {
            soundProvider.playClickSound();
            onReset();
        } );

        final ImageButton buttonBack = findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(v -> {
            soundProvider.playClickSound();
            // super here is FragmentActivity's onBackPressed. It skips this class's override, so
            // the click sound plays once and not twice.
            super.onBackPressed();
        });

	}

	private void showView() {

		final LinearLayout layout = findViewById(R.id.statsLayout);
		ActivityUtil.setBackground(layout, getResources().getDrawable(R.drawable.background));
		final Typeface tfBody = Typeface.createFromAsset(getAssets(), "fonts/Roboto-BoldCondensed.ttf");
		for (final Statistics stat : Statistics.values()) {
			// A statistic with no stored value shows as 0.
			final String stats = String.valueOf(preferences.getInt(stat.name(), 0));
			final TextView textStats = layout.findViewById(stat.getResourceId());
			textStats.setText(stats);
			textStats.setTypeface(tfBody);
		}

	}

	private void onReset() {
		final CustomAlertDialog newFragment = new CustomAlertDialog()
				.setMessage(R.string.confirm_reset)
				.setPositiveText(R.string.ok)
				.setNegativeText(R.string.cancel)
				.setCustumAlertButtonListener(new CustomAlertDialog.CustumAlertButtonListener() {

					@Override
					public void onPositiveClick() {
						// Every statistic is written back as 0. apply updates the in-memory
						// preferences at once, so showView reads the zeros right away even though
						// the disk write is asynchronous.
						preferences = getSharedPreferences("BANTUMI_STATS", Context.MODE_MULTI_PROCESS);
						editor = preferences.edit();
						for (final Statistics stat : Statistics.values()) {
							editor.putInt(stat.name(), 0);
						}
						editor.apply();
						showView();
						soundProvider.playClickSound();
					}

					@Override
					public void onNegativeClick() {
						soundProvider.playClickSound();

					}
				});
		newFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.AlertDialog);
		newFragment.show(getSupportFragmentManager(), "fragment_dialog");
	}

	@Override
	protected void onDestroy() {
		soundProvider.releaseAllSounds();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
        // The system back key plays the same click sound as the on-screen back button.
        soundProvider.playClickSound();
		super.onBackPressed();
	}
}
