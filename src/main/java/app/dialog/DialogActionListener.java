package app.dialog;

/**
 * Callback pair that the dialogs call from their cancel and confirm buttons.
 */
public interface DialogActionListener {
    void onCancel();
    void onConfirm();
}
