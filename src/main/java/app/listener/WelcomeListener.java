/*
 * Declining the protocol dialog closes the welcome screen. Agreeing records isAgreeProtocol as
 * true, closes the dialog and passes control to the activity's login check.
 */
package app.listener;

import com.lorreria.wulaila.view.activity.WelcomeActivity;

import app.util.PreferenceCache;
import app.dialog.DialogActionListener;

public class WelcomeListener implements DialogActionListener {

    public final WelcomeActivity activity;

    public WelcomeListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

    @Override
    public void onConfirm() {
        // The agreement flag is committed before the dialog is dismissed and the login check runs.
        PreferenceCache.getInstance(activity).editor.putBoolean("isAgreeProtocol", true).commit();
        activity.protocolDialog.dismiss();
        activity.checkLoginAndJump();
    }
}
