/*
 * Lists answer strings in a ListView, one text row per answer. setAnswers swaps the list and
 * triggers a redraw, and getView inflates a row on first use, caches its views in a tagged
 * ViewHolder and sets the answer text on every call.
 */
package com.bellerix.yplan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellerix.yplan.R;

import java.util.List;

public class QuestionnaireAdapter extends BaseAdapter {

    /**
     * Reassigned on each getView call to the holder of the row being bound at that moment.
     */
    private ViewHolder holder;
    private List<String> answers;
    private LayoutInflater inflater;
    private int selectedPosition = -1;

    public QuestionnaireAdapter(Context context, List<String> answers) {
        this.inflater = LayoutInflater.from(context);
        this.answers = answers;
    }

    public void setAnswers(List<String> answers) {
        this.answers = answers;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the adapter can be created before the answers arrive.
        return answers == null ? 0 : answers.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_questionnaire, null);
            holder = new ViewHolder();
            holder.answerText = (TextView) view.findViewById(R.id.txt_answer);
            holder.container = (RelativeLayout) view.findViewById(R.id.rl_all);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.answerText.setText(answers.get(i));
        return view;
    }

    public class ViewHolder {

        TextView answerText;

        RelativeLayout container;

    }
}
