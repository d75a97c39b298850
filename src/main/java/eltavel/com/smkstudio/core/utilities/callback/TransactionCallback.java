/*
 * Single no-argument callback run after a database change has been made.
 */
package eltavel.com.smkstudio.core.utilities.callback;

public interface TransactionCallback {
    void onSuccess();
}
