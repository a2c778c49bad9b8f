package compat;

import android.app.RecoverableSecurityException;
import android.app.RemoteAction;

/**
 * The action a RecoverableSecurityException offers: the system prompt that lets the user grant
 * this app write access to a media file it does not own.
 */
public class RecoverableActionHelper {

    public static RemoteAction fromException(RecoverableSecurityException e) {
        return e.getUserAction();
    }
}
