/*
 * Fetches config JSON from the RouteConstants.mapUrls entry picked by DownloadActivity's sequence,
 * stores it in DownloadActivity.configJson and runs onComplete; a failure while no config is held
 * retries at the next sequence.
 */
package unnamed;

import ir.syvovel.ren.ui.DownloadActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public final class ServerUrlFetcher
        implements Runnable
{
    /**
     * Runs after success and after failure alike, in the thread that executes run; it may be null.
     */
    public Runnable onComplete;

    public final void run()
    {
        String str = "";
        int i = DownloadActivity.getSequence();
        String[] arrayOfString1 = RouteConstants.mapUrls;
        // A sequence of 2 or more wraps back to 0 before the URL is chosen.
        if (i >= 2)
            DownloadActivity.resetSequence(0);
        BufferedReader localBufferedReader = null;
        try
        {
            // The random parameter keeps caches from answering
            URL localURL = new URL(RouteConstants.mapUrls[DownloadActivity.getSequence()] + "?rnd=" + Math.random());
            URLConnection localURLConnection = localURL.openConnection();
            // Only connecting is limited, to 10 s; reads have no timeout set.
            localURLConnection.setConnectTimeout(10000);
            localBufferedReader = new BufferedReader(new InputStreamReader(localURLConnection.getInputStream()));
            str = "";
            while (true)
            {
                String str1 = localBufferedReader.readLine();
                if (str1 == null)
                    break;
                str = str + str1;
            }
            localBufferedReader.close();
            // Keeps the text between the outermost braces; with no brace, indexOf gives -1,
            // substring throws and the result becomes empty.
            str = str.substring(str.indexOf("{"), 1 + str.lastIndexOf("}"));
        }
        catch (Exception localException)
        {
            // Failures are handled below by trying the next server
            str = "";
        }
        finally
        {
            if (localBufferedReader != null)
            {
                try
                {
                    localBufferedReader.close();
                }
                catch (Exception localCloseException)
                {
                }
            }
        }
        if ((str != null) && (str.length() != 0))
        {
            DownloadActivity.configJson = str;
            if (this.onComplete != null)
                this.onComplete.run();
            return;
        }
        // An earlier configJson is kept on failure, and it also suppresses the retry.
        if ((DownloadActivity.configJson == null) || (DownloadActivity.configJson.length() == 0))
        {
            int j = DownloadActivity.getSequence();
            String[] arrayOfString2 = RouteConstants.mapUrls;
            // Retries only at sequence 0 or below: if 0 fails, nextSequence is called and run
            // repeats, while a failure at a later sequence goes on to onComplete.
            if (j <= 0)
            {
                DownloadActivity.nextSequence();
                run();
                return;
            }
        }
        if (this.onComplete != null)
            this.onComplete.run();
    }
}
