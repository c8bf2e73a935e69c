/*
 * Talks to the game server through HTTP posts. The public request methods only enqueue work; the
 * protected worker methods run from that queue, post, and apply the reply to GameService. When a
 * reply equals RetCode.NET_TIMEOUT, the operation passes scheduleRetry a runnable that calls the
 * public entry again, so the retry goes back through the queue. lastSaveTime and lastNewsTime
 * limit periodic saves to one per 20 minutes and news syncs to one per hour. Encrypted payloads
 * all use CryptoUtil with one shared key, and subclasses supply enqueue and scheduleRetry.
 */
package info.u250.iland.net;

import com.badlogic.gdx.Gdx;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.battle2.AsyncLoader;
import info.u250.iland.beans.NetBeans;
import info.u250.iland.beans.RetCode;
import info.u250.iland.beans.RuntimeBeans;
import info.u250.iland.beans.StableBeans;
import info.u250.iland.crypto.CryptoUtil;
import info.u250.iland.game.GameService;
import info.u250.iland.settings.GameSettings;

import java.util.HashMap;
import java.util.Map;

public abstract class NetClient extends AsyncLoader{
	/**
	 * Millis when the last save was queued; a start value of 0 lets the first saveIfDue pass.
	 */
	protected long lastSaveTime = 0 ;
	/**
	 * Millis when the last news sync was queued; a failed sync resets it to 0 so its retry passes
	 * the hourly check.
	 */
	protected long lastNewsTime = 0;


	/**
	 * Asks the server for this user's profile. A timeout or any exception retries through login.
	 * The NEW_USER reply, or being offline, opens the new-user scene. Any other reply is taken as
	 * the encrypted profile, which is installed and saved, followed by load_ok.
	 */
	protected final void spawnUser(){
		if(this.isOnline()){
			try {
				Map<String, String> params = new HashMap<String, String>();
				String ret = new String(this.post("http://game-server.example:8080/iland-en//spawnuser.do", params));
				if(RetCode.NET_TIMEOUT.equals(ret)){
					scheduleRetry(new Runnable() {
						@Override
						public void run() {
							login();
						}
					});
				}else if(RetCode.NEW_USER.equals(ret)){
					AppServices.getEvents().fire("_enter_new_user_scene");
				}else{
					Gdx.app.log("Net" ,"spawn ok."+ret);

					// If decrypting or parsing fails here, control drops to the catch and login is
					// retried.
					RuntimeBeans.RP profile = RuntimeBeans.RP.parseFrom(CryptoUtil.decrypt(ret, "FJZYHLWJ"));
					GameService.impl.setProfile(profile);
					GameService.impl.saveProfile();
					AppServices.getEvents().fire("load_ok");
				}
			} catch (Exception e) {
				scheduleRetry(new Runnable() {
					@Override
					public void run() {
						login();
					}
				});
			}
		}else{
			AppServices.getEvents().fire("_enter_new_user_scene");
		}
	}
	/**
	 * Uploads the encrypted profile from settings and then any pending logs. A timeout on the
	 * profile upload schedules saveNow and returns before any logs are sent. NET_OK calls
	 * clearFriends, and any other reply still goes on to the logs.
	 */
	protected final void saveData(){
		if(this.isOnline()){
			Map<String, String> queryMap = new HashMap<String, String>();
			queryMap.put("data", GameSettings.getInstance().getProfileData());
			String ret = new String(this.post("http://game-server.example:8080/iland-en//savedata.do", queryMap));
			if(RetCode.NET_TIMEOUT.equals(ret)){
				scheduleRetry(new Runnable() {
					@Override
					public void run() {
						saveNow();
					}
				});
				return;
			}else{
				if(ret.equals(RetCode.NET_OK)){
					GameService.impl.clearFriends();
				}
			}

			// Logs are posted only when at least one is pending, and they are cleared only after
			// NET_OK, so a failed upload keeps them for the next save.
			NetBeans.NetLandLogs.Builder logBuilder = GameService.impl.getLogBuilder();
			if(logBuilder.getLogsCount()>0){
				Map<String, String> logsQueryMap = new HashMap<String, String>();
				logsQueryMap.put("data", CryptoUtil.encrypt(logBuilder.build().toByteArray(), "FJZYHLWJ"));
				String logsRet = new String(this.post("http://game-server.example:8080/iland-en//savelogs.do", logsQueryMap));
				if(RetCode.NET_TIMEOUT.equals(logsRet)){
					scheduleRetry(new Runnable() {
						@Override
						public void run() {
							saveNow();
						}
					});
				}else if(logsRet.equals(RetCode.NET_OK)){
					logBuilder.clear();
				}
			}
		}

	}

