/*
 * Holds custom permission names as string constants, nested so code refers to them as
 * Manifest.permission.MESSAGE and so on.
 */
package net.telririo.school_parent;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String MESSAGE = "net.telririo.school_parent.push.permission.MESSAGE";
        public static final java.lang.String C2D_MESSAGE = "net.telririo.school_parent.permission.C2D_MESSAGE";
        public static final java.lang.String MIPUSH_RECEIVE = "net.telririo.school_parent.permission.MIPUSH_RECEIVE";
    }
}
