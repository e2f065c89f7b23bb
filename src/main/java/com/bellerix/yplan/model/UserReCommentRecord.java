/*
 * Holds one referred user's username, avatar and created values as Strings with getters and
 * setters.
 */
package com.bellerix.yplan.model;

/**
 * One friend the user referred: name, avatar and registration time.
 */
public class UserReCommentRecord {
    private String username;
    private String avatar;
    /**
     * created is kept as text, so any sorting or formatting by date must parse it first.
     */
    private String created;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }
}
