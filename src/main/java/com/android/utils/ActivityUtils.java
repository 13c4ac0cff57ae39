package com.android.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.domain.User;
import com.android.dspartner.R;

import java.io.Serializable;

/**
 * Activity跳转相关
 */
public class ActivityUtils {
	/**
	 * 跳转Activity并关闭当前页
	 * @param activity
	 * @param _class
	 */
	public static void startActivityAndFinish(Activity activity, Class<?> _class) {
		// Start happens before finish so the new screen is queued while this one is still alive;
		// passing 0, 0 after finish turns off both animations.
		activity.startActivity(new Intent(activity, _class));
		activity.finish();
		activity.overridePendingTransition(0, 0);
	}

	/**
	 * 跳转Activity并返回结果，并关闭当前页
	 * @param activity
	 * @param _class
	 * @param requestCode
	 */
	public static void startActivityAndFinishForResult(Activity activity,
			Class<?> _class, int requestCode) {
		Intent intent = new Intent(activity, _class);
		// The result will not reach this activity, because it is finished on the next line.
		activity.startActivityForResult(intent, requestCode);
		activity.finish();
	}

	/**
	 * 跳转页面并关闭当前页面，传递一个字符串数据
	 * @param activity
	 * @param _class
	 * @param data
	 */
	public static void startActivityAndFinishForData(Activity activity,
			Class<?> _class, String data) {
		Intent intent = new Intent(activity, _class);
		intent.putExtra("data", data);
		activity.startActivity(intent);
		activity.finish();
	}

	/**
	 * 跳转页面并关闭当前页面，传递2个字符串数据
	 * @param activity
	 * @param _class
	 * @param data
	 * @param data2
	 */
	public static void startActivityAndFinishForDataAndGuid(Activity activity,
			Class<?> _class, String data, String data2) {
		Intent intent = new Intent(activity, _class);
		intent.putExtra("data", data);
		intent.putExtra("guid", data2);
		activity.startActivity(intent);
		activity.finish();
	}

	/**
	 * 跳转页面不关闭当前页
	 * 
	 * @param activity
	 * @param _class
	 */
	public static void startActivity(Activity activity, Class<?> _class) {
		activity.startActivity(new Intent(activity, _class));
		activity.overridePendingTransition(0, 0);
	}

	/**
	 * 跳转页面，并传递一个int值
	 * 
	 * @param activity
	 * @param _class
	 * @param data
	 */
	public static void startActivityForIntData(Activity activity,
			Class<?> _class, int data) {
		Intent intent = new Intent(activity, _class);
		// Key "data" is shared with the String variants; the target must read it with getIntExtra.
		intent.putExtra("data", data);
		activity.startActivity(intent);
	}

	/**
	 * 跳转页面，并传递一个数据
	 * 
	 * @param activity
	 * @param _class
	 * @param data
	 */
	public static void startActivityForData(Activity activity, Class<?> _class,
			String data) {
		Intent intent = new Intent(activity, _class);
		intent.putExtra("data", data);
		activity.startActivity(intent);
	}

