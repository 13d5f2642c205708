package evtevex.rentdream.api;

import android.util.Log;

import com.orhanobut.logger.Logger;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit service proxies against BASE_URL, or the url a caller gives. Every call creates a
 * new OkHttpClient and Retrofit, so returned services share nothing.
 */
public class BaseRouter {

    // The system property rentdream.base_url, when set, takes its place (tests: the service stand-in).
    private static String BASE_URL = "https://m.service.example/";

    /**
     * Returns an untyped proxy. Callers cast it to the interface they passed in, as
     * MainRouter.api() does; the cast holds because create() returns an implementation of
     * serviceClass.
     */
    protected static Object retrofit(final Class<?> serviceClass) {
        // log interceptor
        HttpLoggingInterceptor.Logger logger = new HttpLoggingInterceptor.Logger()  {
            @Override
            public void log(String message)  {
                // message 다루기
                if (message.contains("{")) {
                    Logger.json(message); // log by Logger
                }
                else {
                    // 그외엣것
                    if (!message.contains("Content-Type:") && !message.contains("Content-Length:") && !message.contains("Connection:") &&
                            !message.contains("Accept-Encoding:") && !message.contains("User-Agent:") && !message.contains("Date:") &&
                            !message.contains("Server:") && !message.contains("Set-Cookie:") && !message.contains("Expires:") &&
                            !message.contains("Cache-Control:") && !message.contains("Pragma:") && !message.contains("Keep-Alive:")) {

                        Log.d("EVTEVEX_LOG", message); // log by Log
                    }
                }
            }
        };
        HttpLoggingInterceptor.Logger loggerJson = new HttpLoggingInterceptor.Logger()  {
            @Override
            public void log(String message)  {
                // message 다루기
                if (message.contains("{")) {
                    Logger.json(message);
                }
            }
        };
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(logger);
        HttpLoggingInterceptor loggingInterceptorJson = new HttpLoggingInterceptor(loggerJson);
        // BASIC level passes only request and response lines to the logger above, so no form
        // body (member_pw) or cookie reaches the log.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        loggingInterceptorJson.setLevel(HttpLoggingInterceptor.Level.BODY);

        // All three timeouts are five minutes each, so a stalled connect, read or write can block
        // that long.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.MINUTES).readTimeout(5, TimeUnit.MINUTES).writeTimeout(5, TimeUnit.MINUTES);
        // As a network interceptor it logs each request as it goes on the wire.
        builder.addNetworkInterceptor(loggingInterceptor);

        // Retrofit requires the base URL to end in "/". Relative paths such as
        // "native_login/member_login" resolve under it.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(System.getProperty("rentdream.base_url", BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();

        return retrofit.create(serviceClass);
    }

    protected static Object retrofit(final Class<?> serviceClass, String url, String boundary) {
        // log interceptor
        HttpLoggingInterceptor.Logger logger = new HttpLoggingInterceptor.Logger()  {
            @Override
            public void log(String message)  {
                // message 다루기
                if (message.contains("{")) {
                    Logger.json(message); // log by Logger
                }
                else {
                    // 그외엣것
                    if (!message.contains("Content-Type:") && !message.contains("Content-Length:") && !message.contains("Connection:") &&
                            !message.contains("Accept-Encoding:") && !message.contains("User-Agent:") && !message.contains("Date:") &&
                            !message.contains("Server:") && !message.contains("Set-Cookie:") && !message.contains("Expires:") &&
                            !message.contains("Cache-Control:") && !message.contains("Pragma:") && !message.contains("Keep-Alive:")) {

                        Log.d("EVTEVEX_LOG", message); // log by Log
                    }
                }
            }
        };
        HttpLoggingInterceptor.Logger loggerJson = new HttpLoggingInterceptor.Logger()  {
            @Override
            public void log(String message)  {
                // message 다루기
                if (message.contains("{")) {
                    Logger.json(message);
                }
            }
        };
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(logger);
        HttpLoggingInterceptor loggingInterceptorJson = new HttpLoggingInterceptor(loggerJson);
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        loggingInterceptorJson.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.MINUTES).readTimeout(5, TimeUnit.MINUTES).writeTimeout(5, TimeUnit.MINUTES);
        builder.addNetworkInterceptor(loggingInterceptor);

        Retrofit retrofit = new Retrofit.Builder().baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();

        return retrofit.create(serviceClass);
    }
}
