/*
 * Checks that keys the JDK generates come back from AsymmetricKeyReader (private keys) and
 * ExtendedKeyReader (public keys) as SpongyCastle parameter objects holding the same numbers. Each
 * test makes RSA, DSA and EC pairs with generate and feeds the encoded bytes in by stream or byte
 * array. It then casts the result to the expected parameter class and compares its fields with the
 * JDK key's own getters. A reader that returns the wrong key type fails at the cast with a
 * ClassCastException.
 */
package app.crypto;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.DSAPrivateKey;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.ECGenParameterSpec;

import org.junit.Test;
import org.spongycastle.crypto.params.DSAPrivateKeyParameters;
import org.spongycastle.crypto.params.DSAPublicKeyParameters;
import org.spongycastle.crypto.params.ECPrivateKeyParameters;
import org.spongycastle.crypto.params.ECPublicKeyParameters;
import org.spongycastle.crypto.params.RSAKeyParameters;
import org.spongycastle.crypto.params.RSAPrivateCrtKeyParameters;

public class KeyReadersTest {

    /**
     * An Integer spec is taken as a key size in bits; any other spec is cast to
     * ECGenParameterSpec, so a spec of another type fails with a ClassCastException.
     */
    private static KeyPair generate(String algorithm, Object spec) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance(algorithm);
        if (spec instanceof Integer) {
            generator.initialize((Integer) spec);
        } else {
            generator.initialize((ECGenParameterSpec) spec);
        }
        return generator.generateKeyPair();
    }

    @Test
    public void privateKeysAreReadBackWithTheirParameters() throws Exception {
        KeyPair rsa = generate("RSA", 1024);
        // getEncoded on a JDK private key gives PKCS#8 bytes; this call reads them from a stream,
        // the later ones from a byte array.
        RSAPrivateCrtKeyParameters rsaKey = (RSAPrivateCrtKeyParameters) AsymmetricKeyReader.readKey(
                new ByteArrayInputStream(rsa.getPrivate().getEncoded()));
        RSAPrivateCrtKey jdkRsa = (RSAPrivateCrtKey) rsa.getPrivate();
        assertEquals(jdkRsa.getModulus(), rsaKey.getModulus());
        assertEquals(jdkRsa.getPrivateExponent(), rsaKey.getExponent());
        // The CRT coefficient is q⁻¹ mod p, which the parameters class calls QInv.
        assertEquals(jdkRsa.getCrtCoefficient(), rsaKey.getQInv());

        KeyPair dsa = generate("DSA", 1024);
        DSAPrivateKeyParameters dsaKey = (DSAPrivateKeyParameters) AsymmetricKeyReader.readKeyFromBytes(dsa.getPrivate().getEncoded());
        assertEquals(((DSAPrivateKey) dsa.getPrivate()).getX(), dsaKey.getX());
        // For DSA only Q of the domain parameters is compared here; the public-key test compares
        // P.
        assertEquals(((DSAPrivateKey) dsa.getPrivate()).getParams().getQ(), dsaKey.getParameters().getQ());

        KeyPair ec = generate("EC", new ECGenParameterSpec("secp256r1"));
        ECPrivateKeyParameters ecKey = (ECPrivateKeyParameters) AsymmetricKeyReader.readKeyFromBytes(ec.getPrivate().getEncoded());
        // The JDK's private scalar S is SpongyCastle's D, and the curve order is its N.
        assertEquals(((ECPrivateKey) ec.getPrivate()).getS(), ecKey.getD());
        assertEquals(((ECPrivateKey) ec.getPrivate()).getParams().getOrder(), ecKey.getParameters().getN());
    }

    @Test
    public void publicKeysAreReadBackWithTheirParameters() throws Exception {
        KeyPair rsa = generate("RSA", 1024);
        // getEncoded on a JDK public key gives X.509 SubjectPublicKeyInfo bytes.
        RSAKeyParameters rsaKey = (RSAKeyParameters) ExtendedKeyReader.readKey(new ByteArrayInputStream(rsa.getPublic().getEncoded()));
        assertEquals(((RSAPublicKey) rsa.getPublic()).getModulus(), rsaKey.getModulus());
        assertEquals(((RSAPublicKey) rsa.getPublic()).getPublicExponent(), rsaKey.getExponent());

        KeyPair dsa = generate("DSA", 1024);
        DSAPublicKeyParameters dsaKey = (DSAPublicKeyParameters) ExtendedKeyReader.readKeyFromBytes(dsa.getPublic().getEncoded());
        assertEquals(((DSAPublicKey) dsa.getPublic()).getY(), dsaKey.getY());
        assertEquals(((DSAPublicKey) dsa.getPublic()).getParams().getP(), dsaKey.getParameters().getP());

        KeyPair ec = generate("EC", new ECGenParameterSpec("secp256r1"));
        ECPublicKeyParameters ecKey = (ECPublicKeyParameters) ExtendedKeyReader.readKeyFromBytes(ec.getPublic().getEncoded());
        ECPublicKey jdkEc = (ECPublicKey) ec.getPublic();
        // normalize() brings the point to affine coordinates, which getAffineXCoord needs; each
        // coordinate is then compared as a BigInteger with the JDK's W.
        assertEquals(jdkEc.getW().getAffineX(), ecKey.getQ().normalize().getAffineXCoord().toBigInteger());
        assertEquals(jdkEc.getW().getAffineY(), ecKey.getQ().normalize().getAffineYCoord().toBigInteger());
    }
}
