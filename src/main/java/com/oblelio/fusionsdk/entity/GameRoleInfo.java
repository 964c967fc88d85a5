/*
 * Mutable bean describing the player's role and its surroundings, which the game passes to
 * IFusionSDK.submitGameRoleInfo and pay; PayManagement hands it to the adapter's pay as is. No
 * setter checks its input, so unset fields stay 0, 0L or null.
 */
package com.oblelio.fusionsdk.entity;

import org.json.JSONArray;

/**
 * The game's role as reported to the channel; dataType says what happened (1 created, 3 entered the game).
 */
public class GameRoleInfo {
    /**
     * Plain int code; only the values in the class comment are named, and nothing here rejects
     * others.
     */
    private int dataType;
    private String gameName;
    /**
     * The server id is an int, while role, family and category ids are Strings.
     */
    private int serverID;
    private String serverName;
    private String roleID;
    private String roleName;
    /**
     * Levels are ints with no bounds enforced.
     */
    private int roleLevel;
    private int vipLevel;
    /**
     * Coin count and power are kept as text, so large or formatted values pass through without
     * numeric conversion.
     */
    private String coinNum;
    private String familyName;
    private String familyRoleId;
    private String familyRoleName;
    private String roleCategory;
    private String roleCategoryId;
    /**
     * Gender is free text, not a fixed set of values.
     */
    private String roleGender;
    private String rolePower;
    /**
     * A long with no unit fixed by this class; it stays 0 when unset.
     */
    private long createRoleTime;
    /**
     * The array is stored and returned by reference, so later changes the caller makes to it show
     * up here too.
     */
    private JSONArray friendList;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(String coinNum) {
        this.coinNum = coinNum;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getFamilyRoleId() {
        return familyRoleId;
    }

    public void setFamilyRoleId(String familyRoleId) {
        this.familyRoleId = familyRoleId;
    }

    public String getFamilyRoleName() {
        return familyRoleName;
    }

    public void setFamilyRoleName(String familyRoleName) {
        this.familyRoleName = familyRoleName;
    }

    public String getRoleCategory() {
        return roleCategory;
    }

    public void setRoleCategory(String roleCategory) {
        this.roleCategory = roleCategory;
    }

    public String getRoleCategoryId() {
        return roleCategoryId;
    }

    public void setRoleCategoryId(String roleCategoryId) {
        this.roleCategoryId = roleCategoryId;
    }

    public String getRoleGender() {
        return roleGender;
    }

    public void setRoleGender(String roleGender) {
        this.roleGender = roleGender;
    }

    public String getRolePower() {
        return rolePower;
    }

    public void setRolePower(String rolePower) {
        this.rolePower = rolePower;
    }

    public long getCreateRoleTime() {
        return createRoleTime;
    }

    public void setCreateRoleTime(long createRoleTime) {
        this.createRoleTime = createRoleTime;
    }

    public JSONArray getFriendList() {
        return friendList;
    }

    public void setFriendList(JSONArray friendList) {
        this.friendList = friendList;
    }
}
