/*
 * Encrypts and decrypts bytes with AES in CBC mode with PKCS7 padding, using a key and IV given as
 * hex text. Each constructor hex-decodes both and then calls initCiphers, which prepares one
 * cipher for each direction. encrypt returns raw ciphertext bytes but decrypt expects hex text, so
 * ciphertext must go through toHex before it can be decrypted.
 */
package unnamed;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {

    private Cipher encryptCipher;
    private Cipher decryptCipher;
    private IvParameterSpec iv;
    private SecretKeySpec key;

    public AesCipher(String keyString, byte[] ivString) {
        // This IV arrives as the bytes of UTF-8 text holding hex digits, so 32 digits give the
        // 16-byte IV that AES-CBC needs.
        this.iv = new IvParameterSpec(fromHex(new String(ivString , Charset.forName("UTF-8"))));
        this.key = new SecretKeySpec(fromHex(keyString) , "AES");
        this.initCiphers();
    }

    public AesCipher(String keyString, String ivString) {
        this.iv = new IvParameterSpec(fromHex(ivString));
        this.key = new SecretKeySpec( fromHex(keyString) ,"AES");
        this.initCiphers();
    }

    private void initCiphers() {
        try {
            this.encryptCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE and mode 2 is Cipher.DECRYPT_MODE.
            this.encryptCipher.init(1, this.key, this.iv);
            this.decryptCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            this.decryptCipher.init(2, this.key, this.iv);
        } catch (Exception e) {
            // initialization failures are ignored; the ciphers stay unset
        }

    }

    public final synchronized byte[] encrypt(byte[] plained) throws Exception {
        if(plained != null && plained.length != 0) {
            synchronized(this.encryptCipher) {
                // doFinal resets the cipher to its initialized state, so the same object serves
                // each later call.
                return this.encryptCipher.doFinal(plained);
            }
        } else {
            throw new Exception("Empty string");
        }
    }

    public final synchronized byte[] decrypt(String encrypted) throws Exception {
        if(encrypted != null && encrypted.length() != 0) {
            synchronized(this.decryptCipher) {
                return this.decryptCipher.doFinal(fromHex(encrypted));
            }
        } else {
            throw new Exception("Empty string");
        }
    }

    public static String toHex(byte[] box) {
        if(box == null) {
            return null;
        } else {
            String value1 = "";

            for (byte aBox : box) {
                // Masking with 255 turns the signed byte into 0..255, and values under 16 get a
                // leading zero, so -1 gives ff and 10 gives 0a.
                if((aBox & 255) < 16) {
                    value1 = value1 + "0" + Integer.toHexString(aBox & 255);
                } else {
                    value1 = value1 + Integer.toHexString(aBox & 255);
                }
            }

            return value1;
        }
    }

    public static byte[] fromHex(String box) {
        if(box == null) {
            return null;
        } else if(box.length() < 2) {
            return null;
        } else {
            // Each byte takes two characters and an odd final character is dropped, so "0aff"
            // gives {10, -1}.
            int len = box.length() / 2;
            byte[] bytes = new byte[len];

            for(int i = 0; i < len; ++i) {
                bytes[i] = (byte)Integer.parseInt(box.substring(i * 2, i * 2 + 2), 16);
            }

            return bytes;
        }
    }
}
