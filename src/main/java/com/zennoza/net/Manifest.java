/*
 * Keeps the custom C2D_MESSAGE permission name as a string constant.
 */
package com.zennoza.net;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.zennoza.net.permission.C2D_MESSAGE";
    }
}
