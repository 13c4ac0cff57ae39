/*
 * Shows a venue's booking orders in a refreshable list and lets staff switch between new,
 * accepted, to-verify and member-booking lists. Four RequestVo objects are built once from the
 * stored customer id. init and every tab click pass one of them to getDataForServer. The single
 * shared dataCallback renders whatever comes back. The callback reads the static flag to pick the
 * adapter mode, the empty-list image and whether the red dot shows, so each handler sets flag
 * before sending its request.
 */
package com.android.dspartner;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.DongSportApp;
import com.android.adapter.OrderListAdapter;
import com.android.base.BaseActivity;
import com.android.cusview.RefreshListView;
import com.android.domain.OrderInfo;
import com.android.domain.OrderList;
import com.android.net.RequestVo;
import com.android.parser.OrderListParser;
import com.android.receiver.DSPushReceiver;
import com.android.utils.ConstantsDongSport;
import com.android.utils.Utils;

import java.util.ArrayList;

/**
 * 智能场馆预约界面
 */
public class PreOrderActivity extends BaseActivity {
	private RefreshListView refreshListView;
	private OrderListAdapter adapter;
	/**
	 * Because it is static, the value is shared by every instance of this activity and survives
	 * between launches until a tab or init overwrites it.
	 */
	private static int flag = 1;//1代表新订单 2代表已接单 3代表待验证
	private TextView emptyContent;
	private RequestVo newOrderVo;
	private RequestVo acceptVo;
	private RequestVo verifyVo;
	private RequestVo vipOrderVO;
	private DataCallback<OrderList> dataCallback;
	private ArrayList<OrderInfo> orderInfo = new ArrayList<OrderInfo>();
	private RelativeLayout relativeLayout;
	private String custId;

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.activity_preorder);
		// 查询客户custId
		custId = DongSportApp.mApp.sp.getString("custId", "");
		Log.i("--->custId", custId + "");
		// Places the red dot a quarter of the screen width from the left and 13 from the top; on a
		// 1080-pixel-wide display the left margin is 270.
		Utils.setMargin(
				(ImageView) findViewById(R.id.iv_message_redPoint),
				getWindowManager().getDefaultDisplay().getWidth() / 4, 13, 0, 0);
	}

	@Override
	protected void initRequestVo() {
		// New and accepted orders share one endpoint and differ only by status, 0 versus 1. The
		// verify list uses a separate endpoint with no status, and the member list appends
		// status=3 to a configured base URL.
		String newOrderUrl = "http://www.venue-partner.example/api/enterprise/getVenueorder.jsp?"
				+ "custId="+custId+"&status="+0 ;
		String acceptUrl = "http://www.venue-partner.example/api/enterprise/getVenueorder.jsp?"
				+ "custId="+custId+"&status="+1;
		String verifyUrl = "http://www.venue-partner.example/api/enterprise/getVerified.jsp?"
				+ "custId="+custId;
		String vipOrderUrl = ConstantsDongSport.VIP_ORDER_URL
				+ "custId="+custId+"&status=3";
		newOrderVo = new RequestVo(newOrderUrl, this, null, new OrderListParser());
		acceptVo = new RequestVo(acceptUrl, this, null, new OrderListParser());
		verifyVo = new RequestVo(verifyUrl, this, null, new OrderListParser());
		vipOrderVO = new RequestVo(vipOrderUrl, this, null, new OrderListParser());
	}

	@Override
	protected void initDataCallback() {
		// One callback serves all four requests. Its branches depend on flag, not on which request
		// produced the data.
		dataCallback = new DataCallback<OrderList>() {
			
			@Override
			public void processData(OrderList obj) {
				if (obj != null) {
					// Only status "1" counts as a list; any other status leads to the empty-view
					// branch below.
					if ("1".equals(obj.getStatus())) {
						orderInfo = obj.getResData();
						if (orderInfo != null) {
							if (flag == 1) {
								findViewById(R.id.iv_message_redPoint).setVisibility(View.VISIBLE);
							}
							// The adapter is rebuilt on every success with the current flag. It is
							// always handed newOrderVo and this same callback, whichever tab is
							// showing.
							adapter = new OrderListAdapter(PreOrderActivity.this, orderInfo, flag);
							adapter.setVo(newOrderVo);
							adapter.setDataCallback(dataCallback);
							refreshListView.setAdapter(adapter);
							adapter.notifyDataSetChanged();
						} else {
							if (flag == 1) {
								findViewById(R.id.iv_message_redPoint).setVisibility(View.GONE);
							}
						}
					} else{
						// The empty image follows flag: 1 for new orders, 2 for accepted, and
						// anything else, in practice 3, for to-verify.
						if (flag == 1) {
							emptyContent.setBackgroundResource(R.drawable.noneworder);
						} else if (flag == 2) {
							emptyContent.setBackgroundResource(R.drawable.noordered);
						}else {
							emptyContent.setBackgroundResource(R.drawable.noverified);
						}
						refreshListView.setEmptyView(emptyContent);
						// orderInfo only holds items after a success that also created the
						// adapter, so adapter is non-null here. Clearing the stale rows lets the
						// empty view appear.
						if (orderInfo != null && orderInfo.size() != 0) {
							orderInfo.clear();
							adapter.notifyDataSetChanged();
						} else {
							findViewById(R.id.iv_message_redPoint).setVisibility(View.GONE);
						}
					}
				} else {
					if (flag == 1) {
						findViewById(R.id.iv_message_redPoint).setVisibility(View.GONE);
					}
				}
			}
		};
	}

	@Override
	protected void init() {
		findViewById(R.id.tv_per_verify_comOrder).setSelected(true);
		emptyContent = (TextView) findViewById(R.id.tv_empty_show);
		relativeLayout = (RelativeLayout) findViewById(R.id.rl_preorder_head);
		refreshListView = (RefreshListView) findViewById(R.id.rfl_preorder_lv);
		// getExtras() returns null when the activity starts without extras, and the catch then
		// falls back to the new-order list. Any non-empty "flag" extra opens the accepted tab
		// instead.
		try {
            if (TextUtils.isEmpty(getIntent().getExtras().getString("flag"))) {
                flag = 1;
                getDataForServer(newOrderVo, dataCallback);
            } else {
            	RadioButton ordered = (RadioButton) findViewById(R.id.rb_preorder_ordered);
            	ordered.setChecked(true);
                flag = 2;
                getDataForServer(acceptVo, dataCallback);
            }
         } catch (NullPointerException e) {
            flag = 1;
            getDataForServer(newOrderVo,dataCallback);
         }
	}

	@Override
	protected void initListener() {
		relativeLayout.setOnClickListener(PreOrderActivity.this);
		findViewById(R.id.rb_preorder_ordered).setOnClickListener(PreOrderActivity.this);
		findViewById(R.id.rb_preorder_verified).setOnClickListener(PreOrderActivity.this);
		findViewById(R.id.rb_preorder_neworder).setOnClickListener(PreOrderActivity.this);
		findViewById(R.id.tv_per_verify_comOrder).setOnClickListener(PreOrderActivity.this);
		findViewById(R.id.tv_pre_verify_viporder).setOnClickListener(PreOrderActivity.this);
	}
	/**
	 * Leaving resets the pushed-order counter and hides the home screen's order badge, if that
	 * view exists.
	 */
	@Override
	public void onBackPressed() {
		DSPushReceiver.orderNum = 0;
		if (HomeActivity.orderNum != null) {
			HomeActivity.orderNum.setVisibility(View.GONE);
		}
		this.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The two sub-tabs only swap their selected state and reload. They leave flag as it was,
		// so the callback still renders in the to-verify mode set by the verified tab.
		case R.id.tv_pre_verify_viporder:// 会员预约
			findViewById(R.id.tv_pre_verify_viporder).setSelected(true);
			findViewById(R.id.tv_per_verify_comOrder).setSelected(false);
			getDataForServer(vipOrderVO, dataCallback);
			break;
		case R.id.tv_per_verify_comOrder:// 订单验证
			findViewById(R.id.tv_pre_verify_viporder).setSelected(false);
			findViewById(R.id.tv_per_verify_comOrder).setSelected(true);
			getDataForServer(verifyVo, dataCallback);

			break;
		// Shows the sub-tab row and preselects order verification, matching the request sent
		// below.
		case R.id.rb_preorder_verified:// 待验证
			flag = 3;
			findViewById(R.id.tv_per_verify_comOrder).setSelected(true);
			findViewById(R.id.tv_pre_verify_viporder).setSelected(false);
			findViewById(R.id.rl_verified_item).setVisibility(View.VISIBLE);
			getDataForServer(verifyVo, dataCallback);
			break;
		case R.id.rl_preorder_head:
			DSPushReceiver.orderNum = 0;
			if (HomeActivity.orderNum != null) {
				HomeActivity.orderNum.setVisibility(View.GONE);
			}
			// Returns result code 0 after clearing the same badge state as onBackPressed.
			setResult(0, new Intent());
			this.finish();
			break;
		case R.id.rb_preorder_neworder:// 新订单
			flag = 1;
        findViewById(R.id.rl_verified_item).setVisibility(View.GONE);
			getDataForServer(newOrderVo, dataCallback);
			break;
		case R.id.rb_preorder_ordered:// 已接单
			flag = 2;
			findViewById(R.id.rl_verified_item).setVisibility(View.GONE);
			getDataForServer(acceptVo, dataCallback);
			break;
			
		default:
			break;
		}

	}


}
