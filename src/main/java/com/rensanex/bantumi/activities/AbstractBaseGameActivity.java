package com.rensanex.bantumi.activities;

import androidx.fragment.app.DialogFragment;

import com.rensanex.bantumi.R;
import com.rensanex.bantumi.android.dialogs.CustomActionDialog;
import com.rensanex.bantumi.platform.wrapper.SoundProvider;

/**
 * Parent of the game and game-over screens: the screens that offer the game menu.
 */
public abstract class AbstractBaseGameActivity extends AbstractBaseActivity {

    public SoundProvider getSoundProvider() {
        return soundProvider;
    }

    /**
     * A new game takes this screen's place.
     */
    @Override
    public void onRestartSelect() {
        gameIntent.putExtra("RESUME", false);
        super.onRestartSelect();
        finish();
    }

    protected void showActionDialog() {
        final CustomActionDialog actionDialog = new CustomActionDialog();
        actionDialog.setActivity(this);
        actionDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.AlertDialog);
        actionDialog.show(getSupportFragmentManager(), "action_dialog");
    }

    @Override
    protected void onDestroy() {
        soundProvider.releaseAllSounds();
        super.onDestroy();
    }
}
