/*
 * Makes a key pair, its public key string and a signature over app, device, user and 7. It then
 * checks three things: the signature verifies with the same fields, verification fails when only
 * the number changes to 8, and recovery yields the same public key.
 */
package com.mivano.common.util.encryption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.consensys.cava.crypto.SECP256K1;

import org.junit.Test;

public class Secp256k1UtilsTest {

    @Test
    public void aDeviceSignatureVerifiesAndRecoversItsKey() throws Exception {
        SECP256K1.KeyPair keyPair = Secp256k1Utils.INSTANCE.generateKeyPair();
        String publicKey = Secp256k1Utils.INSTANCE.generatePublicKey(keyPair);
        String sign = Secp256k1Utils.INSTANCE.generateSignature(
                Secp256k1Utils.INSTANCE.generateSecretKey(keyPair), "app", "device", "user", 7);

        assertTrue(Secp256k1Utils.INSTANCE.verifySignature(sign, "app", "device", "user", 7, publicKey));
        assertFalse(Secp256k1Utils.INSTANCE.verifySignature(sign, "app", "device", "user", 8, publicKey));
        assertEquals(publicKey, Secp256k1Utils.INSTANCE.recoveredPubKey(sign, "app", "device", "user", 7));
    }
}
