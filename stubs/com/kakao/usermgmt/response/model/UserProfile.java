// Stand-in for the Kakao SDK (not served): the signed-in account's profile.
package com.kakao.usermgmt.response.model;

public class UserProfile {
    private final long id;
    private final String email;

    public UserProfile(long id, String email) {
        this.id = id;
        this.email = email;
    }

    public long getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public String toString() {
        return "UserProfile{id=" + id + ", email=" + email + "}";
    }
}
