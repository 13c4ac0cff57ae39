/*
 * Feeds fixed JSON strings to the app's parser classes and checks what each one maps into its
 * domain object. OBJ has an object body and ARR an array body under the same code, total and msg
 * header, so one pair of inputs covers both kinds of wrapper parser. Other tests cover parsers
 * that return only the body, answers shaped as status, msg, data and resData, flat order-info and
 * update answers, and a list parser that lower-cases its input. For several parsers a malformed or
 * incomplete answer gives null, while the list parser given an empty string gives an empty object.
 */
package com.android.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.android.domain.BaseDemain;
import com.android.domain.BillList;
import com.android.domain.CustListBean;
import com.android.domain.OrderInfo;
import com.android.domain.OrderInfoDetail;
import com.android.domain.OrderList;
import com.android.domain.OrderListData;
import com.android.domain.SettingData;
import com.android.domain.Updata;
import com.android.domain.WithdrawInfo;
import com.android.domain.WithdrawList;
import com.android.domain.WithdrawListInfo;
import com.android.net.BaseParser;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParsersTest {

    /**
     * The body mixes fields read by different parsers: overallBalance, orderId, isVenue, bankNo
     * and payBalance are each checked by a different parser below.
     */
    private static final String OBJ = "{\"code\":0,\"total\":\"3\",\"msg\":\"ok\",\"body\":{\"overallBalance\":\"9.5\","
            + "\"orderId\":\"P1\",\"isVenue\":\"1\",\"bankNo\":\"6222\",\"payBalance\":\"12\"}}";
    private static final String ARR = "{\"code\":0,\"total\":\"3\",\"msg\":\"ok\","
            + "\"body\":[{\"orderId\":\"O1\",\"settleMoney\":\"5\"}]}";

    /**
     * Checks the header every wrapper parser must copy: code 0, total "3", msg "ok", and a body
     * that is present.
     */
    private static void head(int code, String total, String msg, Object body) {
        assertEquals(0, code);
        assertEquals("3", total);
        assertEquals("ok", msg);
        assertNotNull(body);
    }

    @Test
    public void codeTotalMsgBodyParsersFillWrapperAndBody() {
        // These six parsers all read OBJ; the loop checks only the header, and three of them are
        // then spot-checked for a body field.
        List<BaseParser<? extends BaseDemain<?>>> parsers = List.of(new LoginParser(), new CheckCodeParse(),
                new CashListParse(), new OfflineDetailParser(), new SiteDetailParser(), new VerifyProductParse());
        for (BaseParser<? extends BaseDemain<?>> p : parsers) {
            BaseDemain<?> d = p.parseJSON(OBJ);
            head(d.getCode(), d.getTotal(), d.getMsg(), d.getBody());
        }
        assertEquals("9.5", new CashListParse().parseJSON(OBJ).getBody().getOverallBalance());
        assertEquals("P1", new OfflineDetailParser().parseJSON(OBJ).getBody().getOrderId());
        assertEquals("1", new VerifyProductParse().parseJSON(OBJ).getBody().getIsVenue());

        // These parsers take ARR, whose body is a one-element list, so each must give a list of
        // size 1.
        OrderListData orders = new OrderListParse().parseJSON(ARR);
        head(orders.getCode(), orders.getTotal(), orders.getMsg(), orders.getBody());
        assertEquals("O1", orders.getBody().get(0).getOrderId());
        CustListBean cust = new CustListPaser().parseJSON(ARR);
        head(cust.getCode(), cust.getTotal(), cust.getMsg(), cust.getBody());
        assertEquals(1, cust.getBody().size());
        SettingData setting = new SettingParser().parseJSON(ARR);
        head(setting.getCode(), setting.getTotal(), setting.getMsg(), setting.getBody());
        assertEquals(1, setting.getBody().size());
    }

    @Test
    public void wholeAnswerParsersMapTopLevelKeys() {
        assertEquals("5", new FinanceParser().parseJSON(ARR).getBody().get(0).getSettleMoney());
        // Code arrives as the JSON number 0; FinanceParser keeps it as an int, while
        // WithdrawParser at 533 exposes it as the string "0".
        assertEquals(0, new FinanceParser().parseJSON(ARR).getCode());
        assertEquals("O1", new PayListParser().parseJSON(ARR).getBody().get(0).getOrderId());
        assertEquals("3", new PayListParser().parseJSON(ARR).getTotal());
        WithdrawInfo w = new WithdrawParser().parseJSON(ARR);
        assertEquals("0", w.getCode());
        assertEquals("ok", w.getMsg());
        // For these two parsers only a non-null result is checked.
        assertNotNull(new FinanceDetailParser().parseJSON(ARR));
        assertNotNull(new venueTypeParse().parseJSON(ARR));
    }

    @Test
    public void accountAndBalanceReadBodyOnly() {
        // These parsers return the body object itself, with no header wrapper around it.
        assertEquals("6222", new AccountInfoParser().parseJSON(OBJ).getBankNo());
        assertEquals("12", new BalanceInfoParser().parseJSON(OBJ).getPayBalance());
    }

    @Test
    public void billAndOrderListUseTheirOwnKeys() {
        // One answer carries both lists: BillListParser must read "data" and OrderListParser must
        // read "resData", each ignoring the other.
        String answer = "{\"status\":\"1\",\"msg\":\"ok\",\"data\":[{\"money\":\"8\"}],\"resData\":[{\"orderId\":\"O2\"}]}";
        BillList bills = new BillListParser().parseJSON(answer);
        assertEquals("1", bills.getStatus());
        assertEquals("ok", bills.getMsg());
        assertEquals("8", bills.getData().get(0).getMoney());
        OrderList orders = new OrderListParser().parseJSON(answer);
        assertEquals("1", orders.getStatus());
        assertEquals("ok", orders.getMsg());
        assertEquals("O2", orders.getResData().get(0).getOrderId());
        // Non-JSON input must give null rather than throw.
        assertNull(new OrderListParser().parseJSON("not json"));
    }

    @Test
    public void orderInfoParserFillsEveryFieldAndGivesNullOnBrokenAnswer() {
        OrderInfo o = new OrderInfoParser().parseJSON("{\"detail\":[{\"num\":\"2\",\"stime\":\"09:00\"}],"
                + "\"venueInfos\":[{\"a\":1}],\"ctime\":\"c1\",\"custid\":\"u1\",\"linkMan\":\"Li\",\"mobile\":\"139\","
                + "\"orderId\":\"O3\",\"travelDate\":\"d1\",\"orderinfo\":\"paid\",\"tree_id\":7,\"ticket_num\":4,"
                + "\"orderStatus\":\"s1\",\"createTime\":\"t1\",\"orderMoney\":\"60\",\"linkPhone\":\"138\","
                + "\"orderType\":\"2\",\"ticketName\":\"Pool\",\"num\":3}");
        assertEquals("2", o.getDetail().get(0).getNum());
        assertEquals("09:00", o.getDetail().get(0).getStime());
        // venueInfos is kept as raw JSON text, not parsed into objects.
        assertEquals("[{\"a\":1}]", o.getVenueInfos());
        assertEquals("c1", o.getCtime());
        assertEquals("u1", o.getCustid());
        assertEquals("Li", o.getLinkMan());
        assertEquals("139", o.getMobile());
        assertEquals("O3", o.getOrderId());
        assertEquals("d1", o.getTravelDate());
        assertEquals("paid", o.getOrderinfo());
        // tree_id, ticket_num and num come from JSON numbers and are read as ints.
        assertEquals(7, o.getTree_id());
        assertEquals(4, o.getTicket_num());
        assertEquals("s1", o.getOrderStatus());
        assertEquals("t1", o.getCreateTime());
        assertEquals("60", o.getOrderMoney());
        assertEquals("138", o.getLinkPhone());
        assertEquals("2", o.getOrderType());
        assertEquals("Pool", o.getTicketName());
        assertEquals(3, o.getNum());
        // An answer with only orderId gives null, so a missing key fails the whole parse instead
        // of leaving fields empty.
        assertNull(new OrderInfoParser().parseJSON("{\"orderId\":\"O3\"}"));
    }

    @Test
    public void orderInfoDetailAndUpdataReadTopLevelKeys() {
        OrderInfoDetail d = new OrderInfoDetailParser().parseJSON("{\"num\":\"2\",\"etime\":\"18:00\",\"stime\":\"09:00\"}");
        assertEquals("2", d.getNum());
        assertEquals("18:00", d.getEtime());
        assertEquals("09:00", d.getStime());
        assertNull(new OrderInfoDetailParser().parseJSON("not json"));

        Updata u = new UpdataParse().parseJSON("{\"apkname\":\"a.apk\",\"appname\":\"App\",\"verCode\":\"5\","
                + "\"verName\":\"1.5\",\"verMsg\":\"fixes\"}");
        assertEquals("a.apk", u.getApkname());
        assertEquals("App", u.getAppname());
        assertEquals("5", u.getVerCode());
        assertEquals("1.5", u.getVerName());
        assertEquals("fixes", u.getVerMsg());
    }

    @Test
    public void withdrawListLowerCasesAnswerAndEmptyInputGivesEmptyList() {
        // Keys and values are upper or mixed case; the parser lower-cases the answer before
        // reading, so "OK" reads as "ok" and the account name reads as "bank abc".
        WithdrawList list = new WithdrawListParser().parseJSON(
                "{\"Code\":\"OK\",\"Total\":\"2\",\"Body\":[{\"DACCOUNTNAME\":\"Bank ABC\",\"dMoney\":\"10\"}]}");
        assertEquals("ok", list.getCode());
        assertEquals("2", list.getTotal());
        // The body list is not typed to WithdrawListInfo, so elements need a cast.
        WithdrawListInfo info = (WithdrawListInfo) list.getBody().get(0);
        assertEquals("bank abc", info.getDaccountname());
        assertEquals("10", info.getDmoney());

        // Unlike the parsers above, empty input gives an object whose code and body are null, not
        // a null result.
        WithdrawList empty = new WithdrawListParser().parseJSON("");
        assertNull(empty.getCode());
        assertNull(empty.getBody());
    }
}
