/*
 * Builds and caches the Retrofit clients that talk to the exchange, and offers shortcuts that send
 * JSON through them. Each getter creates its client on first use, stores it in a static field and
 * returns that same instance afterwards. Trade, v4 and v5 each pair a HeaderInterceptor with a
 * logging interceptor set to NONE, and register scalars then Gson converters so ExchangeApi
 * methods returning String can be used. loadImage builds two converter-less clients of its own for
 * downloads. The JSON helpers obtain the v4 or v5 client, wrap the string as an application/json
 * body and enqueue the call.
 */
package app.ads;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import com.google.firebase.installations.FirebaseInstallations;

import app.callback.ItemBinder;
import app.camera.video.ApiCallback;

public abstract class RetrofitClient {
  public static String accessToken = "";
  public static String deviceId = "";
  public static String userAgent = "";
  public static String apiVersion = "";
  public static String language = "";
  /**
   * Each client stays null until first requested and is then reused. defaultRetrofit and
   * apiRetrofit register no converter, so only calls returning ResponseBody, such as downloadFile,
   * can go through them.
   */
  public static Retrofit defaultRetrofit, apiRetrofit, tradeRetrofit, v4Retrofit, v5Retrofit;
  /** The exchange's address; the system property bidarz.api.url points the app at another server. */
  public static String baseUrl = System.getProperty("bidarz.api.url", "https://api.sample-exchange.example/");

  /**
   * Downloads asynchronously. imageType picks both the client and how fileUrl becomes a URL, and
   * the outcome reaches callback once the request completes.
   */
  public static void loadImage(String fileUrl, int imageType, Callback callback) {
    Interceptor interceptor = null;
    ExchangeApi apiService = null;

    // Type 100 downloads through the client with header interceptor; other types use the plain client
    if (imageType == 100) {
      if (apiRetrofit == null) {
        HttpLoggingInterceptor defaultLogging = new HttpLoggingInterceptor();
        defaultLogging.setLevel(HttpLoggingInterceptor.Level.NONE);
        Retrofit.Builder retrofit = new Retrofit.Builder();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Added before the logging interceptor; OkHttp runs application interceptors in the order
        // they are added.
        interceptor = new HeaderInterceptor(3);
        httpClient.addInterceptor(interceptor);
        httpClient.addInterceptor(defaultLogging);
        OkHttpClient client = httpClient.build();

        apiRetrofit = retrofit.client(client)
          .baseUrl(baseUrl)
          .build();
      }
      apiService = apiRetrofit.create(ExchangeApi.class);
    } else {
      if (defaultRetrofit == null) {
        HttpLoggingInterceptor defaultLogging = new HttpLoggingInterceptor();
        defaultLogging.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(defaultLogging);
        OkHttpClient client = httpClient.build();

        defaultRetrofit = new Retrofit.Builder()
          .client(client)
          .baseUrl(baseUrl)
          .build();
      }

      apiService = defaultRetrofit.create(ExchangeApi.class);

      if (imageType == 1) {
        // Swaps api for www in the base URL and lowercases the name, so BTC.png becomes the www
        // base plus images/currencies/png/btc.png. String.replace changes every occurrence of api,
        // so the base should contain it only in the host.
        fileUrl = baseUrl.replace("api", "www") + "images/currencies/png/" + fileUrl.toLowerCase();
      } else if (imageType == 10) {
        // Same host rewrite for bidgift images. Any other type except 100 passes fileUrl through
        // unchanged, so it must then be absolute or relative to baseUrl.
        fileUrl = baseUrl.replace("api", "www") + "images/bidgift/" + fileUrl.toLowerCase();
      }
    }

    Call<ResponseBody> call = apiService.downloadFile(fileUrl);

    try {
      // An exception thrown while enqueuing is printed and swallowed, so the callback never fires
      // for that request.
      call.enqueue(callback);
    } catch (Exception ignored) {
      ignored.printStackTrace();
    }
  }

  public static Retrofit getTradeRetrofit() {
    if (tradeRetrofit == null) {
      HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
      logging.setLevel(HttpLoggingInterceptor.Level.NONE);

      final Retrofit.Builder retrofit = new Retrofit.Builder();
      final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
      Interceptor interceptor = new HeaderInterceptor(0);
      httpClient.addInterceptor(interceptor);
      httpClient.addInterceptor(logging);
      final OkHttpClient client = httpClient.build();

      // Swaps api for trade in the host and appends api/, so the relative ExchangeApi paths land
      // under that api/ segment.
      String TRADE_API_URL = baseUrl.replace("api", "trade") + "api/";

      // Scalars is registered before Gson so a String response arrives as raw text; Retrofit uses
      // the first converter that accepts the type.
      tradeRetrofit = retrofit.client(client)
        .baseUrl(TRADE_API_URL)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build();

      // Reading the static field forces the class to be initialized
      Object classInit = FirebaseInstallations.class;
      // Runs only when the trade client is first built. The id arrives asynchronously and is
      // handled by the listener after this method has already returned.
      FirebaseInstallations.getInstance().getId()
        .addOnCompleteListener(new ItemBinder(21));
    }
    return tradeRetrofit;
  }

