/*
 * Checks helpers of RTDataUtils and RTPreference under Robolectric, without the service: the
 * NoticeDialog's two-button and one-button forms and the boolean each button reports, the
 * preference defaults and round trips, which responses count as success and what message they
 * give, the form map built from a model, the toast fallbacks of failDialog and successDialog, the
 * parcel round trip of ListModel, and encrypt's digest.
 */
package evtevex.rentdream.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.FragmentManager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

import evtevex.rentdream.LoginActivity;
import evtevex.rentdream.R;
import evtevex.rentdream.StandInTest;
import evtevex.rentdream.api.BaseModel;
import evtevex.rentdream.api.ListModel;
import evtevex.rentdream.api.MainModel;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private static NoticeDialog shown(FragmentManager fm) {
        // Fragment transactions commit on the main looper, so it is idled before the lookup; a
        // null result means no dialog is showing.
        shadowOf(Looper.getMainLooper()).idle();
        return (NoticeDialog) fm.findFragmentByTag("dialog_notice");
    }

    @Test
    public void noticeDialogTellsWhichButtonWasPressed() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        List<Boolean> pressed = new ArrayList<>();

        // pressed::add collects the Boolean each button reports, in the order of the taps.
        RTDataUtils.showDialogTwoButton("삭제할까요?", "취소", "삭제", fm, pressed::add);
        NoticeDialog dialog = shown(fm);
        assertEquals("삭제할까요?", dialog.mText.getText().toString());
        assertEquals("취소", dialog.mButtonLeft.getText().toString());
        assertEquals("삭제", dialog.mButtonRight.getText().toString());
        StandInTest.tap(dialog.mButtonLeft);
        // The dialog must be gone after a button is tapped.
        assertNull(shown(fm));

        RTDataUtils.showDialogTwoButton("삭제할까요?", "취소", "삭제", fm, pressed::add);
        StandInTest.tap(shown(fm).mButtonRight);
        assertEquals(2, pressed.size());
        assertTrue(pressed.get(0));
        // The left button reported true and the right button false.
        assertFalse(pressed.get(1));

        // One button: "확인" alone, and no text block without text.
        RTDataUtils.showDialogOneButton(null, fm, pressed::add);
        dialog = shown(fm);
        assertEquals(View.GONE, dialog.mLayoutText.getVisibility());
        assertEquals(View.GONE, dialog.mButtonLeft.getVisibility());
        assertEquals("확인", dialog.mButtonRight.getText().toString());
        StandInTest.tap(dialog.mButtonRight);

        RTDataUtils.showDialogOneButton("알림", null, pressed::add);
        // With a null FragmentManager nothing is shown and no exception escapes.
        assertNull(shown(fm));
    }

    @Test
    public void preferencesKeepTheMemberAndLocation() {
        Context context = RuntimeEnvironment.getApplication();
        // Nothing is stored yet: the member idx defaults to "" and both coordinates to the string
        // "0.0".
        assertEquals("", RTPreference.getMemIdx(context));
        assertEquals("0.0", RTPreference.getLat(context));
        assertEquals("0.0", RTPreference.getLng(context));

        // Coordinates are stored and read back as strings, unchanged.
        RTPreference.setMemIdx(context, "42");
        RTPreference.setLat(context, "37.5665");
        RTPreference.setLng(context, "126.978");
        assertEquals("42", RTPreference.getMemIdx(context));
        assertEquals("37.5665", RTPreference.getLat(context));
        assertEquals("126.978", RTPreference.getLng(context));
    }

    @Test
    public void responseRules() throws Exception {
        BaseModel ok = new BaseModel();
        ok.setCode("1");
        ok.setCode_msg("완료");
        BaseModel refused = new BaseModel();
        refused.setCode("0");
        ListModel list = new ListModel();
        list.setCode("2");
        list.setCode_msg("목록");
        list.setPage_num("3");
        list.setTotal_page("9");

        // Codes "1" and "2" count as success, both for a BaseModel and for a ListModel.
        assertTrue(RTDataUtils.isSuccessResponse(Response.success(ok)));
        assertTrue(RTDataUtils.isSuccessResponse(Response.success(list)));
        assertFalse(RTDataUtils.isSuccessResponse(Response.success(refused)));
        // An HTTP error body is never read as a model, so a 500 is a failure even though its JSON
        // is empty.
        assertFalse(RTDataUtils.isSuccessResponse(Response.error(500, ResponseBody.create(MediaType.get("application/json"), "{}"))));
        assertFalse(RTDataUtils.isSuccessResponse(null));
        assertFalse(RTDataUtils.isSuccessResponse(Response.success(null)));

        assertEquals("완료", RTDataUtils.getResponseMsg(Response.success(ok)));
        assertEquals("목록", RTDataUtils.getResponseMsg(Response.success(list)));
        // With no body or no response, the message is "" and never null.
        assertEquals("", RTDataUtils.getResponseMsg(Response.success(null)));
        assertEquals("", RTDataUtils.getResponseMsg(null));

        MainModel model = new MainModel();
        model.setMember_id("a@example.com");
        model.setDevice_os("A");
        // Only the fields that were set appear in the map, so an unset member_pw and code are left
        // out.
        Map<String, Object> form = RTDataUtils.getMap(model);
        assertEquals("a@example.com", form.get("member_id"));
        assertEquals("A", form.get("device_os"));
        assertFalse(form.containsKey("member_pw"));
        assertFalse(form.containsKey("code"));

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty message falls back to the common_response_err string; a non-empty one is shown
        // as it is.
        RTDataUtils.failDialog("", null, activity);
        assertEquals(activity.getString(R.string.common_response_err), ShadowToast.getTextOfLatestToast());
        RTDataUtils.failDialog("실패", null, activity);
        assertEquals("실패", ShadowToast.getTextOfLatestToast());
        // A null message on success falls back to common_response_ok.
        RTDataUtils.successDialog(null, null, activity);
        assertEquals(activity.getString(R.string.common_response_ok), ShadowToast.getTextOfLatestToast());

        Parcel parcel = Parcel.obtain();
        list.writeToParcel(parcel, 0);
        // The parcel must be rewound to its start before it is read back.
        parcel.setDataPosition(0);
        ListModel copy = ListModel.CREATOR.createFromParcel(parcel);
        // Compared through getMap, so every field that was set must survive the parcel round trip.
        assertEquals(RTDataUtils.getMap(list), RTDataUtils.getMap(copy));
    }

    @Test
    public void encryptGivesTheSha512HexDigest() throws Exception {
        // The expected value is the 128-character lowercase hex of the 64-byte SHA-512 digest of
        // "abc".
        assertEquals("ddaf35a193617abacc417349ae20413112e6fa4e89a97ea20a9eeee64b55d39a"
                + "2192992a274fc1a836ba3c23a3feebbd454d4423643ce80e2a9ac94fa54ca49f", RTDataUtils.encrypt("abc"));
    }
}
