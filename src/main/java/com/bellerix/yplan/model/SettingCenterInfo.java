/*
 * Holds account-setting values from a response as nine strings with plain getters and setters;
 * each starts null and nothing checks its format.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

public class SettingCenterInfo extends ResponseBaseBean {
    /**
     * The field is named Password with a capital P while its accessors are getPassword and
     * setPassword, so code that binds by field name sees Password and code that goes through
     * accessors sees password.
     */
    private String Password;
    private String avatar;
    private String bank;
    private String card;
    private String emergencyContacts;
    private String idCard;
    private String lemind;
    private String name;
    private String payPassword;

    public String getAvatar() {
        return this.avatar;
    }

    public String getBank() {
        return bank;
    }

    public String getCard() {
        return card;
    }

    public String getEmergencyContacts() {
        return emergencyContacts;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getLemind() {
        return lemind;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return Password;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public void setEmergencyContacts(String emergencyContacts) {
        this.emergencyContacts = emergencyContacts;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setLemind(String lemind) {
        this.lemind = lemind;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The parameter password and the field Password differ in case, so the assignment reaches the
     * field without a this qualifier.
     */
    public void setPassword(String password) {
        Password = password;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }


}
