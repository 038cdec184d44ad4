/*
 * Builds, signs and verifies secp256k1 signatures over a message made from appId, deviceId, userId
 * and nonce. Every sign, verify and recover path formats the same "%s:%s:%s:%d" string, hashes its
 * bytes with SHA-256 and works on that hash, so matching inputs are needed on both sides. Keys and
 * signatures move in and out as hex strings. The object's initializer registers the BouncyCastle
 * provider if it is absent before any method runs.
 */
package com.mivano.common.util.encryption

import java.math.BigInteger
import java.security.Security
import net.consensys.cava.bytes.Bytes
import net.consensys.cava.bytes.Bytes32
import net.consensys.cava.crypto.Hash
import net.consensys.cava.crypto.SECP256K1
import org.bouncycastle.jce.ECNamedCurveTable
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.util.encoders.Hex

/**
 * secp256k1
 */
object Secp256k1Utils {

    //用于生成随机数的算法
    const val RANDOM_NUMBER_ALGORITHM = "SHA1PRNG"

    //用于提供上面RANDOM_NUMBER_ALGORITHM算法的provider
    const val RANDOM_NUMBER_ALGORITHM_PROVIDER = "sun"

    init {
        // Registers the provider only when none named BouncyCastleProvider.PROVIDER_NAME is
        // installed yet.
        if (Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) == null) {
            Security.addProvider(BouncyCastleProvider())
        }
    }

    @Throws(Exception::class)
    fun recoveredPubKey(
        sign: String?,
        appId: String?,
        deviceId: String?,
        userId: String?,
        nonce: Int?
    ): String {
        // Example: "a", "d", "u", 7 gives "a:d:u:7". A null argument is formatted as "null".
        val message = String.format("%s:%s:%s:%d", appId, deviceId, userId, nonce)
        val signature = SECP256K1.Signature.fromBytes(Bytes.fromHexString(sign))
        val publicKey = SECP256K1.PublicKey.recoverFromHashAndSignature(
            Hash.sha2_256(message.toByteArray()),
            signature
        )
        // The !! throws if recovery yields no key; the method declares that it may throw.
        return Hex.toHexString(publicKey!!.bytesArray())
    }

    fun generateSignature(
        privateKey: String,
        appId: String?,
        deviceId: String?,
        userId: String?,
        nonce: Int?
    ): String {
        // The hex private key must decode to 32 bytes for Bytes32.wrap.
        val secretKey = SECP256K1.SecretKey.fromBytes(Bytes32.wrap(Hex.decode(privateKey)))
        val keyPair = SECP256K1.KeyPair.fromSecretKey(secretKey)
        return generateSignature(keyPair, appId, deviceId, userId, nonce)
    }

    /**
     * 生成key pair
     *
     */
    fun generateKeyPair(): SECP256K1.KeyPair {
        Security.addProvider(BouncyCastleProvider())
        return SECP256K1.KeyPair.random()
    }

    fun generateSignature(
        keyPair: SECP256K1.KeyPair, appId: String?, deviceId: String?,
        userId: String?, nonce: Int?
    ): String {
        val message = String.format("%s:%s:%s:%d", appId, deviceId, userId, nonce)
        // The message hash is signed directly with the key pair, so verifySignature must rebuild
        // the identical string.
        val signature = SECP256K1.signHashed(Hash.sha2_256(message.toByteArray()), keyPair)
        return Hex.toHexString(signature.bytes().toArray())
    }

    /**
     * 验证signature
     *
     * @param sign
     * @param appId
     * @param deviceId
     * @param userId
     * @param nonce
     * @param publicKey
     * @return
     */
    fun verifySignature(
        sign: String?,
        appId: String?,
        deviceId: String?,
        userId: String?,
        nonce: Int?,
        publicKey: String?
    ): Boolean {

        val message = String.format("%s:%s:%s:%d", appId, deviceId, userId, nonce)

        // This local shadows the publicKey parameter; the hex string is parsed first.
        val publicKey = SECP256K1.PublicKey.fromBytes(Bytes.fromHexString(publicKey))
        val sig = SECP256K1.Signature.fromBytes(Bytes.fromHexString(sign))
        return SECP256K1.verifyHashed(Hash.sha2_256(message.toByteArray()), sig, publicKey)

    }

    fun generatePublicKey(privateKey: ByteArray?): ByteArray {
        val spec = ECNamedCurveTable.getParameterSpec("secp256k1")
        // BigInteger(1, ...) reads the bytes as an unsigned big-endian scalar, which multiplies
        // the curve generator to give the public point.
        val ECPoint = spec.g.multiply(BigInteger(1, privateKey))
        // true requests compressed encoding: a 0x02 or 0x03 prefix plus the x coordinate, 33
        // bytes.
        val pubKey = ECPoint.getEncoded(true)
        return pubKey
    }

    /**
     * 生成public key
     *
     * @param keyPair
     * @return
     */
    fun generatePublicKey(keyPair: SECP256K1.KeyPair): String {
        // Hex of the key pair's public key bytes as held by the cava key pair.
        return Hex.toHexString(keyPair.publicKey().bytesArray())
    }

    /**
     * 生成private key
     *
     * @param keyPair
     */
    fun generateSecretKey(keyPair: SECP256K1.KeyPair): String {
        // Returns the raw private key as hex, the form that generateSignature(String, ...)
        // accepts.
        return Hex.toHexString(keyPair.secretKey().bytesArray())
    }

}
