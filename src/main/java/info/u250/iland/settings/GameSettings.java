/*
 * Stores the profile, friend and armed-friend data strings and the music and sound switches in one
 * shared Preferences store, through a singleton built at class load. Every setter flushes at once,
 * and the audio setters also set the volume to 1 or 0.
 */
package info.u250.iland.settings;

import com.badlogic.gdx.Preferences;

import info.u250.engine.core.AppServices;

public final class GameSettings {

    static GameSettings prefs=new GameSettings();
    /**
     * Fetched once, when prefs is built during class initialization.
     */
    Preferences preferences = AppServices.getPreferences();
    private GameSettings(){}

    public static GameSettings getInstance() {
        return prefs;
    }
    public final String getProfileData(){
    	return preferences.getString("LogoPixmap");
    }
    public final void setProfileData(String profileData){
    	preferences.putString("LogoPixmap", profileData);
    	preferences.flush();
    }
    public final String getFriendsData(){
    	return preferences.getString("LogoPixmap2");
    }
    public final void setFriendsData(String friendsData){
    	preferences.putString("LogoPixmap2", friendsData);
    	preferences.flush();
    }
    public final void setArmedFriendsData(String armedFriendsData){
        preferences.putString("LogoPixmap3", armedFriendsData);
        preferences.flush();
    }
    public final String getArmedFriendsData(){
        return preferences.getString("LogoPixmap3");
    }
    /**
     * Stores "on" or "off" rather than a boolean, and isMusicOn reads that string back.
     */
    public final void setMusicOn(boolean value){
    	String mus = "off";
    	if(value){
    		mus = "on";
    	}
    	preferences.putString("music", mus);
    	preferences.flush();
    	if(value){
	    	AppServices.getMusic().setVolume(1.0F);
    	}else{
    		AppServices.getMusic().setVolume(0.0F);
    	}
    }
    public final void setSoundOn(boolean value){
    	String mus = "off";
    	if(value){
    		mus = "on";
    	}
    	preferences.putString("sound", mus);
    	preferences.flush();
    	if(value){
	    	AppServices.getSound().setVolume(1.0F);
    	}else{
    		AppServices.getSound().setVolume(0.0F);
    	}
    }
    /**
     * A missing or empty value counts as on, so audio starts enabled; any value other than "on",
     * such as "off", counts as off.
     */
    public final boolean isMusicOn(){
    	final String mus  = preferences.getString("music");
    	if(null==mus||"".equals(mus)){
    		return true;
    	}
    	if("on".equals(mus)){
    		return true;
    	}
    	return false;
    }
    /**
     * Same rule as isMusicOn, applied to the sound key.
     */
    public final boolean isSoundOn(){
    	final String mus  = preferences.getString("sound");
    	if(null==mus||"".equals(mus)){
    		return true;
    	}
    	if("on".equals(mus)){
    		return true;
    	}
    	return false;
    }
}
