package com.bellerix.yplan.base;

/**
 * Each value equals its field name and is the text that names the endpoint, so spellings and case
 * are kept letter for letter, including registerpost, allocationget, dpeInvet, dpePermorming and
 * depTransConfirm. Renaming a field leaves the request unchanged only if its string stays the
 * same.
 */
public class ApiPaths {

    public static String login = "login"; //登录

    /**
     * registerpost and registerget are separate names. The same holds for the Get and Post pairs
     * below: payPassword, evaluation, evaluationChange and evaluationShow.
     */
    public static String registerpost = "registerpost";

    public static String registerget = "registerget";

    public static String registerUserInfo = "registerUserInfo";// 注册成功后的账户信息

    public static String homeIndex = "homeIndex";// 首页数据

    /**
     * Each flow has its own code sender: sendregistercode, sendForgetCode and sendLoginCode.
     */
    public static String sendregistercode = "sendregistercode";

    public static String hu = "hu";// 获取热点信息

    public static String lock = "lock";//存管开户验证

    public static String msmLogin = "msmLogin";//手机号验证登陆

    /**
     * orderHistory and recommend share a label but are different endpoints.
     */
    public static String orderHistory = "orderHistory";//指定投资

    public static String allIncomeCalculator = "allIncomeCalculator";//游客页面 收益理

    public static String index = "index";// 首页 轮播图

    public static String indexGet = "indexGet";

    public static String updateMoneyStatus = "updateMoneyStatus";

    public static String lemindPost = "lemindPost";// 消息跑马灯

    public static String recommend = "recommend";// 指定投资

    public static String push = "push";// 最新公告/媒体报道/公告通告

    public static String show = "show";//消息中心

    public static String mineIndex = "mineIndex";//个人中心

    public static String moneyGet = "moneyGet";//我的 资金信息 累积投资

    /**
     * isLock and lock are distinct names.
     */
    public static String isLock = "isLock";//检查是否锁住

    public static String checkPayPaypassword = "checkPayPaypassword";//检查 普通用户的支付密码

    public static String checkOldPayPasswordPost = "checkOldPayPasswordPost";//检查存管用户的 (修改支付密码)/( 旧密码)

    public static String figure = "figure";

    public static String payPasswordPost = "payPasswordPost";

    public static String usernamePost = "usernamePost";

    public static String payPasswordGet = "payPasswordGet";

    public static String sendForgetCode = "sendForgetCode";

    /**
     * forget and forgetPost are separate endpoints.
     */
    public static String forget = "forget";

    public static String sendLoginCode = "sendLoginCode";

    public static String allocationget = "allocationget";//用户资金分配信息Y计划 调用该接口

    public static String updateInteraction = "updateInteraction";//修改用户互动通知

    public static String interaction = "interaction";//获取用户互动通知

    public static String getLogos = "getLogos";//索取投资单位 头像集合

    public static String setMqToken = "setMqToken";//推送 上传mqtt引号

    public static String insertReply = "insertReply";//市场窗口 回复

    public static String deleteReply = "deleteReply";//市场窗口 删除回复

    public static String recommendIndex = "recommendIndex";//列表 Y计划 产品信息

    public static String performZan = "performZan";//市场窗口 评论点赞

    public static String getComments = "getComments";//推介会 评论列表

    public static String comment = "comment";//市场窗口 发布评论

    public static String removeComment = "removeComment";//市场窗口 移除评论

    public static String commentZan = "commentZan";//市场窗口 上传评论赞

    public static String messageHome = "messageHome";//消息(首页)

    public static String record = "record";//充值记录

    public static String forgetPost = "forgetPost";//忘记密码 存管

    public static String evaluationPost = "evaluationPost";//风险评估

    public static String evaluationGet = "evaluationGet";//风险评估接口

    public static String evaluationChangeGet = "evaluationChangeGet";//获取重新评估接口

    public static String evaluationChangePost = "evaluationChangePost";//测试传递参数

    public static String evaluationShowGet = "evaluationShowGet";//显示答案

    public static String evaluationShowPost = "evaluationShowPost";//显示答案参数

    public static String messageIndex = "messageIndex";//消息中心首页

    public static String passwordPost = "passwordPost";//交易密码检测

    public static String getRiskAssessment = "getRiskAssessment";//获取风险评估问题

    public static String getZoneDealInfos = "getZoneDealInfos";//获取专区下的订单列表 [检测银行存管] [推荐]

    public static String getZoneStandardInfos = "getZoneStandardInfos";//获取专区下的标准项目列表 [检测银行存管]

    public static String getPreCasting = "getPreCasting";//获取预路演信息 [检测银行存管]

    public static String getTmcCollectionPage = "getTmcCollectionPage";//获取轻舟回收直投项目列表 [检测银行存管]

    public static String getInvestmentQuota = "getInvestmentQuota";//获取用户可投资额度

    public static String getTmcCollectionInfoPage = "getTmcCollectionInfoPage";//获取轻舟垫资回收的项目据点 [检测银行存管]

    public static String getZoneDealInfo = "getZoneDealInfo";//查看订单详情 [检测银行存管]

    public static String getAllRefund = "getAllRefund";//赎回明细 [检测银行存管]

    public static String getAnnouncementPage = "getAnnouncementPage";//获取公告通告主页面 [检测银行存管]

    public static String getAnnouncementInfoPage = "getAnnouncementInfoPage";//获取公告通告详情 [检测银行存管]

    public static String getHotPointWordPage = "getHotPointWordPage";//获取热点解读主页面 [检测银行存管]

