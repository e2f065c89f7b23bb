package com.bellerix.yplan.base;

/**
 * Each field's name is its code in camel case with the dashes dropped, e.g. "D-ZDTB-kg" becomes
 * dZdtbKg. The leading letter and digit group codes by screen, as the section headers show. Values
 * are matched as text, so case and dashes must be kept exactly.
 */
public class EventCodes {

    //----------引导页启动页---------//
    public static String t1Hdtc = "T1-hdtc"; // 引导页

    //----------首页---------//
    public static String d1Hdtc = "D1-hdtc"; //活动弹出
    public static String d1Banner = "D1-banner"; // 轮播图
    public static String d1Fx = "D1-fx"; // 分享
    public static String d1Xxpl = "D1-xxpl"; // 消息跑马灯
    /**
     * The kg and bcsz codes for one feature, here ZDTB and ZDTZR below, are separate values and
     * must stay distinct.
     */
    public static String dZdtbKg = "D-ZDTB-kg"; // 指定投标 开关
    public static String d1Aqbz = "D1-aqbz"; // 安全保障
    public static String d1Yqyl = "D1-yqyl"; // 友情链接
    public static String d1Mrqd = "D1-mrqd"; // 每日签到
    public static String d1Zxggwz = "D1-zxggwz"; //最新公告/媒体报道
    public static String dZdtbBcsz = "D-ZDTB-bcsz"; // 指定投标 不存在
    public static String d1Zdtsb = "D1-zdtsb"; // 指定投资
    /**
     * d1Xslckp and d1Xsktkp carry the same label but hold different codes.
     */
    public static String d1Xslckp = "D1-xslckp"; //线上路演看盘
    public static String d1Xsflxbanner = "D1-xsflxbanner";//线上路演信息展板
    public static String d1Xsktkp = "D1-xsktkp"; // 线上路演看盘
    public static String d1Xsktyjtz = "D1-xsktyjtz"; // 线上路演 预警通知
    public static String dZdtzrKg = "D-ZDTZR-kg"; // 指定转让 开关
    public static String d1Yfzljyd = "D1-yfzljyd"; // 阅读风险揭示书
    public static String d1Zdtzr = "D1-zdtzr"; // 指定转让
    public static String dZdtzrBcsz = "D-ZDTZR-bcsz";// 指定转让 不存在
    /**
     * Each section has its own fb code (D1, D2, D3, D4), all with a lower-case tail; they are not
     * interchangeable.
     */
    public static String d1Fb = "D1-fb";//发标
    public static String d1Zxxmkp = "D1-zxxmkp"; //最新项目看盘
    public static String d1Zxxmyjtz = "D1-zxxmyjtz";//最新项目预警通知
    public static String d1Zxxmbanner = "D1-zxxmbanner";//最新项目轮播图
    public static String d1Dlzc = "D1-dlzc";//首页登录/注册

    //------------热点专区-------------//

    public static String d3Wzlb = "D3-wzlb"; // 文章列表
    public static String tFxtcym = "T-fxtcym"; // 分享成功
    public static String d3RdWzfx = "D3-RD-wzfx";//热点分享
    public static String d3RdZqwzlb = "D3-RD-zqwzlb";//热点关注文章列表
    /**
     * The tail is upper case, unlike its neighbours; changing the case gives a different string.
     */
    public static String d3RdWzsszq = "D3-RD-WZSSZQ";//热点注销关注文章列表
    public static String d3RdWzbanner = "D3-RD-wzbanner";//热点文章轮播图
    public static String d3RdWzplfs = "D3-RD-wzplfs";//热点注销点赞

    //------------轻舟学堂-------------//
    public static String d3Xxplgd = "D3-xxplgd"; // 消息列表
    public static String d3Zcshbg = "D3-zcshbg"; // 注册审核报告
    public static String d3Yybg = "D3-yybg"; // 印音报告
    public static String d3Xpbg = "D3-xpbg"; // 项目风险报告
    public static String d3Yjfk = "D3-yjfk"; // 意见反馈
    public static String d3Ydthbgd = "D3-ydthbgd"; // 阅读通会议报告单
    public static String d3Rdjjgd = "D3-rdjjgd"; // 热点解读见告单
    public static String d3Ztrk = "D3-ztrk"; // 诈骗曝光
    public static String d3Bzzx = "D3-bzzx"; // 帮助中心
    public static String d3Lxkf = "D3-lxkf"; // 联系客服
    public static String d3Jfsc = "D3-jfsc"; // 积分商城
    public static String d3Dqhdbk = "D3-dqhdbk"; // 当前活动变更
    public static String d3Fb = "D3-fb";//发布通知通告

