/*
 * Base class for the app's activities. onCreate forces portrait with no title bar and a hidden
 * soft keyboard, builds the loading dialog, and takes the thread pool, preferences and editor from
 * DongSportApp.mApp. It adds the activity through addActivity and then calls the five abstract
 * hooks in a fixed order: layout, request objects, callbacks, views, listeners. getDataForServer
 * runs a request on the pool through BaseRunnble, which posts a result code to a BaseHandler; the
 * handler closes the dialog and then either passes the result to the DataCallback or shows a
 * toast. A touch outside the focused EditText hides the keyboard.
 */
package com.android.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.DongSportApp;
import com.android.dspartner.R;
import com.android.net.RequestVo;
import com.android.net.ThreadPoolManager;
import com.android.utils.AES;
import com.android.utils.LogUtils;
import com.android.utils.NetUtil;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before any content view is set, so the layout hook comes
        // only after it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 不使用标题
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //强制为竖屏
        getWindow().setBackgroundDrawable(null);
        // 默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        progressDialog = createLoadingDialog(this, null); // 等待提示框
        // Back-key cancel is disabled on this dialog, so this listener runs only if code calls
        // cancel() on it, and then the activity finishes.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                BaseActivity.this.finish();
            }
        });
        threadPoolManager = DongSportApp.mApp.threadPoolManager;
        sp = DongSportApp.mApp.sp;
        aes = new AES(AES.AESKEY, AES.AesPublicKey);
        context = this;
        DongSportApp.mApp.addActivity(this); // 将Activiy添加到list
        edit = DongSportApp.mApp.edit; // 编辑SharedPreferences
        // setMyContentView comes first so init can find views, and the request objects and
        // callbacks exist before init or the listeners can start a request.
        setMyContentView(); // 加载布局文件
        initRequestVo(); // 初始化RequestVo
        initDataCallback(); // 初始化接口回调
        init(); // 初始化control
        initListener(); // 初始化OnClickListener

    }

    /**
     * 点击输入框键盘以外隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // On ACTION_DOWN it may hide the keyboard before normal dispatch; other actions go to the
        // window first, with onTouchEvent as fallback.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 是否隐藏输入框
     */
    public boolean isShouldHideInput(View view, MotionEvent event) {
        // True only for a focused EditText when the tap falls outside its window rectangle; the
        // comparisons are strict, so a tap on its exact edge counts as outside. For left 100, top
        // 200, width 300 and height 50, a tap at x 50 fails x > 100 and returns true, while (150,
        // 220) returns false.
        if (view != null && view instanceof EditText) {
            int[] leftTop = {0, 0};
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);


        }
        return false;
    }

    /**
     * 设置Activity使用布局文件
     */
    protected abstract void setMyContentView();

    /**
     * 初始化RequestVo
     */
    protected abstract void initRequestVo();

    /**
     * 初始化DataCallback
     */
    protected abstract void initDataCallback();

    /**
     * 初始化控件
     */
    protected abstract void init();

    /**
     * 初始化Onclicklistener
     */
    protected abstract void initListener();

    public AES aes;
    /**
     * Runs when the activity object is constructed, before onCreate, so uid keeps the id stored at
     * that moment and is not refreshed.
     */
    public String uid = DongSportApp.getInstance().getSpUtil()
            .getMyUserId();
    protected Context context;
    protected SharedPreferences sp;
    protected Dialog progressDialog;
    protected SharedPreferences.Editor edit;
    protected ThreadPoolManager threadPoolManager;
    private RequestVo baseVo;

    @Override
    public void onResume() {
        super.onResume();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //强制为竖屏
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 关闭等待对话框
     */
    protected void closeProgressDialog() {

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    /**
     * 显示等待对话框
     */
    protected void showProgressDialog() {

        // Reuses the dialog built in onCreate and builds one only if the field is null and the
        // activity is not finishing; unlike the overload below, show() is called even when already
        // showing.
        if (!isFinishing() && progressDialog == null) {
            progressDialog = createLoadingDialog(this, null);
        }
        progressDialog.setTitle(getString(R.string.loadTitle));
        progressDialog.show();

    }

    /**
     * 显示等待对话框
     */
    protected void showProgressDialog(String message) {

        if (!isFinishing() && progressDialog == null) {
            progressDialog = createLoadingDialog(this, null);
        }
        ((TextView) progressDialog.findViewById(R.id.tv_loading_msg)).setText(message);
        // The message goes into the dialog's tv_loading_msg view, so myprogressbar must contain
        // that id.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 编辑存储String类型数据
     *
     * @param key
     * @param message
     */
    protected void editPutString(String key, String message) {
        // edit is the application-wide editor, so commit also writes pending changes made
        // elsewhere through it, synchronously on this thread.
        edit.putString(key, message);
        edit.commit();
    }

    /**
     * 编辑存储boolean类型数据
     *
     * @param key
     * @param value
     */
    protected void editPutBoolean(String key, Boolean value) {
        edit.putBoolean(key, value);
        edit.commit();
    }

    /**
     * 根据条件判断调用Get or post 请求
     *
     * @param vo
     * @param callback
     */
    public void getDataForServer(final RequestVo vo, DataCallback<?> callback) {

        // Only the latest request is kept here; each handler keeps the request it was made for.
        this.baseVo = vo;
        if (vo.isShowDialog()) {
            showProgressDialog();
        }
        // The handler's field initializer copies baseVo as it is now, so it must be created after
        // the assignment above, or it would answer with the previous request's toast flag. A
        // Handler built without a Looper binds to the calling thread, so answers arrive on that
        // thread.
        BaseHandler handler = new BaseHandler(callback);
        threadPoolManager.addTask(new BaseRunnble(handler, vo));

    }

    class BaseRunnble implements Runnable {

        private RequestVo vo;
        private BaseHandler handler;

        public BaseRunnble(BaseHandler handler, RequestVo vo) {
            this.handler = handler;
            this.vo = vo;
        }

        @Override
        public void run() {
            // Runs on a pool thread and posts 200 with the response as obj (which may be null), -1
            // when the request throws, or 0 without a connected network.
            if (NetUtil.hasConnectedNetwork(getApplicationContext())) {

                try {
                    Message msg = Message.obtain();
                    msg.what = 200;
                    // Only the exact type "post" uses NetUtil.post; any other value, null
                    // included, goes through NetUtil.get.
                    if ("post".equals(vo.getType())) {
                        msg.obj = NetUtil.post(vo);
                    } else {
                        msg.obj = NetUtil.get(vo);
                        Log.i("---->obj", msg + "");
                    }
                    handler.sendMessage(msg);

                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(-1);
                }
            } else {
                handler.sendEmptyMessage(0);
            }

        }
    }

    public class BaseHandler extends Handler {
        private DataCallback callback;
        // the request being answered, for its own toast checks
        private RequestVo baseVo = BaseActivity.this.baseVo;

        public BaseHandler(DataCallback callback) {
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {

            // Every answer closes the shared dialog, whatever its code, before the result is
            // handled.
            closeProgressDialog();

            switch (msg.what) {
                case 200:
                    // A 200 with a null body is treated as a failure: the callback is skipped and
                    // a toast appears only if that request asked for one.
                    if (msg.obj != null) {
                        if (callback != null) {
                            callback.processData(msg.obj);
                        }
                    } else {
                        if (baseVo != null && baseVo.isShowToast) {
                            LogUtils.toast(getApplicationContext(), "亲,获取数据失败了");
                        }
                    }
                    break;
                case -1:
                    if (baseVo != null && baseVo.isShowToast) {
                        LogUtils.toast(getApplicationContext(), "亲,获取数据失败了!");
                    }
                    break;

                case 0:
                    if (baseVo != null && baseVo.isShowToast) {
                        LogUtils.toast(getApplicationContext(), "亲,无网络请检查网络连接");
                    }
                    break;
            }

            super.handleMessage(msg);
        }

    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is dismissed before the window goes; removeActivity undoes the
        // addActivity from onCreate.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        DongSportApp.mApp.removeActivity(this);
        super.onDestroy();
    }

    /**
     * T is not checked: the handler holds a raw callback and passes msg.obj straight in, so T must
     * match what the request yields or a ClassCastException follows.
     */
    public interface DataCallback<T> {
        public void processData(T result);
    }

    // 加载时的通用dialog方法
    public static Dialog createLoadingDialog(Context context, String msg) {

        // Static, so fragments build the same dialog from their host activity.
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.myprogressbar, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);

        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                context, R.anim.loading_animation);
        // 使用ImageView显示动画
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        loadingDialog.setCancelable(false);// 不可以用“返回键”取消
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
        return loadingDialog;

    }

}