    public static String getHotPointZonePage = "getHotPointZonePage";//获取热点解读封面信息 [检测银行存管]

    public static String getHotPointZoneDealPage = "getHotPointZoneDealPage";//获取热点解读专区主页面 [检测银行存管]

    public static String getHotPointWordDealPage = "getHotPointWordDealPage";//获取解读正文详情 [检测银行存管]

    public static String getCustomerServicePage = "getCustomerServicePage";//P2P客服中心 [检测银行存管]

    public static String getFastCollectionPage = "getFastCollectionPage";//获取移动文件收集页面 [检测银行存管]

    public static String getFastCollectionInfoPage = "getFastCollectionInfoPage";//获取移动文件收集对象页面 [检测银行存管]

    public static String getAccumulatedIncomeTitlePage = "getAccumulatedIncomeTitlePage"; //累计收益登录页 [检测银行存管]

    public static String getAccumulatedExpenditurePage = "getAccumulatedExpenditurePage";//获取历史交易列表页面 [检测银行存管]

    public static String getDiscoveryPage = "getDiscoveryPage";//发现页 [检测银行存管]

    public static String fastInvestPage = "fastInvestPage";//超级投资账户列表

    public static String accumulatedExpenditureTstOff = "accumulatedExpenditureTstOff";//累计收益 隐藏/显示 [检测银行存管]

    public static String newFastInvestPage = "newFastInvestPage";//超级理财

    public static String fastSuccessPage = "fastSuccessPage";//超级理财 债权转让

    public static String blockedGet = "blockedGet";//拉黑 调取接口

    public static String getAccountOpenStep = "getAccountOpenStep";//获取开户环节

    public static String getMonthBill = "getMonthBill";//获取月份账单

    /**
     * saveAutoOpen, saveTransAutoOpen and saveTransDpeAuto are three distinct switches.
     */
    public static String saveAutoOpen = "saveAutoOpen";//存管用户 基业投资自动开启

    public static String getRedPackets = "getRedPackets"; //获取红包信息

    public static String dpeHome = "dpeHome";//获取 我的基业头部标签详情 Y计划 产品列表

    public static String dpeInvet = "dpeInvet";//获取 基业 索取要投资的 人以及 被邀

    public static String dpePermorming = "dpePermorming";//Y计划 产品列表 运行中

    public static String dpeInveting = "dpeInveting";//Y计划 产品列表 投资中

    public static String dpeTradeRecord = "dpeTradeRecord";//Y计划 产品列表 历史交易记录

    public static String dpeList = "dpeList";//Y计划 产品列表

    public static String dpeInfo = "dpeInfo";//Y计划 产品列表 单个新项目投资详情

    public static String dpeInvetDetail = "dpeInvetDetail";//Y计划 基业投资详情

    public static String dpeInvetConfirm = "dpeInvetConfirm";//Y计划 基业产品 确认投资 memberCode

    public static String dpeBrowMoney = "dpeBrowMoney";//Y计划 基业产品 某一阶段的浏览 memberCode

    public static String dpeAutoDetail = "dpeAutoDetail";//Y计划 基业产品 获取充值金额 memberCode

    public static String dpeIncomeDetail = "dpeIncomeDetail";//Y计划收益详情

    public static String dpeRefundDetail = "dpeRefundDetail";//Y计划退款详情

    public static String dpeFAQ = "dpeFAQ";//Y计划 常见问题

    public static String lists = "lists";//索取竞拍标的

    public static String urgentGet = "urgentGet";//获取线上路演期限

    public static String urgentPost = "urgentPost";//预估接口

    /**
     * Shares its label with dpeInfo; the two names are still separate.
     */
    public static String dpeTrans = "dpeTrans";//Y计划 产品列表 单个新项目投资详情

    public static String dpeTransDeal = "dpeTransDeal";

    public static String dpeTransOperation = "dpeTransOperation";

    public static String depTransConfirm = "depTransConfirm";

    /**
     * Three revoke names, single, batch and card batch, each with its own string.
     */
    public static String updateDpeTransRevoke = "updateDpeTransRevoke";

    public static String queryDpeInvetingByTemp = "queryDpeInvetingByTemp";

    public static String batchDpeTransRevoke = "batchDpeTransRevoke";

    public static String cardBatchDpeTransRevoke = "cardBatchDpeTransRevoke";

    public static String dpeNewDeals = "dpeNewDeals";//Y计划 最新项目

    public static String dpeTitleList = "dpeTitleList";//Y计划 大标题

    public static String dpeDayIncomeDetail = "dpeDayIncomeDetail";

    public static String dpeAllIncome = "dpeAllIncome";

    /**
     * dpeTransList and dpeTransListMore are separate names.
     */
    public static String dpeTransList = "dpeTransList";

    public static String dpeTransListMore = "dpeTransListMore";

    public static String dpeTransAutoDetail = "dpeTransAutoDetail";//投资页面倒计时解析

    public static String userInvestDetailDay = "userInvestDetailDay";//  ( memberCode );

    public static String openNamePost = "openNamePost";//设置中 存管开户验证

    public static String  cancelBespoke = "cancelBespoke";//取消预约的接口

    public static String  checkTransDealStatus = "checkTransDealStatus";//确认转让信息的检测接口

    public static String  saveTransAutoOpen = "saveTransAutoOpen";//悬浮窗的开关

    public static String saveTransDpeAuto = "saveTransDpeAuto";// 转让页自动投标


    public static String pointsList = "pointsList";// 积分记录

    public static String dpeTransferUrl = "dpeTransferUrl";// 散标持有 转让页地址
}
