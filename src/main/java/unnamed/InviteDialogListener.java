/*
 * Callback from the invite countries dialog when its button closes it.
 */
package unnamed;

/**
 * Told when the invite countries dialog is closed by its button.
 */
public interface InviteDialogListener {

    void onDialogCancel();
}