	/**
	 * The OK action first shows the notice again and then opens the link, so the dialog reappears
	 * each time it is dismissed.
	 */
	private void showNewVersionDialog(final String url) {
		GameApp.getDialogs().showSimple( AppServices.getStrings().get("newversion"), AppServices.getStrings().get("command_ok"), new Runnable() {
			@Override
			public void run() {
				showNewVersionDialog(url);
				GameApp.getDialogs().openUrl(url);
			}
		}, true);
	}
	/**
	 * Fetches an encrypted StringList in which each entry is itself an encrypted NewsItem, then
	 * applies each item by its type. Failures inside a single item are swallowed so the others
	 * still apply. A failure in the fetch or the outer decoding is printed and schedules a retry
	 * that zeroes lastNewsTime, so syncNewsIfDue queues it at once.
	 */
	protected final void syncNews(){
		try{
			if(this.isOnline()){
				Map<String, String> paramsMap = new HashMap<String, String>();
				paramsMap.put("lang", AppServices.getStrings().get("idx"));
				String news = this.post("http://game-server.example:8080/iland-en//news.do", paramsMap);
				// A null or empty reply means there is no news; nothing is retried.
				if(news == null) return ;
				if("".equals(news)) return;
				NetBeans.StringList list = NetBeans.StringList.parseFrom(CryptoUtil.decrypt(news, "FJZYHLWJ"));
				for(String n :list.getListList()){
					NetBeans.NewsItem ni = NetBeans.NewsItem.parseFrom(CryptoUtil.decrypt(n, "FJZYHLWJ"));
					switch (ni.getType()) {
					case KachaRate:
						try{
							// The config is encrypted a second time inside the item content.
							NetBeans.KaCha msg = NetBeans.KaCha.parseFrom(CryptoUtil.decrypt(ni.getContent(), "FJZYHLWJ"));
							GameService.impl.setKachaConfig(msg);
						}catch(Exception e){
							//skip this message.
						}
						break;
					case ExtraTollGates:
						try{
							GameService.impl.setExtraTollGates(ni.getContent());
						}catch(Exception e){

						}
						break;
					case KachaInfomation:
						try{
							GameApp.getDialogs().setNotice(ni.getContent());
						}catch(Exception e){

						}
						break;
					case NewVersion:{
						try{
							String content = ni.getContent();
							// Content has the form code@url, e.g. 5@u gives code 5 and url u. A
							// code other than 4 shows the dialog and returns, which skips all
							// remaining items. A content without @ throws and only that item is
							// skipped.
							String[] ret = content.split("@");
							final int versionCode = Integer.parseInt(ret[0]);
							final String url = ret[1];
							if(versionCode != 4){
								showNewVersionDialog(url);
								return ;
							}
						}catch(Exception e){
							
						}
					}
					break;
					case TollGatesActivitys:
						try{
							GameService.impl.setTollGateActivitys(ni.getContent());
						}catch(Exception e){

						}
						break;
					case NewsInfomation:
						try{
							// The news dialog is shown only after the guide has reached Done.
							if(GameService.impl.getGuideStep() == StableBeans.GuideStep.Done){
								GameApp.getDialogs().showNews();
							}
							
						}catch(Exception e){

						}
						break;
					case UserActivity:
						try{
							NetBeans.ExchageDatas datas = NetBeans.ExchageDatas.parseFrom(CryptoUtil.decrypt(ni.getContent(), "FJZYHLWJ"));
							for(NetBeans.ExchageData data : datas.getDatasList()){
								int increase = data.getValue();
								// Each entry carries a type and an amount. GiveJewels passes the
								// value to setStar, while the other types pass it to add methods.
								switch (data.getType()) {
								case GiveCoins:
									GameService.impl.addCoins(increase);
									break;
								case GiveJewels:
									GameService.impl.setStar(increase);
									break;
								case GiveFriendPoint:
									GameService.impl.addFriendPoints(increase);
									break;
								default:
									break;
								}
							}
							AppServices.getEvents().fire("refreshTop");
						}catch(Exception e){

						}
						break;
					case Stamina:
						try{
							// Content is a plain integer added to current stamina and capped at
							// capacity, e.g. stamina 8, content 5 and capacity 10 give 10.
							int staminaCapacity = GameService.impl.getPlayer().getStaminaCapacity();
							int increase = Integer.parseInt(ni.getContent());
							int finalStamina = GameService.impl.getPlayer().getStamina() + increase;
							if(finalStamina > staminaCapacity){
								finalStamina = staminaCapacity;
							}
							GameService.impl.setStamina(finalStamina);
							AppServices.getEvents().fire("refreshTop");
						}catch(Exception e){

						}
						break;
					default:
						break;
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			scheduleRetry(new Runnable() {
				@Override
				public void run() {
					lastNewsTime = 0; syncNewsIfDue();
				}
			});
		}
	}
	/**
	 * Looks up a user by name. NOT_FIND_THIS_USER gives the callback null, and any other reply is
	 * decoded into a FriendItem. A timeout retries through searchUser, while an exception is only
	 * printed and the callback is not called.
	 */
	public final void findUser(final String name, final ResultCallback callback){
		if(this.isOnline()){
			try{
				Map<String, String> params = new HashMap<String, String>();
				params.put("data", name);
				String result = new String(this.post("http://game-server.example:8080/iland-en//finduser.do", params));
				if(RetCode.NET_TIMEOUT.equals(result)){
					scheduleRetry(new Runnable() {
						@Override
						public void run() {
							searchUser(name ,callback);
						}
					});
				}else if(RetCode.NOT_FIND_THIS_USER.equals(result)){
					callback.onResult(null);
				}else{
					callback.onResult(RuntimeBeans.FriendsCache.FriendItem.parseFrom(CryptoUtil.decrypt(result,"FJZYHLWJ")));
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}

	}
	/**
	 * When offline, or on a NOT_FIND_THIS_USER or PROTOBUF_PARSER_ERROR reply, the callback is
	 * never called. Any other reply is stored unparsed as friend data, and the callback then gets
	 * null.
	 */
	protected final void loadFriends(final ResultCallback callback){
		if(this.isOnline()){
			Map<String, String> queryMap = new HashMap<String, String>();
			String ret = new String(this.post("http://game-server.example:8080/iland-en//friends.do", queryMap));
			if(RetCode.NET_TIMEOUT.equals(ret)){
				scheduleRetry(new Runnable() {
					@Override
					public void run() {
						requestFriends(callback);
					}
				});
			}else if(RetCode.NOT_FIND_THIS_USER.equals(ret)){

			}else if(RetCode.PROTOBUF_PARSER_ERROR.equals(ret)){

			}else{
				GameService.impl.setFriends(ret);
				callback.onResult(null);
			}
		}
	}

	/**
	 * Unlike loadFriends, being offline still calls the callback with null; replies are otherwise
	 * handled the same way, but stored as armed-friend data.
	 */
	protected final void loadArmedFriends(final ResultCallback callback){
		if(this.isOnline() == false){
			callback.onResult(null);
			return;
		}
		Map<String, String> queryMap = new HashMap<String, String>();
		String ret = new String(this.post("http://game-server.example:8080/iland-en//armfriends.do", queryMap));
		if(RetCode.NET_TIMEOUT.equals(ret)){
			scheduleRetry(new Runnable() {
				@Override
				public void run() {
					requestArmedFriends(callback);
				}
			});
		}else if(RetCode.NOT_FIND_THIS_USER.equals(ret)){

		}else if(RetCode.PROTOBUF_PARSER_ERROR.equals(ret)){

		}else{
			GameService.impl.setArmFriends(ret);
			callback.onResult(null);
		}
	}

	@Override
	public final void saveNow() {
		final long currentTime = System.currentTimeMillis();
		enqueue(new Runnable() {
			@Override
			public void run() {
				saveData();
			}
		});
		lastSaveTime = currentTime;
	}

	@Override
	public final void saveIfDue() {
		final long currentTime = System.currentTimeMillis();
		// 20*60*1000 = 1,200,000 ms; the timestamp is taken when the save is queued, not when it
		// finishes.
		if(currentTime - lastSaveTime > 20*60*1000){
			enqueue(new Runnable() {
				@Override
				public void run() {
					saveData();
				}
			});
			lastSaveTime = currentTime;
		}
	}

	@Override
	public final void syncNewsIfDue() {
		final long currentTime = System.currentTimeMillis();
		// 60*60*1000 = 3,600,000 ms, so at most one news sync is queued per hour.
		if(currentTime - lastNewsTime > 60*60*1000){
			enqueue(new Runnable() {
				@Override
				public void run() {
					syncNews();
				}
			});
			lastNewsTime = currentTime;
		}
	}

	@Override
	public final void requestFriends(final ResultCallback callback) {
		enqueue(new Runnable() {
			@Override
			public void run() {
				loadFriends(callback);
			}
		});
	}

	@Override
	public final void requestArmedFriends(final ResultCallback callback) {
		enqueue(new Runnable() {
			@Override
			public void run() {
				loadArmedFriends(callback);
			}
		});
	}

	@Override
	public final void login() {
		enqueue(new Runnable() {
			@Override
			public void run() {
				spawnUser();
			}
		});
	}
	
	@Override
	public final void searchUser(final String data, final ResultCallback callback) {
		
		enqueue(new Runnable() {
			@Override
			public void run() {
				findUser(data ,callback);
			}
		});
		
	}
	@Override
	public final void removeFriend(final String rid, final boolean isSideA, final ResultCallback callback) {
		enqueue(new Runnable() {
			@Override
			public void run() {
				 // The side is sent as sideA or sideB. On success the same side is also removed
				 // locally before the callback gets null.
				 Map<String, String> queryMap = new HashMap<String, String>();
				 queryMap.put("rid", rid);
				 queryMap.put("side", isSideA?"sideA":"sideB");
				 String result = new String(post("http://game-server.example:8080/iland-en//rmfriend.do", queryMap));
				 if(RetCode.NET_TIMEOUT.equals(result)){
						scheduleRetry(new Runnable() {
							@Override
							public void run() {
								removeFriend(rid ,isSideA,callback);
							}
						});
					}else if(RetCode.NOT_FIND_THIS_USER.equals(result)){

					}else if(RetCode.PROTOBUF_PARSER_ERROR.equals(result)){

					}else{
						GameService.impl.removeFriend(rid, isSideA);
						callback.onResult(null);
					}
			}
		});
		
	}
	@Override
	public final void confirmFriend(final String cid, final ResultCallback callback) {
		enqueue(new Runnable() {
			@Override
			public void run() {
				Map<String, String> queryMap = new HashMap<String, String>();
				queryMap.put("cid", cid);
				String result = new String(post("http://game-server.example:8080/iland-en//confirmfriend.do", queryMap));
				if(RetCode.NET_TIMEOUT.equals(result)){
					scheduleRetry(new Runnable() {
						@Override
						public void run() {
							confirmFriend(cid ,callback);
						}
					});
				}else if(RetCode.NOT_FIND_THIS_USER.equals(result)){

				}else if(RetCode.PROTOBUF_PARSER_ERROR.equals(result)){

				}else{
					// A confirmed request is dropped from local data through removeFriend with
					// side false.
					GameService.impl.removeFriend(cid, false);
					callback.onResult(null);
				}
			}
		});
	}
	@Override
	public final void confirmAllFriends(final ResultCallback callback) {
		enqueue(new Runnable() {
			@Override
			public void run() {
				HashMap<String ,String> map = new HashMap<String, String>();
				String result = new String(post("http://game-server.example:8080/iland-en//confirmfriend_all.do", map));
				if(RetCode.NET_TIMEOUT.equals(result)){
					scheduleRetry(new Runnable() {
						@Override
						public void run() {
							confirmAllFriends(callback);
						}
					});
				}else if(RetCode.NOT_FIND_THIS_USER.equals(result)){

				}else if(RetCode.PROTOBUF_PARSER_ERROR.equals(result)){

				}else{
					// Confirming everything clears all local friend requests in one step.
					GameService.impl.clearFriendRequests();
					callback.onResult(null);
				}
			}
		});
	}
	/**
	 * Subclass hook through which every server call is run.
	 */
	protected abstract void enqueue(final Runnable runnable);
	/**
	 * Subclass hook that receives the runnable to run again after a timeout or failure.
	 */
	protected abstract void scheduleRetry(final Runnable runnable) ;
	
}