    //-----------轻摇学堂----------//
    public static String d3XpYybg = "D3-XP-yybg";
    public static String d3XpZcshbg = "D3-XP-zcshbg";
    public static String d3XpXpbg = "D3-XP-xpbg";


    //-----------转让二季度----------//
    public static String d2ZrBanner = "D2-ZR-banner"; // 轮播图
    /**
     * Same tail as d1Zdtzr but under D2-ZR; the two do not stand in for each other.
     */
    public static String d2ZrZdtzr = "D2-ZR-zdtzr"; // 指定转让
    public static String d2ZrCkgd = "D2-ZR-ckgd"; // 查看更多
    public static String d2ZrLjtz = "D2-ZR-ljtz"; // 累计投资
    /**
     * ZR and ZRTZ are different middle segments, and so are KT/KTXQ/KTTZ and SB/SBXQ/SBTZ below.
     */
    public static String d2ZrtzCkxq = "D2-ZRTZ-ckxq"; // 查看详情
    public static String d2ZrtzCz = "D2-ZRTZ-cz"; // 充值
    public static String d2ZrtzQrtz = "D2-ZRTZ-qrtz"; // 确认投资
    public static String t2ZrZfxqtc = "T2-ZR-zfxqtc"; // 支付详情

    // -----------淘宝项目二季度----------//
    public static String t2Tssccptc = "T2-tssccptc";// 提示上传产品弹出
    public static String d2Sccpqx = "D2-sccpqx"; // 上传产品取消
    public static String d2Sccpkscp = "D2-sccpkscp"; // 上传产品上传产品

    //-----------认定路演项目二季度以及路演----------//
    public static String d2KtXskp = "D2-KT-xskp"; // 线上看盘
    /**
     * Differs from d1Xsktyjtz only by prefix; each page keeps its own code.
     */
    public static String d2KtXsyjtz = "D2-KT-xsyjtz"; // 线上预警通知
    public static String d2KtKtkp = "D2-KT-ktkp"; // 看台看盘
    public static String d2KtYjtz = "D2-KT-yjtz"; // 看台预警通知
    public static String d2KtxqYjtz = "D2-KTXQ-yjtz"; // 详情预警通知
    public static String d2KttzSyxq = "D2-KTTZ-syxq"; // 首页详情
    public static String d2KttzXzhb = "D2-KTTZ-xzhb"; // 现在滑动
    public static String d2KttzCz = "D2-KTTZ-cz"; // 查阅风险揭示书
    public static String d2KttzQrtz = "D2-KTTZ-qrtz"; // 确认投资
    public static String t2KtZfxqtc = "T2-KT-zfxqtc"; // 支付详情
    public static String d2Jsqjs = "D2-jsqjs";
    public static String d2Fb = "D2-fb"; // 发标

    //-----------债转二季度----------//

    public static String d2SbBanner = "D2-SB-banner"; // 轮播图
    public static String d2SbZdtsb = "D2-SB-zdtsb"; // 指定投标
    public static String d2SbCkgd = "D2-SB-ckgd"; // 查看更多
    public static String d2SbSbtzan = "D2-SB-sbtzan"; // 三部投资按钮
    public static String d2SbxqLjtz = "D2-SBXQ-ljtz"; // 累计投资
    public static String d2SbxqAqbz = "D2-SBXQ-aqbz"; // 安全保障
    public static String d2SbtzXzhb = "D2-SBTZ-xzhb"; // 现在滑动
    public static String d2SbtzCz = "D2-SBTZ-cz"; // 查阅风险揭示书
    public static String d2SbtzQrtz = "D2-SBTZ-qrtz"; // 确认投资
    public static String t2SbZfxqtc = "T2-SB-zfxqtc"; // 支付详情


    //-----------登录----------//
    public static String dDlZc = "D-DL-zc"; // 注册
    public static String dDlYzmdl = "D-DL-yzmdl"; // 验证码登录
    public static String dDlWjmm = "D-DL-wjmm"; // 忘记密码
    public static String dDlDlan = "D-DL-dlan"; // 登录按钮
    public static String dDlXslb = "D-DL-xslb"; // 相似列表
    public static String dDlKfrx = "D-DL-kfrx"; // 客服热线
    public static String dDlMmzhWc = "D-DL-mmzh-wc"; // 密码找回完成

