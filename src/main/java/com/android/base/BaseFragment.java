/*
 * Base class for the app's fragments, following BaseActivity's request flow. onAttach takes the
 * host activity as context, the shared thread pool and preferences, a new editor and a loading
 * dialog from BaseActivity.createLoadingDialog. onCreateView inflates the layout id from
 * setMyContentView, and onActivityCreated then calls initRequestVo, initDataCallback, init and
 * setListeners in that order. getDataForServer runs a request on the pool through BaseRunnble, and
 * a BaseHandler closes the dialog and either calls the DataCallback or shows a toast.
 */
package com.android.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.DongSportApp;
import com.android.dspartner.R;
import com.android.net.RequestVo;
import com.android.net.ThreadPoolManager;
import com.android.utils.LogUtils;
import com.android.utils.NetUtil;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected SharedPreferences sp;
    protected SharedPreferences.Editor edit;
    protected Activity activity;
    protected Dialog progressDialog;
    protected ThreadPoolManager threadPoolManager;
    protected View rootView;
    protected View view;
    protected Context context;
    protected LayoutInflater inflater;
    private RequestVo vo;

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
        this.activity = activity;
        this.context = activity;
        threadPoolManager = DongSportApp.mApp.threadPoolManager;
        progressDialog = BaseActivity.createLoadingDialog(activity, null);
        sp = DongSportApp.mApp.sp;
        // sp.edit() gives this fragment its own editor, separate from the application-wide one
        // BaseActivity uses, so its changes are written only by its own commit.
        edit = sp.edit();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.inflater = inflater;
        // setMyContentView must return a layout resource id; the view is inflated against the
        // container without attaching, and the fragment manager attaches it.
        rootView = inflater.inflate(setMyContentView(), container, false);

        return rootView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so init can reach views through rootView; the order matches
        // BaseActivity's hooks.
        initRequestVo();
        initDataCallback();
        init();
        setListeners();

    }

    /**
     * 设置该Fragment加载的layout
     *
     * @return layoutId
     */
    protected abstract int setMyContentView();

    /**
     * 初始化请求数据的Vo
     */
    protected abstract void initRequestVo();

    /**
     * 初始化接口回调
     */
    protected abstract void initDataCallback();

    @Override
    public void onStart() {

        super.onStart();

    }

    @Override
    public void onResume() {

        super.onResume();

    }

    @Override
    public void onPause() {

        super.onPause();

    }

    @Override
    public void onStop() {

        super.onStop();

    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

    }

    @Override
    public void onDestroy() {

        // A dialog still showing is closed before the fragment goes away.
        closeProgressDialog();
        super.onDestroy();

    }

    @Override
    public void onDetach() {

        super.onDetach();

    }

    /**
     * 初始化控件，事件
     */
    protected abstract void init();

    /**
     * 设置监听方法
     */
    protected abstract void setListeners();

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

        // As in BaseActivity, the dialog from onAttach is reused and show() is called even if it
        // is already up; getString needs the fragment to be attached.
        if (!activity.isFinishing() && progressDialog == null) {
            progressDialog = BaseActivity.createLoadingDialog(activity, null);
        }
        progressDialog.setTitle(getString(R.string.loadTitle));
        progressDialog.show();

    }

    /**
     * 显示等待对话框
     */
    protected void showProgressDialog(String message) {

        if (!activity.isFinishing() && progressDialog == null) {
            progressDialog = BaseActivity.createLoadingDialog(activity, null);
        }
        ((TextView) progressDialog.findViewById(R.id.tv_loading_msg)).setText(message);
        // The message is written to tv_loading_msg, and the dialog is shown only if not already
        // up.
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
        // commit writes this fragment's editor synchronously on the calling thread.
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
     * 发起请求获取数据
     *
     * @param vo
     * @param callback
     */
    public void getDataForServer(final RequestVo vo, DataCallback<?> callback) {

        // Only the latest request is kept here; each handler keeps the request it was made for.
        this.vo = vo;
        if (vo.isShowDialog()) {
            showProgressDialog();
        }
        // Created after vo is stored, because the handler's initializer copies the current vo; its
        // answers arrive on the calling thread's looper.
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
            // context is the activity from onAttach. Every request here goes through NetUtil.get,
            // whatever its type, and posts 200 with the response, -1 on an exception or 0 without
            // network.
            if (NetUtil.hasConnectedNetwork(context)) {

                try {
                    Message msg = Message.obtain();
                    msg.what = 200;
                    msg.obj = NetUtil.get(vo);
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

    class BaseHandler extends Handler {

        private DataCallback callback;
        // the request being answered, for its own toast checks
        private RequestVo vo = BaseFragment.this.vo;

        public BaseHandler(DataCallback callback) {
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {

            // A fragment that has left its activity takes no answer; its dialog closed at destroy.
            if (!isAdded()) {
                return;
            }

            closeProgressDialog();

            switch (msg.what) {
                case 200:
                    // A null body counts as a failure, as in BaseActivity.
                    if (msg.obj != null) {
                        if (callback != null) {
                            callback.processData(msg.obj);
                        }
                    } else {
                        if (vo != null && vo.isShowToast) {
                            LogUtils.toast(context, "亲,获取数据失败了");
                        }
                    }
                    break;
                case -1:
                    if (vo != null && vo.isShowToast) {
                        LogUtils.toast(context, "亲,获取数据失败了");
                    }
                    break;

                case 0:
                    if (vo != null && vo.isShowToast) {
                        LogUtils.toast(context, "亲,无网络请检查网络连接");
                    }
                    break;
            }

            super.handleMessage(msg);
        }

    }

    public interface DataCallback<T> {
        /**
         * The same unchecked contract as BaseActivity.DataCallback, but a separate type, so a
         * callback written for one does not fit the other's getDataForServer.
         */
        public void processData(T result);
    }


}
