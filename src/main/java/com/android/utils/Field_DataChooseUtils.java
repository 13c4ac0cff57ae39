/*
 * Builds and shows a bottom month-calendar dialog for picking a date, with arrows that step
 * forward from the current month. All state lives in static fields, so showFieldDataChoose must
 * run first: it sets the date format, header text view, container and dialog that addMonthView and
 * the grid's click handler reuse. Each rebuild moves the shared Calendar back to a Sunday with
 * updateStartDateForWeek and builds a CalendarGridView whose adapter receives that Calendar. It
 * then resets the Calendar to the shown month and moves it to the Monday on or before the 1st.
 * Tapping a day reads its date string from the cell, runs a 500 ms animation, with flag 0 reports
 * the date to FieldManageActivity, and dismisses the dialog.
 */
package com.android.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.DongSportApp;
import com.android.adapter.FieldCalendarGridViewAdapter;
import com.android.cusview.CalendarGridView;
import com.android.dspartner.FieldManageActivity;
import com.android.dspartner.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Field_DataChooseUtils {

	/**
	 * Given both to the grid's wrapper layout and to the grid itself, so the two views share this
	 * id.
	 */
	private static final int CAL_LAYOUT_ID = 55;
	/**
	 * The same object is handed to each new adapter and is then moved by the week and month steps.
	 */
	private static Calendar calender;
	private static RelativeLayout calendar_main;
	private static LinearLayout  gridview_layout;
	/**
	 * Months ahead of the current month: reset to 0 on each open, raised by the right arrow, and
	 * lowered by the left arrow only while above 0, so it never goes below 0.
	 */
	private static int monthAdd = 0;
	private static TextView current_time_text;
	private static String data;

	private static SimpleDateFormat dateFormat24;
	private static String field_price;
	private static GridView currentGridView;
	private static FieldCalendarGridViewAdapter currentGridAdapter;
	/**
	 * Kept so a day tap can dismiss the dialog from the animation callback.
	 */
	private static Dialog dialog;
	/**
	 * Date text of the last tapped day, read when its animation starts.
	 */
	private static String dataString;
	
	/**
	 * context must be an Activity, since it is cast for the display size and for the adapter; with
	 * flag 0 a day tap also casts it to FieldManageActivity. Any flag other than 0 is passed on as
	 * 1.
	 */
	public static Dialog showFieldDataChoose(final Context context,String price,final int flag){
		monthAdd = 0;
		field_price = price;
		calender = Calendar.getInstance();
		View view = View.inflate(context, R.layout.ticket_field_datachoose, null);
		dateFormat24=new SimpleDateFormat( "yyyy-MM-dd"); 
		String format = dateFormat24.format(Calendar.getInstance().getTime());
		current_time_text = (TextView) view.findViewById(R.id.current_time_text);
		// Header shows the year, then the two month digits as converted by StringUtil.MonthToBig.
		String join = format.substring(0, 4)+"年 "+ StringUtil.MonthToBig(format.substring(5, 7))+"月";
		current_time_text.setText(join);
		view.findViewById(R.id.current_time_right).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				monthAdd++;
				if(flag ==0){
					addMonthView(context, 0);
				}else{
					addMonthView(context, 1);
				}
			}
		});
		
		view.findViewById(R.id.current_time_left).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Stops at the current month: going back from offset 0 only shows a toast.
				if(monthAdd>0){
					monthAdd--;
					if(flag ==0){
						addMonthView(context,0);
					}else{
						addMonthView(context,1);
					}
					
				}else{
					Toast.makeText(context, "已经是最近的月份了 ", Toast.LENGTH_SHORT).show();
				}


			}
		});
		
		
		
		calendar_main = (RelativeLayout) view.findViewById(R.id.calendar_main);
		Calendar shown = (Calendar) calender.clone();
		// Unlike addMonthView, this starts from today rather than the 1st, so the grid's Calendar
		// becomes the Sunday on or before today.
		updateStartDateForWeek(calender);
		if(flag ==0){
			generateContetView(calendar_main,context,0);
		}else{
			generateContetView(calendar_main,context,1);
		}
		
		// Runs after the grid is built. The adapter was given this same Calendar object, so moving
		// it to the Monday on or before the 1st also changes what the adapter sees. The week step
		// may have moved it into the previous month, so it goes back to the shown day first.
		calender.setTime(shown.getTime());
		updateStartDateForMonth(calender);
		dialog = new Dialog(context, R.style.dialog_fullscreen);
		dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams params = window.getAttributes();
		Point outSize = new Point();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getSize(outSize);
		// Places the window at the bottom of the screen, with y set to the full display height in
		// pixels and the height wrapping the content.
		params.x = 0;
		params.y = outSize.y;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(params);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		return dialog;
	}
	
	/**
	 * 创建当前偏移月份的日历
	 */
	private static void addMonthView(Context context, int flag) {
		// The offset is never negative here because the left arrow stops at 0.
		if(monthAdd>=0){
			int month = Calendar.getInstance().get(Calendar.MONTH);
			calender = Calendar.getInstance();
			// Adding monthAdd to the current month and letting Calendar carry the overflow into
			// the year. Example: December (11) plus 2 gives February of the next year.
			// From the 1st, so a day the target month lacks cannot overflow into the month after.
			calender.set(Calendar.DATE, 1);
			calender.set(Calendar.MONTH, month + monthAdd);
			data = dateFormat24.format(calender.getTime());
			current_time_text.setText(data.substring(0, 4)+"年 "+ StringUtil.MonthToBig(data.substring(5, 7))+"月");
			Calendar shown = (Calendar) calender.clone();
			updateStartDateForWeek(calender);
			if(flag ==0){
				generateContetView(calendar_main, context, 0);
			}else{
				generateContetView(calendar_main, context, 1);
			}
			calender.setTime(shown.getTime());
			updateStartDateForMonth(calender);
		}
	
	}

	/**
	 * 更新月日历
	 */
	private static void updateStartDateForMonth(Calendar calStartDate) {

		// Example: if the 1st is a Sunday, 1 - 2 gives -1, which becomes 6, so the date moves back
		// six days to the preceding Monday; a Thursday 1st (5) moves back three days.
		calStartDate.set(Calendar.DATE, 1);
		int currentDay2 = calStartDate.get(Calendar.DAY_OF_WEEK) - 2;
		if (currentDay2 < 0) {
			currentDay2 = 6;
		}
		calStartDate.add(Calendar.DAY_OF_WEEK, -currentDay2);
	}

 
	
	/**
	 * 创建底部的日历
	 */
	private static void generateContetView(RelativeLayout rlView, Context context, int flag) {

		// Drops the previous month's views so only one grid sits in the container.
		rlView.removeAllViews();

		gridview_layout = new LinearLayout(context);
		gridview_layout.setPadding(DensityUtil.dip2px(context, 13), 0, DensityUtil.dip2px(context, 13), 0);
		gridview_layout.setId(CAL_LAYOUT_ID);
		if(flag == 0){
			
			CreateGirdView(context,0);
		}else{
			CreateGirdView(context,1);
			
		}
		
		RelativeLayout.LayoutParams lvLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		rlView.addView(gridview_layout, lvLayoutParams);

	}

	
	/**
	 * 创建每个月日历的GridView
	 */
	private static void CreateGirdView(final Context context, final int flag) {

		// Builds a fresh grid and adapter for each month, and the adapter gets the Calendar as it
		// stands now, at the week-adjusted date.
		currentGridView = new CalendarGridView(context);
		currentGridAdapter = new FieldCalendarGridViewAdapter(
				(Activity) context, calender, field_price);
		currentGridView.setAdapter(currentGridAdapter);

		currentGridView.setId(CAL_LAYOUT_ID);
		currentGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

		currentGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 选中的月份表格的label的id从5000开始加。为了获取选中的View的label
				View currentView = currentGridView
						.findViewById(5000 + position);
				// If no view has that id, nothing is selected and the dialog stays open.
				if (currentView != null) {
					// 点击后获取对应的天的label的数据
					FieldCalendarGridViewAdapter.ViewHolder tag = (FieldCalendarGridViewAdapter.ViewHolder) currentView
							.getTag();
					TextView textView = tag.dayTxt;
					dataString = (String) textView.getTag();
					currentView.setSelected(true);
					// The scale stays at 1.0 on both axes, so the set mainly provides the 500 ms
					// span between its start and end callbacks.
					ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 1.0f,
							1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f,
							Animation.RELATIVE_TO_SELF, 1.0f);
					scaleAnim.setInterpolator(new AccelerateInterpolator());
					AnimationSet set = new AnimationSet(true);
					set.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {

							// Only with flag 0 is choosePosition set to 0 and OrderDate emptied
							// before the date goes to FieldManageActivity.getOtherData; with other
							// flags the tap just closes the dialog.
							if(flag ==0){
								DongSportApp.mApp.sp.edit().putInt("choosePosition",0).commit();
								DongSportApp.mApp.sp.edit().putString("OrderDate","").commit();
								((FieldManageActivity)context).getOtherData(dataString);
							}

						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							// Dismisses once the animation ends, skipping a dialog that is already
							// closed.
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
						}
					});
					set.addAnimation(scaleAnim);
					set.setDuration(500);
					currentView.startAnimation(set);

				}
			}
		});
		// Clears any earlier grid so the wrapper holds only the new one.
		if (gridview_layout.getChildCount() != 0) {
			gridview_layout.removeAllViews();
		}
		
		gridview_layout.addView(currentGridView);
	}
	
	
	/**
	 * 更新周日历 - 7天
	 */
	private static void updateStartDateForWeek(Calendar calStartDate) {

		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and each branch subtracts
		// currentDay - 1 days, landing on the Sunday on or before the date. Example: a Wednesday
		// 15th (4) becomes the 12th; a Saturday 3rd (7) gives date -3, which the lenient Calendar
		// rolls back into the previous month.
		int currentDay = calStartDate.get(Calendar.DAY_OF_WEEK) ;
		int day_2 = calStartDate.get(Calendar.DATE);
		if( currentDay ==1){
			calStartDate.set(Calendar.DATE, day_2);
		}
		if( currentDay ==2){
			calStartDate.set(Calendar.DATE, day_2-1);
		}
		if( currentDay ==3){
			calStartDate.set(Calendar.DATE, day_2-2);
		}
		if( currentDay ==4){
			calStartDate.set(Calendar.DATE, day_2-3);
		}
		if( currentDay ==5){
			calStartDate.set(Calendar.DATE, day_2-4);
		}
		if( currentDay ==6){
			calStartDate.set(Calendar.DATE, day_2-5);
		}
		if( currentDay ==7){
			calStartDate.set(Calendar.DATE, day_2-6);
		}
	}

}
