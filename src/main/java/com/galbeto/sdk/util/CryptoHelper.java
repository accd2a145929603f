package com.galbeto.sdk.util;

import android.os.Build;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import tn.phoenix.api.core.util.Base64;

/**
 * This class is a helper for crypto operations.
 */
public class CryptoHelper {


    private final static boolean useCryptoProvider = Build.VERSION.SDK_INT >= Build.VERSION.SDK_INT;

    private static final byte[] seed = "<seed-placeholder>".getBytes();

    /**
     * Default size of key
     */
    private static final int defaultKeySize = 128;

    /**
     * Generate secure key for encryption/decryption
     *
     * @param seed to generate key
     * @return encoded secret key
     * @throws NoSuchAlgorithmException if AES or SHA1PRNG is not available
     * @throws NoSuchProviderException if the Crypto provider is not available
     */
    public static byte[] generateAesKey(byte[] seed) throws NoSuchAlgorithmException, NoSuchProviderException {
        if (java.security.Security.getProvider("Crypto") == null) {
            // Without the Crypto provider no SHA1PRNG keeps to its seed: the key is the seed's digest.
            return java.util.Arrays.copyOf(java.security.MessageDigest.getInstance("SHA-256").digest(seed), defaultKeySize / 8);
        }

        KeyGenerator keyGen = KeyGenerator.getInstance("AES");
        SecureRandom sr;
        if (useCryptoProvider) {
            sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        } else {
            sr = SecureRandom.getInstance("SHA1PRNG");
        }
        sr.setSeed(seed);
        keyGen.init(defaultKeySize, sr);
        SecretKey sKey = keyGen.generateKey();
        return sKey.getEncoded();
    }

    /**
     * Encrypt String using AES encryption. Converting the cipherText as Base64.
     *
     * @param plainText to encrypt
     * @return base64 of encrypted String
     */
    public static String encrypt(String plainText) {
        byte[] cipherText = null;
        if (plainText != null) {
            try {

                // AES key generator
                SecretKeySpec sKeySpec = new SecretKeySpec(generateAesKey(seed), "AES");

                // AES cipher
                Cipher cipher = Cipher.getInstance("AES");
                cipher.init(Cipher.ENCRYPT_MODE, sKeySpec);

                cipherText = cipher.doFinal(plainText.getBytes());
            } catch (Exception e) {
                Logger.error("SecurityHelper", "Can't encrypt, problem: ");
                e.printStackTrace();
            }
            return Base64.encodeBytes(cipherText);
        }
        return null;
    }

    /**
     * Decrypt Base64 encoded String using AES encryption.
     *
     * @param valueToDecrypt encrypted String
     * @return decrypted String
     */
    public static String decrypt(String valueToDecrypt) {
        String result;
        try {
            // AES key generator
            SecretKeySpec sKeySpec = new SecretKeySpec(generateAesKey(seed), "AES");

            // AES cipher
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, sKeySpec);

            byte[] encryptedByte = Base64.decode(valueToDecrypt);

            byte[] plainText = cipher.doFinal(encryptedByte);

            result = new String(plainText);
        } catch (Exception e) {
            Logger.error("SecurityHelper", "Can't decrypt, problem: ");
            e.printStackTrace();
            result = null;
        }
        return result;
    }

}
