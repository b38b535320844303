/*
 * Full-screen in-game menu whose buttons each play a click sound, close the menu and hand the
 * choice to the host activity given through setActivity. Start also asks for confirmation with a
 * CustomAlertDialog, except on the game-over screen, where it restarts at once. Each button also
 * gets a touch listener that tints it while pressed, and a tap on the background layout just
 * closes the menu.
 */
package com.rensanex.bantumi.android.dialogs;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.rensanex.bantumi.R;
import com.rensanex.bantumi.activities.AbstractBaseGameActivity;
import com.rensanex.bantumi.activities.GameOverActivity;

public class CustomActionDialog extends DialogFragment {

    /**
     * Host activity that receives every menu choice; all click handlers dereference it, so it must
     * be set before the menu can be tapped.
     */
    private AbstractBaseGameActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.dialog_action_layout, container);

        // Make Full screen
        if (getDialog()!=null && getDialog().getWindow() != null){
            getDialog().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        View playView = rootView.findViewById(R.id.buttonStart);
        // The menu is dismissed first, so only the confirmation alert stays on screen.
        playView.setOnClickListener(v -> {
            activity.getSoundProvider().playClickSound();
            dismiss();

            // Create custom dialog object
            CustomAlertDialog newFragment = new CustomAlertDialog()
                    .setMessage(R.string.confirm_restart)
                    .setPositiveText(R.string.ok)
                    .setNegativeText(R.string.cancel)
                    .setCustumAlertButtonListener(
                            new CustomAlertDialog.CustumAlertButtonListener(){
                                public void onPositiveClick(){
                                    activity.onRestartSelect();
                                }
                                // Cancel needs no action: CustomAlertDialog dismisses itself after
                                // calling either listener method, leaving the game as it was.
                                public void onNegativeClick(){
                                }
                            }
                    );
            newFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.AlertDialog);
            // On the game-over screen the restart runs directly and the confirmation built above
            // is never shown.
            if(activity instanceof GameOverActivity){
                activity.onRestartSelect();
            } else {
                newFragment.show(getParentFragmentManager(), "fragment_dialog");
            }

        });

        // Returning false leaves the touch event unconsumed, so the click listener still runs
        // after the pressed tint is applied.
        playView.setOnTouchListener((v, event) -> {
            v.setBackgroundColor(Color.parseColor("#EE70ADC9"));
            return false;
        });
        View quitView = rootView.findViewById(R.id.buttonQuit);
        quitView.setOnClickListener(v -> {
            activity.getSoundProvider().playClickSound();
            dismiss();
            activity.onQuitSelect();
        });

        quitView.setOnTouchListener((v, event) -> {
            v.setBackgroundColor(Color.parseColor("#EE70ADC9"));
            return false;
        });

        View settingsView = rootView.findViewById(R.id.buttonSettings);
        settingsView.setOnClickListener(v -> {
            activity.getSoundProvider().playClickSound();
            dismiss();
            activity.onSettingsSelect();
        });

        settingsView.setOnTouchListener((v, event) -> {
            v.setBackgroundColor(Color.parseColor("#EE70ADC9"));
            return false;
        });

        View statsView = rootView.findViewById(R.id.buttonStats);
        statsView.setOnClickListener(v -> {
            activity.getSoundProvider().playClickSound();
            dismiss();
            activity.onStatsSelect();
        });

        statsView.setOnTouchListener((v, event) -> {
            v.setBackgroundColor(Color.parseColor("#EE70ADC9"));
            return false;
        });

        View helpView = rootView.findViewById(R.id.buttonHelp);
        helpView.setOnClickListener(v -> {
            activity.getSoundProvider().playClickSound();
            dismiss();
            activity.onHelpSelect();
        });

        helpView.setOnTouchListener((v, event) -> {
            v.setBackgroundColor(Color.parseColor("#EE70ADC9"));
            return false;
        });

        // Tapping the layout outside the buttons closes the menu with no action, so it works as a
        // cancel.
        View backView = rootView.findViewById(R.id.dialogLayout);
        backView.setOnClickListener(v -> {
            activity.getSoundProvider().playClickSound();
            dismiss();
        });

        return rootView;
    }

    /**
     * Must be called before the menu is shown, as each click handler uses this reference.
     */
    public void setActivity(AbstractBaseGameActivity activity) {
        this.activity = activity;
    }
}
