/*
 * Exercises the withdrawal screens against the test server shared through ServerTestBase. The log
 * test adds one refused record to the server's cash records and checks each list row's type,
 * status text and colour. The detail tests build WithdrawDetailActivity from extras that carry the
 * withdrawable amount and any bound Alipay or bank account. They check which payment choices are
 * shown or locked, first from the server's account answer and then, with no network, from the
 * extras alone. Other tests trace a bank withdrawal from the confirmation dialog to the new server
 * balance and the account screen, and check the amount field's input rules and refusals.
 */
package com.android.dspartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.ServerTestBase;
import com.android.server.PartnerServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest extends ServerTestBase {

    @Test
    public void logShowsRecordsWithTypeStatusAndColour() {
        // With status "2" and payType "10002" this record lands at index 2, after the two seeded
        // records, and must render as an Alipay withdrawal that was refused, in the third colour.
        JSONObject refused = new JSONObject();
        refused.put("cashMoney", "80.00");
        refused.put("actualMoney", "80.00");
        refused.put("createTime", "2024-06-01 10:11:12");
        refused.put("handlers", "张经理");
        refused.put("payType", "10002");
        refused.put("status", "2");
        PartnerServer.state().getJSONArray("cashRecords").add(refused);

        WithdrawLogActivity log = Robolectric.buildActivity(WithdrawLogActivity.class).setup().get();
        ListView list = log.findViewById(R.id.lv_withdrawlog);
        await("cash/list", () -> list.getAdapter() != null);
        // Three rows: the two records the server starts with plus the one added above.
        assertEquals(3, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("实际到账: ¥ 500.00", text(first, R.id.tv_item_listview_accunt));
        assertEquals("提现人:张经理", text(first, R.id.tv_item_listview_name));
        assertEquals("提现金额: ¥ 500.00", text(first, R.id.tv_item_listview_money));
        // Only the length of the date text is checked, so the assertion does not depend on the
        // seeded record's time value.
        assertEquals(16, text(first, R.id.tv_item_listview_date).length());
        assertRow(list, 0, "提现类型:银行卡", "审核中", "#fc4401");
        assertRow(list, 1, "提现类型:支付宝", "已提现", "#009de4");
        assertRow(list, 2, "提现类型:支付宝", "已驳回", "#ffc738");
    }

    @Test
    public void withdrawToBankLowersBalanceAndShowsAccounts() {
        // Amount 3520.50 with both accounts given in the extras, so the bank row shows and the
        // no-binding hint stays hidden.
        WithdrawDetailActivity w = detail("3520.50", "zhang@example.com", "6222000011112222");
        assertEquals(View.VISIBLE, w.findViewById(R.id.rl_withdrawdetail_bankpay).getVisibility());
        assertEquals(View.GONE, w.findViewById(R.id.rl_withdrawdetail_nobankpay).getVisibility());
        assertEquals(View.GONE, w.findViewById(R.id.tv_withdrawdetail_noband).getVisibility());

        w.findViewById(R.id.rb_withdrawdetail_yinhangka).performClick();
        // "100.5" is typed but the dialog must show it with two decimals; after confirming, the
        // server balance must be 3420.00, which is 3520.50 minus 100.50.
        Dialog ask = ask(w, "100.5");
        assertEquals("确定要向银行卡账户提现100.50元吗?", dialogText(ask));
        ask.findViewById(R.id.tv_iswithdrawal_ok).performClick();
        // A successful withdrawal starts the next screen; await polls until one is queued.
        await("withdrawal", () -> shadowOf(w).peekNextStartedActivity() != null);

        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3420.00", PartnerServer.balance());
        // The new record is read at index 0, so it is expected ahead of the seeded ones, with the
        // bank payType "10004" and status "0", the status the log shows as pending.
        JSONObject rec = PartnerServer.cashRecords().getJSONObject(0);
        assertEquals("100.50", rec.getString("cashMoney"));
        assertEquals("10004", rec.getString("payType"));
        assertEquals("0", rec.getString("status"));
        assertTrue(w.isFinishing());

        MyAccountActivity account = startedNext(w, MyAccountActivity.class);
        TextView bank = account.findViewById(R.id.tv_myaccount_bank);
        // The account screen shows the bank text only after its own server answer, so visibility
        // is awaited before the text is read.
        await("account", () -> bank.getVisibility() == View.VISIBLE);
        assertTrue(bank.getText().toString().contains("6222000011112222"));
        assertTrue(text(account, R.id.tv_myaccount_alipay).contains("zhang@example.com"));
    }

    @Test
    public void accountRequestShowsTheServersAccountsAndLocksWhatIsUnbound() {
        // This is the server's live account object: removing or restoring keys here changes what
        // the next detail screen receives, and each scenario builds a fresh screen without account
        // extras so only the server answer decides.
        JSONObject account = PartnerServer.state().getJSONObject("account");
        WithdrawDetailActivity both = detail("10.00", null, null);
        TextView alipayNo = both.findViewById(R.id.tv_withdrawdetail_alipayno);
        await("both accounts", () -> alipayNo.getVisibility() == View.VISIBLE);
        assertEquals("支付宝账号：zhang@example.com", alipayNo.getText().toString());
        assertEquals("银行卡账号：6222000011112222", text(both, R.id.tv_withdrawdetail_bankno));
        assertEquals(View.VISIBLE, both.findViewById(R.id.rl_withdrawdetail_bankpay).getVisibility());
        assertEquals(View.GONE, both.findViewById(R.id.tv_withdrawdetail_noband).getVisibility());

        // Without Alipay the bank choice must end up checked, the no-binding hint must show and
        // the Alipay choice must be locked.
        account.remove("alipayNo");
        WithdrawDetailActivity bankOnly = detail("10.00", null, null);
        RadioButton bankOnlyBank = bankOnly.findViewById(R.id.rb_withdrawdetail_yinhangka);
        await("bank only", bankOnlyBank::isChecked);
        assertEquals(View.VISIBLE, bankOnly.findViewById(R.id.rl_withdrawdetail_bankpay).getVisibility());
        assertEquals(View.VISIBLE, bankOnly.findViewById(R.id.tv_withdrawdetail_noband).getVisibility());
        assertFalse(bankOnly.findViewById(R.id.rb_withdrawdetail_zhifubao).isClickable());

        // Alipay restored and bank removed: the bank row hides, the no-bank row shows, the bank
        // choice is locked and the dialog names the Alipay account.
        account.put("alipayNo", "zhang@example.com");
        account.remove("bankNo");
        WithdrawDetailActivity alipayOnly = detail("10.00", null, null);
        RadioButton alipayOnlyAlipay = alipayOnly.findViewById(R.id.rb_withdrawdetail_zhifubao);
        await("alipay only", alipayOnlyAlipay::isChecked);
        assertEquals(View.GONE, alipayOnly.findViewById(R.id.rl_withdrawdetail_bankpay).getVisibility());
        assertEquals(View.VISIBLE, alipayOnly.findViewById(R.id.rl_withdrawdetail_nobankpay).getVisibility());
        assertFalse(alipayOnly.findViewById(R.id.rb_withdrawdetail_yinhangka).isClickable());
        assertEquals("确定要向支付宝账户提现10.00元吗?", dialogText(ask(alipayOnly, "10")));

        // With neither account the withdraw button stays locked and shows the grey background;
        // backgrounds are compared by constant state because each lookup returns a new drawable
        // object.
        account.remove("alipayNo");
        WithdrawDetailActivity none = detail("10.00", null, null);
        View withdraw = none.findViewById(R.id.tv_withdrawdetail_withdraw);
        await("no account", () -> !withdraw.isClickable());
        assertFalse(none.findViewById(R.id.rb_withdrawdetail_zhifubao).isClickable());
        assertFalse(none.findViewById(R.id.rb_withdrawdetail_yinhangka).isClickable());
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_withdrawdetail_noband).getVisibility());
        assertEquals(none.getResources().getDrawable(R.drawable.withdraw_btngray_bg).getConstantState(),
                withdraw.getBackground().getConstantState());
    }

    @Test
    public void withoutTheServersAnswerTheExtrasLockWhatIsUnbound() {
        Context app = RuntimeEnvironment.getApplication();
        // Clearing the active network keeps the server's account answer from arriving, so these
        // screens decide only from the extras.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        WithdrawDetailActivity both = detail("10.00", "zhang@example.com", "6222000011112222");
        View withdraw = both.findViewById(R.id.tv_withdrawdetail_withdraw);
        // Even with both accounts, withdrawing stays locked until a payment choice is tapped.
        assertFalse("no account chosen yet", withdraw.isClickable());
        both.findViewById(R.id.rb_withdrawdetail_zhifubao).performClick();
        assertTrue(withdraw.isClickable());

        // Bank only in the extras locks the Alipay choice; no account extras at all lock the
        // withdraw button.
        assertFalse(detail("10.00", null, "6222000011112222").findViewById(R.id.rb_withdrawdetail_zhifubao).isClickable());
        assertFalse(detail("10.00", null, null).findViewById(R.id.tv_withdrawdetail_withdraw).isClickable());
    }

    @Test
    public void amountFieldRulesAndRefusals() {
        WithdrawDetailActivity w = detail("3520.50", null, "6222000011112222");
        EditText amount = w.findViewById(R.id.et_withdrawdetail_money);
        // The field keeps at most two decimals and no leading zero: "1.234" becomes "1.23", "05"
        // becomes "0", and a lone "." becomes "0.".
        amount.setText("1.234");
        assertEquals("1.23", amount.getText().toString());
        amount.setText("05");
        assertEquals("0", amount.getText().toString());
        amount.setText(".");
        assertEquals("0.", amount.getText().toString());
        // The withdraw-all link copies the full amount from the extras into the field.
        w.findViewById(R.id.tv_withdraw_allmoney).performClick();
        assertEquals("3520.50", amount.getText().toString());

        // Zero and one cent above 3520.50 must both be refused by toast with no new dialog; the
        // latest dialog is captured first so that an unchanged value proves none opened.
        for (String bad : new String[] { "0", "3520.51" }) {
            ShadowToast.reset();
            Dialog before = ShadowDialog.getLatestDialog();
            amount.setText(bad);
            w.findViewById(R.id.tv_withdrawdetail_withdraw).performClick();
            assertEquals(bad, "请输入正确的提现金额", ShadowToast.getTextOfLatestToast());
            assertEquals(bad, before, ShadowDialog.getLatestDialog());
        }

        // the screen still thinks 3520.50 may be taken, the server has less
        PartnerServer.state().getJSONObject("balance").put("overallBalance", "50.00");
        // Clearing toasts first means await can only see the server's refusal.
        ShadowToast.reset();
        ask(w, "100").findViewById(R.id.tv_iswithdrawal_ok).performClick();
        await("refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("提现金额超出可提现余额", ShadowToast.getTextOfLatestToast());
        // The refusal must leave the server balance and the two seeded records untouched, start no
        // screen and keep the form open.
        assertEquals("50.00", PartnerServer.balance());
        assertEquals(2, PartnerServer.cashRecords().size());
        assertNull(shadowOf(w).getNextStartedActivity());
        assertFalse(w.isFinishing());
    }

    /**
     * A null account argument leaves out all of that account's extras, which is how the tests
     * model an account that is not bound.
     */
    private static WithdrawDetailActivity detail(String cashMoney, String alipay, String bank) {
        Intent i = new Intent().putExtra("cashMoney", cashMoney);
        if (alipay != null) {
            i.putExtra("alipayAccount", alipay).putExtra("alipayName", "张三");
        }
        if (bank != null) {
            i.putExtra("bankAccount", bank).putExtra("bankName", "工商银行北京分行").putExtra("bankAcname", "张三");
        }
        return Robolectric.buildActivity(WithdrawDetailActivity.class, i).setup().get();
    }

    /** Types the amount, taps 提现 and returns the confirmation dialog. */
    private static Dialog ask(WithdrawDetailActivity w, String amount) {
        ((EditText) w.findViewById(R.id.et_withdrawdetail_money)).setText(amount);
        // The check below also needs the OK view, so a refusal that opens no dialog fails here
        // instead of returning an older one.
        w.findViewById(R.id.tv_withdrawdetail_withdraw).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no confirmation dialog", d != null && d.isShowing()
                && d.findViewById(R.id.tv_iswithdrawal_ok) != null);
        return d;
    }

    /**
     * Builds a fresh row view for the position, then compares the type text, status text and
     * status text colour, parsing the colour string to the int that TextView reports.
     */
    private static void assertRow(ListView list, int position, String type, String status, String colour) {
        View row = list.getAdapter().getView(position, null, list);
        assertEquals(type, text(row, R.id.tv_item_listview_type));
        TextView s = row.findViewById(R.id.tv_item_listview_status);
        assertEquals(status, s.getText().toString());
        assertEquals(Color.parseColor(colour), s.getCurrentTextColor());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Same as the row overload above, but searches an activity instead of a view.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String dialogText(Dialog d) {
        return ((TextView) d.findViewById(R.id.tv_iswithdraw_text1)).getText().toString();
    }
}
