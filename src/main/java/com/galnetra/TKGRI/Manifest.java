/*
 * Holds the package's C2D_MESSAGE permission name as a string constant.
 */
package com.galnetra.TKGRI;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.galnetra.TKGRI.permission.C2D_MESSAGE";
    }
}
