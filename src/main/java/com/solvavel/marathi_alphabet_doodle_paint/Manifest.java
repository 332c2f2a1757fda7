/*
 * Defines the package-specific C2D_MESSAGE permission name as a string constant.
 */
package com.solvavel.marathi_alphabet_doodle_paint;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.solvavel.marathi_alphabet_doodle_paint.permission.C2D_MESSAGE";
    }
}
