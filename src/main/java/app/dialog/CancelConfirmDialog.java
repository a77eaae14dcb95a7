/*
 * Shows a frameless two-button confirmation as a dialog fragment. Its content is inflated in
 * onCreateView instead of onCreateDialog, so the fragment's default dialog hosts the returned
 * view. The four required text views are checked and wrapped in a CancelConfirmBinding, and both
 * buttons are forwarded to the listener field. The title and content text keep whatever the layout
 * defines unless they are changed through the public binding.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.lorreria.wulaila.R;

import app.binding.CancelConfirmBinding;

public class CancelConfirmDialog extends DialogFragment {

    public DialogActionListener listener;
    public CancelConfirmBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect if it is called before the fragment's dialog is created, so
        // it sits in onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogActivityTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The supplied inflater and container are not used; the view is inflated from the activity
        // with no parent.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_cancel_confirm, null, false);
        int cancelBtn = R.id.tv_cancel_confirm_cancelBtn;
        int confirmBtn = R.id.tv_cancel_confirm_confirmBtn;
        int content = R.id.tv_cancel_confirm_protocolContent;
        int title = R.id.tv_cancel_confirm_title;
        TextView cancelView = contentView.findViewById(cancelBtn);
        if (cancelView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvCancelConfirmCancelBtn"));
        }
        TextView confirmView = contentView.findViewById(confirmBtn);
        if (confirmView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvCancelConfirmConfirmBtn"));
        }
        TextView contentText = contentView.findViewById(content);
        if (contentText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvCancelConfirmProtocolContent"));
        }
        TextView titleView = contentView.findViewById(title);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvCancelConfirmTitle"));
        }
        binding = new CancelConfirmBinding((ConstraintLayout) contentView, cancelView, confirmView, contentText, titleView);
        // listener is read at click time and must be non-null then; there is no null check.
        binding.cancelBtn.setOnClickListener(v -> listener.onCancel());
        binding.confirmBtn.setOnClickListener(v -> listener.onConfirm());
        return binding.rootLayout;
    }

}
