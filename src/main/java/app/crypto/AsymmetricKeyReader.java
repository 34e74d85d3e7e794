package app.crypto;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;

import org.spongycastle.asn1.d;
import org.spongycastle.asn1.i1_2;
import org.spongycastle.asn1.k_2;
import org.spongycastle.asn1.pkcs.h_2;
import org.spongycastle.asn1.pkcs.t_2;
import org.spongycastle.asn1.pkcs.v_2;
import org.spongycastle.asn1.pkcs.y_2;
import org.spongycastle.asn1.u_2;
import org.spongycastle.asn1.x509.s_2;
import org.spongycastle.asn1.x9.f_2;
import org.spongycastle.asn1.x9.g_2;
import org.spongycastle.asn1.x9.o_2;
import org.spongycastle.crypto.params.i_2;
import org.spongycastle.crypto.params.l1_2;
import org.spongycastle.crypto.params.n_2;
import org.spongycastle.crypto.params.r_2;
import org.spongycastle.crypto.params.z_2;

public class AsymmetricKeyReader {
    /**
     * Both entry points end in createKeyParameter, so they accept the same algorithm identifiers.
     */
    public static org.spongycastle.crypto.params.b_2 readKey(InputStream input) throws IOException {
        k_2 aIn = new k_2(input);
        org.spongycastle.asn1.t_2 obj = aIn.t();
        v_2 subInfo = v_2.l(obj);

        return createKeyParameter(subInfo);
    }

    // Maps the key's algorithm identifier to the matching key parameters.
    public static org.spongycastle.crypto.params.b_2 createKeyParameter(v_2 subInfo) throws IOException {
        org.spongycastle.asn1.x509.b_2 algId = subInfo.o();

        // Identifiers are checked in order and the first equals match wins. Any other identifier
        // throws RuntimeException, which a catch of IOException alone will not catch.
        if (algId.j().equals(t_2.v)) {
            y_2 keyStructure = y_2.m(subInfo.p());
            return new l1_2(
                    keyStructure.o(),
                    keyStructure.s(),
                    keyStructure.r(),
                    keyStructure.p(),
                    keyStructure.q(),
                    keyStructure.k(),
                    keyStructure.l(),
                    keyStructure.j());
        } else if (algId.j().equals(t_2.K)) {
            h_2 params = h_2.k(algId.n());
            // This cast throws ClassCastException if the key field holds another type; the other
            // i1_2 casts behave the same way.
            i1_2 derY = (i1_2) subInfo.p();
            // A missing l() becomes 0. intValue keeps only the low 32 bits of a larger value.
            return new i_2(derY.t(),
                    new org.spongycastle.crypto.params.h_2(params.m(), params.j(), null,
                            (params.l() == null) ? 0 : params.l().intValue()));
        } else if (algId.j().equals(org.spongycastle.asn1.oiw.b_2.l)) {
            org.spongycastle.asn1.oiw.a_2 params = new org.spongycastle.asn1.oiw.a_2((u_2) algId.n());
            i1_2 derY = (i1_2) subInfo.p();
            return new z_2(derY.t(),
                    new org.spongycastle.crypto.params.y_2(params.k(), params.j()));
        } else if (algId.j().equals(o_2.s3)) {
            i1_2 derY = (i1_2) subInfo.p();
            n_2 domainParams = null;
            // Parameters are optional; when they are absent, domainParams is passed as null.
            d params = algId.n();
            if (params != null) {
                s_2 dhParams = s_2.k(params.e());
                domainParams = new n_2(dhParams.m(), dhParams.n(), dhParams.j());
            }
            return new org.spongycastle.crypto.params.o_2(derY.t(), domainParams);
        } else if (algId.j().equals(o_2.I2)) {
            g_2 params = new g_2((org.spongycastle.asn1.t_2) algId.n());
            org.spongycastle.asn1.x9.i_2 x9Curve;
            // When params.n() is true, the oid is looked up in four tables in a fixed order, and
            // the first non-null result wins.
            if (params.n()) {

                org.spongycastle.asn1.o_2 oid = org.spongycastle.asn1.l1_2.u(params.l());
                x9Curve = f_2.c(oid);
                if (x9Curve == null) {
                    x9Curve = org.spongycastle.asn1.sec.c_2.e(oid);
                    if(x9Curve == null) {
                        x9Curve = org.spongycastle.asn1.nist.a_2.c(oid);
                        if (x9Curve == null) {
                            x9Curve = org.spongycastle.asn1.teletrust.a_2.c(oid);
                        }
                    }
                }
            } else {
                // Otherwise the curve is parsed directly from params.l().
                x9Curve = org.spongycastle.asn1.x9.i_2.m(params.l());
            }

            BigInteger x = org.spongycastle.asn1.sec.a_2.j(subInfo.p()).k();
            // If no table knows the oid, x9Curve stays null and x9Curve.j() throws
            // NullPointerException. The five curve fields are passed in this order.
            r_2 derParams = new r_2(x9Curve.j(), x9Curve.k(), x9Curve.n(), x9Curve.l(), x9Curve.o());
            return new org.spongycastle.crypto.params.u_2(x, derParams);
        }
        else {
            throw new RuntimeException("algorithm identifier in key not recognised");
        }
    }

    public static org.spongycastle.crypto.params.b_2 readKeyFromBytes(byte[] keyEnc) throws IOException {

        v_2 subInfo = v_2.l(org.spongycastle.asn1.t_2.m(keyEnc));
        return createKeyParameter(subInfo);
    }
}
