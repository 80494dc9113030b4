package unnamed;

/**
 * The marker dialog's listener as the map screens and the info window hold it: told when the
 * dialog saved a marker and when the stored markers changed.
 */
public interface MarkerDialogListener extends ItemDispatcher {
}
