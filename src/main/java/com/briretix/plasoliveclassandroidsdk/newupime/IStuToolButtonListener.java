/*
 * Declares one callback, onDismiss, with no arguments or result.
 */
package com.briretix.plasoliveclassandroidsdk.newupime;

/**
 * Told when the member list a student's tool button opened is closed, so the button lets go.
 */
public interface IStuToolButtonListener {
    void onDismiss();
}
