/*
 * Builds an AlertDialog around the inflated add-record layout and checks that each required child
 * view exists before wrapping them in an AddRecordBinding. The two buttons are routed to a
 * DialogActionListener. onCreate applies a frameless style before the dialog exists.
 * onCreateDialog creates the binding, and onDismiss later uses that binding's input field to hide
 * the keyboard. listenerDialog must be set before either button is tapped, because the click
 * handlers call it without a null check.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.lorreria.wulaila.R;

import app.binding.AddRecordBinding;
import app.util.AppUtils;

public class AddRecordDialog extends DialogFragment {

    public DialogActionListener listenerDialog;
    public AddRecordBinding binding;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_custom_record, null, false);
        int cancelBtn = R.id.tv_dialog_add_record_cancelBtn;
        int confirmBtn = R.id.tv_dialog_add_record_confirmBtn;
        int mLine2 = R.id.view_dialog_add_record_line2;
        int mContent = R.id.et_dialog_add_record_content;
        int mLine1 = R.id.view_dialog_add_record_line1;
        // Each lookup throws a NullPointerException naming the missing view, so a layout without
        // one of these ids fails when the dialog is built, not later on a click.
        EditText inputView = contentView.findViewById(mContent);
        if (inputView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("etDialogAddRecordContent"));
        }
        TextView cancelView = contentView.findViewById(cancelBtn);
        if (cancelView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvDialogAddRecordCancelBtn"));
        }
        TextView confirmView = contentView.findViewById(confirmBtn);
        if (confirmView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvDialogAddRecordConfirmBtn"));
        }
        View line1View = contentView.findViewById(mLine1);
        if (line1View == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("viewDialogAddRecordLine1"));
        }
        View line2View = contentView.findViewById(mLine2);
        if (line2View == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("viewDialogAddRecordLine2"));
        }
        // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        binding = new AddRecordBinding((ConstraintLayout) contentView, inputView, cancelView, confirmView, line1View,
                line2View);
        builder.setView(binding.rootLayout);
        // listenerDialog is read when the click happens, so it may be assigned after the dialog is
        // created, but it must be non-null by then.
        binding.cancelBtn.setOnClickListener(v -> listenerDialog.onCancel());
        binding.confirmBtn.setOnClickListener(v -> listenerDialog.onConfirm());
        return builder.create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogActivityTheme);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Closes any soft keyboard the record input opened; this depends on binding having been
        // set in onCreateDialog.
        AppUtils.hideKeyboard(getContext(), binding.contentInput);
    }
}
