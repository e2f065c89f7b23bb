/*
 * Persists per-user settings in Realm, keyed by the phone number stored in SharedPreferences under
 * the R.string.phone key. Nearly every getter and setter follows the same path: read that stored
 * phone, query the first UserInfo whose userphonenumber matches, then read a field or change one
 * inside a Realm write transaction, and close the instance. savePhoneNumber is the one method that
 * changes which record the others reach, so it has to run before them when the user changes.
 * initUserInfo and saveLoginUser create records, and logout resets flags after pointing the stored
 * phone at "000000".
 */
package com.bellerix.yplan.service.user;

import android.content.Context;
import android.text.TextUtils;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.UserInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.utils.SharedPreferencesUtil;

import io.realm.Realm;
import io.realm.RealmQuery;

public class UserInfoServiceImpl implements UserInfoService {

    /**
     * Used only to resolve the R.string.phone key and to reach SharedPreferences, so every lookup
     * in the class depends on it.
     */
    private Context context;

    public UserInfoServiceImpl(Context context) {
        this.context = context;
    }

    @Override
    public void logout() {
        // The stored phone is overwritten first, so each reset below looks up the record whose
        // userphonenumber is "000000" rather than the account that was signed in; if no such
        // record exists, every setter finds null and writes nothing.
        savePhoneNumber("000000");
        setDisNotice("0");
        setDisDynamic("0");
        setDisAudit("0");
        setDisBbs("0");
        setDisMarket("0");
        setDisReport("0");
        setHomeDiscovery("0");
        setHomeChoiceness("0");
        setRedpacketId("0");
        setBbsPublish("0");
        setBbsComments("0");
        // Jixin goes back to "1", the value saveLoginUser gives a new record, whereas initUserInfo
        // starts it at "0".
        setJixin("1");
        // Both null arguments fail the isEmpty guard in their setters, so these two calls leave
        // the stored username and code unchanged.
        setUsername(null);
        setVerifyCode(null);
    }

    @Override
    public void setVerifyCode(String edcode){
        // Null or empty codes are ignored rather than clearing the stored value; every setter
        // below uses the same guard.
        if (!TextUtils.isEmpty(edcode)){
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<UserInfo> query = realm.where(UserInfo.class);
            // The lookup key is read again from SharedPreferences on every call, so the record
            // changed here is always the one for the phone most recently saved by savePhoneNumber.
            query.equalTo("userphonenumber",SharedPreferencesUtil.getValueByKey(context,context.getString(R.string.phone),""));
            UserInfo userInfo = query.findFirst();
            // A missing record makes the call do nothing; no record is created here.
            if (userInfo!=null) {
                // Realm only allows managed objects to be modified inside a write transaction, so
                // the single field change sits between begin and commit.
                realm.beginTransaction();
                userInfo.setUserphonenumber_edcode(edcode);
                realm.commitTransaction();
            }
            // Closed on both branches, so the instance from getDefaultInstance is released whether
            // or not a record matched.
            realm.close();
        }
    }

    @Override
    public String getEvaluation() {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<UserInfo> query = realm.where(UserInfo.class);
        query.equalTo("userphonenumber",SharedPreferencesUtil.getValueByKey(context,context.getString(R.string.phone),""));
        UserInfo userInfo = query.findFirst();
        // With no matching record the caller gets an empty string; otherwise the stored field is
        // read before close, because a managed object cannot be read once its Realm is closed.
        String evaluation = "";
        if (userInfo!=null){
            evaluation = userInfo.getEvaluation();
        }
        realm.close();
        return evaluation;
    }

    @Override
    public void setDisReport(String disReport) {
        if (!TextUtils.isEmpty(disReport)){
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<UserInfo> query = realm.where(UserInfo.class);
            query.equalTo("userphonenumber",SharedPreferencesUtil.getValueByKey(context,context.getString(R.string.phone),""));
            UserInfo userInfo = query.findFirst();
            if (userInfo!=null) {
                realm.beginTransaction();
                userInfo.setDis_report(disReport);
                realm.commitTransaction();
            }
            realm.close();
        }
    }

    @Override
    public String getJixin() {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<UserInfo> query = realm.where(UserInfo.class);
        query.equalTo("userphonenumber",SharedPreferencesUtil.getValueByKey(context,context.getString(R.string.phone),""));
        UserInfo userInfo = query.findFirst();
        // Same fallback as getEvaluation: an empty string when the current phone has no record.
        String jixin = "";
        if (userInfo!=null){
            jixin = userInfo.getJixin();
        }
        realm.close();
        return jixin;
    }

