/*
 * Turns a DER-encoded PKCS#8 PrivateKeyInfo into a Spongy Castle private-key parameter object.
 * readKey parses the outer structure from a stream and readKeyFromBytes parses it from a byte
 * array, and both hand the PrivateKeyInfo to createKeyParameter. createKeyParameter branches on
 * the algorithm OID to build RSA CRT, DH, ElGamal, DSA or EC parameters. Every method is static,
 * and the class keeps no state.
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
import org.spongycastle.asn1.nist.NISTNamedCurves;
import org.spongycastle.asn1.oiw.ElGamalParameter;
import org.spongycastle.asn1.oiw.OIWObjectIdentifiers;
import org.spongycastle.asn1.pkcs.DHParameter;
import org.spongycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.spongycastle.asn1.pkcs.PrivateKeyInfo;
import org.spongycastle.asn1.pkcs.RSAPrivateKey;
import org.spongycastle.asn1.sec.ECPrivateKey;
import org.spongycastle.asn1.sec.SECNamedCurves;
import org.spongycastle.asn1.teletrust.TeleTrusTNamedCurves;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;
import org.spongycastle.asn1.x509.DSAParameter;
import org.spongycastle.asn1.x9.X962NamedCurves;
import org.spongycastle.asn1.x9.X962Parameters;
import org.spongycastle.asn1.x9.X9ECParameters;
import org.spongycastle.asn1.x9.X9ObjectIdentifiers;
import org.spongycastle.crypto.params.AsymmetricKeyParameter;
import org.spongycastle.crypto.params.DHParameters;
import org.spongycastle.crypto.params.DHPrivateKeyParameters;
import org.spongycastle.crypto.params.DSAParameters;
import org.spongycastle.crypto.params.DSAPrivateKeyParameters;
import org.spongycastle.crypto.params.ECDomainParameters;
import org.spongycastle.crypto.params.ECPrivateKeyParameters;
import org.spongycastle.crypto.params.ElGamalParameters;
import org.spongycastle.crypto.params.ElGamalPrivateKeyParameters;
import org.spongycastle.crypto.params.RSAPrivateCrtKeyParameters;

public class AsymmetricKeyReader {
    /**
     * Only the first ASN.1 object is parsed, and the stream is not closed here, so the caller
     * keeps ownership of it.
     */
    public static AsymmetricKeyParameter readKey(InputStream input) throws IOException {
        ASN1InputStream aIn = new ASN1InputStream(input);
        ASN1Primitive obj = aIn.readObject();
        PrivateKeyInfo subInfo = PrivateKeyInfo.getInstance(obj);

        return createKeyParameter(subInfo);
    }

    // Maps the key's algorithm identifier to the matching key parameters.
    public static AsymmetricKeyParameter createKeyParameter(PrivateKeyInfo subInfo) throws IOException {
        AlgorithmIdentifier algId = subInfo.getPrivateKeyAlgorithm();

        // The PKCS#1 body holds all eight CRT values. They are passed in constructor order:
        // modulus, public exponent, private exponent, p, q, dP, dQ, qInv.
        if (algId.getAlgorithm().equals(PKCSObjectIdentifiers.rsaEncryption)) {
            RSAPrivateKey keyStructure = RSAPrivateKey.getInstance(subInfo.parsePrivateKey());
            return new RSAPrivateCrtKeyParameters(
                    keyStructure.getModulus(),
                    keyStructure.getPublicExponent(),
                    keyStructure.getPrivateExponent(),
                    keyStructure.getPrime1(),
                    keyStructure.getPrime2(),
                    keyStructure.getExponent1(),
                    keyStructure.getExponent2(),
                    keyStructure.getCoefficient());
        } else if (algId.getAlgorithm().equals(PKCSObjectIdentifiers.dhKeyAgreement)) {
            // PKCS#3 DH keeps p, g and optional l in the identifier parameters, and the key body
            // is only the private INTEGER. q is passed as null because this encoding carries no
            // subgroup order.
            DHParameter params = DHParameter.getInstance(algId.getParameters());
            // This cast throws ClassCastException if the key field holds another type; the other
            // ASN1Integer casts behave the same way.
            ASN1Integer derY = (ASN1Integer) subInfo.parsePrivateKey();
            // A missing getL() becomes 0. intValue keeps only the low 32 bits of a larger value.
            return new DHPrivateKeyParameters(derY.getValue(),
                    new DHParameters(params.getP(), params.getG(), null,
                            (params.getL() == null) ? 0 : params.getL().intValue()));
        } else if (algId.getAlgorithm().equals(OIWObjectIdentifiers.elGamalAlgorithm)) {
            // ElGamal follows the same layout as PKCS#3 DH: p and g come from the identifier, and
            // the private value is a bare INTEGER.
            ElGamalParameter params = ElGamalParameter.getInstance(algId.getParameters());
            ASN1Integer derY = (ASN1Integer) subInfo.parsePrivateKey();
            return new ElGamalPrivateKeyParameters(derY.getValue(),
                    new ElGamalParameters(params.getP(), params.getG()));
        } else if (algId.getAlgorithm().equals(X9ObjectIdentifiers.id_dsa)) {
            // DSA parameters are optional in the identifier. Without them, domainParams stays null
            // and the key carries no p, q or g.
            ASN1Integer derY = (ASN1Integer) subInfo.parsePrivateKey();
            DSAParameters domainParams = null;
            ASN1Encodable params = algId.getParameters();
            if (params != null) {
                DSAParameter dhParams = DSAParameter.getInstance(params.toASN1Primitive());
                domainParams = new DSAParameters(dhParams.getP(), dhParams.getQ(), dhParams.getG());
            }
            return new DSAPrivateKeyParameters(derY.getValue(), domainParams);
        } else if (algId.getAlgorithm().equals(X9ObjectIdentifiers.id_ecPublicKey)) {
            // The cast requires the identifier parameters to be an ASN1Primitive. X962Parameters
            // then tells a named-curve OID apart from an explicit curve.
            X962Parameters params = new X962Parameters((ASN1Primitive) algId.getParameters());
            X9ECParameters x9Curve;
            // When params.isNamedCurve() is true, the oid is looked up in four tables in a fixed order, and
            // the first non-null result wins.
            if (params.isNamedCurve()) {

                ASN1ObjectIdentifier oid = ASN1ObjectIdentifier.getInstance(params.getParameters());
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
                // Otherwise the curve is parsed directly from params.getParameters().
                x9Curve = X9ECParameters.getInstance(params.getParameters());
            }

            // Only the private scalar of the SEC1 ECPrivateKey body is used. Any curve or public
            // point embedded in that body is ignored in favour of the identifier's curve.
            BigInteger x = ECPrivateKey.getInstance(subInfo.parsePrivateKey()).getKey();
            // If no table knows the oid, x9Curve stays null and x9Curve.getCurve() throws
            // NullPointerException. The five curve fields are passed in this order.
            ECDomainParameters derParams = new ECDomainParameters(x9Curve.getCurve(), x9Curve.getG(), x9Curve.getN(), x9Curve.getH(), x9Curve.getSeed());
            return new ECPrivateKeyParameters(x, derParams);
        }
        else {
            // An unknown OID raises an unchecked RuntimeException rather than IOException, so a
            // catch of IOException alone will not see it.
            throw new RuntimeException("algorithm identifier in key not recognised");
        }
    }

    /**
     * Byte-array counterpart of readKey: fromByteArray parses the array as one ASN.1 object before
     * the same conversion.
     */
    public static AsymmetricKeyParameter readKeyFromBytes(byte[] keyEnc) throws IOException {

        PrivateKeyInfo subInfo = PrivateKeyInfo.getInstance(ASN1Primitive.fromByteArray(keyEnc));
        return createKeyParameter(subInfo);
    }
}
