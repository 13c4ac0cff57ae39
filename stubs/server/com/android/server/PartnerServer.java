// Stands in for the venue partner's servers (open.venues.example, api.venues.example,
// www.venue-partner.example, www.venues.example, www.partner-api.example) that the app calls.
// The JVM's HTTP proxy points every HttpURLConnection here; the request's host and path say
// which call it is. State lives in memory, seeded from stubs/server/partner-data.json.
package com.android.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 合作方服务器替身: 本机 127.0.0.1 上的 HTTP 服务, 解密/验签, 按商户、日期过滤, 分页, 并修改内存中的状态.
 */
public final class PartnerServer {

	static final String APP_ID = "YOUR_APP_ID";
	static final String APP_SECRET = "YOUR_APP_SECRET";
	static final String DES_KEY = "YOUR_DES_KEY";
	/** 种子数据, 相对于工程根目录 (surefire 的工作目录) */
	static final String DATA_FILE = "stubs/server/partner-data.json";

	private static HttpServer server;
	private static JSONObject db;

	private PartnerServer() {
	}

	/** 启动一次 (再调用只重设代理), 并把 http.proxyHost/http.proxyPort 指向本服务; 返回端口. */
	public static synchronized int start() {
		if (server == null) {
			reset();
			try {
				server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			server.createContext("/", PartnerServer::handle);
			server.start();
		}
		int port = server.getAddress().getPort();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		return port;
	}

	/** 重新载入种子数据 ("{d-N}"/"{d+N}" 换成今天前后 N 天的日期). */
	public static synchronized void reset() {
		try {
			String text = new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8);
			Matcher m = Pattern.compile("\\{d([+-]\\d+)\\}").matcher(text);
			StringBuffer sb = new StringBuffer();
			while (m.find()) {
				m.appendReplacement(sb, LocalDate.now().plusDays(Integer.parseInt(m.group(1))).toString());
			}
			m.appendTail(sb);
			db = JSON.parseObject(sb.toString());
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + DATA_FILE, e);
		}
	}

	// ---- state accessors for tests ----

	/** The whole live state (merchant, balance, account, venueOrders, netOrders, payments, ...). */
	public static synchronized JSONObject state() {
		return db;
	}

	public static synchronized JSONObject merchant() {
		return db.getJSONObject("merchant");
	}

	/** orderStatus of a venue order or a net order, null if unknown. */
	public static synchronized String orderStatus(String orderId) {
		JSONObject o = order(orderId);
		return o == null ? null : o.getString("orderStatus");
	}

	/** cardstatus of a VIP card ("0" pending, "1" passed, "2" refused), null if unknown. */
	public static synchronized String cardStatus(String cardId) {
		JSONObject o = find(db.getJSONArray("venueOrders"), "cardid", cardId);
		return o == null ? null : o.getJSONObject("cardinfo").getString("cardstatus");
	}

	/** overallBalance. */
	public static synchronized String balance() {
		return db.getJSONObject("balance").getString("overallBalance");
	}

	/** Cash (withdrawal) records, newest first. */
	public static synchronized JSONArray cashRecords() {
		return (JSONArray) db.getJSONArray("cashRecords").clone();
	}

	/** Stored registrations {linkman, address, custName, mobile}. */
	public static synchronized JSONArray registrations() {
		return (JSONArray) db.getJSONArray("registrations").clone();
	}

	public static synchronized boolean codeUsed(String code) {
		return find(db.getJSONArray("verifyCodes"), "code", code).getBooleanValue("used");
	}

	// ---- HTTP ----

	private static void handle(HttpExchange ex) throws IOException {
		int httpCode = 200;
		Object answer;
		try {
			URI uri = ex.getRequestURI();
			String host = uri.getHost();
			if (host == null) {
				host = ex.getRequestHeaders().getFirst("Host");
				host = host == null ? "" : host.replaceAll(":\\d+$", "");
			}
			String path = uri.getPath().replaceAll("/+", "/");
			Map<String, String> p = new HashMap<>();
			parse(uri.getRawQuery(), p);
			parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
			synchronized (PartnerServer.class) {
				answer = route(host + path, p);
			}
			if (answer == null) {
				httpCode = 404;
				answer = fail("not found: " + host + path);
			}
		} catch (Exception e) {
			e.printStackTrace();
			httpCode = 500;
			answer = fail(String.valueOf(e));
		}
		byte[] out = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(httpCode, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private static void parse(String form, Map<String, String> into) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	private static Object route(String call, Map<String, String> p) throws Exception {
		switch (call) {
		// 商户开放接口: data 为 DES 加密的 JSON, sign = SHA1(appId, appSecret, timestamp, data)
		case "open.venues.example/app/merchant/cash/list":
		case "open.venues.example/app/merchant/cash/getMoney":
		case "open.venues.example/app/merchant/finance/list":
		case "open.venues.example/app/merchant/venue/orderlist":
		case "open.venues.example/app/merchant/nocash/list":
		case "open.venues.example/app/merchant/nocash/detail":
		case "open.venues.example/app/merchant/verify":
			return merchantCall(call.substring(call.indexOf("/app/merchant/") + 14), p);
		// sign = SHA1(appId, appSecret, timestamp, nonce)
		case "api.venues.example/app/merchant/account":
		case "api.venues.example/app/pay/collect":
		case "api.venues.example/app/card/verify":
			if (!nonceSigned(p)) {
				return fail("签名错误");
			}
			if (call.endsWith("account")) {
				return isMerchant(p.get("custId")) ? ok().fluentPut("body", db.getJSONObject("account")) : fail("商户不存在");
			}
			return call.endsWith("collect") ? collect(p) : cardVerify(p);
		case "www.venue-partner.example/api/enterprise/getVenueorder.jsp":
			return venueOrders(p.get("custId"), p.get("status"), null);
		case "www.venue-partner.example/api/enterprise/getVerified.jsp":
			return venueOrders(p.get("custId"), "3", false);
		case "www.venue-partner.example/api/enterprise/getVipOrder.jsp":
			return venueOrders(p.get("custId"), p.get("status"), true);
		case "www.venue-partner.example/api/enterprise/getOrderInfo.jsp":
			return orderInfo(p.get("orderId"));
		case "www.venue-partner.example/api/enterprise/custRegist.jsp":
			return register(p);
		case "www.venues.example/api/enterprise/acceptOrder.jsp":
		case "www.venues.example/api/enterprise/rejectOrder.jsp":
			return changeOrder(p.get("orderId"), p.get("status"));
		case "www.partner-api.example/api/enterprise/getBill.jsp":
			return isMerchant(p.get("custId")) ? status("1", "成功").fluentPut("data", db.getJSONArray("bills"))
					: status("0", "商户不存在");
		default:
			return null;
		}
	}

	// ---- /app/merchant/... ----

	private static JSONObject merchantCall(String what, Map<String, String> p) throws Exception {
		String data = p.get("data");
		if (!APP_ID.equals(p.get("appId")) || data == null || p.get("timestamp") == null
				|| !sha1(APP_ID, APP_SECRET, p.get("timestamp"), data).equals(p.get("sign"))) {
			return fail("签名错误");
		}
		JSONObject in;
		try {
			in = JSON.parseObject(decrypt(data));
		} catch (Exception e) {
			return fail("数据解密失败");
		}
		if (!isMerchant(in.getString("custId"))) {
			return fail("商户不存在");
		}
		switch (what) {
		case "cash/list": {
			JSONObject page = page(db.getJSONArray("cashRecords"), in);
			JSONObject body = new JSONObject();
			body.putAll(db.getJSONObject("balance"));
			body.put("list", page.remove("body"));
			return page.fluentPut("body", body);
		}
		case "cash/getMoney":
			return withdraw(in);
		case "finance/list":
			return page(db.getJSONArray("settlements"), in);
		case "venue/orderlist":
			return page(inRange(db.getJSONArray("netOrders"), "createTime", in), in);
		case "nocash/list":
			return page(inRange(db.getJSONArray("payments"), "callbackDate", in), in);
		case "nocash/detail": {
			JSONObject pay = find(db.getJSONArray("payments"), "orderId", in.getString("orderId"));
			return pay == null ? fail("订单不存在") : ok().fluentPut("body", pay);
		}
		default: // verify
			return verifyCode(in.getString("code"));
		}
	}

	/** 提现: 超过余额拒绝, 否则扣减余额并记一条审核中的提现记录. */
	private static JSONObject withdraw(JSONObject in) {
		JSONObject balance = db.getJSONObject("balance");
		BigDecimal have = new BigDecimal(balance.getString("overallBalance"));
		BigDecimal money;
		try {
			money = new BigDecimal(in.getString("cashMoney")).setScale(2, RoundingMode.HALF_UP);
		} catch (RuntimeException e) {
			return fail("提现金额有误");
		}
		if (money.signum() <= 0) {
			return fail("提现金额有误");
		}
		if (money.compareTo(have) > 0) {
			return fail("提现金额超出可提现余额");
		}
		balance.put("overallBalance", have.subtract(money).setScale(2, RoundingMode.HALF_UP).toPlainString());
		JSONObject rec = new JSONObject();
		rec.put("cashMoney", money.toPlainString());
		rec.put("actualMoney", money.toPlainString());
		rec.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		rec.put("handlers", in.getString("username"));
		rec.put("payType", in.getString("accountType"));
		rec.put("status", "0");
		db.getJSONArray("cashRecords").add(0, rec);
		return ok().fluentPut("msg", "提现申请已提交");
	}

	/** 验证码只能用一次; 场馆订单验证后为 3 (已验证), 网络订单为 3 (已完成). */
	private static JSONObject verifyCode(String code) {
		JSONObject c = find(db.getJSONArray("verifyCodes"), "code", code);
		if (c == null) {
			return fail("验证码不存在");
		}
		if (c.getBooleanValue("used")) {
			return fail("验证码已使用");
		}
		JSONObject order = order(c.getString("orderId"));
		c.put("used", true);
		order.put("orderStatus", "3");
		boolean ticket = "3".equals(order.getString("orderType"))
				|| (order.containsKey("tree_id") && order.getIntValue("tree_id") == 0);
		JSONObject body = new JSONObject();
		body.put("isVenue", ticket ? "0" : "1");
		body.put("isTicket", ticket ? "1" : "0");
		return ok().fluentPut("msg", "验证成功").fluentPut("body", body);
	}

	// ---- api.venues.example ----

	private static JSONObject collect(Map<String, String> p) {
		if (!isMerchant(p.get("custId"))) {
			return fail("商户不存在");
		}
		BigDecimal money;
		try {
			money = new BigDecimal(p.get("money")).setScale(2, RoundingMode.HALF_UP);
		} catch (RuntimeException e) {
			return fail("金额有误");
		}
		if (money.signum() <= 0) {
			return fail("金额有误");
		}
		String scheme = "2".equals(p.get("type")) ? "weixin" : "1".equals(p.get("type")) ? "alipay" : null;
		if (scheme == null) {
			return fail("收款方式有误");
		}
		String payName = p.get("payName") == null ? "" : p.get("payName");
		String link = scheme + "://pay?money=" + money.toPlainString() + "&custId=" + p.get("custId")
				+ "&payName=" + URLEncoder.encode(payName, StandardCharsets.UTF_8);
		return ok().fluentPut("body", link);
	}

	/** 会员卡审核: cardStatus 1 通过, 2 不通过; 只能审核待验证 (0) 的卡. */
	private static JSONObject cardVerify(Map<String, String> p) {
		String to = p.get("cardStatus");
		if (!"1".equals(to) && !"2".equals(to)) {
			return fail("审核状态有误");
		}
		JSONObject o = find(db.getJSONArray("venueOrders"), "cardid", p.get("cardId"));
		if (o == null) {
			return fail("会员卡不存在");
		}
		JSONObject card = o.getJSONObject("cardinfo");
		if (!"0".equals(card.getString("cardstatus"))) {
			return fail("会员卡已审核");
		}
		card.put("cardstatus", to);
		return ok().fluentPut("msg", "1".equals(to) ? "审核通过" : "审核未通过");
	}

	// ---- www.venue-partner.example / www.venues.example ----

	/** 场馆预约订单 (status/msg/resData); vip: null 全部, true 仅会员卡订单, false 仅普通订单. */
	private static JSONObject venueOrders(String custId, String orderStatus, Boolean vip) {
		JSONArray rows = new JSONArray();
		for (Object x : db.getJSONArray("venueOrders")) {
			JSONObject o = (JSONObject) x;
			boolean isVip = "1".equals(o.getString("cardtype"));
			boolean refused = isVip && "2".equals(o.getJSONObject("cardinfo").getString("cardstatus"));
			if (o.getString("custid").equals(custId) && o.getString("orderStatus").equals(orderStatus)
					&& !refused && (vip == null || vip == isVip)) {
				rows.add(o);
			}
		}
		return rows.isEmpty() ? status("0", "暂无订单") : status("1", "成功").fluentPut("resData", rows);
	}

	/** 订单详情: 订单本身的扁平 JSON, 场次 (列表里的 "场馆,场次,..." 串) 在此为数组. */
	private static JSONObject orderInfo(String orderId) {
		JSONObject o = order(orderId);
		if (o == null) {
			return status("0", "订单不存在");
		}
		JSONObject info = (JSONObject) o.clone();
		String venueInfos = o.getString("venueInfos");
		if (venueInfos != null) {
			String[] parts = venueInfos.split(",");
			JSONArray venues = new JSONArray();
			for (int i = 1; i < parts.length; i++) {
				venues.add(new JSONObject().fluentPut("venueName", parts[0]).fluentPut("field", parts[i]));
			}
			info.put("venueInfos", venues);
		}
		info.putIfAbsent("tree_id", 0);
		info.putIfAbsent("ticket_num", 0);
		info.putIfAbsent("num", 0);
		return info;
	}

	/** 接单 1 (新订单), 拒绝 2 (新订单), 取消预约 4 (已接单). */
	private static JSONObject changeOrder(String orderId, String to) {
		JSONObject o = find(db.getJSONArray("venueOrders"), "orderId", orderId);
		if (o == null) {
			return status("0", "订单不存在");
		}
		String from = "4".equals(to) ? "1" : "0";
		if (!Arrays.asList("1", "2", "4").contains(to) || !from.equals(o.getString("orderStatus"))) {
			return status("0", "订单状态不允许此操作");
		}
		if ("1".equals(to) && "1".equals(o.getString("cardtype"))
				&& !"1".equals(o.getJSONObject("cardinfo").getString("cardstatus"))) {
			return status("0", "会员卡未验证");
		}
		o.put("orderStatus", to);
		return status("1", "1".equals(to) ? "接单成功" : "2".equals(to) ? "已拒绝此单" : "已取消预约");
	}

	/** 商户入驻: 四项必填, 手机号未注册. */
	private static JSONObject register(Map<String, String> p) {
		JSONObject reg = new JSONObject();
		for (String k : new String[] { "linkman", "address", "custName", "mobile" }) {
			String v = p.get(k);
			if (v == null || v.trim().isEmpty()) {
				return status("0", "信息没有填写完整");
			}
			reg.put(k, v.trim());
		}
		JSONArray regs = db.getJSONArray("registrations");
		if (reg.getString("mobile").equals(merchant().getString("mobile"))
				|| find(regs, "mobile", reg.getString("mobile")) != null) {
			return status("0", "该手机号已注册");
		}
		regs.add(reg);
		return status("1", "提交成功");
	}

	// ---- helpers ----

	private static boolean isMerchant(String custId) {
		return db.getJSONObject("merchant").getString("custId").equals(custId);
	}

	private static JSONObject order(String orderId) {
		JSONObject o = find(db.getJSONArray("venueOrders"), "orderId", orderId);
		return o != null ? o : find(db.getJSONArray("netOrders"), "orderId", orderId);
	}

	private static JSONObject find(JSONArray rows, String key, String value) {
		for (Object x : rows) {
			if (value != null && value.equals(((JSONObject) x).getString(key))) {
				return (JSONObject) x;
			}
		}
		return null;
	}

	/** 日期字段的 yyyy-MM-dd 部分在 startDate..endDate 之内 (缺省不限). */
	private static List<Object> inRange(JSONArray rows, String field, JSONObject in) {
		String from = in.getString("startDate");
		String to = in.getString("endDate");
		List<Object> out = new ArrayList<>();
		for (Object x : rows) {
			String day = ((JSONObject) x).getString(field).substring(0, 10);
			if ((from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0)) {
				out.add(x);
			}
		}
		return out;
	}

	/** code/total/msg/body, body 为第 pageNo 页 (每页 pageSize 条). */
	private static JSONObject page(List<Object> rows, JSONObject in) {
		int size = in.getIntValue("pageSize") > 0 ? in.getIntValue("pageSize") : 10;
		int from = Math.min((Math.max(in.getIntValue("pageNo"), 1) - 1) * size, rows.size());
		JSONArray body = new JSONArray(new ArrayList<>(rows.subList(from, Math.min(from + size, rows.size()))));
		return ok().fluentPut("total", String.valueOf(rows.size())).fluentPut("body", body);
	}

	private static JSONObject ok() {
		return new JSONObject().fluentPut("code", 1).fluentPut("msg", "成功");
	}

	private static JSONObject fail(String msg) {
		return new JSONObject().fluentPut("code", 0).fluentPut("status", "0").fluentPut("msg", msg);
	}

	private static JSONObject status(String status, String msg) {
		return new JSONObject().fluentPut("status", status).fluentPut("msg", msg);
	}

	private static boolean nonceSigned(Map<String, String> p) throws Exception {
		return APP_ID.equals(p.get("appId")) && p.get("timestamp") != null && p.get("nonce") != null
				&& sha1(APP_ID, APP_SECRET, p.get("timestamp"), p.get("nonce")).equals(p.get("sign"));
	}

	/** SHA-1 (小写十六进制) of the values sorted, then joined. */
	static String sha1(String... values) throws Exception {
		String[] a = values.clone();
		Arrays.sort(a);
		byte[] d = MessageDigest.getInstance("SHA-1").digest(String.join("", a).getBytes(StandardCharsets.UTF_8));
		StringBuilder hex = new StringBuilder();
		for (byte b : d) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

	/** DES/ECB/PKCS5Padding over the key's first 8 bytes, Base64 in. */
	static String decrypt(String base64) throws Exception {
		Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
		c.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
				.generateSecret(new DESKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8))));
		return new String(c.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
	}
}
