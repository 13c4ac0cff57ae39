/*
 * Front for push, query, APN and alias operations that hands every call to a GtPush shared through
 * a static cache. The constructors build a cache key from the URL and app key, create a GtPush
 * only when none is cached for that key, and keep the cached one. After that, each method forwards
 * its arguments to that GtPush and returns its result unchanged. Because the instance is shared,
 * every IGtPush built with the same URL and app key acts on the same GtPush, including through
 * connect and close.
 */
package com.gexin.rp.sdk.http;

import com.gexin.rp.sdk.base.IAliasResult;
import com.gexin.rp.sdk.base.IBatch;
import com.gexin.rp.sdk.base.IGtAPN;
import com.gexin.rp.sdk.base.IGtAlias;
import com.gexin.rp.sdk.base.IIGtPush;
import com.gexin.rp.sdk.base.IIGtQuery;
import com.gexin.rp.sdk.base.IListProvider;
import com.gexin.rp.sdk.base.IPushEventListener;
import com.gexin.rp.sdk.base.IPushResult;
import com.gexin.rp.sdk.base.IQueryResult;
import com.gexin.rp.sdk.base.impl.AppMessage;
import com.gexin.rp.sdk.base.impl.ListMessage;
import com.gexin.rp.sdk.base.impl.SingleMessage;
import com.gexin.rp.sdk.base.impl.Target;
import com.gexin.rp.sdk.exceptions.PushAppException;
import com.gexin.rp.sdk.exceptions.PushSingleException;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class IGtPush implements IIGtPush, IIGtQuery, IGtAPN, IGtAlias {

	/**
	 * Process-wide cache of GtPush instances keyed by "url|appKey|false"; nothing in this class
	 * removes entries.
	 */
	private static final ConcurrentHashMap<String, GtPush> pushMap = new ConcurrentHashMap<String, GtPush>();
	/**
	 * The cached instance this object forwards to, fixed once by the constructor.
	 */
	private GtPush push;
	
	/**
	 * Passes a null URL, which StringBuilder appends as the text "null", so app key "a" gives the
	 * key "null|a|false".
	 */
	public IGtPush(String appKey, String masterSecret) {
		 this(null, appKey, masterSecret, null);
	}
	
	public IGtPush(String url, String appKey, String masterSecret) {
		this(url, appKey, masterSecret, null);
	}

	/**
	 * masterSecret is not part of the key, so a later call with the same URL and app key but a
	 * different secret reuses the GtPush made with the first secret.
	 */
	@Deprecated
	public IGtPush(String url, String appKey, String masterSecret, Boolean isDebug) {

		// isDebug is ignored; the cache key always ends with "false"
		String key = new StringBuilder().append(url).append("|").append(appKey).append("|")
				.append(false).toString();

		// The containsKey check avoids building a GtPush when one is cached. If two threads race
		// here, putIfAbsent keeps the first one stored, and the get below returns that same
		// instance to both.
		if (!pushMap.containsKey(key)) {
			pushMap.putIfAbsent(key, new GtPush(url, appKey, masterSecret));
		}
		push = pushMap.get(key);
	}

	@Override
	public boolean connect() throws IOException {
		// Connects the shared GtPush, so the effect reaches every IGtPush holding the same key.
		return push.connect();
	}

	@Override
	public void close() throws IOException {
		// Closes the shared GtPush, which other IGtPush objects with the same URL and app key also
		// use.
		push.close();
	}

	@Override
	public IPushResult pushMessageToSingle(SingleMessage message, Target target) throws PushSingleException {
		return push.pushMessageToSingle(message, target);
	}

	@Override
	public IPushResult pushMessageToSingle(SingleMessage message, Target target, String requestId)
			throws PushSingleException {
		return push.pushMessageToSingle(message, target, requestId);
	}

	@Override
	public void pushMessageToList(ListMessage message, IListProvider provider, IPushEventListener listener) {
		push.pushMessageToList(message, provider, listener);
	}

	@Override
	public String getContentId(ListMessage message) {
		return push.getContentId(message);
	}
	
	/**
	 * Same as the one-argument form but also passes a group name to GtPush.
	 */
	public String getContentId(ListMessage message, String groupName) {
		return push.getContentId(message, groupName);
	}

	@Override
	public boolean cancelContentId(String contentId) {
		return push.cancelContentId(contentId);
	}

	@Override
	public IPushResult addCidListToBlk(String appId, List<String> groupCids) {
		return push.addCidListToBlk(appId, groupCids);
	}

	@Override
	public IPushResult restoreCidListFromBlk(String appId, List<String> groupCids) {
		return push.restoreCidListFromBlk(appId, groupCids);
	}

	@Override
	public IPushResult pushMessageToList(String contentId, List<Target> targets) {
		return push.pushMessageToList(contentId, targets);
	}

	@Override
	public IPushResult pushMessageToApp(AppMessage message) throws PushAppException {
		return push.pushMessageToApp(message);
	}

	/**
	 * Adds a task group name to the app push; otherwise it forwards like the one-argument form.
	 */
	public IPushResult pushMessageToApp(AppMessage message, String taskGroupName) throws PushAppException {
		return push.pushMessageToApp(message, taskGroupName);
	}

	@Override
	public boolean stop(String taskId) {
		return push.stop(taskId);
	}

	@Override
	public IQueryResult getClientIdStatus(String appId, String cid) {
		return push.getClientIdStatus(appId, cid);
	}

	@Override
	public IQueryResult setClientTag(String appId, String cid, List<String> tagList) {
		return push.setClientTag(appId, cid, tagList);
	}

	@Override
	public IBatch getBatch() {
		return push.getBatch();
	}

	@Override
	public IPushResult pushAPNMessageToSingle(String appId, String cid, SingleMessage message) {
		return push.pushAPNMessageToSingle(appId, cid, message);
	}

	@Override
	public IPushResult pushAPNMessageToList(String appId, String taskId, List<String> cids) {
		return push.pushAPNMessageToList(appId, taskId, cids);
	}

	@Override
	public String getAPNContentId(String appId, ListMessage message) {
		return push.getAPNContentId(appId, message);
	}

	@Override
	public IAliasResult bindAlias(String appId, String alias, String cid) {
		return push.bindAlias(appId, alias, cid);
	}

	@Override
	public IAliasResult bindAlias(String appId, List<Target> targetList) {
		return push.bindAlias(appId, targetList);
	}

	@Override
	public IAliasResult queryClientId(String appId, String alias) {
		return push.queryClientId(appId, alias);
	}

	@Override
	public IAliasResult queryAlias(String appId, String cid) {
		return push.queryAlias(appId, cid);
	}

	@Override
	public IAliasResult unBindAlias(String appId, String alias, String cid) {
		return push.unBindAlias(appId, alias, cid);
	}

	@Override
	public IAliasResult unBindAliasAll(String appId, String cid) {
		return push.unBindAliasAll(appId, cid);
	}
	
	@Override
	public IPushResult getPushResult(String taskId) {
		return push.getPushResult(taskId);
	}
	
	@Override
	public IQueryResult getPushResultByGroupName(String taskGroupName, String actionId) {
		return push.getPushResultByGroupName(taskGroupName, actionId);
	}
	
	@Override
	public IQueryResult getLast24HoursOnlineUserStatistics(String appID) {
		return push.getLast24HoursOnlineUserStatistics(appID);
	}
	
	@Override
	public IPushResult getUserTags(String appId, String taskId) {
		return push.getUserTags(appId, taskId);
	}
	
	@Override
	public IQueryResult queryAppPushDataByDate(String appId, String date) {
		return push.queryAppPushDataByDate(appId, date);
	}
	
	@Override
	public IQueryResult queryAppUserDataByDate(String appId, String date) {
		return push.queryAppUserDataByDate(appId, date);
	}
}