    //-----------注册----------//
    public static String dZcZcan = "D-ZC-zcan"; // 注册按钮
    public static String dZcKfrx = "D-ZC-kfrx"; // 客服热线
    public static String dZcWyydbty = "D-ZC-wyydbty"; // 我以阅读并同意
    public static String dZcZccgFhsy = "D-ZC-zccg-fhsy"; // 返回首页
    public static String dZcZccgKtcg = "D-ZC-zccg-ktcg"; // 开通存管


    //-----------产品频道----------//
    public static String dCgshkt = "D-cgshkt"; // 产品频道 存管会员 申汇开通
    public static String dCgljkt = "D-cgljkt"; // 产品频道 存管会员 联交开通

    //-----------选择存管----------//
    public static String tKtyhcg = "T-ktyhcg"; // 选择银行存管

    // ----------我的---------//
    public static String d4Wdtj = "D4-WDTJ"; // 我的头像
    public static String d4Xxzx = "D4-XXZX"; // 消息中心

    public static String d4Zhsz = "D4-ZHSZ"; // 账号设置
    public static String d4Vip = "D4-VIP"; // VIP

    /**
     * ZC codes pair with shorter ones that drop the ZC segment: D4-ZC-DJZJ with D4-DJZJ, D4-ZC-SB
     * with D4-SB, D4-ZC-KT with D4-KT. Each pair holds two distinct values.
     */
    public static String d4ZcViptq = "D4-ZC-VIPTQ"; // vip特权
    public static String d4ZcZhye = "D4-ZC-ZHYE"; // 账户余额 金额

    public static String d4ZcDjzj = "D4-ZC-DJZJ"; // 冻结资金
    public static String d4ZcSb = "D4-ZC-SB"; // 债转

    public static String d4ZcKt = "D4-ZC-KT"; // 轻舟
    public static String d4ZcZjzq = "D4-ZC-ZJZQ"; // 债权
    public static String d4ZcLstl = "D4-ZC-LSTL"; // 累计投利
    public static String d4ZcYb = "D4-ZC-YB"; // 月报

    public static String d4Jfgz = "D4-JFGZ"; // 积分规则

    public static String d4Txnc = "D4-TXNC"; // txnc
    public static String d4Qjfsckk = "D4-QJFSCKK";//取积分生成卡卡--轻舟br

    public static String d4Yhdj = "D4-YHDJ";//优惠单据

    public static String d4Kscp = "D4-KSCP";//快速投资br
    public static String d4Zrsy = "D4-ZRSY";//债转br
    public static String d4Cxcp = "D4-CXCP";//产品br
    public static String d4Jsy = "D4-JSY";//基业br

    public static String d4Cz = "D4-CZ"; // -----个人中心----- 充值

    public static String d4Tx = "D4-TX"; // -----个人中心----- 提现

    public static String d4Sb = "D4-SB"; // -----个人中心----- 产品搜寻
    public static String d4Kt = "D4-KT"; // -----个人中心----- 产品搜寻/轻舟产品

    /**
     * These three share one label but are three separate codes.
     */
    public static String d4Zzc = "D4-ZZC"; // -----个人中心----- 定期
    public static String d4Djzj = "D4-DJZJ"; // -----个人中心----- 定期
    public static String d4Dqmx = "D4-DQMX"; // -----个人中心----- 定期
    public static String d4Jzzq = "D4-JZZQ"; // -----个人中心---- 基业债券

    public static String d4Lstz = "D4-LSTZ"; // -----个人中心---- 累积投资

    public static String d4Wdyy = "D4-WDYY"; // 我的预约

    public static String d4Jfjl = "D4-JFJL"; // 积分记录

    public static String d4Fxcp = "D4-FXCP"; // 风险测评


    public static String d4SzTx = "D4-SZ-tx"; // 头像
    public static String d4SzNc = "D4-SZ-nc"; // 昵称
    public static String d4SzDlmm = "D4-SZ-dlmm"; // 登录密码
    public static String d4SzPtjymm = "D4-SZ-ptjymm"; // 普通交易密码
    public static String d4SzYhk = "D4-SZ-yhk"; // 银行卡
    public static String d4SzYhcgzh = "D4-SZ-yhcgzh"; // 银行存管账户

