/*
 * Builds a titleless, full-screen dialog with a transparent window background, taking its text
 * from strtext and its layout background from res.
 */
package com.solvavel.marathi_alphabet_doodle_paint;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Dialog_Activity extends DialogFragment {

    onSubmitListener mListener;
    TextView text;
    RelativeLayout layout;

    /**
     * Both fields must be set before the fragment creates its dialog, because onCreateDialog reads
     * them only there.
     */
    String strtext;
    int res;

    interface onSubmitListener {
        void setOnSubmitListener(String text);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // requestFeature has to run before setContentView adds content, or the window throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.setContentView(R.layout.dialog_fragment);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        text = (TextView) dialog.findViewById(R.id.dialog_text);
        layout = (RelativeLayout) dialog.findViewById(R.id.relative);

        text.setText(strtext);
        // A res of 0 clears the layout background.
        layout.setBackgroundResource(res);
        return dialog;
    }

    public void setTextViewText() {
    }
}
