/*
 * Builds the Retrofit service from a base URL, an OkHttp builder and a token supplier, and offers
 * send for the JsonObject calls. The interceptor adds the token header to every request, and Gson
 * converts the bodies.
 */
package unnamed;

import android.widget.Toast;

import com.example.raccoon.dialogwidget.R;
import com.google.gson.JsonObject;
import com.jalnezo.comm.widget.global.app.BaseApp;
import com.xxxlin.core.BaseApplication;
import com.xxxlin.core.utils.ToastUtils;

import java.util.function.Consumer;
import java.util.function.Supplier;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The backend's service, at the base URL of R.string.api_base_url, signed with the user's token.
 */
public class ApiClient {

    /**
     * Built on the class's first use; BaseApplication.instance must already be set by then, or the
     * getString call fails.
     */
    public static ApiService service = create(BaseApplication.instance.getString(R.string.api_base_url),
            new OkHttpClient.Builder(), () -> BaseApp.instance.getToken());

    /** Callbacks run on the main thread, as on Android. */
    public static ApiService create(String baseUrl, OkHttpClient.Builder client, Supplier<String> token) {
        // token.get() runs on each request, so a login or logout takes effect on the next call
        // without rebuilding the client; String.valueOf sends a null token as the text "null".
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("token", String.valueOf(token.get())).build())).build())
                .callbackExecutor(BaseApplication.mainHandler::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /** Sends the call and toasts the server's message or the failure; code 0 hands the body to done. */
    public static void send(Call<JsonObject> call, Consumer<JsonObject> done) {
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The server's msg is toasted whether or not code is 0; done runs only for code 0
                // and receives the whole body, data included.
                ToastUtils.show(response.body().get("msg").getAsString(), Toast.LENGTH_SHORT);
                if (response.body().get("code").getAsInt() == 0) {
                    done.accept(response.body());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network and conversion failures toast the exception's message, and done is not
                // called.
                ToastUtils.show(t.getMessage(), Toast.LENGTH_SHORT);
            }
        });
    }
}
