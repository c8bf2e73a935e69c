package info.u250.iland.settings;

import com.badlogic.gdx.Preferences;

import info.u250.engine.core.AppServices;

public final class GameSettings {

    static GameSettings prefs=new GameSettings();
    /**
     * This runs when the static prefs instance is created, so AppServices must already provide
     * preferences before getInstance is first used.
     */
    Preferences instance = AppServices.getPreferences();
    private GameSettings(){}

    public static GameSettings getInstance() {
        return prefs;
    }
    public final String getLogoPixmap(){
    	return instance.getString("LogoPixmap");
    }
    public final void setLogoPixmap(String pixmap){
    	instance.putString("LogoPixmap", pixmap);
    	instance.flush();
    }
    public final String getLogoPixmap2(){
    	return instance.getString("LogoPixmap2");
    }
    public final void setLogoPixmap2(String pixmap2){
    	instance.putString("LogoPixmap2", pixmap2);
    	instance.flush();
    }
    public final void setLogoPixmap3(String pixmap3){
        instance.putString("LogoPixmap3", pixmap3);
        instance.flush();
    }
    public final String getLogoPixmap3(){
        return instance.getString("LogoPixmap3");
    }
    /**
     * The setting is stored as the text "on" or "off" and flushed before the volume changes. The
     * same applies to setSoundOn.
     */
    public final void setMusicOn(boolean value){
    	String mus = "off";
    	if(value){
    		mus = "on";
    	}
    	instance.putString("music", mus);
    	instance.flush();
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
    	instance.putString("sound", mus);
    	instance.flush();
    	if(value){
	    	AppServices.getSound().setVolume(1.0F);
    	}else{
    		AppServices.getSound().setVolume(0.0F);
    	}
    }
    /**
     * A missing or empty value counts as on, so a fresh install starts with music on. Any stored
     * text other than "on" counts as off.
     */
    public final boolean isMusicOn(){
    	final String mus  = instance.getString("music");
    	if(null==mus||"".equals(mus)){
    		return true;
    	}
    	if("on".equals(mus)){
    		return true;
    	}
    	return false;
    }
    public final boolean isSoundOn(){
    	final String mus  = instance.getString("sound");
    	if(null==mus||"".equals(mus)){
    		return true;
    	}
    	if("on".equals(mus)){
    		return true;
    	}
    	return false;
    }
}
