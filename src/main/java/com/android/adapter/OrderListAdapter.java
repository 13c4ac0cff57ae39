package com.android.adapter;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.base.BaseActivity;
import com.android.codes.EncryptUtils;
import com.android.domain.CardIdInfo;
import com.android.domain.OrderInfo;
import com.android.domain.OrderList;
import com.android.dspartner.R;
import com.android.dspartner.VerifyActivity;
import com.android.http.AsyncHttpClient;
import com.android.http.AsyncHttpResponseHandler;
import com.android.net.RequestVo;
import com.android.utils.ActivityUtils;
import com.android.utils.ConstantsDongSport;
import com.android.utils.DensityUtil;
import com.android.utils.DialogUtils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预订列表的adapter
 * 包括预约列表，已接订单，历史记录
 */
public class OrderListAdapter extends BaseAdapter{
    
    private BaseActivity context;
    private ArrayList<OrderInfo> orderLists;
    private int flag;
    private RequestVo vo;
    private BaseActivity.DataCallback<OrderList> dataCallback;
    public RequestVo getVo() {
        return vo;
    }
    public void setVo(RequestVo vo) {
        this.vo = vo;
    }
    public BaseActivity.DataCallback<OrderList> getDataCallback() {
        return dataCallback;
    }
    public void setDataCallback(BaseActivity.DataCallback<OrderList> dataCallback) {
        this.dataCallback = dataCallback;
    }
    public OrderListAdapter(BaseActivity mContext,ArrayList<OrderInfo> orderLists,int flag){
        this.context=mContext;
        this.orderLists=orderLists;
        this.flag=flag;
    }

    public int getCount() {
        return orderLists.size();
    }

