/*
 * Decrypts push payloads with two layers: a Base64 RSA private key unwraps an AES key, and that
 * AES key then decrypts the Base64 message body. generateCredentials creates a fresh RSA pair,
 * stores both halves Base64-encoded in shared preferences, and then triggers a device update
 * through ConnectionManager. Failures are logged and never thrown from the decrypt methods:
 * callers get "" from decryption and null from the key parsers, so they must test for those
 * values. A failed RSA unwrap also starts a new key generation through the push connector.
 */
package ie.nordavex.extremepush.network.security;

import android.content.Context;
import android.util.Base64;

import ie.nordavex.extremepush.PushConnector;
import ie.nordavex.extremepush.network.ConnectionManager;
import ie.nordavex.extremepush.util.LogEventsUtils;
import ie.nordavex.extremepush.util.SharedPrefUtils;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class SecurePushCredentials {

    public static final String logTag = SecurePushCredentials.class.getSimpleName();


    /**
     * Decodes the Base64 ciphertext and decrypts it with AES using the key string's raw bytes. The
     * key's length in the platform default charset must be 16, 24 or 32 bytes; for example, a
     * 16-character ASCII key gives AES-128, while any other length makes init throw, so "" is
     * returned.
     */
    public static String decryptAES(String encryptedMsg, String key) {
        try {
            SecretKey AESkey = getSecret(key);
            byte[] decodedKey = Base64.decode(encryptedMsg, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, AESkey);
            // The plaintext bytes are read as UTF-8 no matter what the platform default charset
            // is.
            return new String(cipher.doFinal(decodedKey), "UTF-8");
        } catch (Exception e) {
            LogEventsUtils.sendLogTextMessage(logTag, e.toString());
            // Bad Base64, a wrong key and a padding mismatch all end here as an empty string.
            return "";
        }
    }

    /**
     * Unwraps RSA-OAEP (SHA-1, MGF1) ciphertext and turns the result into a String with the
     * platform default charset, unlike decryptAES, which uses UTF-8.
     */
    public static String decryptRSA(byte[] decryptedAESKey, PrivateKey privateKey) {
        try {
            Cipher rsaCipher = Cipher.getInstance("RSA/ECB/OAEPWITHSHA-1ANDMGF1PADDING");
            rsaCipher.init(Cipher.DECRYPT_MODE, privateKey);
            return new String(rsaCipher.doFinal(decryptedAESKey));
        } catch (Exception e) {
            LogEventsUtils.sendLogTextMessage(logTag, e.getMessage());
            // Any failure, including a null key passed in from getPrivateKey, asks the push
            // connector to generate new credentials before "" is returned.
            PushConnector.mPushConnector.generateCredentials();
            return "";
        }
    }

    /**
     * Generates a 4096-bit RSA pair on the calling thread, which is CPU-heavy, then persists it
     * and notifies the backend. Any exception is only logged, and it can leave the stored keys
     * unchanged.
     */
    public static void generateCredentials(Context context) {
        try {
            KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
            kpg.initialize(1024 * 4);
            KeyPair kp = kpg.genKeyPair();

            byte[] priv = kp.getPrivate().getEncoded();
            byte[] pub = kp.getPublic().getEncoded();

            KeyFactory fact = KeyFactory.getInstance("RSA");
            // Base64.DEFAULT inserts line breaks; getPrivateKey and getPublicKey decode with the
            // same flag, which accepts them.
            String privString = Base64.encodeToString(kp.getPrivate().getEncoded(), Base64.DEFAULT);
            String pubString = Base64.encodeToString(kp.getPublic().getEncoded(), Base64.DEFAULT);

            // Both halves are saved before updateDevice runs, so preferences already hold the new
            // pair when the update is sent.
            SharedPrefUtils.setPushRSAPrivate(privString, context);
            SharedPrefUtils.setPushRsaPublic(pubString, context);

            ConnectionManager.getInstance().updateDevice(context);


        } catch (Exception e) {
            LogEventsUtils.sendLogTextMessage(logTag, e.toString());
        }
    }

    /**
     * Expects Base64 of a PKCS#8 DER private key. A null key or invalid Base64 throws from the
     * decode line, which sits outside the try; an unparseable key spec gives null.
     */
    public static PrivateKey getPrivateKey(String key) {
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(key.getBytes(), Base64.DEFAULT));
        KeyFactory kf;
        try {
            kf = KeyFactory.getInstance("RSA");
            PrivateKey privKey = kf.generatePrivate(keySpec);
            return privKey;
        } catch (NoSuchAlgorithmException e) {
            LogEventsUtils.sendLogTextMessage(logTag, e.getMessage());
        } catch (InvalidKeySpecException e) {
            LogEventsUtils.sendLogTextMessage(logTag, e.getMessage());
        }

        return null;
    }

    /**
     * Expects Base64 of an X.509 SubjectPublicKeyInfo key. Only algorithm and key-spec errors are
     * caught and turned into null; invalid Base64 still throws.
     */
    public static PublicKey getPublicKey(String key) {
        try {
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode(key.getBytes(), Base64.DEFAULT));
            KeyFactory kf;
            kf = KeyFactory.getInstance("RSA");
            PublicKey publicKey = kf.generatePublic(keySpec);
            return publicKey;
        } catch (NoSuchAlgorithmException e) {
            LogEventsUtils.sendLogTextMessage(logTag, e.getMessage());
        } catch (InvalidKeySpecException e) {
            LogEventsUtils.sendLogTextMessage(logTag, e.getMessage());
        }

        return null;
    }

    /**
     * Uses the string's default-charset bytes as the key material directly, with no hashing or
     * derivation, so the byte length decides the AES key size.
     */
    public static SecretKey getSecret(String key) {
        byte[] keyBytes = key.getBytes();
        SecretKey secret = new SecretKeySpec(keyBytes, 0, keyBytes.length, "AES");
        return secret;
    }

    /**
     * Takes Base64 ciphertext and a Base64 private key as strings. It catches everything,
     * including the decode and null errors that getPrivateKey lets escape, and returns "".
     */
    public static String decryptRSA(String decryptedRSAKey, String privateKey) {
        try {
           return decryptRSA(Base64.decode(decryptedRSAKey.getBytes(), Base64.DEFAULT), getPrivateKey(privateKey));
        }catch (Exception e){
            LogEventsUtils.sendLogTextMessage(logTag, e.getMessage());
        }
        return "";
    }
}
