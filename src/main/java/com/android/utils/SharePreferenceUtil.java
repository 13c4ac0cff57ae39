/*
 * Stores and reads user, location, login, notification and venue settings in the shared
 * preferences object held by DongSportApp.mApp. Every setter puts one key and commits at once, and
 * every getter reads one key with a fixed default. No state is kept in this class itself, so
 * separate instances read and write the same values. getCityID and getCityName write their
 * fallback back on first read, and hasNickAndhead combines three string getters.
 */
package com.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.DongSportApp;

public class SharePreferenceUtil {
	/**
	 * Both references are taken from the application object rather than created here, so writes
	 * through any instance are seen by every other user of DongSportApp.mApp.sp.
	 */
	private SharedPreferences sp ;
    private SharedPreferences.Editor editor ;
    
    private boolean ZDRedPoint=false;
    
    public static final String MESSAGE_NOTIFY_KEY = "message_notify";
    
    public static final String MESSAGE_SOUND_KEY = "message_sound";
    
    public static final String SHOW_HEAD_KEY = "show_head";
    
    public static final String IsNewAndIsBind = "IsNewAndIsBind";
    
    /**
     * The context argument is not used; DongSportApp.mApp must already be set, or the field reads
     * throw NullPointerException.
     */
    public SharePreferenceUtil(Context context) {
    	sp = DongSportApp.mApp.sp;
    	editor = DongSportApp.mApp.edit;
    }
    
    
    
    public boolean isZDRedPoint(){
    	return sp.getBoolean("zdredpoint",false);
    }
    
    public void setZDRedPoint(boolean zd){
    	editor.putBoolean("zdredpoint", zd);
        // commit writes to disk synchronously on the calling thread; its boolean result is
        // discarded here and in every other setter.
        editor.commit();
    }
    
    
    public void setAppId(String appid){
        editor.putString("appid", appid);
        editor.commit();
    }
    
    public String getAppId(){
    	return sp.getString("appid", "");
    }
    
    
    
    public void setMyUserId(String MyUserId){
        editor.putString("myUserId", MyUserId);
        editor.commit();
    }
    
    public String getMyUserId(){
    	return sp.getString("myUserId", "");
    }
    
    
    /**
     * True only when the user id, head icon and nick are all non-empty; TextUtils.isEmpty treats a
     * null and an empty string alike.
     */
    public boolean hasNickAndhead(){
    	if(TextUtils.isEmpty(getMyUserId())||TextUtils.isEmpty(getHeadIcon())||TextUtils.isEmpty(getNick()))
    		return false;
    	else
    		return true;
    }
    
    
    public void setChannelId(String channelId){
        editor.putString("ChannelId", channelId);
        editor.commit();
    }
    
    public String getChannelId(){
        return sp.getString("ChannelId", "");
    }
    

    public void setSportName(String SportName){
        editor.putString("SportName", SportName);
        editor.commit();
    }
    
    public String getSportName(){
        return sp.getString("SportName", "");
    }
    
    public void setGpsLat(String gpslat){
        editor.putString("GpsLat", gpslat);
        editor.commit();
    }
    
    public String getGpsLat(){
        return sp.getString("GpsLat", "");
    }
    
    
    public void setGpsLon(String gpslon){
        editor.putString("GpsLon", gpslon);
        editor.commit();
    }
    
    public String getGpsLon(){
        return sp.getString("GpsLon", "");
    }
    
    
    
    //当前城市id
    public void setCityID(String cityID){
        editor.putString("CityID", cityID);
        editor.commit();
    }
    
    public String getCityID(){
    	// An absent or empty id stores "10011" and returns it, so later calls read a stored value
    	// instead of reaching this branch again.
    	if(TextUtils.isEmpty(sp.getString("CityID", ""))){
    		setCityID("10011");
    		return "10011";
    	}
    	else    		
    		return sp.getString("CityID", "");
    }
    
    //当前城市
    public void setCityName(String cityName){
        editor.putString("CityName", cityName);
        editor.commit();
    }
    
    public String getCityName(){
    	// Same write-back pattern as getCityID, with "北京" as the stored fallback name.
    	if(TextUtils.isEmpty(sp.getString("CityName", ""))){
    		setCityName("北京");
    		return "北京";
    	}
    	else    		
    		return sp.getString("CityName", "");
    }
     
    
    //保存第三方登录类型
    public void setThirdLoginType(String type){
        editor.putString("ThirdLoginType", type);
        editor.commit();
    }
    
