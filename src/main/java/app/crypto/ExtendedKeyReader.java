/*
 * Turns a DER-encoded X.509 SubjectPublicKeyInfo into a Spongy Castle public-key parameter object.
 * readKey parses the outer structure from a stream and readKeyFromBytes parses it from a byte
 * array, and both delegate to createKeyParameter. createKeyParameter dispatches on the algorithm
 * OID to build RSA, X9.42 DH, PKCS#3 DH, ElGamal, DSA or EC public parameters. All methods are
 * static, and no state is kept between calls.
 */
package app.crypto;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.ASN1InputStream;
import org.spongycastle.asn1.ASN1Integer;
import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.DEROctetString;
import org.spongycastle.asn1.nist.NISTNamedCurves;
import org.spongycastle.asn1.oiw.ElGamalParameter;
import org.spongycastle.asn1.oiw.OIWObjectIdentifiers;
import org.spongycastle.asn1.pkcs.DHParameter;
import org.spongycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.spongycastle.asn1.pkcs.RSAPublicKey;
import org.spongycastle.asn1.sec.SECNamedCurves;
import org.spongycastle.asn1.teletrust.TeleTrusTNamedCurves;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;
import org.spongycastle.asn1.x509.DSAParameter;
import org.spongycastle.asn1.x509.SubjectPublicKeyInfo;
import org.spongycastle.asn1.x509.X509ObjectIdentifiers;
import org.spongycastle.asn1.x9.DHPublicKey;
import org.spongycastle.asn1.x9.DomainParameters;
import org.spongycastle.asn1.x9.ValidationParams;
import org.spongycastle.asn1.x9.X962NamedCurves;
import org.spongycastle.asn1.x9.X962Parameters;
import org.spongycastle.asn1.x9.X9ECParameters;
import org.spongycastle.asn1.x9.X9ECPoint;
import org.spongycastle.asn1.x9.X9ObjectIdentifiers;
import org.spongycastle.crypto.params.AsymmetricKeyParameter;
import org.spongycastle.crypto.params.DHParameters;
import org.spongycastle.crypto.params.DHPublicKeyParameters;
import org.spongycastle.crypto.params.DHValidationParameters;
import org.spongycastle.crypto.params.DSAParameters;
import org.spongycastle.crypto.params.DSAPublicKeyParameters;
import org.spongycastle.crypto.params.ECDomainParameters;
import org.spongycastle.crypto.params.ECPublicKeyParameters;
import org.spongycastle.crypto.params.ElGamalParameters;
import org.spongycastle.crypto.params.ElGamalPublicKeyParameters;
import org.spongycastle.crypto.params.RSAKeyParameters;

public class ExtendedKeyReader {
    /**
     * This follows AsymmetricKeyReader's structure but takes SubjectPublicKeyInfo input, and two branches accept
     * an extra identifier.
     */
    public static AsymmetricKeyParameter readKey(InputStream input) throws IOException {
        // Only the first ASN.1 object is parsed, and the stream is left open for the caller to
        // close.
        ASN1InputStream aIn = new ASN1InputStream(input);
        ASN1Primitive obj = aIn.readObject();
        SubjectPublicKeyInfo subInfo = SubjectPublicKeyInfo.getInstance(obj);

        return createKeyParameter(subInfo);
    }

