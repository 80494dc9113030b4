/*
 * Receives the edited name and writes it into the row's title view; the route object itself is not
 * touched here.
 */
package unnamed;

final class DirectionNameChangeCallback implements DirectionCallback {
    private DirectionNameEditListener listener;

    DirectionNameChangeCallback(DirectionNameEditListener listener) {
        this.listener = listener;
    }

    @Override
    public final void deliver(String newName) {
        listener.holder.title.setText(newName);
    }
}
