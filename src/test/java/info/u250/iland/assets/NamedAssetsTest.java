/*
 * Reads the shipped assets straight from the source tree and checks that every name the game looks
 * up exists: atlas regions in the levels atlas index, split data for nine-patches, emitters in
 * effect.p, and keys in languages.properties. Names come from the literal lists plus names built
 * in the test, and every absence is gathered into one list so a single failure reports all of
 * them. It then counts the %s markers in the strings the code fills in.
 */
package info.u250.iland.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.badlogic.gdx.utils.GdxNativesLoader;

/** Every atlas region, nine-patch, particle emitter and string key that the code names is shipped. */
public class NamedAssetsTest {
	/**
	 * Relative to the working directory, so the test must run from the module root.
	 */
	static final File DATA = new File("src/main/assets/data");

	/** findRegion literals; the computed names are added in the test. */
	static final String REGIONS = "arrow arrow2 attack_big attack_small back battle-coins battle-egg-box blank board clear d-arm"
			+ " d-arm-2 d-body d-body-2 d-border d-eye1 d-eye1-2 d-eye2 d-eye2-2 d-head d-head-2 d-xiaba"
			+ " d-xiaba-2 egg-level1 egg-level2 egg-level3 finger flag-attack flag-defense jewels kacha-light"
			+ " kacha-menu1 kacha-menu2 levelup m-hp-bar menu new request-bg1 request-bg2 request-bg3 skill-smog"
			+ " splash splash-start star tollgate tollgate-normal ui-bg ui-bg-an-1 ui-bg-guang-1 ui-bg-huo-1"
			+ " ui-bg-mu-1 ui-bg-shui-1 ui-bottom ui-flag-an ui-flag-cost ui-flag-guang ui-flag-heal ui-flag-hp"
			+ " ui-flag-huo ui-flag-mu ui-flag-shui ui-jewel-an ui-jewel-guang ui-jewel-hp ui-jewel-huo"
			+ " ui-jewel-mu ui-jewel-shui ui-menu-bg ui-pet-detail-bottom ui-selector-base ui-top white"
			+ " widget-pet-bg-color widget-pet-bg-star widget-pet-border-an widget-pet-border-guang"
			+ " widget-pet-border-huo widget-pet-border-mu widget-pet-border-null widget-pet-border-shui"
			+ " widget-pet-border-unknown";
	/** createPatch literals: these need split data. */
	static final String PATCHES = "bar-blue bar-green bar-red bar-yellow dialog e-hp-bar e-hp-bar-fg help m-hp-bar-bg m-hp-bar-fg"
			+ " text ui-board ui-board-gray ui-board-green ui-board-none ui-board-orange ui-cell-bg ui-friend"
			+ " ui-info-board ui-info-name ui-master-skill-bg ui-title-bg";
	/** createEffect/createActor emitter names. */
	static final String EMITTERS = "bg-huo bg-shui bg-an bg-mu transconfig eat-star eat-pet pet-appear coins huo an mu guang"
			+ " shui1 shui2 heal fireworks";
	/** Keys of every strings-service lookup (all getter names). */
	static final String KEYS = "Btn_accept Btn_cancel Help_18 Help_Activity_Tollgates Help_Offline Help_What_Activity"
			+ " Menu_Shop_BoxExpand Menu_Shop_StaminaRecovery Menu_Shop_magicstone Menu_friend_friends"
			+ " Menu_friend_request Menu_friend_search Menu_pet_choose Menu_pet_eat_pet Menu_pet_pet_group"
			+ " Menu_pet_sell Menu_pet_show_all_pet Menu_pet_transfiguration See_IT TITLE_Battle_Success"
			+ " TITLE_Comfirm_Battle TITLE_companion_list TITLE_page_friends TITLE_page_menu_changename"
			+ " TITLE_page_menu_news TITLE_page_menu_other TITLE_page_menu_setting TITLE_pet"
			+ " TITLE_tollGate_activity TITLE_tollGate_normal Title_Shop Title_kacha Title_pet_all_runtime_pet"
			+ " Title_pet_choose_eat_pet Title_pet_choose_eated_pet Title_pet_choose_pet Title_pet_choose_t_pet"
			+ " Title_pet_eat_success addfvmsg attack buy_for_stamina coinGot coinNeed command_add"
			+ " command_add_friends command_add_friends_button command_cancel command_coin_notenough"
			+ " command_compose command_confirm_all_friends_request command_confirmkacha command_cost"
			+ " command_delete command_delete_friends command_eatpet command_nopetselector command_ok"
			+ " command_quit command_sellpet command_sellsuccess command_skill command_trans_maxlevel"
			+ " command_trans_notenough command_transfiguration command_transifigurepet dialog_fail dialog_win"
			+ " enemy_1 enemy_2 expGot expNext expNow friendpoint friendwait full_stamina_now heal hp idx"
			+ " leaderSkill maxLevel maxLevel_ music_on_off name_length_warn newinput newuser_choose newversion"
			+ " noskill petGot pet_1 pet_5 pet_9 pet_current_exp pet_level pet_next_exp pet_number"
			+ " player_connect player_connect_timeout player_friendid player_level player_name quitfight rate"
			+ " rate_cancel rate_later rate_url sell_count sell_getcoin sell_pet_capacity"
			+ " shop_button_boxnotenough shop_for_box skill skill_time sound_on_off sucai"
			+ " teach_attributeincrease teach_choosepet teach_clear teach_coin teach_cycle teach_cycle1"
			+ " teach_cycle2 teach_dragit teach_enemy teach_enter_first_battle teach_full_attack"
			+ " teach_full_attack_move teach_gongjihuo teach_heal teach_hp teach_move teach_pet teach_remark"
			+ " teach_skill teach_zudui text_arm_friends text_attack text_friends text_hasthisfriend"
			+ " text_no_info text_no_such_user toll_minStamina toll_total totalCost totalHp used"
			+ " warning_level_to_max welcome";

