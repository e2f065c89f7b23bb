/*
 * Starts MainActivity with the push extras and reads which activity it launched for the push types
 * "1", "3", "4" and "5" and an unknown "9". route builds a fresh MainActivity for each push,
 * advances the main looper by 600 ms and returns the next started intent, or null. Storage
 * permissions are granted before routing. The message case then opens MessageRecordInfoActivity to
 * check that its text loads for the given id.
 */
package com.bellerix.yplan.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.MQChatActivity;
import com.bellerix.yplan.activity.MainActivity;
import com.bellerix.yplan.activity.mine.MessageRecordInfoActivity;
import com.bellerix.yplan.activity.web.HomeWebViewActivity;
import com.bellerix.yplan.activity.web.HomeWebViewNoTitleActivity;
import com.bellerix.yplan.setting.AccountTestSupport;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Opening a push: MainActivity started with the push extras (as the unlock screen starts it for a
 * push) opens, 500 ms later, the screen the push type names (a message loads its text by id).
 */
@RunWith(RobolectricTestRunner.class)
public class PushRoutingTest extends AccountTestSupport {

    /**
     * Address passed as the push "url" for the web types, and expected back unchanged as the
     * "urlString" extra.
     */
    private static final String PAGE = "https://www.finance-portal.example/appwebc/index.php/App/activity/sign";

    /** The screen MainActivity opens for a push of this type, or null. */
    private static Intent route(String type, String url) {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("push", true).putExtra("url", url).putExtra("title", "推送").putExtra("type", type);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        // 600 ms passes the 500 ms delay before routing with a margin; idling for less would find
        // no started activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        await(() -> true);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void eachPushTypeOpensItsScreen() {
        startLoggedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Intent web = route("1", PAGE);
        assertEquals(HomeWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(PAGE, web.getStringExtra("urlString"));
        assertEquals("isPush", web.getStringExtra("from"));

        // For type "3" the "url" extra carries the message id "1" rather than an address.
        Intent message = route("3", "1");
        assertEquals(MessageRecordInfoActivity.class.getName(), message.getComponent().getClassName());
        TextView content = Robolectric.buildActivity(MessageRecordInfoActivity.class, message).setup().get()
                .findViewById(R.id.tv_message_content);
        assertTrue(await(() -> "平台将于周日凌晨进行系统升级，届时暂停服务。".contentEquals(content.getText())));

        // The chat type needs no address, so an empty string is passed.
        Intent chat = route("4", "");
        assertEquals(MQChatActivity.class.getName(), chat.getComponent().getClassName());

        Intent full = route("5", PAGE);
        assertEquals(HomeWebViewNoTitleActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(PAGE, full.getStringExtra("urlString"));
        assertEquals("isPush", full.getStringExtra("from"));

        // A type without a route starts nothing, so route returns null.
        assertNull(route("9", PAGE));
    }
}
