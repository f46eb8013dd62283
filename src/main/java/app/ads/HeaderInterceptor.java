package app.ads;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    public final int kind;

    public HeaderInterceptor(int kind) {
        this.kind = kind;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        if (!"".equals(RetrofitClient.userAgent)) {
            builder.header("User-Agent", RetrofitClient.userAgent);
        }
        if (!"".equals(RetrofitClient.language)) {
            builder.header("Accept-Language", RetrofitClient.language);
        }
        switch (kind) {
            case 0:
                builder.header("Accept", "application/json");
                if (!"".equals(RetrofitClient.accessToken)) {
                    builder.header("Authorization", "Bearer " + RetrofitClient.accessToken);
                }
                break;
            case 1:
            case 2:
                builder.header("Accept", "application/json");
                builder.header("Api-Version", kind == 1 ? "5" : "4");
                if (!"".equals(RetrofitClient.apiVersion)) {
                    builder.header("Client-Version", RetrofitClient.apiVersion);
                }
                if (!"".equals(RetrofitClient.deviceId)) {
                    builder.header("Device-Id", RetrofitClient.deviceId);
                }
                if (!"".equals(RetrofitClient.accessToken)) {
                    builder.header("Access-Token", RetrofitClient.accessToken);
                }
                break;
            default:
                if (!"".equals(RetrofitClient.accessToken)) {
                    builder.header("Authorization", "Bearer " + RetrofitClient.accessToken);
                }
                break;
        }
        return chain.proceed(builder.build());
    }
}