    public static String d4SzXgss = "D4-SZ-xgss"; // 修改绑定手机
    public static String d4SzJjlxr = "D4-SZ-jjlxr"; // 紧急联系人

    public static String d4SzAqtc = "D4-SZ-aqtc"; // 安全退出

    public static String d4Zjjl = "D4-ZJJL"; // 债券记录
    public static String d4Wdhb = "D4-WDHB"; // 我的红包

    /**
     * KT and SB tails mirror each other here and below, e.g. D4-KT-PLZR and D4-SB-PLZR; keep both
     * sides when adding or removing one.
     */
    public static String d4KtJyjl = "D4-KT-JYJL";
    public static String d4SbJyjl = "D4-SB-JYJL";

    /**
     * ZJJL sub-codes extend d4Zjjl with a third segment.
     */
    public static String d4ZjjlYzd = "D4-ZJJL-YZD";
    public static String d4ZjjlZzdj = "D4-ZJJL-ZZDJ";
    public static String d4ZjjlJylx = "D4-ZJJL-JYLX";
    public static String d4ZjjlJyrq = "D4-ZJJL-JYRQ";

    public static String d4Fb = "D4-fb"; // 发标

    public static String d4KtZxxs = "D4-KT-ZXXS";
    public static String d4KtPlzr = "D4-KT-PLZR";
    public static String d4KtQxqbzr = "D4-KT-QXQBZR";
    public static String d4KtPpqxxbzr = "D4-KT-PPQXXBZR";
    public static String d4KtPpjyjl = "D4-KT-PPJYJL";
    public static String d4KtPpplzr = "D4-KT-PPPLZR";


    public static String d4SbxqYqsy = "D4-SBXQ-YQSY";
    public static String d4SbxqDzsy = "D4-SBXQ-DZSY";
    public static String d4SbxqCkht = "D4-SBXQ-CKHT";
    public static String d4SbxqXxxx = "D4-SBXQ-XXXX";
    public static String d4SbxqQrzr = "D4-SBXQ-QRZR";
    public static String d4SbxqZrgz = "D4-SBXQ-ZRGZ";

    public static String d4SbPx = "D4-SB-PX";

    public static String d4SbPlzr = "D4-SB-PLZR";

    public static String d4SbQxqbzr = "D4-SB-QXQBZR";

    public static String d4JsyRsy = "D4-JSY-RSY";


    /**
     * Mine tab, assets page and holdings lists: codes the screens send that had no value.
     */
    public static String cumulativeIncomeClick = "D4-LJSY"; // 累计收益
    public static String dailyIncomeClick = "D4-ZRSY-MX"; // 昨日收益
    public static String recommendClick = "D4-YQHY"; // 邀请好友
    public static String riskAssessmentClick = "D4-FXCP-RK"; // 风险测评入口
    public static String creditorClick = "D4-JZZQ-RK"; // 结转债权
    public static String historyClick = "D4-LSTZ-RK"; // 历史投资
    public static String scatteredClick = "D4-SB-RK"; // 散标
    public static String fastInvestClick = "D4-KT-RK"; // 快投
    public static String withdrawClick = "D4-TX-RK"; // 提现
    public static String rechargeClick = "D4-CZ-RK"; // 充值
    public static String frozenFundClick = "D4-DJZJ-RK"; // 冻结资金
    public static String messageCentreClick = "D4-XXZX-RK"; // 消息中心
    public static String redPacketClick = "D4-WDHB-RK"; // 我的红包
    public static String settingClick = "D4-ZHSZ-RK"; // 账号设置
    public static String expiryCalendarClick = "D4-DQRL"; // 到期日历
    public static String pointsClick = "D4-JFJL-RK"; // 积分
    public static String assetsVipClick = "D4-VIP-TB"; // VIP 图标
    public static String vipPrivilegeClick = "D4-VIPTQ"; // VIP 特权
    public static String reservationClick = "D4-WDYY-RK"; // 我的预约
    public static String fundRecordClick = "D4-ZJJL-RK"; // 资金记录
    public static String d4ZcMonthBill = "D4-ZC-MONTHBILL"; // 月账单
    public static String FROZEN_FUND_EVENT = "D4-ZJJL-DJZJ"; // 资金记录 -> 冻结资金
    public static String TABS_HIDE_EVENT = "D4-SB-SQ"; // 散标列表收起筛选
    public static String FAST_INVEST_TAB_SHOW = "D4-KT-ZK"; // 快投列表展开筛选
}
