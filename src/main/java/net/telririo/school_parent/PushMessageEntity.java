/*
 * Gson maps these fields by name to the JSON shared with Flutter.
 */
package net.telririo.school_parent;

import java.io.Serializable;

public class PushMessageEntity implements Serializable {
    boolean isEnabledPush;
    String regId;
    int type;
    String msg;
    String tags;
}