    @Override
    public void setBbsPublish(String param) {
        if (!TextUtils.isEmpty(param)){
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<UserInfo> query = realm.where(UserInfo.class);
            query.equalTo("userphonenumber",SharedPreferencesUtil.getValueByKey(context,context.getString(R.string.phone),""));
            UserInfo userInfo = query.findFirst();
            if (userInfo!=null) {
                realm.beginTransaction();
                userInfo.setBbs_publish(param);
                realm.commitTransaction();
            }
            realm.close();
        }
    }

    @Override
    public UserInfo getUserInfo() {
        // The Realm instance is not closed here, so the returned managed object stays readable for
        // the caller; closing it would invalidate that object.
        RealmQuery<UserInfo> query = Realm.getDefaultInstance().where(UserInfo.class);
        query.equalTo("userphonenumber",SharedPreferencesUtil.getValueByKey(context,context.getString(R.string.phone),""));
        UserInfo userInfo = query.findFirst();
        // With no match the caller gets a new unmanaged UserInfo that Realm does not store, so
        // setting fields on it persists nothing.
        if (userInfo ==null){
            userInfo = new UserInfo();
        }
        return userInfo;
    }

    @Override
    public void setIconUrl(String headImg) {
        if (!TextUtils.isEmpty(headImg)){
            // The URL is stored as given; nothing here checks its form.
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<UserInfo> query = realm.where(UserInfo.class);
            query.equalTo("userphonenumber",SharedPreferencesUtil.getValueByKey(context,context.getString(R.string.phone),""));
            UserInfo userInfo = query.findFirst();
            if (userInfo!=null) {
                realm.beginTransaction();
                userInfo.setIcon_url(headImg);
                realm.commitTransaction();
            }
            realm.close();
        }
    }

    @Override
    public String getVerifyCode() {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<UserInfo> query = realm.where(UserInfo.class);
        query.equalTo("userphonenumber",SharedPreferencesUtil.getValueByKey(context,context.getString(R.string.phone),""));
        UserInfo userInfo = query.findFirst();
        // Returns the code written by setVerifyCode, or an empty string when the current phone has
        // no record.
        String verifyCode = "";
        if (userInfo!=null){
            verifyCode = userInfo.getUserphonenumber_edcode();
        }
        realm.close();
        return verifyCode;
    }

    @Override
    public void setPassword(String password) {
        if (!TextUtils.isEmpty(password)){
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<UserInfo> query = realm.where(UserInfo.class);
        query.equalTo("userphonenumber",SharedPreferencesUtil.getValueByKey(context,context.getString(R.string.phone),""));
        UserInfo userInfo = query.findFirst();
        if (userInfo!=null) {
                realm.beginTransaction();
                userInfo.setPassword(password);
                realm.commitTransaction();
            }
        realm.close();
        }
    }

    @Override
    public UserInfo findUserInfo(String phone) {
        // Unlike the other lookups, the phone comes from the argument rather than
        // SharedPreferences, so any user's record can be read without changing the stored phone.
        RealmQuery<UserInfo> query = Realm.getDefaultInstance().where(UserInfo.class);
        query.equalTo("userphonenumber",phone);
        UserInfo userInfo = query.findFirst();
        // A miss cannot be told apart by null: for example, findUserInfo("123") with no such
        // record returns an unmanaged UserInfo whose fields were never set.
        if (userInfo == null){
            userInfo = new UserInfo();
        }
        return userInfo;
    }

    @Override
    public void initUserInfo() {
        // The new record takes its phone from SharedPreferences, so savePhoneNumber must have
        // stored the user's phone first, or the other methods will not match this record later.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        UserInfo userInfo = realm.createObject(UserInfo.class);
        userInfo.setUserphonenumber(SharedPreferencesUtil.getValueByKey(context,context.getString(R.string.phone),""));

        // Every flag starts at "0", including redpacket_id and jixin, which saveLoginUser handles
        // differently.
        userInfo.setDis_notice("0");
        userInfo.setDis_audit("0");
        userInfo.setDis_market("0");
        userInfo.setDis_report("0");
        userInfo.setDis_bbs("0");

        userInfo.setDis_dynamic("0");
        userInfo.setHome_discovery("0");
        userInfo.setHome_choiceness("0");
        userInfo.setRedpacket_id("0");
        userInfo.setBbs_publish("0");
        userInfo.setBbs_comments("0");
        userInfo.setJixin("0");
        realm.commitTransaction();
        realm.close();
    }

    @Override
    public void saveLoginUser(String phoneNumber) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // The SharedPreferences write happens while the Realm transaction is open but is not part
        // of it, so the stored phone is already "000000" even if the Realm commit never happens.
        savePhoneNumber("000000");
        UserInfo userInfo = realm.createObject(UserInfo.class);
        // The record takes the argument, not the stored phone, so the other methods can reach it
        // only after savePhoneNumber(phoneNumber) has been called.
        userInfo.setUserphonenumber(phoneNumber);