	/**
	 * 跳转页面并返回结果，并传递一个数据
	 * 
	 * @param activity
	 * @param _class
	 * @param data
	 * @param requestCode
	 */
	public static void startActivityForResultAndData(Activity activity,
			Class<?> _class, String data, int requestCode) {
		Intent intent = new Intent(activity, _class);
		intent.putExtra("data", data);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 跳转页面并等待返回结果
	 * 
	 * @param activity
	 * @param _class
	 * @param requestCode
	 */
	public static void startActivityForResult(Activity activity,
			Class<?> _class, int requestCode) {
		activity.startActivityForResult(new Intent(activity, _class),
				requestCode);
	}

	/**
	 * 跳转页面，并传递一个序列化数据
	 * 
	 * @param activity
	 * @param _class
	 * @param data
	 */
	public static void startActivityForSerializable(Activity activity,
			Class<?> _class, Serializable data) {
		Intent intent = new Intent(activity, _class);
		// The extra key is "Serializable", not "data"; the target must use that exact key.
		intent.putExtra("Serializable", data);
		activity.startActivity(intent);
	}

	/**
	 * 跳转页面，并传递一个字符串数据，使用指定的key
	 * 
	 * @param activity
	 * @param key
	 * @param _class
	 * @param value
	 */
	public static void startActivityForStringData(Activity activity,
			String key, Class<?> _class, String value) {
		Intent intent = new Intent(activity, _class);
		intent.putExtra(key, value);
		activity.startActivity(intent);
	}

	/**
	 * 跳转页面并关闭当前页，并传递一个字符串数据，使用指定的key
	 * 
	 * @param activity
	 * @param key
	 * @param _class
	 * @param value
	 */
	public static void startActivityAndFinishForStringData(Activity activity,
			String key, Class<?> _class, String value) {
		Intent intent = new Intent(activity, _class);
		intent.putExtra(key, value);
		activity.startActivity(intent);
		activity.finish();
	}

	/**
	 * 跳转页面，并传递一个bundle数据
	 * 
	 * @param activity
	 * @param _class
	 * @param data
	 */
	public static void startActivityForExtras(Activity activity,
			Class<?> _class, Bundle data) {
		Intent intent = new Intent(activity, _class);
		// putExtras copies every entry of the bundle into the intent; keys already in the intent
		// are overwritten.
		intent.putExtras(data);
		activity.startActivity(intent);
	}

	/**
	 * 跳转页面并返回结果，并传递bundle数据
	 * 
	 * @param activity
	 * @param _class
	 * @param data
	 * @param requestCode
	 */
	public static void startActivityForResultAndExttras(Activity activity,
			Class<?> _class, Bundle data, int requestCode) {
		Intent intent = new Intent(activity, _class);
		intent.putExtras(data);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 跳转页面并返回结果，并传递bundle数据，并关闭当前页
	 * 
	 * @param activity
	 * @param _class
	 * @param data
	 * @param requestCode
	 */
	public static void startActivityForResultAndExttrasFinish(
			Activity activity, Class<?> _class, Bundle data, int requestCode) {
		Intent intent = new Intent(activity, _class);
		intent.putExtras(data);
		activity.startActivityForResult(intent, requestCode);
		activity.finish();
	}

	/**
	 * 跳转页面，并传递一个User数据
	 * 
	 * @param activity
	 * @param _class
	 * @param user
	 */
	public static void startActivityForUser(Activity activity, Class<?> _class,
			User user) {
		Intent intent = new Intent(activity, _class);
		// User must be Serializable or Parcelable for this putExtra overload to compile; it is
		// read back under key "user".
		intent.putExtra("user", user);
		activity.startActivity(intent);
	}

	/**
	 * 跳转页面，并传递一个User数据、groupid和groupnum
	 * 
	 * @param activity
	 * @param _class
	 * @param user
	 * @param groupId
	 * @param groupNum
	 */
	public static void startActivityForUserAndIdAndNum(Activity activity,
			Class<?> _class, User user, String groupId, String groupNum) {
		Intent intent = new Intent(activity, _class);
		intent.putExtra("user", user);
		intent.putExtra("groupid", groupId);
		intent.putExtra("groupnum", groupNum);
		activity.startActivity(intent);
	}

	/**
	 * 跳转页面并关闭当前页,传递多个数据
	 * 
	 * @param activity
	 * @param _class
	 * @param data
	 */
	public static void startActivityAndFinishForExtras(Activity activity,
			Class<?> _class, Bundle data) {
		Intent intent = new Intent(activity, _class);
		intent.putExtras(data);
		activity.startActivity(intent);
		activity.finish();
	}

	/**
	 * 跳转飞行模式设置界面
	 * 
	 * @param activity
	 */
	public static void startSetNetActivity(Activity activity) {
		// Opens the airplane mode settings page, not general network settings.
		Intent intent = new Intent(android.provider.Settings.ACTION_AIRPLANE_MODE_SETTINGS);
		activity.startActivity(intent);
	}

	/**
	 * Opens the main system settings page.
	 */
	public static void startSetActivity(Activity activity) {
		Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
		activity.startActivity(intent);
	}
	
	/**
	 * 跳转页面并关闭当前页，传递data和ID
	 * @param activity
	 * @param _class
	 * @param map
	 * @param ID
	 */
	public static void startActivityAndFinishForDataAndId(Activity activity,
			Class<?> _class, String map, String ID) {
		Intent intent = new Intent(activity, _class);
		// The parameter named map is a String and is stored under "data", the same key the other
		// helpers use.
		intent.putExtra("data", map);
		intent.putExtra("ID", ID);
		activity.startActivity(intent);
		activity.finish();
	}
	/**
	 * 跳转页面并关闭当前页，传递data、ID、time和vid
	 * @param activity
	 * @param _class
	 * @param map
	 * @param ID
	 * @param time
	 * @param vid
	 */
	public static void startActivityAndFinishForDataAndIdAndTimeAndVid(
			Activity activity, Class<?> _class, String map, String ID,String time,String vid) {
		Intent intent = new Intent(activity, _class);
		intent.putExtra("data", map);
		intent.putExtra("ID", ID);
		intent.putExtra("time", time);
		intent.putExtra("vid", vid);
		activity.startActivity(intent);
		activity.finish();
	}

	/**
	 * 跳转页面，传递data和ID，不finish
	 * @param activity
	 * @param _class
	 * @param map
	 * @param ID
	 */
	public static void startActivityForDataAndId(Activity activity,
			Class<?> _class, String map, String ID) {
		Intent intent = new Intent(activity, _class);
		intent.putExtra("data", map);
		intent.putExtra("ID", ID);
		activity.startActivity(intent);
	}

	/**
	 * 跳转页面，传递data和ID，不finish，使用从下往上的进入动画
	 * @param activity
	 * @param _class
	 * @param map
	 * @param ID
	 */
	public static void startActivityUpForDataAndId(Activity activity,
			Class<?> _class, String map, String ID) {
		Intent intent = new Intent(activity, _class);
		intent.putExtra("data", map);
		intent.putExtra("ID", ID);
		activity.startActivity(intent);
		// Must come right after startActivity to replace the default animation with a bottom-up
		// entrance.
		activity.overridePendingTransition(R.anim.push_up_in, R.anim.no_anim);
	}
}
