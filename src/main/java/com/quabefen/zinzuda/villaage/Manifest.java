/*
 * Holds the package's C2D_MESSAGE permission name as a string constant.
 */
package com.quabefen.zinzuda.villaage;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.quabefen.zinzuda.villaage.permission.C2D_MESSAGE";
    }
}