	@Test
	public void everyNamedAssetIsPresent() throws Exception {
		GdxNativesLoader.disableNativesLoading = true;
		FileHandle idx = new FileHandle(new File(DATA, "levels/levels.idx"));
		Map<String, TextureAtlasData.Region> regions = new HashMap<String, TextureAtlasData.Region>();
		// Reads the atlas index only, unflipped and without loading textures, keyed by region
		// name; a repeated name keeps the last region.
		for (TextureAtlasData.Region r : new TextureAtlasData(idx, idx.parent(), false).getRegions()) {
			regions.put(r.name, r);
		}
		List<String> names = new ArrayList<String>();
		// Every nine-patch is also a region, so patch names are checked for presence here and for
		// splits below.
		for (String n : (REGIONS + " " + PATCHES).split(" ")) {
			names.add(n);
		}
		// BottomBar's buttons, PetSelectWindow's pick-order badges, PetWidget's pet pictures
		for (String b : "iland pet kacha buy friends help".split(" ")) {
			names.add("ui-bottom-button-" + b);
		}
		for (int i = 1; i <= 5; i++) {
			names.add("ui-selector-" + i);
		}
		// Pet pictures are regions named by the bare number, 1 to 224.
		for (int id = 1; id <= 224; id++) {
			names.add("" + id);
		}
		// Collects every absence instead of failing on the first, so one run lists all that is
		// missing.
		List<String> missing = new ArrayList<String>();
		for (String n : names) {
			if (!regions.containsKey(n)) {
				missing.add(n);
			}
		}
		for (String n : PATCHES.split(" ")) {
			// Only patches that are present are checked here; absent ones are already listed, and
			// a region without splits is marked with " (splits)".
			if (regions.containsKey(n) && regions.get(n).splits == null) {
				missing.add(n + " (splits)");
			}
		}

		ParticleEffect effect = new ParticleEffect();
		// loadEmitters parses the emitter definitions without loading their images, so no graphics
		// context is needed.
		effect.loadEmitters(new FileHandle(new File(DATA, "effect.p")));
		for (String n : EMITTERS.split(" ")) {
			if (effect.findEmitter(n) == null) {
				missing.add("emitter " + n);
			}
		}

		Properties strings = new Properties();
		// Read as UTF-8 through a Reader, since Properties.load on a raw stream would decode the
		// bytes as ISO-8859-1.
		Reader in = new InputStreamReader(new FileInputStream(new File(DATA, "languages.properties")), "UTF-8");
		try {
			strings.load(in);
		} finally {
			in.close();
		}
		for (String k : KEYS.split(" ")) {
			// getProperty gives null only for an absent key; a key with an empty value still
			// passes.
			if (strings.getProperty(k) == null) {
				missing.add("key " + k);
			}
		}
		// One assertion reports the atlas, emitter and key gaps together.
		assertTrue("missing: " + missing, missing.isEmpty());

		// the code fills these in with replaceFirst("%s", ...)
		for (String k : "buy_for_stamina shop_for_box friendpoint dialog_fail command_add_friends".split(" ")) {
			// The limit -1 keeps trailing empty pieces, so pieces minus one counts every %s: "a
			// %s" splits into "a " and "", giving 1, where the default split would drop the empty
			// piece and give 0.
			assertEquals(k, 1, strings.getProperty(k).split("%s", -1).length - 1);
		}
		// This string takes two values, so it must hold exactly two markers.
		assertEquals(2, strings.getProperty("shop_button_boxnotenough").split("%s", -1).length - 1);
		assertNotNull(strings.getProperty("idx"));
	}
}