    // Maps the key's algorithm identifier to the matching key parameters.
    public static AsymmetricKeyParameter createKeyParameter(SubjectPublicKeyInfo subInfo) throws IOException {
        AlgorithmIdentifier algId = subInfo.getAlgorithm();

        // Both OIDs carry the same PKCS#1 RSAPublicKey body. The false flag marks the resulting
        // parameters as a public key.
        if (algId.getAlgorithm().equals(PKCSObjectIdentifiers.rsaEncryption) || algId.getAlgorithm().equals(X509ObjectIdentifiers.id_ea_rsa)) {
            RSAPublicKey rsa = RSAPublicKey.getInstance(subInfo.parsePublicKey());
            return new RSAKeyParameters(false, rsa.getModulus(), rsa.getPublicExponent());
        } else if (algId.getAlgorithm().equals(X9ObjectIdentifiers.dhpublicnumber)) {
            BigInteger y = DHPublicKey.getInstance(subInfo.parsePublicKey()).getY();
            DomainParameters params = DomainParameters.getInstance(algId.getParameters());
            BigInteger p = params.getP();
            BigInteger g = params.getG();
            BigInteger q = params.getQ();
            BigInteger j = null;
            DHValidationParameters spec = null;

            // j stays null when params.getJ() is absent, and spec stays null when params.getValidationParams() is
            // absent.
            if (params.getJ() != null) {
                j = params.getJ();
            }

            if (params.getValidationParams() != null) {
                ValidationParams seed = params.getValidationParams();

                // pgenCounter is narrowed with intValue, which keeps only its low 32 bits.
                spec = new DHValidationParameters(seed.getSeed(), seed.getPgenCounter().intValue());
            }

            // Unlike the PKCS#3 branch below, q is passed here, so the resulting DHParameters
            // knows the subgroup order.
            return new DHPublicKeyParameters(y, new DHParameters(p, g, q, j, spec));
        } else if (algId.getAlgorithm().equals(PKCSObjectIdentifiers.dhKeyAgreement)) {
            // PKCS#3 DH carries no q, and the key body is read as a bare INTEGER by direct cast.
            DHParameter params = DHParameter.getInstance(algId.getParameters());
            ASN1Integer derY = (ASN1Integer) subInfo.parsePublicKey();
            // A missing getL() becomes 0. intValue keeps only the low 32 bits of a larger value.
            return new DHPublicKeyParameters(derY.getValue(),
                    new DHParameters(params.getP(), params.getG(), null,
                            (params.getL() == null) ? 0 : params.getL().intValue()));
        } else if (algId.getAlgorithm().equals(OIWObjectIdentifiers.elGamalAlgorithm)) {
            // ElGamal reads p and g from the identifier and y as a bare INTEGER.
            ElGamalParameter params = ElGamalParameter.getInstance(algId.getParameters());
            ASN1Integer derY = (ASN1Integer) subInfo.parsePublicKey();
            return new ElGamalPublicKeyParameters(derY.getValue(),
                    new ElGamalParameters(params.getP(), params.getG()));
        } else if (algId.getAlgorithm().equals(X9ObjectIdentifiers.id_dsa)
                || algId.getAlgorithm().equals(OIWObjectIdentifiers.dsaWithSHA1)) {
            // This branch is reached for id_dsa or dsaWithSHA1. Without algorithm parameters,
            // domainParams is passed as null.
            ASN1Integer derY = (ASN1Integer) subInfo.parsePublicKey();
            DSAParameters domainParams = null;
            ASN1Encodable params = algId.getParameters();
            if (params != null) {
                DSAParameter dhParams = DSAParameter.getInstance(params.toASN1Primitive());
                domainParams = new DSAParameters(dhParams.getP(), dhParams.getQ(), dhParams.getG());
            }
            return new DSAPublicKeyParameters(derY.getValue(), domainParams);
        } else if (algId.getAlgorithm().equals(X9ObjectIdentifiers.id_ecPublicKey)) {
            // The cast requires the identifier parameters to be an ASN1Primitive before
            // X962Parameters examines them.
            X962Parameters params = new X962Parameters((ASN1Primitive) algId.getParameters());
            X9ECParameters x9Curve;
            if (params.isNamedCurve()) {
                // This is a direct cast, unlike the getInstance conversion in AsymmetricKeyReader, so a
                // value of another type throws ClassCastException.
                ASN1ObjectIdentifier oid = (ASN1ObjectIdentifier) params.getParameters();
                x9Curve = X962NamedCurves.getByOID(oid);
                if (x9Curve == null) {
                    x9Curve = SECNamedCurves.getByOID(oid);
                    if(x9Curve == null) {
                        x9Curve = NISTNamedCurves.getByOID(oid);
                        if (x9Curve == null) {
                            x9Curve = TeleTrusTNamedCurves.getByOID(oid);
                        }
                    }
                }
            } else {
                // Explicit-curve case: the whole curve definition is embedded in the parameters.
                x9Curve = X9ECParameters.getInstance(params.getParameters());
            }

            // Unlike the other branches, which cast parsePublicKey(), this takes the key bytes from getPublicKeyData()
            // and rebuilds them against the curve.
            DEROctetString dEnc = new DEROctetString(subInfo.getPublicKeyData().getBytes());
            // If the oid matched no table, x9Curve is null and x9Curve.getCurve() throws
            // NullPointerException.
            X9ECPoint derQ = new X9ECPoint(x9Curve.getCurve(), dEnc);
            // The curve from the same x9Curve decodes the point and builds the domain, so the
            // point and its domain refer to one curve.
            ECDomainParameters derParams = new ECDomainParameters(x9Curve.getCurve(), x9Curve.getG(), x9Curve.getN(), x9Curve.getH(), x9Curve.getSeed());
            return new ECPublicKeyParameters(derQ.getPoint(), derParams);
        }
        else {
            // An unknown OID surfaces as an unchecked RuntimeException, not as the declared
            // IOException.
            throw new RuntimeException("algorithm identifier in key not recognised");
        }
    }

    /**
     * Byte-array counterpart of readKey: the array is parsed as one ASN.1 object, then converted
     * by the same method.
     */
    public static AsymmetricKeyParameter readKeyFromBytes(byte[] keyEnc) throws IOException {
        SubjectPublicKeyInfo subInfo = SubjectPublicKeyInfo.getInstance(ASN1Primitive.fromByteArray(keyEnc));
        return createKeyParameter(subInfo);
    }
}
