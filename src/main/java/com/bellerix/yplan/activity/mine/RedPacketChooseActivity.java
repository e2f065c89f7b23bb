/*
 * Lets the user pick coupons for an investment from two lists in the launching intent: rate-boost
 * coupons under extra "jiaxilist", picked one at a time, and income red packets under "redlist",
 * which can be picked several at once with their ids joined by commas. onCreate reads the extras
 * and the preselected id, sets the tab counts, rebuilds the preselection and gives each list and
 * its listener to an adapter. updateSelection turns the income picks in selectedCoupons into
 * totals and result fields. The confirm button writes those fields onto the launching intent and
 * returns them through setResult, while both back paths reload the state from the intent and close
 * without calling setResult here.
 */
package com.bellerix.yplan.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.AddCouponAdapter;
import com.bellerix.yplan.adapter.IncomeCouponAdapter;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.model.ProductRedPacketInfo;
import com.bellerix.yplan.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/*
 * 投资选择红包/加息券的页面
 */
@ContentView(R.layout.activity_redpacket_choose)
public class RedPacketChooseActivity extends BaseActivity {

    /**
     * Extras of the launching intent; when null, no lists, preselected id or type are read in.
     */
    private Bundle extras;
    private Utils utils;
    /**
     * Passed to setResult as the result code, so the caller receives 3001 when the confirm button
     * returns a selection.
     */
    private int requestCode = 3001;
    private boolean selectionChanged = false;

    /**
     * Rate-boost coupons from extra "jiaxilist"; onCreate reads its size without a null check, so
     * the caller must always pass it.
     */
    private List<ProductRedPacketInfo> addCouponList;
    /**
     * Income red packets from extra "redlist"; like the rate-boost list, its size is read in
     * onCreate without a null check.
     */
    private List<ProductRedPacketInfo> incomeCouponList;

    private IncomeCouponListener incomeCouponListener;
    private AddCouponListener addCouponListener;

    AddCouponAdapter addCouponAdapter;
    IncomeCouponAdapter incomeCouponAdapter;

    @ViewInject(R.id.redpack_income_title)
    private TextView incomeTitle;
    @ViewInject(R.id.redpack_income_img)
    private ImageView incomeImage;

    @ViewInject(R.id.redpack_add_title)
    private TextView addTitle;
    @ViewInject(R.id.redpack_add_img)
    private ImageView addImage;

    @ViewInject(R.id.noti_txt)
    TextView notiText;
    @ViewInject(R.id.noti_txt1)
    TextView notiText1;

    @ViewInject(R.id.red_package_list)
    private RecyclerView packetList;
    @ViewInject(R.id.tv)
    private TextView emptyTipView;

    @ViewInject(R.id.none_data)
    private RelativeLayout noneDataLayout;

    private String fromSource;
    boolean checked = false;

