/*
 * Builds and caches one Retrofit client for the weather base URL. The client is OkHttp with
 * ten-minute timeouts, body logging and a custom host-name check. The check passes the lower-cased
 * host to matchesName, first against the certificate's first CN from getFirstCn and then against
 * each DNS alternative name. Constant.APP_SERVER decides whether plain http connections are
 * allowed.
 */
package com.ixtetia.helperplaceapp.util;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.apache.http.conn.ssl.AbstractVerifier;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient_New {
    private static Retrofit retrofit = null;


    /**
     * The client is built on the first call and reused afterwards, so these settings hold for the
     * whole process.
     */
    public static Retrofit getClient() {
        if (retrofit==null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // BODY logs headers and the full request and response bodies.
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // 600 seconds is ten minutes, set separately for connect, read and write.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(600, TimeUnit.SECONDS)
                    .readTimeout(600, TimeUnit.SECONDS)
                    .writeTimeout(600, TimeUnit.SECONDS)
                    .addInterceptor(interceptor)
                    .hostnameVerifier(new HostnameVerifier() {
                        // Accepts the host only if it matches the certificate's first CN or one of
                        // its DNS subject alternative names. An SSLException while reading the
                        // peer chain rejects it.
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            Certificate[] cert = null;
                            try {
                                cert = session.getPeerCertificates();
                            } catch (SSLException e) {
                                return false;
                            }
                            // Only the first certificate of the peer chain, the server's own, is
                            // checked.
                            X509Certificate x509 = (X509Certificate) cert[0];
                            // host is matched against the certificate's CN and DNS alt names, with single-label wildcards
                            final String host = hostname.trim().toLowerCase(Locale.ENGLISH);
                            if (matchesName(host,getFirstCn(x509))) {
                                return true;
                            }
                            for (final String subjectAlt : AbstractVerifier.getDNSSubjectAlts(x509)) {
                                if (matchesName(host,subjectAlt)) {
                                    return true;
                                }
                            }
                            return false;
                        }
                    })
                    // app.server setting: plain http is allowed only when the app points at the local replacement server
                    .connectionSpecs(Constant.APP_SERVER == null ? Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS)
                            : Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
                    .build();
            // With app.server set, Constant.WEATHER resolves to the replacement server's weather/
            // path.
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constant.WEATHER)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    private static boolean matchesName(final String host, final String name) {
        if (name == null) {
            return false;
        }
        final String n = name.trim().toLowerCase(Locale.ENGLISH);
        // Example: "*.example.com" gives the suffix ".example.com" (12 chars). "api.example.com"
        // (15 chars) passes because its first dot is at index 3, which is 15 − 12.
        // "a.b.example.com" fails because its first dot is at 1, not 5.
        if (n.startsWith("*.")) {
            final String suffix = n.substring(1);
            return host.length() > suffix.length() && host.endsWith(suffix)
                    && host.indexOf('.') == host.length() - suffix.length();
        }
        return host.equals(n);
    }

    /**
     * Returns the text after "CN=" in the first comma-separated piece that contains it; for
     * example, "CN=api.example.com, O=Org" gives "api.example.com". It returns null when no piece
     * has it, and matchesName rejects null.
     */
    private static String getFirstCn(final X509Certificate x509) {
        final String subjectPrinciple = x509.getSubjectX500Principal().toString();
        for (final String token : subjectPrinciple.split(",")) {
            final String cnToken = "CN=";
            final int index = token.indexOf(cnToken);
            if (index >= 0) {
                return token.substring(index + cnToken.length());
            }
        }
        return null;
    }
}
