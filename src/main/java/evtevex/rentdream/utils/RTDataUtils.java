/*
 * Static helpers shared by the app's screens. They convert a model to a Map and read the result
 * code and message from Retrofit responses whose body is a BaseModel or a ListModel. Other helpers
 * show toasts, hash a string with SHA-512 and open NoticeDialog with one or two buttons.
 */
package evtevex.rentdream.utils;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import retrofit2.Response;

import evtevex.rentdream.R;
import evtevex.rentdream.api.BaseModel;
import evtevex.rentdream.api.ListModel;

public class RTDataUtils {

    /**
     * Jackson converts the object using its own property rules; null fields and null map values
     * are left out, so an object with a=1 and b=null gives a map holding only "a".
     */
    public static Map<String, Object> getMap(Object object) {
        ObjectMapper oMapper = new ObjectMapper();
        oMapper.configure(SerializationFeature.WRITE_NULL_MAP_VALUES, false);
        oMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        return oMapper.convertValue(object, Map.class);
    }

    /**
     * True only for an HTTP success whose body is a BaseModel or ListModel with a numeric code
     * above zero. For example, "1" gives true, while "0", "-1", "" or no body give false.
     */
    public static boolean isSuccessResponse(Response<?> response) {
        int code = -1;
        if(response != null && response.isSuccessful()) {
            String codeStr = "";
            if (response.body() instanceof BaseModel) {
                codeStr = ((BaseModel) response.body()).getCode();
            } else if(response.body() instanceof ListModel) {
                codeStr = ((ListModel) response.body()).getCode();
            }
            try {
                code = Integer.valueOf(codeStr);
            } catch (NumberFormatException e) {
                // An empty, missing or non-numeric code is no success.
            }
        }

        if(code > 0) return true;
        return false;
    }

    /**
     * Returns "" when the response or its body is null or the body is neither model type;
     * otherwise returns the model's message as it is.
     */
    public static String getResponseMsg(Response<?> response) {
        String str = "";
        if(response != null) {
            if(response.body() == null) return "";
            if(response.body() instanceof BaseModel) {
                str = ((BaseModel) response.body()).getCode_msg();
            } else if(response.body() instanceof ListModel) {
                str = ((ListModel ) response.body()).getCode_msg();
            }
        }

        return str;
    }

    /**
     * Shows a short toast with msg, or with the shared error string when msg is empty.
     */
    public static void failDialog(String msg, FragmentManager fm, Activity activity) {
        Toast.makeText(activity, TextUtils.isEmpty(msg) && activity != null ? activity.getString(R.string.common_response_err) : msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same as failDialog, but uses the shared success string when msg is empty.
     */
    public static void successDialog(String msg, FragmentManager fm, Activity activity) {
        Toast.makeText(activity, TextUtils.isEmpty(msg) && activity != null ? activity.getString(R.string.common_response_ok) : msg, Toast.LENGTH_SHORT).show();
    }

    // SHA-512 message digest as a hex string
    public static String encrypt(String str) throws NoSuchAlgorithmException {
        StringBuffer sb = new StringBuffer();

        MessageDigest md = MessageDigest.getInstance("SHA-512");
        md.update(str.getBytes());
        byte[] byteData = md.digest();

        for(int i=0; i<byteData.length; i++) {
            // Masking with 0xff makes each byte unsigned, so -1 becomes "ff" and 10 becomes "a",
            // which is padded to "0a"; the 64-byte digest gives 128 hex characters.
            String src = Integer.toHexString(byteData[i] & 0xff);
            while(src.length() < 2) src = '0' + src;
            sb.append(src.substring(src.length()-2));
        }
        return sb.toString();
    }

    /**
     * Does nothing when fm is null. With only a message set, NoticeDialog shows a single right
     * button, and its click reaches the listener as false.
     */
    public static void showDialogOneButton(String msg, FragmentManager fm, NoticeDialog.OnResultListener listener) {
        if(fm == null) return;

        NoticeDialog dialog = new NoticeDialog();
        dialog.setOnResultListener(listener);
        Bundle data = new Bundle();
        data.putString("dialog_text", msg);
        dialog.setArguments(data);
        dialog.show(fm, "dialog_notice");
    }

    /**
     * Empty left or right labels hide that button; if both are empty, the right one gets the
     * default label.
     */
    public static void showDialogTwoButton(String msg, String left, String right, FragmentManager fm, NoticeDialog.OnResultListener listener) {
        if(fm == null) return;

        NoticeDialog dialog = new NoticeDialog();
        dialog.setOnResultListener(listener);
        Bundle data = new Bundle();
        data.putString("dialog_text", msg);
        data.putString("dialog_button_left", left);
        data.putString("dialog_button_right", right);
        dialog.setArguments(data);
        dialog.show(fm, "dialog_notice");
    }
}
