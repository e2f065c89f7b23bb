/*
 * Renders one red-packet record row per RedPacketInfo. Status picks red or gray styling, and
 * redpacketType picks the value symbol, type background and button setup. The use and flag fields
 * then choose which click listener the item button gets. Every listener is built with this
 * adapter, so the package-private fields below are within its reach.
 */
package com.bellerix.yplan.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.mine.RedPackageRecordActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.RedPacketInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.check.ProcessCheckUtil;

import java.util.List;

/**
 * The layout is fixed to item_redpackage_record_new, and every view id used in convert must exist
 * in it.
 */
public class RedPackageRecordAdapter extends BaseQuickAdapter<RedPacketInfo, BaseViewHolder> {

    private Gson gson;
    RedPackageRecordActivity.OnShareClickListener listener;
    RelativeLayout rootLayout;
    ProcessCheckUtil processCheckUtil;
    Utils utils;
    Activity activity;
    Context context;
    Button secondaryButton;
    ViewGroup containerLayout;
    Button actionButton;
    private UserInfoService processService;
    PopupWindow popupWindow;
    String verifyCode;
    AnimatedProgressDialog progressDialog;

    /**
     * The progress dialog and the service objects are created once per adapter from the given
     * context, not per row.
     */
    public RedPackageRecordAdapter(RelativeLayout rootLayout, List<RedPacketInfo> data, Activity activity, RedPackageRecordActivity.OnShareClickListener listener, String verifyCode, Context context) {
        super(R.layout.item_redpackage_record_new, data);
        this.context = context;
        this.verifyCode = verifyCode;
        this.listener = listener;
        utils = new Utils();
        gson = new Gson();
        this.rootLayout = rootLayout;
        this.activity = activity;
        this.progressDialog = AnimatedProgressDialog.create(context);
        this.processService = new UserInfoServiceImpl(context);
        this.processCheckUtil = new ProcessCheckUtil(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketInfo item) {
        // These three texts are set for every row before any branching, so they never carry over
        // from a recycled holder.
        helper.setText(R.id.redpacket_choose_item_remark_txt, item.getDesc()).setText(R.id.redpack_item_value_txt, item.getGiveValue()).setText(R.id.redpacket_item_source_txt, item.getTypeName());
        // Kept as a TextView so the text size can be changed for types 1 and 4 further down.
        TextView textView = (TextView) helper.getView(R.id.redpack_item_value_txt);
        // TextUtils.equals accepts null, so a null status falls into the gray branch rather than
        // throwing.
        if (TextUtils.equals("1", item.getStatus())) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.red_FF4747));
            helper.setTextColor(R.id.redpacket_item_value_symbol, ContextCompat.getColor(context, R.color.red_FF4747))
                    .setTextColor(R.id.redpack_item_yangjiao, ContextCompat.getColor(context, R.color.red_FF4747));
            // A null type throws NullPointerException in this String switch. A type other than 1,
            // 2, 4 or 6 matches no case and leaves those views as they are.
            switch (item.getRedpacketType()) {
                case "1":
                    // Longer amounts get smaller text: length 12 or more gives 13f, 10–11 gives
                    // 15f, 8–9 gives 17f, and up to 7 gives 23f. For example, "1234567890" (length
                    // 10) gets 15f. getGiveValue must not be null here.
                    textView.setTextSize(item.getGiveValue().length() > 11 ? 13f : (item.getGiveValue().length() > 9 ? 15f : (item.getGiveValue().length() > 7 ? 17f : 23f)));
                    helper.setVisible(R.id.redpacket_item_btn, true)
                            .setText(R.id.redpacket_item_value_symbol, "")
                            .setVisible(R.id.redpack_item_yangjiao, true)
                            .setBackgroundRes(R.id.redpacket_item_type_layout, R.mipmap.xian);
                    // getFlag must not be null, because equals is called on it. Flag "1" shows
                    // getFlagStr as the validity text and a gray button background; any other flag
                    // shows the get-to-finish date range.
                    if (!item.getFlag().equals("1")) {
                        helper.setText(R.id.redpacket_item_desc_txt, "获得方式：" + item.getName())
                                .setText(R.id.redpacket_item_starttime_txt, "有效期：" + item.getGetTime() + "至" + item.getUseFinishTime())
                                .setText(R.id.redpacket_item_btn, "领取")
                                .setBackgroundRes(R.id.redpacket_item_btn, R.drawable.redpackage_reacord_bg);
                    } else {
                        helper.setText(R.id.redpacket_item_desc_txt, "获得方式：" + item.getName())
                                .setText(R.id.redpacket_item_starttime_txt, "有效期：" + item.getFlagStr())
                                .setText(R.id.redpacket_item_btn, "领取")
                                .setBackgroundRes(R.id.redpacket_item_btn, R.drawable.redpackage_reacord_gray_bg);
                    }
                    // Applied after both flag branches so the button text is white in either case.
                    helper.setTextColor(R.id.redpacket_item_btn, ContextCompat.getColor(context, R.color.white));
                    break;
                // Type 2 shows a percent symbol and keeps the default text size, unlike types 1
                // and 4.
                case "2":
                    helper.setText(R.id.redpacket_item_desc_txt, "获得方式：" + item.getName())
                            .setText(R.id.redpacket_item_starttime_txt, "有效期：" + item.getGetTime() + "至" + item.getUseFinishTime())
                            .setText(R.id.redpacket_item_btn, "去投资")
                            .setBackgroundRes(R.id.redpacket_item_btn, R.drawable.redpackage_reacord_bg)
                            .setTextColor(R.id.redpacket_item_btn, ContextCompat.getColor(context, R.color.white))
                            .setGone(R.id.redpacket_item_btn, false)
                            .setGone(R.id.redpack_item_yangjiao, false)
                            .setText(R.id.redpacket_item_value_symbol, "%")
                            .setBackgroundRes(R.id.redpacket_item_type_layout, R.mipmap.red_choose_juan);
                    break;
                // Same length-based sizing as type 1, for example a value of length 8 gives 17f.
                case "4":
                    textView.setTextSize(item.getGiveValue().length() > 11 ? 13f : (item.getGiveValue().length() > 9 ? 15f : (item.getGiveValue().length() > 7 ? 17f : 23f)));
                    helper.setGone(R.id.redpacket_item_btn, false)
                            .setVisible(R.id.redpack_item_yangjiao, true)
                            .setText(R.id.redpacket_item_btn, "领取")
                            .setBackgroundRes(R.id.redpacket_item_btn, R.drawable.redpackage_reacord_bg)
                            .setTextColor(R.id.redpacket_item_btn, ContextCompat.getColor(context, R.color.white))
                            .setText(R.id.redpacket_item_value_symbol, "")
                            .setBackgroundRes(R.id.redpacket_item_type_layout, R.mipmap.redchoose_shou);
                    helper.setText(R.id.redpacket_item_starttime_txt, "有效期：" + item.getGetTime() + "至" + item.getUseFinishTime());
                    helper.setText(R.id.redpacket_item_desc_txt, "获得方式：" + item.getName());

                    // 根据is_use字段设置按钮：1可以点击，其他置灰不可以点击
                    if ("1".equals(item.getIs_use())) {
                        // When usable, the button is enabled with the normal background and eeeeee
                        // text. Otherwise it is disabled with a gray rounded background and white
                        // text.
                        helper.setEnabled(R.id.redpacket_item_btn, true)
                                .setBackgroundRes(R.id.redpacket_item_btn, R.drawable.redpackage_reacord_bg)
                                .setTextColor(R.id.redpacket_item_btn, ContextCompat.getColor(context, R.color.eeeeee));
                    } else {
                        helper.setEnabled(R.id.redpacket_item_btn, false)
                                .setBackgroundRes(R.id.redpacket_item_btn, R.drawable.guy_radius_button)
                                .setTextColor(R.id.redpacket_item_btn, ContextCompat.getColor(context, R.color.white));
                    }
                    break;
                // Type 6 counts pieces, so the symbol is "个" and the button reads "去分享".
                case "6":
                    helper.setVisible(R.id.redpacket_item_btn, true)
                            .setText(R.id.redpacket_item_btn, "去分享")
                            .setBackgroundRes(R.id.redpacket_item_btn, R.drawable.redpackage_reacord_bg)
                            .setTextColor(R.id.redpacket_item_btn, ContextCompat.getColor(context, R.color.white))
                            .setText(R.id.redpacket_item_value_symbol, "个")
                            .setGone(R.id.redpack_item_yangjiao, false)
                            .setBackgroundRes(R.id.redpacket_item_type_layout, R.mipmap.xiang);
                    helper.setText(R.id.redpacket_item_desc_txt, "获得方式：" + item.getName());
                    helper.setText(R.id.redpacket_item_starttime_txt, "有效期：" + item.getGetTime() + "至" + item.getUseFinishTime());
                    break;
            }
        } else {
            // The button and value colors are set once for all types in this branch, before the
            // per-type switch.
            helper.setGone(R.id.redpacket_item_btn, false)
                    .setTextColor(R.id.redpack_item_value_txt, ContextCompat.getColor(context, R.color.gray_six))
                    .setTextColor(R.id.redpacket_item_value_symbol, ContextCompat.getColor(context, R.color.gray_six))
                    .setTextColor(R.id.redpack_item_yangjiao, ContextCompat.getColor(context, R.color.gray_six));
            // Mirrors the type switch above with the "no_" backgrounds and no button setup, since
            // the button was already handled for this branch.
            switch (item.getRedpacketType()) {
                case "1":
                    textView.setTextSize(item.getGiveValue().length() > 11 ? 13f : (item.getGiveValue().length() > 9 ? 15f : (item.getGiveValue().length() > 7 ? 17f : 23f)));
                    helper.setText(R.id.redpacket_item_desc_txt, "获得方式：" + item.getName());
                    helper.setText(R.id.redpacket_item_value_symbol, "")
                            .setVisible(R.id.redpack_item_yangjiao, true)
                            .setBackgroundRes(R.id.redpacket_item_type_layout, R.mipmap.no_xian);
                    // Same flag rule as the active type 1 case, but folded into one conditional
                    // text. It also needs a non-null flag.
                    helper.setText(R.id.redpacket_item_starttime_txt, item.getFlag().equals("1") ? "有效期：" + item.getFlagStr() : "有效期：" + item.getGetTime() + "至" + item.getUseFinishTime());
                    break;
                case "2":
                    helper.setText(R.id.redpacket_item_desc_txt, "获得方式：" + item.getName());
                    helper.setText(R.id.redpacket_item_value_symbol, "%")
                            .setGone(R.id.redpack_item_yangjiao, false)
                            .setBackgroundRes(R.id.redpacket_item_type_layout, R.mipmap.no_juan);
                    helper.setText(R.id.redpacket_item_starttime_txt, "有效期：" + item.getGetTime() + "至" + item.getUseFinishTime());
                    break;
                case "4":
                    textView.setTextSize(item.getGiveValue().length() > 11 ? 13f : (item.getGiveValue().length() > 9 ? 15f : (item.getGiveValue().length() > 7 ? 17f : 23f)));
                    helper.setText(R.id.redpacket_item_desc_txt, "获得方式：" + item.getName());
                    helper.setText(R.id.redpacket_item_value_symbol, "")
                            .setVisible(R.id.redpack_item_yangjiao, true)
                            .setBackgroundRes(R.id.redpacket_item_type_layout, R.mipmap.no_shou);
                    helper.setText(R.id.redpacket_item_starttime_txt, "有效期：" + item.getGetTime() + "至" + item.getUseFinishTime());
                    break;
                case "6":
                    helper.setText(R.id.redpacket_item_value_symbol, "个")
                            .setGone(R.id.redpack_item_yangjiao, false)
                            .setBackgroundRes(R.id.redpacket_item_type_layout, R.mipmap.no_xiang);
                    helper.setText(R.id.redpacket_item_desc_txt, "获得方式：" + item.getName());
                    helper.setText(R.id.redpacket_item_starttime_txt, "有效期：" + item.getGetTime() + "至" + item.getUseFinishTime());
                    break;
            }
        }
        // Listener choice: use "1" with a flag other than "1" gets RedPacketClickListener, use "1"
        // with flag "1" gets none, use "-1" gets ShareClickListener, and anything else, null
        // included, gets RedPackageRecordClickListener.
        if (TextUtils.equals("1", item.getUse())) {
            if (!"1".equals(item.getFlag())) {
                helper.getView(R.id.redpacket_item_btn).setOnClickListener(new RedPacketClickListener(this, item, helper));
            } else {
                // Holders are recycled, so the listener must be cleared explicitly, or a click
                // would still reach the listener from an earlier row.
                helper.getView(R.id.redpacket_item_btn).setOnClickListener(null);
            }
        } else if (TextUtils.equals("-1", item.getUse())) {
            helper.getView(R.id.redpacket_item_btn).setOnClickListener(new ShareClickListener(this, item));
        } else {
            helper.getView(R.id.redpacket_item_btn).setOnClickListener(new RedPackageRecordClickListener(this));
        }
    }

}