    public String getThirdLoginType(){
        return sp.getString("ThirdLoginType", "");
    }
    
    
    //保存第三方登录的id 
    public void setThirdLoginId(String type){
        editor.putString("ThirdLoginId", type);
        editor.commit();
    }
    
    public String getThirdLoginId(){
        return sp.getString("ThirdLoginId", "");
    }
     
    
    
    public void setNick(String nick){
    	
        editor.putString("nick", nick);
        editor.commit();
    }
    
    public String getNick(){
        return sp.getString("nick", "");
    }
    
    
    public String getHeadIcon(){
        return sp.getString("headIcon", "");
    }
    
    public void setHeadIcon(String headIcon){
        editor.putString("headIcon", headIcon);
        editor.commit();
    }
    
    
    public void setTag(String tag){
        editor.putString("tag", tag);
        editor.commit();
    }
    
    public String getTag(){
        return sp.getString("tag", "");
    }
    
    
    public boolean getMsgNotify(){
    	// Notification defaults to false, while sound and head display below default to true when
    	// never set.
    	return sp.getBoolean(MESSAGE_NOTIFY_KEY, false);
    }
    
    public void setMsgNotify(boolean msgNotify){
    	editor.putBoolean(MESSAGE_NOTIFY_KEY, msgNotify);
    	editor.commit();
    }
    
    public boolean getMsgSound(){
    	return sp.getBoolean(MESSAGE_SOUND_KEY, true);
    }
    
    public void setMsgSound(boolean msgSound){
    	editor.putBoolean(MESSAGE_SOUND_KEY, msgSound);
    	editor.commit();
    }
    
    public boolean getShowHead(){
    	return sp.getBoolean(SHOW_HEAD_KEY, true);
    }
    
    public void setShowHead(boolean showHead){
    	editor.putBoolean(SHOW_HEAD_KEY, showHead);
    	editor.commit();
    }
    
    public boolean getIsNewAndIsBind(){
        return sp.getBoolean(IsNewAndIsBind, false);
    }
    
    public void setIsNewAndIsBind(boolean b){
        editor.putBoolean(IsNewAndIsBind, b);
        editor.commit();
    }
    
    
    /**
     * Despite its name, this writes the "isSet" flag that getIsSetHead reads.
     */
    public void isSetHead(boolean set){
    	editor.putBoolean("isSet", set);
        editor.commit();
    }
    
    public boolean getIsSetHead(){
    	return sp.getBoolean("isSet", false);
    }
    
    public void isShowField(boolean b){
    	editor.putBoolean("isShowField", b);
        editor.commit();
    }
    
    public boolean getIsShowField(){
    	return sp.getBoolean("isShowField", false);
    }
    
    public int getFaceEffect(){
    	// A value never stored reads as 1, the same value setFaceEffect substitutes for
    	// out-of-range input.
    	return sp.getInt("face_effects",1);
    }
    
    public void setFaceEffect(int effect){
    	// Only 0 through 11 are kept; for example 12 or -1 is stored as 1.
    	if(effect<0 || effect>11){
    		effect = 1;
    	}
    	editor.putInt("face_effects", effect);
    	editor.commit();
    }
    
    //约球场馆id
    public void setYueVeneuId(String id){
        // Each venue field is committed separately, so the id, name, address and distance are not
        // written as one unit.
        editor.putString("YueVeneuId", id);
        editor.commit();
    }
    
    public String getYueVeneuId(){
    	return sp.getString("YueVeneuId", "");
    }
    	
    
    public void setYueVeneuName(String name){
        editor.putString("YueVeneuName", name);
        editor.commit();
    }
    
    public String getYueVeneuName(){
    	return sp.getString("YueVeneuName", "");
    }
    
    public void setYueVeneuAddress(String address){
        editor.putString("YueVeneuAddress", address);
        editor.commit();
    }
    
    public String getYueVeneuAddress(){
    	return sp.getString("YueVeneuAddress", "");
    }
    
    /**
     * Distance is kept as text, so it is stored and returned as the caller formatted it.
     */
    public void setYueVeneuDistance(String distance){
        editor.putString("YueVeneuDistance", distance);
        editor.commit();
    }
    
    public String getYueVeneuDistance(){
    	return sp.getString("YueVeneuDistance", "");
    }
    
}
