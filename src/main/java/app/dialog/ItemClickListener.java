package app.dialog;

/**
 * Receives the clicked row's position together with that row's data object.
 */
public interface ItemClickListener {
    void onItemClick(int position, Object data);
}
