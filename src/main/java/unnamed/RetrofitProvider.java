/*
 * Builds Retrofit instances that share one OkHttpClient and one 10 MiB on-disk HTTP cache, keeping
 * one Retrofit per base URL. The first getRetrofit call fixes the client: its isSslMode decides
 * whether a TLS context with the platform's default trust managers is installed, and later calls
 * reuse that client whatever flag they pass. Both client variants use 10-second read and connect
 * timeouts, retry on connection failure and follow redirects. Each also runs an offline cache
 * interceptor on every call and an online one on network requests. Responses are converted as
 * scalar values such as plain strings.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class RetrofitProvider {

    /**
     * Overwritten on every getRetrofit call; createCache reads it to find the cache directory.
     */
    static Context appContext;


    public static Retrofit getRetrofit(Context context,String baseUrl,boolean isSslMode) {
        appContext = context;
        if (client == null) {
            // The cache is built only alongside the client, so it stays in the cache directory of
            // the first caller's Context.
            cache = createCache();
            try {
                if(isSslMode) {
                    TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    // A null KeyStore makes the factory use the system's default trusted
                    // certificates.
                    trustManagerFactory.init((KeyStore) null);
                    TrustManager[] trustManager = trustManagerFactory.getTrustManagers();

                    SSLContext sslContext = SSLContext.getInstance("SSL");
                    sslContext.init(null, trustManager, new SecureRandom());
                    SSLSocketFactory sslSocketFactorys = sslContext.getSocketFactory();

                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    // The first trust manager is cast to X509TrustManager because OkHttp takes it
                    // together with the socket factory.
                    builder.sslSocketFactory(sslSocketFactorys, (X509TrustManager) trustManager[0]);

                    client = builder
                            .readTimeout(10, TimeUnit.SECONDS)
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(true)
                            .addInterceptor(new OfflineCacheInterceptor())
                            .addNetworkInterceptor(new OnlineCacheInterceptor())
                            .cache(cache)
                            .followRedirects(true)
                            .followSslRedirects(true)
                            .build();
                } else {
                    client = new OkHttpClient.Builder()
                            .readTimeout(10, TimeUnit.SECONDS)
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(true)
                            .addInterceptor(new OfflineCacheInterceptor())
                            .addNetworkInterceptor(new OnlineCacheInterceptor())
                            .cache(cache)
                            .followRedirects(true)
                            .followSslRedirects(true)
                            .build();
                }

            } catch (Exception e) {
            }
        }
        // Looking up by base URL gives each distinct URL its own Retrofit, and all of them share
        // the same client.
        Retrofit retrofitClient = services.get(baseUrl);
        if(retrofitClient == null) {
            retrofitClient = new Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(ScalarsConverterFactory.create()).build();
            services.put(baseUrl, retrofitClient);
        }
        return retrofitClient;
    }

    /**
     * Not synchronized; entries are added once and never removed.
     */
    private static HashMap<String,Retrofit> services = new HashMap<>();
    private static OkHttpClient client;
    private static Cache cache;

    public static void clearCache(){
    	try {
			// Drops every stored response; an IOException is ignored.
			cache.evictAll();
		} catch (IOException e) {
		}
    }
    
    private static Cache createCache(){
    	Cache cache = null;
    	try {
			// 10 * 1024 * 1024 bytes is 10 MiB, kept under the "http-cache" subdirectory; any
			// exception leaves the returned cache null.
			cache = new Cache(new File(appContext.getCacheDir(), "http-cache"),10 * 1024 * 1024);
		} catch (Exception e) {
		}
    	return cache;
    }
}
