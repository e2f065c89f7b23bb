/*
 * Opens the chat screen through GotoMQChatUtils from MainActivity, sends typed text through its
 * input row and checks the conversation MQManager holds. New messages are announced to
 * MainActivity by a local "new_msg_received_action" broadcast carrying the message id. The popup's
 * state is read from the static WindowUtils.isShown flag, which each test resets first because it
 * outlives a test. The second test checks that a later message gets its own full 5 s on screen.
 */
package com.bellerix.yplan.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bellerix.yplan.activity.MQChatActivity;
import com.bellerix.yplan.activity.MainActivity;
import com.bellerix.yplan.setting.AccountTestSupport;
import com.bellerix.yplan.utils.GotoMQChatUtils;
import com.bellerix.yplan.utils.WindowUtils;
import com.meiqia.core.MQManager;
import com.meiqia.core.bean.MQMessage;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Customer-service chat (Meiqia stand-in): the chat screen the app opens for the user sends what is
 * typed; a new chat message announced while MainActivity runs pops up for 5 s, but not while the
 * chat screen itself is open.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceChatTest extends AccountTestSupport {

    /**
     * Sends the broadcast, then idles the main looper so the receiver has run before the caller
     * asserts.
     */
    private static void announce(MainActivity main, MQMessage message) {
        LocalBroadcastManager.getInstance(main).sendBroadcast(
                new Intent("new_msg_received_action").putExtra("msgId", message.getId()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chatSendsAndANewMessagePopsUpOutsideTheChat() {
        startLoggedIn();
        WindowUtils.isShown = false; // an earlier test's application left its popup up
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GotoMQChatUtils.gotoMQChat(main, user.username, PHONE, "");
        ActivityController<MQChatActivity> chat = Robolectric.buildActivity(MQChatActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();

        // The input row is found by position as the third child of the content view's first
        // LinearLayout; it holds the EditText at index 0 and the send Button at index 1.
        ViewGroup input = (ViewGroup) ((LinearLayout) ((ViewGroup) chat.get().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
        ((EditText) input.getChildAt(0)).setText("你好，请问如何提现？");
        ((Button) input.getChildAt(1)).performClick();
        List<MQMessage> conversation = MQManager.getInstance(main).getConversation(PHONE);
        assertEquals("你好，请问如何提现？", conversation.get(conversation.size() - 1).getContent());

        // The reply is added to the same conversation and announced while the chat activity is
        // still alive.
        MQMessage reply = MQManager.getInstance(main).sendTextMessage(PHONE, "您好，请在我的-提现中操作");
        announce(main, reply);
        assertFalse("no popup while the chat is open", WindowUtils.isShown);

        // Taking the chat through pause, stop and destroy closes it, so the next announcement of
        // the same reply pops up.
        chat.pause().stop().destroy();
        announce(main, reply);
        assertTrue(WindowUtils.isShown);
        // The popup is the last view added to the window manager, and its text must be the reply's
        // content.
        List<android.view.View> windows = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(
                main.getApplicationContext().getSystemService(android.content.Context.WINDOW_SERVICE))).getViews();
        assertEquals("您好，请在我的-提现中操作", ((TextView) windows.get(windows.size() - 1)).getText().toString());
        // After 5 s of looper time the popup has been hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(WindowUtils.isShown);
    }

    @Test
    public void aSecondMessageStaysUpForItsOwnFiveSeconds() {
        startLoggedIn();
        WindowUtils.isShown = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MQManager chat = MQManager.getInstance(main);
        announce(main, chat.sendTextMessage(PHONE, "您好"));
        // Trace: the first message pops up at 0 s and the second at 3 s; at 6 s the first timer
        // has run out but the popup still shows, and 2 s more, at 8 s, the second's 5 s end and it
        // hides.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        announce(main, chat.sendTextMessage(PHONE, "请问还有什么可以帮您"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue("the first message's timer hid the second", WindowUtils.isShown);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(WindowUtils.isShown);
    }
}
