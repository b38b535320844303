/*
 * Two-button confirmation dialog configured through chained setters that store string resource IDs
 * and a listener. onCreateView turns the IDs into the message and button labels and applies fonts
 * loaded from the app assets. It routes each button to the listener before dismissing.
 */
package com.rensanex.bantumi.android.dialogs;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.rensanex.bantumi.R;

public class CustomAlertDialog extends DialogFragment{

    /**
     * String resource IDs are passed straight to getString in onCreateView, so all three setters
     * must be called with valid IDs before the dialog is shown.
     */
    private int messageId;
    private int positiveTextId;
    private int negativeTextId;
    /**
     * Both buttons call this without a null check, so it must be set before the user can click.
     */
    private CustumAlertButtonListener listener;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.dialog_alert, container);
        TextView messageView = rootView.findViewById(R.id.textViewMessage);
        Button positiveButton = rootView.findViewById(R.id.buttonPositive);
        Button negativeButton = rootView.findViewById(R.id.buttonNegative);

        messageView.setText(getResources().getString(messageId));

        positiveButton.setText(getResources().getString(positiveTextId));
        // The listener runs before dismiss, so a positive action such as a restart starts while
        // the dialog is still attached.
        positiveButton.setOnClickListener(v -> {
            listener.onPositiveClick();
            dismiss();
        });

        negativeButton.setText(getResources().getString(negativeTextId));
        negativeButton.setOnClickListener(v -> {
            listener.onNegativeClick();
            dismiss();
        });

        messageView.setTypeface(getTypeFace());
        positiveButton.setTypeface(getBoldTypeFace());
        negativeButton.setTypeface(getBoldTypeFace());
        return rootView;
    }

    /**
     * Creates a new Typeface from the bundled font file on every call and returns null when the
     * fragment has no activity.
     */
    public Typeface getTypeFace(){
        return getActivity() != null && getActivity().getAssets() !=null ?
                Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Condensed.ttf") : null;
    }

    public Typeface getBoldTypeFace(){
        return getActivity()!= null && getActivity().getAssets() !=null ?
                Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Bold.ttf") : null;
    }

    public CustomAlertDialog setCustumAlertButtonListener(CustumAlertButtonListener listener){
        this.listener = listener;
        return this;
    }

    public CustomAlertDialog setMessage(int messageId) {
        this.messageId = messageId;
        return this;
    }

    public CustomAlertDialog setNegativeText(int negativeTextId) {
        this.negativeTextId = negativeTextId;
        return this;
    }

    public CustomAlertDialog setPositiveText(int positiveTextId) {
        this.positiveTextId = positiveTextId;
        return this;
    }

    public interface CustumAlertButtonListener{
        void onPositiveClick ();

        void onNegativeClick ();
    }
}
