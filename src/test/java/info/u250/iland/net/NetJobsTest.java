/*
 * Runs the client's network calls through the AsyncLoader built by the Android activity, against a
 * GameServer started for each test on port 8080. Each device is simulated by setting the Android
 * id and clearing preferences. A boot also stores an encrypted local profile before
 * GameService.loadData runs. Every request shows a connecting dialog, and await plays the main
 * looper until that dialog closes, so each request is awaited before its result is checked.
 * Results reach the test three ways: the callback list, the events list, and the state
 * GameService.impl holds afterwards.
 */
package info.u250.iland.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.BindException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.badlogic.gdx.utils.GdxNativesLoader;

import info.u250.engine.core.AppServices;
import info.u250.engine.core.events.Event;
import info.u250.engine.core.events.EventListener;
import info.u250.iland.GameApp;
import com.torvario.iland.IlandAndroidActivity;
import com.torvario.iland.R;
import info.u250.iland.battle2.AsyncLoader;
import info.u250.iland.beans.NetBeans.NetLandLog.LogType;
import info.u250.iland.beans.RuntimeBeans.FriendsCache;
import info.u250.iland.beans.RuntimeBeans.FriendsCache.FriendItem;
import info.u250.iland.beans.RuntimeBeans.FriendsCache.FriendItem.FriendItemType;
import info.u250.iland.beans.RuntimeBeans.RP;
import info.u250.iland.beans.RuntimeBeans.RuntimePet;
import info.u250.iland.beans.RuntimeBeans.RuntimePlayer;
import info.u250.iland.crypto.CryptoUtil;
import info.u250.iland.game.GameService;
import info.u250.iland.settings.GameSettings;
import stubs.server.GameServer;

/**
 * The server calls (login, save, news, friends) through AndroidPlatform as the game's activity builds it, against the
 * server stand-in on game-server.example:8080 (stubs/hosts). Devices are told apart by their Android id.
 */
@RunWith(RobolectricTestRunner.class)
public class NetJobsTest {
	/**
	 * Static because the listeners in the static block are registered only once per class load;
	 * device() clears the list before each boot or login.
	 */
	static final List<String> events = new CopyOnWriteArrayList<String>();
	static {
		GdxNativesLoader.disableNativesLoading = true;
		// load_ok marks a completed load, and _enter_new_user_scene marks a login the server did
		// not recognise.
		for (final String name : Arrays.asList("load_ok", "_enter_new_user_scene")) {
			AppServices.getEvents().register(name, new EventListener() {
				public void onEvent(Event event) {
					events.add(name);
				}
			});
		}
	}
	GameServer server;
	IlandAndroidActivity host;
	AsyncLoader net;
	/**
	 * Keeps every callback result in order; the friends test counts six of them.
	 */
	final List<Object> results = new CopyOnWriteArrayList<Object>();
	final AsyncLoader.ResultCallback callback = new AsyncLoader.ResultCallback() {
		public void onResult(Object result) {
			results.add(result);
		}
	};

	@Before
	public void setUp() throws Exception {
		server = serve();
		// Building the activity sets up the network client that GameApp.getNetClient returns.
		host = Robolectric.buildActivity(IlandAndroidActivity.class).setup().get();
		net = GameApp.getNetClient();
		AppServices.getLanguages().loadBundle("languages");
		// GameDataLoader.onLoad asks the server for a login when no local profile is found.
		GameService.impl.addListener(new GameDataLoader());
		// Clears queued log entries so each test sees only its own.
		GameService.impl.getLogBuilder().clear();
	}

