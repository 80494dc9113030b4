/*
 * Background pass, started on its own thread by CardToggleClickListener, that calls getSnippet on
 * every loaded card and discards the results.
 */
package unnamed;

final class CardRefreshTask implements Runnable {

    private CardToggleClickListener owner;

    CardRefreshTask(CardToggleClickListener cardToggleClickListener) {
        this.owner = cardToggleClickListener;
    }

    @Override
    public final void run() {
        for (Category c : owner.cards) {
            c.getSnippet();
        }
    }

}
