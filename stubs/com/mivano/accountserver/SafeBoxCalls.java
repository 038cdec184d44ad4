// Part of the drive server's stand-in (see AccountServer): the safe box (its own drive, made on the
// first sbox/get, its pin, locked or not), and what setting its pin rests on: the key pair whose
// public half the app encrypts the pin's key with (account/get_public_key), and the identity
// check's page (user/get_iv_url), which on this machine passes at once and hands back a one-time
// token on the success host the app watches for.
package com.mivano.accountserver;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class SafeBoxCalls {
    /** The safe box's room, as the app shows it (10 GB). */
    static final long TOTAL_SIZE = 10L << 30;

    /** One user's safe box. */
    static final class Box {
        Drive drive;
        /** SHA-256 of the pin, hex; null until set. */
        String pinHash;
        boolean locked = true;
        final Set<String> ivTokens = new HashSet<>();
    }

    private final KeyPair keyPair;

    SafeBoxCalls(AccountServer server) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keyPair = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        server.route("/v2/sbox/get", this::get);
        server.route("/v2/sbox/unlock", this::unlock);
        server.route("/v2/sbox/lock", this::lock);
        server.route("/v2/user/set_pin", call -> setPin(call, true));
        server.route("/v2/user/reset_pin", call -> setPin(call, false));
        server.route("/v2/account/get_public_key", this::publicKey);
        server.route("/v2/user/get_iv_url", call -> ivUrl(call, server));
        server.openRoute("/iv/verify", this::verify);
    }

    static Box box(Account account) {
        Box box = account.area(Box.class, Box::new);
        if (box.drive == null) {
            box.drive = account.newDrive("safebox");
        }
        return box;
    }

    private JSONObject get(Call call) {
        Box box = box(call.account);
        JSONObject info = new JSONObject();
        info.put("drive_id", box.drive.id);
        info.put("locked", box.locked);
        info.put("pin_setup", box.pinHash != null);
        info.put("sbox_total_size", TOTAL_SIZE);
        info.put("sbox_used_size", box.drive.usedBytes());
        info.put("insurance_enabled", false);
        return info;
    }

    private JSONObject unlock(Call call) {
        Box box = box(call.account);
        if (!box.drive.id.equals(call.required("drive_id"))) {
            throw ApiError.notFound("Drive", call.body().getString("drive_id"));
        }
        String pin = decrypt(call, "encrypted_pin");
        if (box.pinHash == null || !box.pinHash.equals(hash(pin))) {
            throw new ApiError(400, "PinInvalid", "The password is not correct.");
        }
        box.locked = false;
        return new JSONObject();
    }

    private JSONObject lock(Call call) {
        box(call.account).locked = true;
        return new JSONObject();
    }

    /** First set (set_pin) or a change (reset_pin), each after an identity check's token. */
    private JSONObject setPin(Call call, boolean first) {
        Box box = box(call.account);
        if (!box.ivTokens.remove(call.body().getString("state"))) {
            throw new ApiError(403, "InvalidState", "The identity check has not passed.");
        }
        if (first && box.pinHash != null) {
            throw new ApiError(409, "PinAlreadySet", "The password is already set.");
        }
        box.pinHash = hash(decrypt(call, first ? "encrypted_pin" : "new_encrypted_pin"));
        box.locked = true;
        return new JSONObject();
    }

    /** The public key as the app reads it: a PKCS#1 RSAPublicKey, base64. */
    private JSONObject publicKey(Call call) throws java.io.IOException {
        RSAPublicKey key = (RSAPublicKey) keyPair.getPublic();
        byte[] pkcs1 = new org.bouncycastle.asn1.pkcs.RSAPublicKey(key.getModulus(), key.getPublicExponent()).getEncoded();
        JSONObject answer = new JSONObject();
        answer.put("app_id", call.body().getString("app_id"));
        answer.put("public_key", "-----BEGIN RSA PUBLIC KEY-----\n" + Base64.getEncoder().encodeToString(pkcs1)
                + "\n-----END RSA PUBLIC KEY-----");
        answer.put("key_pair_id", "stand-in");
        return answer;
    }

    private JSONObject ivUrl(Call call, AccountServer server) {
        String token = UUID.randomUUID().toString();
        box(call.account).ivTokens.add(token);
        JSONObject answer = new JSONObject();
        answer.put("url", server.getBaseUrl() + "iv/verify?action_type=" + call.body().getString("action_type")
                + "&token=" + token);
        return answer;
    }

    /** The identity check's page: passed here, it sends the browser on to the success host. */
    private Reply verify(Call call) {
        return Reply.empty(302).header("Location", "http://127.0.0.1/iv/done?havana_iv_token=" + call.query.get("token"));
    }

    /** The field, AES-encrypted with the key that encrypted_key carries RSA-encrypted. */
    private String decrypt(Call call, String field) {
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            byte[] key = rsa.doFinal(Base64.getMimeDecoder().decode(call.required("encrypted_key")));
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key, 0, 16));
            return new String(aes.doFinal(Base64.getMimeDecoder().decode(call.required(field))), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new ApiError(400, "InvalidParameter." + field, "The input parameter " + field + " is not valid.");
        }
    }

    private static String hash(String pin) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(pin.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