    @Event({R.id.iv_header_left, R.id.redpack_income, R.id.redpack_add_apr, R.id.red_sure_btn})
    private void onClick(View view) {
        switch (view.getId()) {
            // Reloading from the intent puts the fields back to what the caller passed, so choices
            // made on this screen are dropped.
            case R.id.iv_header_left:// 如果点击的为返回键，就默认为重新计算数值，"类似于取消选择的功能"
                loadSelectionFromIntent();

                finish();
                break;
            case R.id.red_sure_btn:// 确定选择，返回所选红包
                // Analytics event keyed by the source screen passed in extra "from".
                MobclickAgent.onEvent(this, "D2-" + fromSource + "-xzhbqd");

                // An empty map means no income red packets are picked, so the result comes from
                // the single rate-boost fields or from the no-pick case.
                if (selectedCoupons.size() == 0) {
                    //加息
                    if (redpacketType.equals("2") && !"-1".equals(selectedId)) {
                        // Reached when redpacketType is "2" and selectedId holds an id, so exactly
                        // one rate-boost coupon is returned with num 1.
                        Intent intent = getIntent();
                        intent.putExtra("redpacket_type", productType);
                        intent.putExtra("redpacket_value", giveValue);
                        intent.putExtra("redpacket_id", selectedId);
                        intent.putExtra("type", redpacketType);
                        intent.putExtra("name", redpacketName);
                        intent.putExtra("limit", limitValue);
                        intent.putExtra("num", 1);//选择了几个红包

                        setResult(requestCode, intent);
                    } else {
                        // Nothing picked: the result carries "0" fields and id "-1"; num is put
                        // here as the String "0", while the other branches put an int.
                        if (selectedId.equals("-1")) {
                            Intent intent = getIntent();
                            intent.putExtra("redpacket_type", "0");
                            intent.putExtra("redpacket_value", "0");
                            intent.putExtra("redpacket_id", "-1");
                            intent.putExtra("type", "0");
                            intent.putExtra("name", "0");
                            intent.putExtra("limit", "0");
                            intent.putExtra("num", "0");//选择了几个红包

                            setResult(requestCode, intent);
                        } else {
                            // Any other combination reloads the caller's state and then finishes
                            // without setResult.
                            loadSelectionFromIntent();
                        }
                    }
                } else {
                    // Income red packets picked: the fields hold what updateSelection computed,
                    // e.g. id "12,15," with num 2.
                    Intent intent = getIntent();
                    intent.putExtra("redpacket_type", productType);
                    intent.putExtra("redpacket_value", giveValue);
                    intent.putExtra("redpacket_id", selectedId);
                    intent.putExtra("type", redpacketType);
                    intent.putExtra("name", redpacketName);
                    intent.putExtra("limit", limitValue);
                    intent.putExtra("num", selectedCount);//选择了几个红包

                    setResult(requestCode, intent);
                }

                finish();
                break;
            case R.id.redpack_income:
                // Only the other tab's prompt is swapped, so a "已选择…" summary already on screen
                // stays as it is.
                if (notiText.getText().equals("请选择加息券")) {
                    notiText.setText("请选择收益红包");
                }

                incomeImage.setVisibility(View.VISIBLE);
                incomeTitle.setTextColor(Color.parseColor("#333333"));

                addImage.setVisibility(View.GONE);
                addTitle.setTextColor(Color.parseColor("#8f8f8f"));

                // Switching tabs only swaps the adapter and the empty text; no selection field is
                // touched.
                packetList.setAdapter(incomeCouponAdapter);
                emptyTipView.setText("暂无收益红包");

                incomeCouponAdapter.notifyDataSetChanged();

                if (incomeCouponList != null && incomeCouponList.size() > 0) {
                    noneDataLayout.setVisibility(View.GONE);
                    packetList.setVisibility(View.VISIBLE);
                } else {
                    noneDataLayout.setVisibility(View.VISIBLE);
                    packetList.setVisibility(View.GONE);
                }
                break;
            case R.id.redpack_add_apr:
                if (notiText.getText().equals("请选择收益红包")) {
                    notiText.setText("请选择加息券");
                }

                incomeImage.setVisibility(View.GONE);
                incomeTitle.setTextColor(Color.parseColor("#8f8f8f"));

                addImage.setVisibility(View.VISIBLE);
                addTitle.setTextColor(Color.parseColor("#333333"));

                packetList.setAdapter(addCouponAdapter);
                emptyTipView.setText("暂无加息券");

                addCouponAdapter.notifyDataSetChanged();

                if (addCouponList != null && addCouponList.size() > 0) {
                    noneDataLayout.setVisibility(View.GONE);
                    packetList.setVisibility(View.VISIBLE);
                } else {
                    noneDataLayout.setVisibility(View.VISIBLE);
                    packetList.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 红包的监听事件
     */
    private void initListeners() {
        /**
         * 收益红包监听事件
         * */
        incomeCouponListener = new IncomeCouponClickHandler(this);
        /**
         * 加息券监听事件
         * */
        addCouponListener = new AddCouponClickHandler(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The code below needs both lists and the "red" extra, so the caller is expected to pass
        // them.
        extras = getIntent().getExtras();

        if (extras != null) {
            fromSource = getIntent().getStringExtra("from");
            // 获取加息券的list集合
            addCouponList = (List<ProductRedPacketInfo>) getIntent().getExtras().get("jiaxilist");
            // 获取收益红包的list集合
            incomeCouponList = (List<ProductRedPacketInfo>) getIntent().getExtras().get("redlist");

            // Preselected id: "-1" for none, one rate-boost id, or income ids each followed by a
            // comma as produced by updateSelection.
            selectedId = getIntent().getStringExtra("red");

            // Investment amount entered by the caller, 0 when absent.
            inputValue = getIntent().getIntExtra("input_value", 0);

            redpacketType = getIntent().getStringExtra("type");

            // A missing or "0" type opens on the rate-boost tab, so "2" is the default.
            if (TextUtils.isEmpty(redpacketType)) {
                redpacketType = "2";
            } else {
                if (TextUtils.equals("0", redpacketType)) {
                    redpacketType = "2";
                }
            }
        }

        // Created after the extras are read but before the preselection below fills them; the
        // income adapter receives this list.
        selectedIds = new ArrayList<String>();
        selectedCoupons = new HashMap<String, ProductRedPacketInfo>();

        utils = new Utils();

        // Remembers the opening type before the preselection may overwrite redpacketType with a
        // coupon's own type.
        defaultType = redpacketType;

        // 判断两种红包的的list长度
        if (incomeCouponList.size() > 0) {
            incomeTitle.setText("收益红包" + "(" + incomeCouponList.size() + ")");
        } else {
            incomeTitle.setText("收益红包" + "(0)");
        }

        if (addCouponList.size() > 0) {
            addTitle.setText("加息券" + "(" + addCouponList.size() + ")");
        } else {
            addTitle.setText("加息券" + "(0)");
        }
        // 根据是收益红包还是加息券进行启动选择红包的页面预装所选择的红包item
        if (redpacketType.equals("2")) {
            // Rate-boost tab first: the prompt, tab indicator and empty state all follow the
            // rate-boost list.
            notiText.setText("请选择加息券");

            incomeImage.setVisibility(View.GONE);
            incomeTitle.setTextColor(Color.parseColor("#8f8f8f"));

            addImage.setVisibility(View.VISIBLE);
            addTitle.setTextColor(Color.parseColor("#333333"));

            if (addCouponList != null && addCouponList.size() > 0) {
                noneDataLayout.setVisibility(View.GONE);
                packetList.setVisibility(View.VISIBLE);
            } else {
                noneDataLayout.setVisibility(View.VISIBLE);
                packetList.setVisibility(View.GONE);
            }

            // 标识id
            if (!selectedId.equals("-1")) {
                // Copies the fields of the coupon whose id matches, so confirming without touching
                // the list returns it unchanged; productType joins the product type with its
                // remark.
                for (int i = 0; i < addCouponList.size(); i++) {
                    if (addCouponList.get(i).getId().equals(selectedId)) {
                        productType = addCouponList.get(i).getProductType() + addCouponList.get(i).getTypeRemark();
                        redpacketType = addCouponList.get(i).getRedpacketType();
                        redpacketName = addCouponList.get(i).getRedpacketName();
                        giveValue = addCouponList.get(i).getGiveValue();
                        limitValue = addCouponList.get(i).getLimitValue();
                        selectedId = addCouponList.get(i).getId();
                    }
                }

                // Summary shows the coupon's rate, e.g. giveValue "0.5" gives "已选择加息券 +0.5%".
                notiText.setText(Html.fromHtml("已选择加息券 <font color='#ff7700'>+" + giveValue + "%</font>"));
                notiText1.setVisibility(View.GONE);
            }
        } else {
            notiText.setText("请选择收益红包");
            notiText1.setVisibility(View.GONE);

            incomeImage.setVisibility(View.VISIBLE);
            incomeTitle.setTextColor(Color.parseColor("#333333"));

            addImage.setVisibility(View.GONE);
            addTitle.setTextColor(Color.parseColor("#8f8f8f"));

            if (incomeCouponList != null && incomeCouponList.size() > 0) {
                noneDataLayout.setVisibility(View.GONE);
                packetList.setVisibility(View.VISIBLE);
            } else {
                noneDataLayout.setVisibility(View.VISIBLE);
                packetList.setVisibility(View.GONE);
            }

            // 针对选中了多个收益红包
            if (selectedId.contains(",")) {
                // Ids arrive as "12,15," from updateSelection; split drops the trailing empty
                // piece, giving "12" and "15".
                String[] selectedIdsStr = selectedId.split(",");

                for (int i = 0; i < selectedIdsStr.length; i++) {
                    selectedIds.add(selectedIdsStr[i]);
                }
            }

            if (!selectedId.equals("-1")) {
                // Collects each income packet whose id is in selectedIds, keyed by id, so a
                // repeated id is stored once.
                for (int i = 0; i < incomeCouponList.size(); i++) {
                    for (int j = 0; j < selectedIds.size(); j++) {
                        if (incomeCouponList.get(i).getId().equals(selectedIds.get(j))) {
                            selectedCoupons.put(incomeCouponList.get(i).getId(), incomeCouponList.get(i));
                        }
                    }
                }

                // 初始化显示提示框
                updateSelection(incomeCouponList.get(0));
            }
        }

        // Listeners must exist before the adapters below are built, since each adapter receives
        // its listener at construction.
        initListeners();

        // The rate-boost adapter gets the preselected id string, the income adapter the list of
        // preselected ids.
        addCouponAdapter = new AddCouponAdapter(R.layout.item_redpacket_choose_fast__add, addCouponList, addCouponListener, selectedId);
        incomeCouponAdapter = new IncomeCouponAdapter(R.layout.item_redpacket_choose_fast, incomeCouponList, incomeCouponListener, selectedIds);

        // redpacketType may now be a coupon's own type from the preselection loop, and it decides
        // which adapter is shown first.
        if (redpacketType.equals("2")) {
            emptyTipView.setText("暂无加息券");
            packetList.setAdapter(addCouponAdapter);
        } else {
            emptyTipView.setText("暂无收益红包");
            packetList.setAdapter(incomeCouponAdapter);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The system back key behaves like the header back button: the state is reloaded from the
        // intent, the screen closes and the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 点击系统按键退出时
            loadSelectionFromIntent();

            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Number of income red packets picked, set by updateSelection and returned as "num".
     */
    int selectedCount;
    /**
     * Income red packets picked, keyed by id; its size decides which branch the confirm button
     * takes.
     */
    Map<String, ProductRedPacketInfo> selectedCoupons;

    /**
     * Ids split from a comma-joined preselection; loadSelectionFromIntent adds to it without
     * clearing it first.
     */
    private List<String> selectedIds;

    /**
     * Result fields returned on confirm, filled from a rate-boost coupon in onCreate or
     * loadSelectionFromIntent, or from the income totals in updateSelection.
     */
    String productType;
    String giveValue;
    String limitValue;
    String redpacketType;
    String redpacketName;
    /**
     * Picked id: "-1" for none, a single rate-boost id, or income ids each followed by a comma.
     */
    String selectedId;

    private int inputValue;

    /**
     * 根据已选择的收益红包更新提示和选择结果
     *
     * @param coupon
     */
    void updateSelection(ProductRedPacketInfo coupon) {
        // Only the name and type fields come from the argument, which callers here pass as the
        // first income packet; values, limits and ids come from selectedCoupons.
        productType = coupon.getProductType();
        redpacketType = coupon.getRedpacketType();
        redpacketName = coupon.getRedpacketName();

        int totalLimit = 0;
        double totalValue = 0;

        String couponIds = "";

        // 获取到默认的限制金额与收益和
        for (String key : selectedCoupons.keySet()) {
            // Limits must parse as int, and values may hold thousands commas, e.g. "1,000" and
            // "20" sum to 1020.0.
            totalLimit += Integer.valueOf(selectedCoupons.get(key).getLimitValue());

            totalValue += Double.valueOf(selectedCoupons.get(key).getGiveValue().replace(",", ""));

            // Each id is followed by a comma, so two packets give "12,15," in HashMap iteration
            // order.
            couponIds += selectedCoupons.get(key).getId() + ",";
        }

        int needLimit = totalLimit - inputValue;

        // With nothing picked, only type "4" resets the prompt.
        if (selectedCoupons.size() == 0) {
            if (redpacketType.equals("4")) {
                notiText.setText("请选择收益红包");
                notiText1.setVisibility(View.GONE);
            }
        } else {
            // Drops the fractional part as text: 1020.0 becomes "1020", which decimalFormat shows
            // as "1,020".
            String tmpVaue = String.valueOf(totalValue);
            if (tmpVaue.contains(".")) {
                tmpVaue = tmpVaue.split("[.]")[0];
            } else {
                tmpVaue = String.valueOf(totalValue);
            }

            notiText.setText(Html.fromHtml("已选择" + selectedCoupons.size() + "个收益红包，共<font color='#ff7700'>" + decimalFormat.format(Double.valueOf(tmpVaue)) + "</font>元"));
            notiText1.setVisibility(View.VISIBLE);
            // The limit sum is shown with grouping, e.g. 1500 becomes "1,500".
            notiText1.setText(Html.fromHtml("投资金额需达到<font color='#ff7700'>" + decimalFormat.format(Double.valueOf(totalLimit)) + "</font>元方可使用"));
        }

        // Stores totals as text, e.g. giveValue "1020.0" and limitValue "1500"; an empty pick
        // gives "0.0", "0", id "-1" and count 0.
        giveValue = totalValue + "";
        limitValue = totalLimit + "";
        selectedId = TextUtils.isEmpty(couponIds) ? "-1" : couponIds;
        selectedCount = selectedCoupons.size();
    }

    /**
     * Opening type after the "" or "0" to "2" rule in onCreate.
     */
    String defaultType = "-1";
    /**
     * Groups thousands with commas and prints no decimals, e.g. 1234567 becomes "1,234,567".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("###,###,###");

    /**
     * 重新加载选择列表时启用的方法
     * */
    private void loadSelectionFromIntent() {
        // Rereads everything the caller passed, so any state changed on this screen is replaced by
        // the original input.
        extras = getIntent().getExtras();

        // Cleared first so the income picks are rebuilt only from the intent's ids.
        selectedCoupons.clear();

        if (extras != null) {
            // 获取加息券的list集合
            addCouponList = (List<ProductRedPacketInfo>) getIntent().getExtras().get("jiaxilist");
            // 获取收益红包的list集合
            incomeCouponList = (List<ProductRedPacketInfo>) getIntent().getExtras().get("redlist");

            selectedId = getIntent().getStringExtra("red");

            inputValue = getIntent().getIntExtra("input_value", 0);

            redpacketType = getIntent().getStringExtra("type");

            // Unlike onCreate, a missing type becomes "3", which matches neither branch below, so
            // no selection is rebuilt.
            if (TextUtils.isEmpty(redpacketType)) {
                redpacketType = "3";
            }
        }

        // Type "2" restores the single rate-boost coupon; type "4" restores the income picks and
        // recomputes their totals through updateSelection.
        if (redpacketType.equals("2")) {
            if (!selectedId.equals("-1")) {
                for (int i = 0; i < addCouponList.size(); i++) {
                    if (addCouponList.get(i).getId().equals(selectedId)) {
                        productType = addCouponList.get(i).getProductType() + addCouponList.get(i).getTypeRemark();
                        redpacketType = addCouponList.get(i).getRedpacketType();
                        redpacketName = addCouponList.get(i).getRedpacketName();
                        giveValue = addCouponList.get(i).getGiveValue();
                        limitValue = addCouponList.get(i).getLimitValue();
                        selectedId = addCouponList.get(i).getId();
                    }
                }
            }
        } else if (redpacketType.equals("4")) {
            if (selectedId.contains(",")) {// 如果存在多个
                String[] selectedIdsStr = selectedId.split(",");

                for (int i = 0; i < selectedIdsStr.length; i++) {
                    selectedIds.add(selectedIdsStr[i]);
                }
            }
            if (!selectedId.equals("-1")) {
                for (int i = 0; i < incomeCouponList.size(); i++) {
                    for (int j = 0; j < selectedIds.size(); j++) {
                        if (incomeCouponList.get(i).getId().equals(selectedIds.get(j))) {
                            selectedCoupons.put(incomeCouponList.get(i).getId(), incomeCouponList.get(i));
                        }
                    }
                }

                // 显示提示框
                updateSelection(incomeCouponList.get(0));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name includes the source screen, matching onResume so start and end pair up.
        MobclickAgent.onPageEnd("Y2-" + fromSource + "-选择红包");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Y2-" + fromSource + "-选择红包");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set on every start; the adapter was already attached in onCreate.
        packetList.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Callbacks for the income list, where each packet is checked or unchecked on its own.
     */
    public interface IncomeCouponListener {
        void onIncomeCouponChecked(ProductRedPacketInfo coupon);

        void onIncomeCouponUnchecked(ProductRedPacketInfo coupon);
    }

    /**
     * Callbacks for the rate-boost list: one coupon picked, or the pick cleared.
     */
    public interface AddCouponListener {
        void onAddCouponSelected(ProductRedPacketInfo coupon);

        void onAddCouponsCleared();
    }
}
