package dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.solvavel.marathi_alphabet_doodle_paint.R;

/**
 * Praise shown when a set is finished. strText is set right after the dialog is shown and read
 * when the dialog is built, which happens once the fragment transaction runs.
 */
public class CongratsDialog extends DialogFragment {

    public String strText;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fragment);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView text = (TextView) dialog.findViewById(R.id.dialog_text);
        text.setText(strText);
        return dialog;
    }
}
