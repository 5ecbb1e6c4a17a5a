/*
 * Callback contract for three parameterless actions an implementer handles.
 */
package app.vocab.listener;

public interface ItemActionListener {

    void onPrimaryAction();
    void onSecondaryAction();
    void onTertiaryAction();
}
