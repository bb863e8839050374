/*
 * Holds one process-wide session; signIn overwrites all of it and the getters read it.
 */
package com.cjj.facepass.manager;

/**
 * The signed-in user and the area code that the reports ask for.
 */
public class UserSession
{
    private static final UserSession instance = new UserSession();

    /**
     * userId and token stay null until signIn runs.
     */
    private String userId = null;
    private String token = null;
    private String areaCode = "";

    public static UserSession getInstance()
    {
        return instance;
    }

    /**
     * Signs in as userId; a null userId signs out. An empty areaCode means the user has no area.
     */
    public void signIn(String userId, String token, String areaCode)
    {
        this.userId = userId;
        this.token = token;
        // The area code is stored as given, including null.
        this.areaCode = areaCode;
    }

    /**
     * The signed-in user's id, or null while nobody is signed in.
     */
    public String getLoginInfo()
    {
        // Returns the same value as getUserId.
        return userId;
    }

    public String getUserId()
    {
        return userId;
    }

    public String getToken()
    {
        return token;
    }

    public String getAreaCode()
    {
        return areaCode;
    }
}
