/*
 * Holds the app's custom permission name as a constant string.
 */
package eltavel.com.smkstudio.core;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "lystudio.zingtvproject.permission.C2D_MESSAGE";
    }
}
