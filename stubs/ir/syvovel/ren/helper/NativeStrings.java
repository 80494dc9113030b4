package ir.syvovel.ren.helper;

import java.nio.charset.Charset;

/**
 * Stand-in for the app's native key holder, which is absent. It returns project-chosen test
 * values, not the app's keys, in the shapes AesCipher takes; a local test server encrypts with
 * the same values.
 */
public final class NativeStrings {

    /** The AES IV as hex text ("test-iv-for-runs"). */
    public static byte[] getFirst() {
        return "746573742d69762d666f722d72756e73".getBytes(Charset.forName("UTF-8"));
    }

    /** The AES key as hex ("test-key-for-run"). */
    public static String getSecond() {
        return "746573742d6b65792d666f722d72756e";
    }
}
