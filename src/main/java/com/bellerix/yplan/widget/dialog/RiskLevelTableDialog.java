/*
 * Shows a 4 by 3 text table taken from TanBean.getData_list() as an overlay added straight into a
 * given parent view. The outer list index picks the row (first to fourth) and the inner index
 * picks the column (A, B or C). The constructor fills the table and shows it at once. The OK
 * button calls the listener when one is present and then removes the overlay.
 */
package com.bellerix.yplan.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.QuestionnaireResultInfo;

public class RiskLevelTableDialog implements View.OnClickListener {
    private Context context;
    private ConfirmListener listener;
    private String title;
    private View parentView;
    private LinearLayout commonLayout;
    private LinearLayout dialogView;
    private TextView titleView;
    /**
     * Each name gives its row as first to fourth (outer index 0 to 3) and its column as A, B or C
     * (inner index 0, 1 or 2).
     */
    private TextView firstTextA, secondTextA, thirdTextA, fourthTextA,
            firstTextB, secondTextB, thirdTextB, fourthTextB,
            firstTextC, secondTextC, thirdTextC, fourthTextC;
   /**
    * Needs at least four inner lists with at least three entries each, or initView throws
    * IndexOutOfBoundsException.
    */
   private QuestionnaireResultInfo.TanBean data;

    private RelativeLayout okButton;

    /**
     * The context must be an Activity and parentView a RelativeLayout or a LinearLayout.
     */
    public RiskLevelTableDialog(View parentView, Context context, String title,QuestionnaireResultInfo.TanBean data) {
        this.context = context;
        this.title = title;
        this.data=data;
        this.parentView = parentView;
        initView();
    }

    private void initView() {
        dialogView = (LinearLayout) ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_questionnaire_for6, null);
        commonLayout = (LinearLayout) dialogView.findViewById(R.id.dialog_common_for6);
        titleView = (TextView) dialogView.findViewById(R.id.dl_title);
        firstTextA= (TextView) dialogView.findViewById(R.id.a1);
        secondTextA= (TextView) dialogView.findViewById(R.id.a2);
        thirdTextA= (TextView) dialogView.findViewById(R.id.a3);
        fourthTextA= (TextView) dialogView.findViewById(R.id.a4);
        firstTextB= (TextView) dialogView.findViewById(R.id.b1);
        secondTextB= (TextView) dialogView.findViewById(R.id.b2);
        thirdTextB= (TextView) dialogView.findViewById(R.id.b3);
        fourthTextB= (TextView) dialogView.findViewById(R.id.b4);
        firstTextC= (TextView) dialogView.findViewById(R.id.c1);
        secondTextC= (TextView) dialogView.findViewById(R.id.c2);
        thirdTextC= (TextView) dialogView.findViewById(R.id.c3);
        fourthTextC= (TextView) dialogView.findViewById(R.id.c4);
        // The cast requires the ok_bottom view in this layout to be a RelativeLayout.
        okButton = (RelativeLayout) dialogView.findViewById(R.id.ok_bottom);
        titleView.setText(title);
        // Each text is data_list.get(row).get(column), e.g. get(2).get(1) fills thirdTextB.
        firstTextA.setText(data.getData_list().get(0).get(0));
        secondTextA.setText(data.getData_list().get(1).get(0));
        thirdTextA.setText(data.getData_list().get(2).get(0));
        fourthTextA.setText(data.getData_list().get(3).get(0));
        firstTextB.setText(data.getData_list().get(0).get(1));
        secondTextB.setText(data.getData_list().get(1).get(1));
        thirdTextB.setText(data.getData_list().get(2).get(1));
        fourthTextB.setText(data.getData_list().get(3).get(1));
        firstTextC.setText(data.getData_list().get(0).get(2));
        secondTextC.setText(data.getData_list().get(1).get(2));
        thirdTextC.setText(data.getData_list().get(2).get(2));
        fourthTextC.setText(data.getData_list().get(3).get(2));
        okButton.setOnClickListener(this);
        // A background click listener consumes taps so views underneath do not get them.
        commonLayout.setOnClickListener(this);
        // The parent's type picks the cast; the same check is repeated on removal.
        if(parentView instanceof RelativeLayout){
            ((RelativeLayout)parentView).addView(dialogView);
        }else{
            ((LinearLayout)parentView).addView(dialogView);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_common_for6:
                // Background taps fall here and do nothing.
                break;
            // Calls the listener only when it is non-null, then removes the overlay.
            case R.id.ok_bottom:
                if (listener != null)
                    listener.onConfirm();
                // 移除对话框视图
                if(parentView instanceof RelativeLayout){
                    ((RelativeLayout)parentView).removeView(dialogView);
                }else{
                    ((LinearLayout)parentView).removeView(dialogView);
                }
                break;

        }
    }

    public interface ConfirmListener {
        void onConfirm();
    }

}
