// Stand-in written for this project (see RongIM): the conversation screen of the Rong IM kit.
// It shows the conversation with the target it is given (title, the messages sent so far in this
// process) and sends typed text into it.
package io.rong.imkit;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongConversationActivity extends Activity {
    static final String EXTRA_TARGET_ID = "rong_target_id";
    static final String EXTRA_TITLE = "rong_title";
    static final String EXTRA_USER_ID = "rong_user_id";

    /**
     * Messages live only in this map for the life of the process and are never sent anywhere. The
     * Rong kit delivers them through its servers and keeps their history.
     */
    private static final Map<String, List<String>> CONVERSATIONS = new HashMap<>();

    private LinearLayout messageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String targetId = getIntent().getStringExtra(EXTRA_TARGET_ID);
        final String userId = getIntent().getStringExtra(EXTRA_USER_ID);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        title.setTextSize(18);
        root.addView(title);

        ScrollView scroll = new ScrollView(this);
        messageList = new LinearLayout(this);
        messageList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(messageList);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout inputRow = new LinearLayout(this);
        final EditText input = new EditText(this);
        inputRow.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(this);
        send.setText("发送");
        inputRow.addView(send);
        root.addView(inputRow);
        setContentView(root);

        for (String line : conversation(targetId)) {
            addLine(line);
        }
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (text.isEmpty()) {
                return;
            }
            String line = userId + ": " + text;
            conversation(targetId).add(line);
            addLine(line);
            input.setText("");
        });
    }

    private static synchronized List<String> conversation(String targetId) {
        List<String> lines = CONVERSATIONS.get(targetId);
        if (lines == null) {
            lines = new ArrayList<>();
            CONVERSATIONS.put(targetId, lines);
        }
        return lines;
    }

    private void addLine(String line) {
        TextView view = new TextView(this);
        view.setText(line);
        messageList.addView(view);
    }
}
