// Stand-in for the colour picker library (com.flask.colorpicker), not the real library.
package com.flask.colorpicker;

public interface OnColorSelectedListener {

    void onColorSelected(int selectedColor);
}
