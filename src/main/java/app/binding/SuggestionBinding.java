package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds one suggestion screen's views. Every field is final, so a binding keeps the same views for its
 * whole lifetime.
 */
public final class SuggestionBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView submitButton;
    public final EditText contentInput;
    public final TopBarBinding topBar;
    public final RecyclerView typeContent;
    public final TextView feedbackLabel;
    public final TextView typeLabel;

    public SuggestionBinding(
            ConstraintLayout rootLayout,
            AppCompatTextView submitButton,
            EditText contentInput,
            TopBarBinding topBar,
            RecyclerView typeContent,
            TextView feedbackLabel,
            TextView typeLabel) {
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.contentInput = contentInput;
        this.topBar = topBar;
        this.typeContent = typeContent;
        this.feedbackLabel = feedbackLabel;
        this.typeLabel = typeLabel;
    }

    /**
     * Returns the root layout given at construction, never any other view.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
