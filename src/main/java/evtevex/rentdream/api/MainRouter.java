/*
 * Declares the form-encoded login endpoints, each posted to a path relative to the base url, and
 * hands out a Retrofit proxy for them.
 */
package evtevex.rentdream.api;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class MainRouter extends BaseRouter {

    public interface MainAPI {

        @FormUrlEncoded
        @POST("native_login/member_login")
        Call<MainModel> member_login(@FieldMap Map<String, Object> hashmap);

        @FormUrlEncoded
        @POST("native_login/sns_member_login")
        Call<MainModel> sns_member_login(@FieldMap Map<String, Object> hashmap);

        @FormUrlEncoded
        @POST("native_login/sns_member_reg_in")
        Call<MainModel> sns_member_reg_in(@FieldMap Map<String, Object> hashmap);
    }
    
    /**
     * Each call builds a fresh client and proxy through BaseRouter.retrofit(Class); the cast holds
     * because the proxy was created for MainAPI.class.
     */
    public static MainAPI api() {
        return (MainAPI) retrofit(MainAPI.class);
    }
}
