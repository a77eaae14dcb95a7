package app.listener;

import com.lorreria.wulaila.mvp.presenter.BasePresentImpl;
import com.lorreria.wulaila.view.activity.UserInfoActivity;

import app.shared.events.EventSink19;
import app.net.RetrofitClient;
import app.dialog.DialogActionListener;

import e.a.l.a.a;

/**
 * Handles the confirm dialog on the user info screen; confirm sends a logout request with the
 * stored token.
 */
public class UserInfoListener implements DialogActionListener {

    public final UserInfoActivity activity;

    public UserInfoListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.protocolDialog.a(false, false);
    }

    @Override
    public void onConfirm() {
        activity.protocolDialog.a(false, false);
        // The progress dialog is switched on here, and nothing in this class switches it off
        // again.
        activity.toggleCenterProgressDialog(true);
        BasePresentImpl presenter = (BasePresentImpl) activity.presenter;
        String token = presenter.getToken();
        RetrofitClient.getInstance().getApi()
                .logout(token)
                .a(EventSink19.INSTANCE)
                .b(e.a.r.a.b_3)
                .a(a.a())
                .a(presenter.observer);
    }
}
