/*
 * Holds the names of two app-scoped permissions as string constants for code to reference.
 */
package com.valmenix.songs;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.valmenix.songs.permission.C2D_MESSAGE";
        public static final String READ_PHONE_STATE = "com.valmenix.songs.permission.READ_PHONE_STATE";
    }
}
