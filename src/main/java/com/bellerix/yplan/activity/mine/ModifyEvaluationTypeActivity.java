/*
 * Lets the user pick one of three types, shown as option rows, and save the choice. onCreate
 * builds the HTTP helper and user service and calls loadTypes, whose reply goes to
 * ModifyTypesCallback. bindTypeData fills the rows from model and marks the current type.
 * bindTypeData reads model directly, and selectType reads it through updateSaveButton, so model
 * must be set before either runs. Saving sends the selected type with ModifySaveCallback.
 */
package com.bellerix.yplan.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.model.ModifyEvaluationTypeModel;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_modify_evaluation_type)
public class ModifyEvaluationTypeActivity extends BaseActivity {

    @ViewInject(R.id.tv_current_type)
    private TextView currentTypeView;

    @ViewInject(R.id.tv_label_1)
    private TextView label1View;
    @ViewInject(R.id.tv_name_1)
    private TextView name1View;
    @ViewInject(R.id.cb_selected_1)
    private ImageView selected1Icon;
    @ViewInject(R.id.tv_content_1)
    private TextView content1View;

    @ViewInject(R.id.tv_label_2)
    private TextView label2View;
    @ViewInject(R.id.tv_name_2)
    private TextView name2View;
    @ViewInject(R.id.cb_selected_2)
    private ImageView selected2Icon;
    @ViewInject(R.id.tv_content_2)
    private TextView content2View;

    @ViewInject(R.id.tv_label_3)
    private TextView label3View;
    @ViewInject(R.id.tv_name_3)
    private TextView name3View;
    @ViewInject(R.id.cb_selected_3)
    private ImageView selected3Icon;
    @ViewInject(R.id.tv_content_3)
    private TextView content3View;

    @ViewInject(R.id.btn_save)
    private Button saveButton;

    /**
     * The selected option, 1 to 3 once a row is chosen. It starts at 0, so the first selectType
     * with a type from 1 to 3 always takes effect.
     */
    private int selectedType;

    private HttpUtilsForYPlan http;
    private UserInfoService userService;

    /**
     * Read by bindTypeData and updateSaveButton and never assigned in this class; null until set.
     */
    ModifyEvaluationTypeModel model;
    Gson gson;

    @Event({R.id.img_back,R.id.ll_type_1,R.id.ll_type_2,R.id.ll_type_3,R.id.btn_save})
    private void OnClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_type_1:
                selectType(1);
                break;
            case R.id.ll_type_2:
                selectType(2);
                break;
            case R.id.ll_type_3:
                selectType(3);
                break;
            case R.id.btn_save:
                // The button is disabled before the request goes out, so further taps are ignored
                // while it runs.
                saveButton.setEnabled(false);
                saveButton.setClickable(false);
                saveType();
                break;
            default:
                break;
        }
    }

    private void selectType(int type){
        // A tap on the row that is already selected does nothing. Otherwise selectedType changes
        // first, so updateSaveButton compares against the new value. A type outside 1 to 3 still
        // updates selectedType and the button but leaves all three icons as they were.
        if(type != selectedType){
            selectedType = type;
            updateSaveButton();
            switch (type){
                case 1:
                    selected1Icon.setImageResource(R.mipmap.modify_checked);
                    selected2Icon.setImageResource(R.mipmap.modify_uncheck);
                    selected3Icon.setImageResource(R.mipmap.modify_uncheck);
                    break;
                case 2:
                    selected1Icon.setImageResource(R.mipmap.modify_uncheck);
                    selected2Icon.setImageResource(R.mipmap.modify_checked);
                    selected3Icon.setImageResource(R.mipmap.modify_uncheck);
                    break;
                case 3:
                    selected1Icon.setImageResource(R.mipmap.modify_uncheck);
                    selected2Icon.setImageResource(R.mipmap.modify_uncheck);
                    selected3Icon.setImageResource(R.mipmap.modify_checked);
                    break;
            }
        }
    }

    private void loadTypes(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("mm",userService.getVerifyCode());
        http.sendJava(ObjectKeys.nonmajorKey,
                ApiPaths.evaluationChangeGet,
                params,new ModifyTypesCallback((this)));
    }

    /**
     * Expects data_list to hold at least three rows of at least three strings each: index 0 is the
     * label, 1 the name and 2 the content.
     */
    final void bindTypeData(){
        currentTypeView.setText(model.getType_show());

        label1View.setText(model.getData_list().get(0).get(0));
        name1View.setText(model.getData_list().get(0).get(1));
        content1View.setText(model.getData_list().get(0).get(2));

        label2View.setText(model.getData_list().get(1).get(0));
        name2View.setText(model.getData_list().get(1).get(1));
        content2View.setText(model.getData_list().get(1).get(2));

        label3View.setText(model.getData_list().get(2).get(0));
        name3View.setText(model.getData_list().get(2).get(1));
        content3View.setText(model.getData_list().get(2).get(2));

        // Selecting the saved type makes selectedType equal model.getType(), so updateSaveButton
        // leaves save disabled until another row is chosen.
        selectType(model.getType());
    }

    private void saveType(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("mm",userService.getVerifyCode());
        // The type is sent as a string, so 2 becomes "2".
        params.put("type",selectedType + "");
        http.sendJava(ObjectKeys.nonmajorKey,
                ApiPaths.evaluationChangePost,
                params,new ModifySaveCallback(this));
    }

    private void updateSaveButton(){
        // Save is enabled only when the choice differs from the saved type in model. Both branches
        // keep white text and change only the enabled state and the background.
        if(model.getType() == selectedType){
            saveButton.setEnabled(false);
            saveButton.setClickable(false);
            saveButton.setTextColor(Color.parseColor("#ffffff"));
            saveButton.setBackgroundResource(R.drawable.shape_risk_assessment_type_save_btn_gray);
        }else {
            saveButton.setEnabled(true);
            saveButton.setClickable(true);
            saveButton.setTextColor(Color.parseColor("#ffffff"));
            saveButton.setBackgroundResource(R.drawable.shape_risk_assessment_type_save_btn);

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new Gson();
        http = new HttpUtilsForYPlan(this);
        userService = new UserInfoServiceImpl(this);
        // No row is filled before loadTypes; the texts and icons stay as laid out until
        // bindTypeData runs.
        loadTypes();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Y2-直接重新测评页");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Y2-直接重新测评页");
        MobclickAgent.onResume(this);
    }
}
