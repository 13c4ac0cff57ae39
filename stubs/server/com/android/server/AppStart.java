// The start: stands in for installing and opening the app on a device. Run with
// `mvn -q test -Dtest=AppStart`; it starts the partner-server stand-in, writes the stub
// merchant into the "config" preferences, launches the launcher activity and prints its screen.
package com.android.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 启动应用: 合作方服务器替身 + 商户登录信息 + 启动页, 打印启动页上显示的文字.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		int port = PartnerServer.start();
		Application app = RuntimeEnvironment.getApplication();

		JSONObject merchant = signIn(app);

		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		if (launch == null) {
			throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
		}
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

		// 等后台请求返回, 并执行主线程上的回调和布局
		for (int i = 0; i < 20; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}

		System.out.println("=== " + launcher.getSimpleName() + " (partner server 127.0.0.1:" + port + ", custId "
				+ merchant.getString("custId") + ") ===");
		print(activity.getWindow().getDecorView());
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
		}
	}

	/** 这个版本没有登录页: 直接把商户信息写入 "config" 配置. */
	public static JSONObject signIn(Application app) {
		JSONObject merchant = PartnerServer.merchant();
		SharedPreferences.Editor edit = app.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
		for (String key : new String[] { "custId", "userId", "userName", "isVenue" }) {
			edit.putString(key, merchant.getString(key));
		}
		edit.commit();
		return merchant;
	}

	/** 每个可见的 TextView (含按钮, 输入框) 的文字, 一行一个. */
	private static void print(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.toString().trim().length() > 0) {
				System.out.println(text);
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