	/** The server on the port the code names; other builds on this machine may hold it for a while. */
	static GameServer serve() throws Exception {
		// Retries every 100 ms while the port is taken and gives up after 1200 retries, about two
		// minutes.
		for (int i = 0;; i++) {
			try {
				return new GameServer(8080, Paths.get("stubs/news.txt")).start();
			} catch (BindException e) {
				if (i == 1200) throw e;
				Thread.sleep(100);
			}
		}
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The device with this Android id boots (SplashScreen's load) with the given local profile. */
	void boot(String device, RP profile) {
		device(device);
		// The profile is stored encrypted, which is the form loadData reads back from
		// GameSettings.
		GameSettings.getInstance().setProfileData(CryptoUtil.encrypt(profile.toByteArray(), "FJZYHLWJ"));
		GameService.impl.loadData();
	}

	/** A device without a local profile boots: GameDataLoader.onLoad asks the server. */
	void login(String device) {
		device(device);
		GameService.impl.loadData();
	}

	void device(String device) {
		// Simulated devices differ only in their Android id; clearing preferences also drops the
		// previous device's local profile, so login() finds none.
		Settings.Secure.putString(host.getContentResolver(), Settings.Secure.ANDROID_ID, device);
		AppServices.getPreferences().clear();
		AppServices.getPreferences().flush();
		events.clear();
	}

	static RP profile(String device, String name) {
		// The leader is pet 36 at level 3, which searchUser and the helper list report back.
		RuntimePet leader = RuntimePet.newBuilder().setId(1).setPetId(36).setLevel(3).setHp(300).setAttack(40).setHeal(10).build();
		return RP.newBuilder().setPlayer(RuntimePlayer.newBuilder().setGreeId(device).setDeviceId(device).setName(name)
				.setLevel(3).setCoin(100).setMagic(1).setStamina(5).setStaminaCapacity(12)).addRpets(leader).setLeader(leader).build();
	}

	/** A player known to the server: booted on its device and uploaded. */
	void register(String device, String name) {
		boot(device, profile(device, name));
		// Uploading the profile is what makes the device known to the server.
		net.saveNow();
		await();
	}

	/** Plays the main thread until the connecting dialog of the last request has closed. */
	void await() {
		Dialog connecting = ShadowDialog.getLatestDialog();
		// Waits up to 800 rounds of 25 ms, about 20 seconds, idling the main looper so that posted
		// responses run; the final idle runs anything posted as the dialog closed.
		for (int i = 0; i < 800 && connecting.isShowing(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse("request still running", connecting.isShowing());
	}

	static List<String> ids(FriendsCache cache, FriendItemType type) {
		List<String> ids = new ArrayList<String>();
		for (FriendItem item : cache.getFriendsList()) {
			if (item.getType() == type) ids.add(item.getPlayer().getGreeId());
		}
		return ids;
	}

	@Test
	public void newPlayerIsSentToNewUserSceneAndKnownOneGetsProfileBack() throws Exception {
		login("dev-a");
		await();
		// An unknown device produces only the new-user event.
		assertEquals(Arrays.asList("_enter_new_user_scene"), events);

		register("dev-a", "Ann");
		login("dev-a");
		await();
		assertEquals(Arrays.asList("load_ok"), events);
		assertEquals("Ann", GameService.impl.getPlayer().getName());
		// The profile returned by the server is also written back locally, encrypted with the same
		// key.
		assertEquals(GameService.impl.getProfile(), RP.parseFrom(CryptoUtil.decrypt(GameSettings.getInstance().getProfileData(), "FJZYHLWJ")));
	}

	@Test
	public void saveHandsOnTheQueuedFriendRequestAndUploadsTheLogs() {
		register("dev-b", "Bob");
		boot("dev-a", profile("dev-a", "Ann"));
		// The friend request is queued in the profile and is only sent with the save.
		GameService.impl.addFriend("dev-b");
		net.saveNow();
		await();
		assertEquals(0, GameService.impl.getProfile().getFriendsCount());
		assertEquals(0, GameService.impl.getLogBuilder().getLogsCount());
		// After the save the queue and the log buffer are both empty, and the server holds the
		// AddFriends log for the asking device.
		assertEquals(LogType.AddFriends, server.logs("dev-a").get(0).getType());

		boot("dev-b", profile("dev-b", "Bob"));
		net.requestFriends(callback);
		await();
		// The receiver sees the asker as a pending SideB entry that carries the asker's name.
		assertEquals(Arrays.asList("dev-a"), ids(GameService.impl.getFriends(), FriendItemType.SideB));
		assertEquals("Ann", GameService.impl.getFriends().getFriends(0).getPlayer().getName());
	}

	/** Players a and c ask b; b accepts a, then all, then removes a: both sides see each step. */
	@Test
	public void friendRequestsAcceptedOneByOneOrAllAndFriendsRemoved() {
		register("dev-b", "Bob");
		for (String asker : Arrays.asList("dev-a", "dev-c")) {
			// Each asker's request goes into its profile's friend list and reaches the server with
			// the save.
			boot(asker, profile(asker, asker).toBuilder().addFriends("dev-b").build());
			net.saveNow();
			await();
		}
		boot("dev-b", profile("dev-b", "Bob"));
		net.requestFriends(callback);
		await();
		net.confirmFriend("dev-a", callback);
		await();
		// Confirming moves the asker out of the pending SideB list, and the refresh shows it as a
		// confirmed SideA friend.
		assertEquals(Arrays.asList("dev-c"), ids(GameService.impl.getFriends(), FriendItemType.SideB));
		net.requestFriends(callback);
		await();
		assertEquals(Arrays.asList("dev-a"), ids(GameService.impl.getFriends(), FriendItemType.SideA));

		net.confirmAllFriends(callback);
		await();
		assertTrue(ids(GameService.impl.getFriends(), FriendItemType.SideB).isEmpty());
		net.removeFriend("dev-a", true, callback);
		await();
		// The removal records a DeleteFriends log at the front of the log buffer.
		assertEquals(LogType.DeleteFriends, GameService.impl.getLogBuilder().getLogs(0).getType());
		net.requestFriends(callback);
		await();
		assertEquals(Arrays.asList("dev-c"), ids(GameService.impl.getFriends(), FriendItemType.SideA));
		// Six callbacks: three friend refreshes, one confirm, one confirm-all and one removal.
		assertEquals(6, results.size());

		// Both sides see the removal: the removed asker has no friends left, while the other asker
		// still has b.
		boot("dev-a", profile("dev-a", "dev-a"));
		net.requestFriends(callback);
		await();
		assertEquals(0, GameService.impl.getFriends().getFriendsCount());
		boot("dev-c", profile("dev-c", "dev-c"));
		net.requestFriends(callback);
		await();
		assertEquals(Arrays.asList("dev-b"), ids(GameService.impl.getFriends(), FriendItemType.SideA));
	}

	@Test
	public void findPlayerAndHelperList() {
		register("dev-b", "Bob");
		register("dev-c", "Cid");
		boot("dev-a", profile("dev-a", "Ann"));
		net.searchUser("dev-b", callback);
		await();
		net.searchUser("nobody", callback);
		await();
		// A found player comes back as a FriendItem with its name and leader; an unknown id gives
		// null.
		assertEquals("Bob", ((FriendItem) results.get(0)).getPlayer().getName());
		assertEquals(36, ((FriendItem) results.get(0)).getLeader().getPetId());
		assertNull(results.get(1));

		net.requestArmedFriends(callback);
		await();
		FriendsCache helpers = GameService.impl.getArmFriends();
		// The helper list holds the other registered players as Normal entries in this order, and
		// the asking device is not among them.
		assertEquals(Arrays.asList("dev-b", "dev-c"), ids(helpers, FriendItemType.Normal));
		assertEquals(36, helpers.getFriends(1).getLeader().getPetId());
	}

	@Test
	public void newsRefillStaminaGiveGiftsAndSetGachaTablesTextAndExtraGates() {
		boot("dev-a", profile("dev-a", "Ann"));
		// Applies the news file the server was started with.
		net.syncNewsIfDue();
		await();
		RuntimePlayer player = GameService.impl.getPlayer();
		// Stamina refills to the profile's capacity of 12, and coins, stones and friend points
		// rise from 100, 1 and 0.
		assertEquals(12, player.getStamina());
		assertEquals(1100, player.getCoin());
		assertEquals(6, player.getMagic());
		assertEquals(200, player.getFriendPoint());
		assertEquals("Golden Festival", GameService.impl.getExtraTollGates().getTollgates(0).getName());
		assertEquals("Festival week: rare pets are more likely in both draws.", GameApp.getDialogs().getNotice());
		List<Integer> pool = Arrays.asList(36, 38, 40, 42, 44, 46, 48, 50, 37, 39, 41, 43, 45, 155, 156, 157);
		// All twenty draws fall inside the pool the news set, which shows the common draw now uses
		// the server's table.
		for (int i = 0; i < 20; i++) {
			assertTrue(pool.contains(GameService.impl.drawCommonKacha().getPetId()));
		}
	}

	@Test
	public void serverThatDoesNotAnswerGivesTheRetryDialog() throws Exception {
		// With no server listening, the login times out and the retry dialog appears.
		server.stop();
		login("dev-a");
		await();
		Dialog retry = ShadowDialog.getLatestDialog();
		assertEquals(AppServices.getStrings().get("player_connect_timeout"),
				((TextView) retry.findViewById(R.id.one_button_dialog_message)).getText().toString());
		server = serve();
		// Retrying once the server is back repeats the login, which then reaches the new-user
		// scene.
		retry.findViewById(R.id.one_button_dialog_button1).performClick();
		await();
		assertEquals(Arrays.asList("_enter_new_user_scene"), events);
	}
}
