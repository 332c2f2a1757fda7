/*
 * Builds an AlertDialog whose two buttons act directly on the hosting activity. That activity must
 * be a DecimalQuizActivity, or the cast throws when the dialog is created.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.solvavel.marathi_alphabet_doodle_paint.DecimalQuizActivity;

/**
 * Shown after the tenth place-value question: play again from the first question, or leave.
 */
public class ResetDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final DecimalQuizActivity activity = (DecimalQuizActivity) getActivity();
        return new AlertDialog.Builder(activity)
                .setMessage("पुन्हा खेळायचे का?")
                .setPositiveButton("हो", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The counter goes back to 1 before setQuiz runs, so setQuiz sees the
                        // reset value.
                        activity.count = 1;
                        activity.setQuiz();
                    }
                })
                .setNegativeButton("नाही", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closes the quiz activity itself, not only the dialog.
                        activity.finish();
                    }
                })
                .create();
    }
}
