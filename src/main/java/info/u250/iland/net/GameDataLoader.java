/*
 * Loads and keeps the game's data in step for the game callback. onLoad first reads the required
 * static data from an internal file. It then restores the encrypted profile from settings and
 * finally the two friend lists. When the stored profile can't be decoded, it hands over to the net
 * client's login, which fetches a profile from the server. Later profile changes are encrypted
 * back into settings, and friend-list changes are stored as the given strings.
 */
package info.u250.iland.net;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.beans.RuntimeBeans;
import info.u250.iland.beans.StableBeans;
import info.u250.iland.crypto.CryptoUtil;
import info.u250.iland.game.Callback;
import info.u250.iland.game.GameService;
import info.u250.iland.settings.GameSettings;

import java.io.InputStream;

public final class GameDataLoader implements Callback {

	@Override
	public final void onProfileChanged() {
		// Serialises the current profile and stores it encrypted with the same key that onLoad
		// decrypts with.
		GameSettings.getInstance().setProfileData(CryptoUtil.encrypt(GameService.impl.getProfile().toByteArray(), "FJZYHLWJ"));
	}

	@Override
	public final void onLoad() {
		//loadding the core data.
		try {
			// Static data is mandatory: any failure while reading or parsing it is logged and ends
			// the process with status -1.
			FileHandle fileHandle = Gdx.files.internal("data/st.ox");
			InputStream inputStream = fileHandle.read();
			GameService.impl.setStaticData(StableBeans.ST.parseFrom(inputStream)) ;
			inputStream.close();
		} catch (Exception e) {
			Gdx.app.log("Error" , "Error occured while loadding the core data. exit();");
			System.exit(-1);
		}

		//loadding user profile.
		try{
			String content = GameSettings.getInstance().getProfileData();
			// Any failure while decrypting or parsing the stored profile skips load_ok and starts
			// a server login instead.
			RuntimeBeans.RP profile = RuntimeBeans.RP.parseFrom(CryptoUtil.decrypt(content, "FJZYHLWJ"));
			GameService.impl.setProfile(profile);
			AppServices.getEvents().fire("load_ok");
		}catch(Exception e){
			Gdx.app.log("Parser", "Parser error . try spawn it ");
			GameApp.getNetClient().login();
		}

		//loadding user data.
		try{
			// Errors while restoring friend data are swallowed, so onLoad still returns normally.
			GameService.impl.setFriends(GameSettings.getInstance().getFriendsData());
			GameService.impl.setArmFriends(GameSettings.getInstance().getArmedFriendsData());
		}catch(Exception e){
		}
		
	}

	@Override
	public final void onArmFriendsChanged(String string) {
		GameSettings.getInstance().setArmedFriendsData(string);	
	}

	@Override
	public final void onFriendsChanged(String string) {
		GameSettings.getInstance().setFriendsData(string);	
	}

}