        userInfo.setDis_notice("0");
        userInfo.setDis_audit("0");
        userInfo.setDis_market("0");
        userInfo.setDis_report("0");
        userInfo.setDis_bbs("0");

        userInfo.setDis_dynamic("0");
        userInfo.setHome_discovery("0");
        userInfo.setHome_choiceness("0");
        userInfo.setBbs_publish("0");
        userInfo.setBbs_comments("0");
        // Unlike initUserInfo, redpacket_id is left unset and jixin starts at "1".
        userInfo.setJixin("1");
        realm.commitTransaction();
        realm.close();
    }

    @Override
    public void setUserPhoneNumber(String phone) {
        if (!TextUtils.isEmpty(phone)){
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<UserInfo> query = realm.where(UserInfo.class);
            query.equalTo("userphonenumber",SharedPreferencesUtil.getValueByKey(context,context.getString(R.string.phone),""));
            UserInfo userInfo = query.findFirst();
            if (userInfo!=null) {
                realm.beginTransaction();
                // Only the record changes: the stored phone keeps its old value, so later calls
                // query the old number and find nothing until savePhoneNumber(phone) is also
                // called.
                userInfo.setUserphonenumber(phone);
                realm.commitTransaction();
            }
            realm.close();
        }
    }

    @Override
    public void setEvaluation(String param) {
        // Pairs with getEvaluation, which reads the same field back or returns an empty string.
        if (!TextUtils.isEmpty(param)){
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<UserInfo> query = realm.where(UserInfo.class);
            query.equalTo("userphonenumber",SharedPreferencesUtil.getValueByKey(context,context.getString(R.string.phone),""));
            UserInfo userInfo = query.findFirst();
            if (userInfo!=null) {
                realm.beginTransaction();
                userInfo.setEvaluation(param);
                realm.commitTransaction();
            }
            realm.close();
        }
    }

    @Override
    public void setBbsComments(String param) {
        if (!TextUtils.isEmpty(param)){
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<UserInfo> query = realm.where(UserInfo.class);
            query.equalTo("userphonenumber",SharedPreferencesUtil.getValueByKey(context,context.getString(R.string.phone),""));
            UserInfo userInfo = query.findFirst();
            if (userInfo!=null) {
                realm.beginTransaction();
                userInfo.setBbs_comments(param);
                realm.commitTransaction();
            }
            realm.close();
        }
    }
    @Override
    public void setHomeChoiceness(String param) {
        if (!TextUtils.isEmpty(param)){
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<UserInfo> query = realm.where(UserInfo.class);
            query.equalTo("userphonenumber",SharedPreferencesUtil.getValueByKey(context,context.getString(R.string.phone),""));
            UserInfo userInfo = query.findFirst();
            if (userInfo!=null) {
                realm.beginTransaction();
                userInfo.setHome_choiceness(param);
                realm.commitTransaction();
            }
            realm.close();
        }
    }

    @Override
    public void setHomeDiscovery(String param) {
        if (!TextUtils.isEmpty(param)){
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<UserInfo> query = realm.where(UserInfo.class);
            query.equalTo("userphonenumber",SharedPreferencesUtil.getValueByKey(context,context.getString(R.string.phone),""));
            UserInfo userInfo = query.findFirst();
            if (userInfo!=null) {
                realm.beginTransaction();
                userInfo.setHome_discovery(param);
                realm.commitTransaction();
            }
            realm.close();
        }
    }
    @Override
    public void setDisAudit(String param) {
        if (!TextUtils.isEmpty(param)){
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<UserInfo> query = realm.where(UserInfo.class);
            query.equalTo("userphonenumber",SharedPreferencesUtil.getValueByKey(context,context.getString(R.string.phone),""));
            UserInfo userInfo = query.findFirst();
            if (userInfo!=null) {
                realm.beginTransaction();
                userInfo.setDis_audit(param);
                realm.commitTransaction();
            }
            realm.close();
        }
    }

    /**
     * Not declared in UserInfoService, so it can be reached only through this class; logout calls
     * it to reset the flag to "0".
     */
    public void setDisBbs(String param) {
        if (!TextUtils.isEmpty(param)){
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<UserInfo> query = realm.where(UserInfo.class);
            query.equalTo("userphonenumber",SharedPreferencesUtil.getValueByKey(context,context.getString(R.string.phone),""));
            UserInfo userInfo = query.findFirst();
            if (userInfo!=null) {
                realm.beginTransaction();
                userInfo.setDis_bbs(param);
                realm.commitTransaction();
            }
            realm.close();
        }
    }

    @Override
    public void setJixin(String param) {
        // Declared on the interface, unlike setDisBbs and the other reset helpers; logout passes
        // "1" here.
        if (!TextUtils.isEmpty(param)) {
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<UserInfo> query = realm.where(UserInfo.class);
            query.equalTo("userphonenumber",SharedPreferencesUtil.getValueByKey(context,context.getString(R.string.phone),""));
            UserInfo userInfo = query.findFirst();
            if (userInfo!=null) {
                realm.beginTransaction();
                userInfo.setJixin(param);
                realm.commitTransaction();
            }
            realm.close();
        }
    }

    /**
     * Another helper outside the interface that logout uses for its reset.
     */
    public void setDisDynamic(String param) {
        if (!TextUtils.isEmpty(param)) {
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<UserInfo> query = realm.where(UserInfo.class);
            query.equalTo("userphonenumber",SharedPreferencesUtil.getValueByKey(context,context.getString(R.string.phone),""));
            UserInfo userInfo = query.findFirst();
            if (userInfo!=null) {
                realm.beginTransaction();
                userInfo.setDis_dynamic(param);
                realm.commitTransaction();
            }
            realm.close();
        }
    }

    /**
     * Outside the interface as well; logout relies on it when it clears the market flag.
     */
    public void setDisMarket(String param) {
        if (!TextUtils.isEmpty(param)) {
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<UserInfo> query = realm.where(UserInfo.class);
            query.equalTo("userphonenumber",SharedPreferencesUtil.getValueByKey(context,context.getString(R.string.phone),""));
            UserInfo userInfo = query.findFirst();
            if (userInfo!=null) {
                realm.beginTransaction();
                userInfo.setDis_market(param);
                realm.commitTransaction();
            }
            realm.close();
        }
    }
    public void setDisNotice(String param) {
        if (!TextUtils.isEmpty(param)){
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<UserInfo> query = realm.where(UserInfo.class);
            query.equalTo("userphonenumber",SharedPreferencesUtil.getValueByKey(context,context.getString(R.string.phone),""));
            UserInfo userInfo = query.findFirst();
            if (userInfo!=null) {
                realm.beginTransaction();
                userInfo.setDis_notice(param);
                realm.commitTransaction();
            }
            realm.close();
        }
    }
    /**
     * Also outside the interface; logout uses it to set redpacket_id to "0", a field saveLoginUser
     * never sets.
     */
    public void setRedpacketId(String param) {
        if (!TextUtils.isEmpty(param)){
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<UserInfo> query = realm.where(UserInfo.class);
            query.equalTo("userphonenumber",SharedPreferencesUtil.getValueByKey(context,context.getString(R.string.phone),""));
            UserInfo userInfo = query.findFirst();
            if (userInfo!=null) {
                realm.beginTransaction();
                userInfo.setRedpacket_id(param);
                realm.commitTransaction();
            }
            realm.close();
        }
    }
    @Override
    public void savePhoneNumber(String phone) {
        // This write decides which record every other lookup in the class targets; it changes no
        // Realm data itself.
        SharedPreferencesUtil.writeValueByKey(context,context.getString(R.string.phone),phone);
    }

    @Override
    public void setPwdToken(String param) {
        // The token is stored only on an existing record for the current phone; an empty token is
        // ignored rather than clearing the old one.
        if (!TextUtils.isEmpty(param)){
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<UserInfo> query = realm.where(UserInfo.class);
            query.equalTo("userphonenumber",SharedPreferencesUtil.getValueByKey(context,context.getString(R.string.phone),""));
            UserInfo userInfo = query.findFirst();
            if (userInfo!=null) {
                realm.beginTransaction();
                userInfo.setPwd_token(param);
                realm.commitTransaction();
            }
            realm.close();
        }
    }

    @Override
    public void setVip(String param) {
        // Any non-empty string is accepted; nothing here limits it to particular values.
        if (!TextUtils.isEmpty(param)){
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<UserInfo> query = realm.where(UserInfo.class);
            query.equalTo("userphonenumber",SharedPreferencesUtil.getValueByKey(context,context.getString(R.string.phone),""));
            UserInfo userInfo = query.findFirst();
            if (userInfo!=null) {
                realm.beginTransaction();
                userInfo.setVip(param);
                realm.commitTransaction();
            }
            realm.close();
        }
    }

    @Override
    public void setUsername(String param) {
        // Because of this guard, logout's setUsername(null) cannot clear a name; only non-empty
        // names are written.
        if (!TextUtils.isEmpty(param)){
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<UserInfo> query = realm.where(UserInfo.class);
            query.equalTo("userphonenumber",SharedPreferencesUtil.getValueByKey(context,context.getString(R.string.phone),""));
            UserInfo userInfo = query.findFirst();
            if (userInfo!=null) {
                realm.beginTransaction();
                userInfo.setUsername(param);
                realm.commitTransaction();
            }
            realm.close();
        }
    }
}