    public Object getItem(int position) {
        return orderLists.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if(view == null){
            view = LayoutInflater.from(context).inflate(R.layout.preorder_item, parent,false);
            holder=new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        holder.userName.setText(orderLists.get(position).getLinkMan());
        String orderdate = orderLists.get(position).getTravelDate();
        holder.orderDate.setText(orderdate);

        if(TextUtils.isEmpty(orderLists.get(position).getCardtype())||orderLists.get(position).getCardtype().equals("1")){
            Drawable drawable= context.getResources().getDrawable(R.drawable.riqi);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.orderDate.setCompoundDrawables(drawable,null,null,null);
        }else{
            holder.orderDate.setCompoundDrawables(null,null,null,null);
        }

        if(holder.timeVenue.getChildCount()>0){
            holder.timeVenue.removeAllViews();
        }

        for(int i=0;i<orderLists.get(position).getDetail().size();i++){
            View view1 = LayoutInflater.from(context).inflate(R.layout.preorder_item_timevenue_layout, null);
            String stime = orderLists.get(position).getDetail().get(i).getStime();
            int tree_id=orderLists.get(position).getTree_id();
            int ticket_num=orderLists.get(position).getTicket_num();
            String discount_name=orderLists.get(position).getInfoTitle();
            //门票
            if(tree_id==0){

                Drawable menpiao=context.getResources().getDrawable(R.drawable.menpiao);
                menpiao.setBounds(0, 0, menpiao.getMinimumWidth(), menpiao.getMinimumHeight());
                ((TextView)view1.findViewById(R.id.tv_preorder_item_orderTime)).setCompoundDrawables(menpiao,null,null,null);

                String venueNum = discount_name+"  "+ticket_num+"张";
                ((TextView)view1.findViewById(R.id.tv_preorder_item_venueNum)).setText(venueNum);
                if(TextUtils.isEmpty(orderLists.get(position).getCardtype())||orderLists.get(position).getCardtype().equals("1")){
                    ((TextView)view1.findViewById(R.id.tv_preorder_item_venueNum)).setTextColor(Color.WHITE);
                }

            }else if(tree_id==15){

                String etime = orderLists.get(position).getDetail().get(i).getEtime();
                String orderTime = stime+":00-"+etime+":00";
                ((TextView)view1.findViewById(R.id.tv_preorder_item_orderTime)).setText(orderTime);
                ((TextView)view1.findViewById(R.id.tv_preorder_item_orderTime)).setTextSize(14);
                String num = orderLists.get(position).getDetail().get(i).getNum();
                String venueNum = num+"块场地";
                ((TextView)view1.findViewById(R.id.tv_preorder_item_venueNum)).setText(venueNum);
                ((TextView)view1.findViewById(R.id.tv_preorder_item_venueNum)).setTextSize(14);
                if(TextUtils.isEmpty(orderLists.get(position).getCardtype())||orderLists.get(position).getCardtype().equals("1")){
                    ((TextView)view1.findViewById(R.id.tv_preorder_item_orderTime)).setTextColor(Color.WHITE);
                    ((TextView)view1.findViewById(R.id.tv_preorder_item_venueNum)).setTextColor(Color.WHITE);
                    Drawable shiduan=context.getResources().getDrawable(R.drawable.shiduan);
                    shiduan.setBounds(0, 0, shiduan.getMinimumWidth(), shiduan.getMinimumHeight());
                    ((TextView)view1.findViewById(R.id.tv_preorder_item_orderTime)).setCompoundDrawables(shiduan,null,null,null);
                }
            }

            holder.timeVenue.addView(view1);
        }



        if(flag == 1){//预约列表
            holder.relativeLayout.setVisibility(View.VISIBLE);
            holder.refuse.setText("拒绝");
            holder.accept.setText("接单");
            if(!TextUtils.isEmpty(orderLists.get(position).getCardtype()) && !orderLists.get(position).getCardtype().equals("1")){
                holder.rl_preorder_info_layout.setBackground(null);
                holder.rl_vip_order.setVisibility(View.GONE);
                holder.rl_vip_verify.setVisibility(View.GONE);
                holder.relativeLayout.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(DensityUtil.dip2px(context,20),0,0,0);
                holder.rl_vip_order_info.setLayoutParams(layoutParams);
            }else{
                holder.rl_preorder_info_layout.setBackgroundResource(R.drawable.huiyuandingdan_bg);
                holder.rl_vip_order.setVisibility(View.VISIBLE);

                holder.refuse.setTextColor(Color.WHITE);
                holder.accept.setTextColor(Color.WHITE);
                holder.userName.setTextColor(Color.WHITE);
                holder.orderDate.setTextColor(Color.WHITE);
                if(orderLists.get(position).getCardinfo().getCardstatus().equals("1")){
                    holder.iv_vip_noverify.setImageResource(R.drawable.yiyanzheng);
                    holder.rl_vip_verify.setVisibility(View.GONE);
                    holder.relativeLayout.setVisibility(View.VISIBLE);
                    holder.iv_vip_noverify.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showVipCardInfoDialog(orderLists.get(position).getCardinfo(),"会员卡信息",View.GONE,position);
                        }
                    });
                }else if(orderLists.get(position).getCardinfo().getCardstatus().equals("0")){
                    holder.iv_vip_noverify.setImageResource(R.drawable.weiyanzheng);
                    holder.rl_vip_verify.setVisibility(View.VISIBLE);
                    holder.relativeLayout.setVisibility(View.GONE);
                    holder.iv_vip_noverify.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showVipCardInfoDialog(orderLists.get(position).getCardinfo(),"待验证信息",View.GONE,position);
                        }
                    });
                    holder.rl_vip_verify.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showVipCardInfoDialog(orderLists.get(position).getCardinfo(),"会员卡验证",View.VISIBLE,position);
                        }
                    });

                }
            }


        }else if(flag == 2){//已接订单
            Drawable dingdan_date= context.getResources().getDrawable(R.drawable.dingdan_date);
            dingdan_date.setBounds(0, 0, dingdan_date.getMinimumWidth(), dingdan_date.getMinimumHeight());
            holder.orderDate.setCompoundDrawables(dingdan_date,null,null,null);
            holder.relativeLayout.setVisibility(View.VISIBLE);
            holder.rl_preorder_info_layout.setBackground(null);
            holder.refuse.setText("取消预约");
            holder.accept.setText("验证");

        }else{//历史订单
            holder.relativeLayout.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(orderLists.get(position).getCardtype()) && !orderLists.get(position).getCardtype().equals("1")){
                holder.rl_preorder_info_layout.setBackground(null);
                holder.rl_vip_order.setVisibility(View.GONE);
            }else{
                holder.rl_preorder_info_layout.setBackgroundResource(R.drawable.huiyuandingdan_bg);
                holder.rl_vip_order.setVisibility(View.VISIBLE);
                holder.userName.setTextColor(Color.WHITE);
                holder.orderDate.setTextColor(Color.WHITE);
                holder.iv_vip_noverify.setImageResource(R.drawable.yiyanzheng);
                holder.iv_vip_noverify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showVipCardInfoDialog(orderLists.get(position).getCardinfo(),"会员卡信息",View.GONE,position);
                    }
                });
            }


        }

        final String refuseText=holder.refuse.getText().toString();
        final String acceptText=holder.accept.getText().toString();

        holder.refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(refuseText.equals("拒绝")){
                    AlertDialog ad = DialogUtils.dialogOnlyTitleShow(context,"\n您确定不接此单吗？")
                            .setPositiveButton("不接此单", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //	不接此单点击方法
                                    String orderId = orderLists.get(position).getOrderId();
                                    refuseOrder(orderId,"2");
                                    orderLists.remove(position);
                                    notifyDataSetChanged();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    //取消事件
                                }
                            }).show();

                    ad.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.rgb(153, 153, 153));

                }else if(refuseText.equals("取消预约")){
                    AlertDialog ad = DialogUtils.dialogOnlyTitleShow(context,"\n您确定要取消预约吗？")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //	取消预约点击方法
                                    String orderId = orderLists.get(position).getOrderId();
                                    cancelOrder(orderId, "4");
                                    //刷新列表
                                    orderLists.remove(position);
                                    notifyDataSetChanged();

                                }
                            })
                            .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    //取消事件
                                }
                            }).show();

                    ad.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.rgb(153, 153, 153));

                }

            }
        });

        holder.accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(acceptText.equals("接单")){
                    AlertDialog ad = DialogUtils.dialogOnlyTitleShow(context,"\n您确定要接此单吗？")
                            .setPositiveButton("接单", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //	接单点击方法
                                    String orderId = orderLists.get(position).getOrderId();
                                    acceptOrder(orderId,"1");
                                    orderLists.remove(position);
                                    notifyDataSetChanged();

                                    if(orderLists.size() == 0){
                                        context.findViewById(R.id.iv_message_redPoint).setVisibility(View.GONE);
                                    }
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    //取消事件
                                }
                            }).show();

                    ad.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.rgb(153, 153, 153));

                }else if(acceptText.equals("验证")){
                    ActivityUtils.startActivity(context, VerifyActivity.class);
                }
            }
        });

        return view;
    }

    private void showVipCardInfoDialog(final CardIdInfo cardIdInfo, String title, int visibility, final int position) {


        final Dialog dialog = new Dialog(context,R.style.dialog_fullscreen);
        View view = LayoutInflater.from(context).inflate(R.layout.vipcard_info_dialog, null);
        dialog.setContentView(view);
        dialog.show();

        ((TextView)view.findViewById(R.id.tv_vipcard_info_title)).setText(title);
        ((TextView)view.findViewById(R.id.tv_vipcard_info_cardNo)).setText(cardIdInfo.getCardnumber());
        ((TextView)view.findViewById(R.id.tv_vipcard_info_psdtext)).setText(cardIdInfo.getCardpassword());
        ((TextView)view.findViewById(R.id.tv_vipcard_info_phoneNum)).setText(cardIdInfo.getCardmobile());

        view.findViewById(R.id.ll_vipcard_info_bottom).setVisibility(visibility);

        view.findViewById(R.id.tv_vip_info_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                passVerify(orderLists.get(position).getCardid(),2,position);
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.tv_vip_pass_verify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                passVerify(orderLists.get(position).getCardid(),1,position);
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.iv_vipcard_info_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    private void passVerify(String cardid, final int cardStatus, final int position) {
        String sign;
        final OrderInfo order = orderLists.get(position);
        try {
            sign = EncryptUtils.getSHA1(ConstantsDongSport.appId,ConstantsDongSport.appSecret,ConstantsDongSport.timestamp,ConstantsDongSport.nonce);
            String url = "http://api.venues.example/app/card/verify?"+ConstantsDongSport.ADD_VIP_PARAMS+"&cardId="+cardid+"&cardStatus="+cardStatus+"&sign="+sign;
            Log.d("OrderListAdapter",url);
            AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
            asyncHttpClient.get(url,null, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    if(cardStatus ==2){//审核未通过
                        orderLists.remove(order);
                        notifyDataSetChanged();
                    }else if (cardStatus == 1){//审核通过
                        notifyDataSetChanged();
                        context.getDataForServer(getVo(),getDataCallback());
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    Toast.makeText(context,"网络连接异常，请稍后再试",Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //接单http请求
    private void acceptOrder(String orderId, String status) {
        String httpUrl="http://www.venues.example//api/enterprise/acceptOrder.jsp?orderId="+orderId+"&status="+status;
        orderHttpRequest(orderId,status,httpUrl);
    }

    //拒绝订单http请求
    private void refuseOrder(String orderId, String status) {
        String httpUrl="http://www.venues.example//api/enterprise/rejectOrder.jsp?orderId="+orderId+"&status="+status;
        orderHttpRequest(orderId,status,httpUrl);
    }

    //取消预约订单http请求
    private void cancelOrder(String orderId, String status) {
        String httpUrl="http://www.venues.example//api/enterprise/rejectOrder.jsp?orderId="+orderId+"&status="+status;
        orderHttpRequest(orderId,status,httpUrl);
    }

    public void orderHttpRequest(String orderId, final String status, String url){


        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        asyncHttpClient.get(url, null, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(new String(responseBody));
                    if(jsonObject.getString("status").equals("1")){
                        Toast.makeText(context,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(context,jsonObject.getString("msg"),Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context,"亲,获取数据失败了",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(context,"网络连接异常，请稍后再试",Toast.LENGTH_LONG).show();
            }
        });
    }

    class ViewHolder{
        private TextView userName;
        private TextView orderDate;
        private LinearLayout timeVenue;
        private TextView accept;
        private TextView refuse;
        private RelativeLayout relativeLayout;
        private ImageView iv_vip_noverify;
        private RelativeLayout rl_vip_order;
        private RelativeLayout rl_preorder_info_layout;
        private ImageView iv_vip_right_verify;
        private RelativeLayout rl_vip_verify;
        private RelativeLayout rl_vip_order_info;

        public ViewHolder(View view){
            this.userName=(TextView)view.findViewById(R.id.tv_preorder_item_userName);
            this.orderDate=(TextView)view.findViewById(R.id.tv_preorder_item_orderDate);
            this.timeVenue=(LinearLayout)view.findViewById(R.id.ll_preorder_item_time_venue);
            this.accept=(TextView)view.findViewById(R.id.tv_preorder_item_acceptorder);
            this.refuse=(TextView)view.findViewById(R.id.tv_preorder_item_refuse);
            this.relativeLayout=(RelativeLayout)view.findViewById(R.id.rl_clickOrder_layout);
            this.rl_vip_order_info = (RelativeLayout)view.findViewById(R.id.rl_vip_order_info);
            this.rl_vip_order = (RelativeLayout)view.findViewById(R.id.rl_vip_order);
            this.iv_vip_noverify = (ImageView)view.findViewById(R.id.iv_vip_noverify);
            this.iv_vip_right_verify = (ImageView)view.findViewById(R.id.iv_vip_right_verify);
            this.rl_vip_verify = (RelativeLayout)view.findViewById(R.id.rl_vip_verify);
            this.rl_preorder_info_layout = (RelativeLayout) view.findViewById(R.id.rl_preorder_info_layout);

        }
    }
}
