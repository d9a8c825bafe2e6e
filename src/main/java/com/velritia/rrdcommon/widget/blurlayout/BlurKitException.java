/*
 * Checked exception that carries only a message.
 */
package com.velritia.rrdcommon.widget.blurlayout;

public class BlurKitException extends Exception {
    public BlurKitException(String msg) {
        super(msg);
    }
}
