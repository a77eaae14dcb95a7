/*
 * Cancel only closes the dialog. Confirm closes it, shows the progress dialog and sends the
 * request on the io scheduler, with the result going to the presenter's observer. No signature is
 * computed here; only the token is sent.
 */
package app.listener;

import com.lorreria.wulaila.mvp.presenter.BasePresentImpl;
import com.lorreria.wulaila.view.activity.UserInfoActivity;

import app.shared.events.EventSink;
import app.net.RetrofitClient;
import app.dialog.DialogActionListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Handles the confirm dialog on the user info screen; confirm sends the account cancellation
 * request with the stored token.
 */
public class UserInfoListener implements DialogActionListener {

    public final UserInfoActivity activity;

    public UserInfoListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.cancelAccountDialog.dismiss();
    }

    @Override
    public void onConfirm() {
        // The dialog is closed before the progress dialog appears, so the two are not shown
        // together.
        activity.cancelAccountDialog.dismiss();
        activity.toggleCenterProgressDialog(true);
        BasePresentImpl presenter = (BasePresentImpl) activity.presenter;
        String token = presenter.getToken();
        // The subscription is handed to EventSink.INSTANCE at start, and the response is observed
        // on the main thread.
        RetrofitClient.getInstance().getApiService()
                .cancel(token)
                .doOnSubscribe(EventSink.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter.observer);
    }
}
