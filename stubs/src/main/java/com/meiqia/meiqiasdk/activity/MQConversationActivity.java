// Stand-in written for this project (see com.meiqia.core.MQManager): the chat screen. It shows the
// conversation it is given (the customized id and client info of its Intent, the messages kept
// for that id) and adds what the client types to it.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meiqia.core.MQManager;
import com.meiqia.core.bean.MQMessage;

import java.util.Map;

public class MQConversationActivity extends Activity {
    public static final String CUSTOMIZED_ID = "customizedId";
    public static final String CLIENT_INFO = "clientInfo";

    private LinearLayout messageList;
    private String customizedId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customizedId = getIntent().getStringExtra(CUSTOMIZED_ID);
        String clientName = null;
        Object info = getIntent().getSerializableExtra(CLIENT_INFO);
        if (info instanceof Map) {
            Object name = ((Map<?, ?>) info).get("name");
            clientName = name == null ? null : name.toString();
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setTextSize(18);
        title.setText(clientName == null || clientName.isEmpty() ? "在线客服" : "在线客服 - " + clientName);
        root.addView(title);

        ScrollView scroll = new ScrollView(this);
        messageList = new LinearLayout(this);
        messageList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(messageList);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        // Only typed text can be sent from this screen; the library's chat screen also has buttons
        // for sending pictures and voice.
        LinearLayout inputRow = new LinearLayout(this);
        final EditText input = new EditText(this);
        inputRow.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(this);
        send.setText("发送");
        inputRow.addView(send);
        root.addView(inputRow);
        setContentView(root);

        for (MQMessage message : MQManager.getInstance(this).getConversation(customizedId)) {
            addMessage(message);
        }
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.isEmpty()) {
                    return;
                }
                addMessage(MQManager.getInstance(MQConversationActivity.this).sendTextMessage(customizedId, text));
                input.setText("");
            }
        });
    }

    private void addMessage(MQMessage message) {
        TextView view = new TextView(this);
        view.setText(message.getContent());
        view.setTextAlignment(MQMessage.TYPE_FROM_CLIENT.equals(message.getFromType())
                ? View.TEXT_ALIGNMENT_VIEW_END : View.TEXT_ALIGNMENT_VIEW_START);
        messageList.addView(view);
    }
}
