package app.crypto;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;

import org.spongycastle.asn1.d;
import org.spongycastle.asn1.i1_2;
import org.spongycastle.asn1.k_2;
import org.spongycastle.asn1.m1_2;
import org.spongycastle.asn1.pkcs.t_2;
import org.spongycastle.asn1.u_2;
import org.spongycastle.asn1.x509.s_2;
import org.spongycastle.asn1.x509.u1_2;
import org.spongycastle.asn1.x509.x0_2;
import org.spongycastle.asn1.x9.f_2;
import org.spongycastle.asn1.x9.g_2;
import org.spongycastle.asn1.x9.i_2;
import org.spongycastle.asn1.x9.o_2;
import org.spongycastle.crypto.params.a0_2;
import org.spongycastle.crypto.params.h_2;
import org.spongycastle.crypto.params.j_2;
import org.spongycastle.crypto.params.k1_2;
import org.spongycastle.crypto.params.n_2;
import org.spongycastle.crypto.params.p_2;
import org.spongycastle.crypto.params.r_2;
import org.spongycastle.crypto.params.v_2;
import org.spongycastle.crypto.params.y_2;

public class ExtendedKeyReader {
    /**
     * This follows AsymmetricKeyReader's structure but takes x0_2 input, and two branches accept
     * an extra identifier.
     */
    public static org.spongycastle.crypto.params.b_2 readKey(InputStream input) throws IOException {
        k_2 aIn = new k_2(input);
        org.spongycastle.asn1.t_2 obj = aIn.t();
        x0_2 subInfo = x0_2.l(obj);

        return createKeyParameter(subInfo);
    }

    // Maps the key's algorithm identifier to the matching key parameters.
    public static org.spongycastle.crypto.params.b_2 createKeyParameter(x0_2 subInfo) throws IOException {
        org.spongycastle.asn1.x509.b_2 algId = subInfo.j();

        // Either identifier selects this branch, and the first argument is always false.
        if (algId.j().equals(t_2.v) || algId.j().equals(u1_2.h2)) {
            org.spongycastle.asn1.pkcs.a0_2 rsa = org.spongycastle.asn1.pkcs.a0_2.j(subInfo.p());
            return new k1_2(false, rsa.l(), rsa.m());
        } else if (algId.j().equals(o_2.z3)) {
            BigInteger d = org.spongycastle.asn1.x9.b_2.j(subInfo.p()).l().t();
            org.spongycastle.asn1.x9.a_2 params = org.spongycastle.asn1.x9.a_2.k(algId.n());
            BigInteger p = params.o().t();
            BigInteger a = params.j().t();
            BigInteger n = params.p().t();
            BigInteger h = null;
            org.spongycastle.crypto.params.k_2 spec = null;

            // h stays null when params.m() is absent, and spec stays null when params.q() is
            // absent.
            if (params.m() != null) {
                h = params.m().t();
            }

            if (params.q() != null) {
                org.spongycastle.asn1.x9.c_2 seed = params.q();

                // intValue keeps only the low 32 bits of the second seed field.
                spec = new org.spongycastle.crypto.params.k_2(seed.m().s(), seed.l().t().intValue());
            }

            return new j_2(d, new h_2(p, a, n, h, spec));
        } else if (algId.j().equals(t_2.K)) {
            org.spongycastle.asn1.pkcs.h_2 params = org.spongycastle.asn1.pkcs.h_2.k(algId.n());
            i1_2 derY1 = (i1_2) subInfo.p();
            // A missing l() becomes 0. intValue keeps only the low 32 bits of a larger value.
            return new j_2(derY1.t(),
                    new h_2(params.m(), params.j(), null,
                            (params.l() == null) ? 0 : params.l().intValue()));
        } else if (algId.j().equals(org.spongycastle.asn1.oiw.b_2.l)) {
            org.spongycastle.asn1.oiw.a_2 params = new org.spongycastle.asn1.oiw.a_2((u_2) algId.n());
            i1_2 derY1 = (i1_2) subInfo.p();
            return new a0_2(derY1.t(),
                    new y_2(params.k(), params.j()));
        } else if (algId.j().equals(o_2.s3)
                || algId.j().equals(org.spongycastle.asn1.oiw.b_2.j)) {
            // This branch is reached for o_2.s3 or oiw b_2.j. Without algorithm parameters,
            // domainParams is passed as null.
            i1_2 derY1 = (i1_2) subInfo.p();
            n_2 domainParams = null;
            d params = algId.n();
            if (params != null) {
                s_2 dhParams = s_2.k(params.e());
                domainParams = new n_2(dhParams.m(), dhParams.n(), dhParams.j());
            }
            return new p_2(derY1.t(), domainParams);
        } else if (algId.j().equals(o_2.I2)) {
            g_2 params = new g_2((org.spongycastle.asn1.t_2) algId.n());
            i_2 x9Curve;
            if (params.n()) {
                // This is a direct cast, unlike the l1_2.u conversion in AsymmetricKeyReader, so a
                // non-o_2 value throws ClassCastException.
                org.spongycastle.asn1.o_2 oid = (org.spongycastle.asn1.o_2) params.l();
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
                x9Curve = i_2.m(params.l());
            }

            // Unlike the other branches, which cast p(), this takes the key bytes from subInfo.o()
            // and rebuilds them against the curve.
            m1_2 dEnc = new m1_2(subInfo.o().s());
            // If the oid matched no table, x9Curve is null and x9Curve.j() throws
            // NullPointerException.
            org.spongycastle.asn1.x9.k_2 derY1 = new org.spongycastle.asn1.x9.k_2(x9Curve.j(), dEnc);
            r_2 derParams = new r_2(x9Curve.j(), x9Curve.k(), x9Curve.n(), x9Curve.l(), x9Curve.o());
            return new v_2(derY1.j(), derParams);
        }
        else {
            throw new RuntimeException("algorithm identifier in key not recognised");
        }
    }

    public static org.spongycastle.crypto.params.b_2 readKeyFromBytes(byte[] keyEnc) throws IOException {
        x0_2 subInfo = x0_2.l(org.spongycastle.asn1.t_2.m(keyEnc));
        return createKeyParameter(subInfo);
    }
}
