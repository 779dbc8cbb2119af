package unnamed;

import com.google.gson.JsonObject;
import com.jalnezo.comm.widget.global.app.bean.MessageBoardGetResp;
import com.jalnezo.comm.widget.global.app.bean.RedHeartMatchGetResp;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The app's backend. Every call but login carries the user's token in a "token" header.
 */
public interface ApiService {

    /** Any nickname gets a token. */
    @GET("login")
    Call<JsonObject> login(@Query("nick") String nick);

    /** Picks the friend of that nickname. */
    @GET("pick")
    Call<JsonObject> pick(@Query("nick") String nick);

    /** The message that the friend's board shows. */
    @GET("message")
    Call<JsonObject> editMessage(@Query("text") String text);

    @GET("messageBoard")
    Call<MessageBoardGetResp> getMessageBoard();

    /** Sends today's taps; answers with them and the friend's. */
    @GET("redHeart")
    Call<RedHeartMatchGetResp> getRedHeartMatch(@Query("count") int count);
}
