/*
 * Holds the source, line and text of one console message and, when run, shows them in a dialog.
 */
package unnamed;

final class ConsoleMessageRunnable implements Runnable {
    private ConsoleForwardChromeClient owner;
    private String source;
    private int line;
    private String message;

    ConsoleMessageRunnable(ConsoleForwardChromeClient consoleForwardChromeClient, String str, int i, String str2) {
        this.owner = consoleForwardChromeClient;
        this.source = str;
        this.line = i;
        this.message = str2;
    }

    @Override
    public final void run() {
        UiHelper.showDialog(this.owner.activity, "aaaaa", this.source + ":" + this.line + " - " + this.message);
    }
}