  public static Retrofit getV4Retrofit() {
    if (v4Retrofit == null) {

      HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
      logging.setLevel(HttpLoggingInterceptor.Level.NONE);

      final Retrofit.Builder retrofit = new Retrofit.Builder();
      final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
      Interceptor interceptor = new HeaderInterceptor(2);
      httpClient.addInterceptor(interceptor);
      httpClient.addInterceptor(logging);
      final OkHttpClient client = httpClient.build();

      // Relative ExchangeApi paths are appended after api_v4/, so the base URL must end with a
      // slash for this join to form a valid path.
      String API_URL_V4 = baseUrl + "api_v4/";
      v4Retrofit = retrofit.client(client)
        .baseUrl(API_URL_V4)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build();
    }
    return v4Retrofit;
  }

  /**
   * Built like the v4 client but with HeaderInterceptor(1) and api_v5/. forgetPassword,
   * resendLogin and post all share this one instance.
   */
  public static Retrofit getV5Retrofit() {
    if (v5Retrofit == null) {
      HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
      logging.setLevel(HttpLoggingInterceptor.Level.NONE);

      final Retrofit.Builder retrofit = new Retrofit.Builder();
      final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
      Interceptor interceptor = new HeaderInterceptor(1);
      httpClient.addInterceptor(interceptor);
      httpClient.addInterceptor(logging);
      final OkHttpClient client = httpClient.build();

      String API_URL_V5 = baseUrl + "api_v5/";
      v5Retrofit = retrofit.client(client)
        .baseUrl(API_URL_V5)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build();
    }
    return v5Retrofit;
  }

  /**
   * Sends jsonData through the v4 client to p2p/updateRequest/ and returns at once; the result
   * reaches callback.
   */
  public static void updateP2pRequest(String jsonData, ApiCallback callback) {
    ExchangeApi apiService = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
    // The string is sent as-is without parsing, so malformed JSON still goes out and only the
    // server can reject it.
    RequestBody data = RequestBody.create(jsonData, MediaType.Companion.get("application/json"));
    retrofit2.Call<String> call = apiService.updateP2pRequestState(data);
    try {
      call.enqueue(callback);
    } catch (Exception ignored) {
      ignored.printStackTrace();
    }
  }

  /**
   * Same wrapping as updateP2pRequest, but routed through the v5 client to auth/forgetPassword/.
   */
  public static void forgetPassword(String jsonData, ApiCallback callback) {
    ExchangeApi apiService = RetrofitClient.getV5Retrofit().create(ExchangeApi.class);
    RequestBody data = RequestBody.create(jsonData, MediaType.Companion.get("application/json"));
    Call<String> call = apiService.forgetPasswordRequest(data);
    try {
      call.enqueue(callback);
    } catch (Exception ignored) {
      ignored.printStackTrace();
    }
  }

  /**
   * v5 client, auth/loginResend/ path; errors thrown while enqueuing are printed and the callback
   * is not invoked.
   */
  public static void resendLogin(String jsonData, ApiCallback callback) {
    ExchangeApi apiService = RetrofitClient.getV5Retrofit().create(ExchangeApi.class);
    RequestBody data = RequestBody.create(jsonData, MediaType.Companion.get("application/json"));
    Call<String> call = apiService.resendLoginCode(data);
    try {
      call.enqueue(callback);
    } catch (Exception ignored) {
      ignored.printStackTrace();
    }
  }

  /**
   * Despite the generic name, always posts to auth/verifyLogin/ on the v5 client.
   */
  public static void post(String jsonData, ApiCallback callback) {
    ExchangeApi apiService = RetrofitClient.getV5Retrofit().create(ExchangeApi.class);
    RequestBody data = RequestBody.create(jsonData, MediaType.Companion.get("application/json"));
    Call<String> call = apiService.verifyLogin(data);
    try {
      call.enqueue(callback);
    } catch (Exception ignored) {
      ignored.printStackTrace();
    }
  }
}
