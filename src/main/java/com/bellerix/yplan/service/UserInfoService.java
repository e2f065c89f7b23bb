package com.bellerix.yplan.service;

import com.bellerix.yplan.model.UserInfo;

/**
 * Per-user methods act on the record of the phone cached by savePhoneNumber. Only findUserInfo and
 * saveLoginUser take the phone as an argument.
 */
public interface UserInfoService {
    /**
     * Resets the cached phone and the per-user flags to logged-out defaults.
     */
    void logout();

    /**
     * 设置验证码
     * @param edcode
     */
    void setVerifyCode(String edcode);

    /**
     * 获取用户评估状态
     */
    String getEvaluation();

    /**
     * 设置用户分享动态报告设置
     * @param disReport
     */
    void setDisReport(String disReport);
    /**
     * 获取 jixin 设置
     */
    String getJixin();

    /**
     * 设置是否允许发帖
     */
    void setBbsPublish(String param);

    /**
     * 获取用户实体，不存在时返回新的空实体
     */
    UserInfo getUserInfo();

    /**
     * 修改头像URL
     * @param headImg
     */
    void setIconUrl(String headImg);
    /**
     * 获取验证码
     */
    String getVerifyCode();
    /**
     * 设置密码
     * @param param
     */
    void setPassword(String param);

    /**
     * 根据手机号进行用户查询
     * @param phoneNumber
     */
    UserInfo findUserInfo(String phoneNumber);

    /**
     * 初始化登录用户默认信息
     */
    void initUserInfo();

    /**
     * 创建登录用户记录，并将缓存的手机号重置为 000000
     * @param phoneNumber  用户手机号
     */
    void saveLoginUser(String phoneNumber);

    /**
     * 设置用户登录的手机号
     * @param phone
     */
    void setUserPhoneNumber(String phone);

    /**
     * 设置评测信息
     * @param param
     */
    void setEvaluation(String param);

    /**
     * 设置是否允许发表评论
     * @param param
     */
    void setBbsComments(String param);
    /**
     * 设置首页精选设置
     * @param param
     */
    void setHomeChoiceness(String param);

    /**
     * 设置首页发现设置
     * @param param
     */
    void setHomeDiscovery(String param);
    /**
     * 设置审核是否开启
     * @param param
     */
    void setDisAudit(String param);

    /**
     * Sets the jixin flag; the implementation ignores empty input.
     */
    void setJixin(String param);
    /**
     * 存储用户手机号到缓存
     * @param phone
     */
    void savePhoneNumber(String phone);



    /**
     * 设置用户密码验证的token
     * @param token
     */
    void setPwdToken(String token);

    /**
     * 设置VIP状态
     * @param param
     */
    void setVip(String param);

    /**
     * 修改用户 username
     * @param param
     */
    void setUsername(String param);
}
