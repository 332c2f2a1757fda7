// Stand-in for the MaterialSpinner library (fr.ganfra.materialspinner), not the real library.
package fr.ganfra.materialspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * A plain Spinner; the app only declares a field of this type.
 */
public class MaterialSpinner extends Spinner {

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
