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

public final class RetrofitProvider {

    static Context appContext;


    public static RetrofitClient getRetrofit(Context context,String baseUrl,boolean isSslMode) {
        appContext = context;
        if (client == null) {
            cache = createCache();
            try {
                if(isSslMode) {
                    TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    trustManagerFactory.init((KeyStore) null);
                    TrustManager[] trustManager = trustManagerFactory.getTrustManagers();

                    SSLContext sslContext = SSLContext.getInstance("SSL");
                    sslContext.init(null, trustManager, new SecureRandom());
                    SSLSocketFactory sslSocketFactorys = sslContext.getSocketFactory();

                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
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
        RetrofitClient retrofitClient = services.get(baseUrl);
        if(retrofitClient == null) {
            // lenient JSON configuration; the built instance is not used further
            JsonConfigBuilder gsonBuilder = new JsonConfigBuilder();
            gsonBuilder.lenient = true;
            List<AdapterFactory> factories = new ArrayList<>();
            factories.addAll(gsonBuilder.factories);
            Collections.reverse(factories);
            factories.addAll(gsonBuilder.hierarchyFactories);
            int dateStyle = gsonBuilder.dateStyle;
            int timeStyle = gsonBuilder.timeStyle;
            if (dateStyle != 2 && timeStyle != 2) {
                DateTypeAdapter dateAdapter = new DateTypeAdapter(dateStyle, timeStyle);
                factories.add(TypeAdapterFactories.newFactory(TypeReference.get(Date.class), dateAdapter));
                factories.add(TypeAdapterFactories.newFactory(TypeReference.get(Timestamp.class), dateAdapter));
                factories.add(TypeAdapterFactories.newFactory(TypeReference.get(java.sql.Date.class), dateAdapter));
            }
            new JsonMapper(gsonBuilder.excluder, gsonBuilder.fieldNamingPolicy, gsonBuilder.instanceCreators, false, false, false,
                    gsonBuilder.escapeHtmlChars, false, gsonBuilder.lenient, false, gsonBuilder.longSerializationPolicy, factories);

            RetrofitClientBuilder retrofitBuilder = new RetrofitClientBuilder();
            RetrofitUtils.checkNotNull(baseUrl, "baseUrl == null");
            HttpUrl url = HttpUrl.parse(baseUrl);
            if (url == null) {
                throw new IllegalArgumentException("Illegal URL: " + baseUrl);
            }
            RetrofitUtils.checkNotNull(url, "baseUrl == null");
            List<String> pathSegments = url.pathSegments();
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + url);
            }
            retrofitBuilder.baseUrl = url;
            ResponseConverterFactory converterFactory = new ResponseConverterFactory();
            retrofitBuilder.converterFactories.add(RetrofitUtils.checkNotNull(converterFactory, "factory == null"));
            retrofitBuilder.callFactory = RetrofitUtils.checkNotNull((Call.Factory) RetrofitUtils.checkNotNull(client, "client == null"), "factory == null");
            if (retrofitBuilder.baseUrl == null) {
                throw new IllegalStateException("Base URL required.");
            }
            Call.Factory callFactory = retrofitBuilder.callFactory;
            Call.Factory factory = callFactory == null ? new OkHttpClient() : callFactory;
            Executor executor = retrofitBuilder.platform.defaultCallbackExecutor();
            List callAdapterFactories = new ArrayList<>(retrofitBuilder.callAdapterFactories);
            callAdapterFactories.add(retrofitBuilder.platform.defaultCallAdapterFactory(executor));
            ArrayList converterFactories = new ArrayList<>(retrofitBuilder.converterFactories);
            retrofitClient = new RetrofitClient(factory, retrofitBuilder.baseUrl, converterFactories, callAdapterFactories, executor, false);
            services.put(baseUrl, retrofitClient);
        }
        return retrofitClient;
    }

    private static HashMap<String,RetrofitClient> services = new HashMap<>();
    private static OkHttpClient client;
    private static Cache cache;

    public static void clearCache(){
    	try {
			cache.evictAll();
		} catch (IOException e) {
		}
    }
    
    private static Cache createCache(){
    	Cache cache = null;
    	try {
			cache = new Cache(new File(appContext.getCacheDir(), "http-cache"),10 * 1024 * 1024);
		} catch (Exception e) {
		}
    	return cache;
    }
}
