/*
 * Shows the dialog that closes a won battle, then logs the win. The helper check reads two
 * sources: the cached friends list, which is skipped when null, and the profile's list of greIds.
 * The message is HTML built from text resources and the helper's data. Every choice hands control
 * back to the controller with the finished battleCache.
 */
package info.u250.iland.battle;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.beans.NetBeans;
import info.u250.iland.beans.RuntimeBeans;
import info.u250.iland.beans.StableBeans;
import info.u250.iland.game.GameService;

/**
 * Ends a won battle with a dialog. If a helper (armFriend) took part and is in neither the recent
 * friends nor the profile's friends list, the dialog shows the helper's name, level and leader
 * stats and offers to add them. The two players are matched by greeId. Every button goes back
 * through onBattle with the same battleCache, and OK with a helper also calls addFriend first.
 */
final class ShowVictoryRunnable implements Runnable {
    final BattleGroup battleGroup;

    ShowVictoryRunnable(BattleGroup battleGroup) {
        this.battleGroup = battleGroup;
    }

    @Override
    public void run() {
        // Input is reset before any dialog is shown.
        this.battleGroup.controller.onReset();

        // hasFriends is reused: first it means a helper took part, then that the helper can still
        // be offered as a friend.
        boolean hasFriends = this.battleGroup.battleCache.armFriend != null;
        //if is friend
        if (hasFriends) {
            final String greId = this.battleGroup.battleCache.armFriend.getPlayer().getGreeId();
            boolean isFriend = false;
            // When the friends cache is null, only the profile list is checked.
            if (GameService.impl.getFriends() != null) {
                for (RuntimeBeans.FriendsCache.FriendItem item : GameService.impl.getFriends().getFriendsList()) {
                    if (item.getPlayer().getGreeId().equals(greId)) {
                        isFriend = true;
                        break;
                    }
                }
            }
            isFriend |= GameService.impl.getProfile().getFriendsList().contains(greId);
            // only offer to add the helper when not already a friend
            hasFriends = !isFriend;
        }
        if (hasFriends) {
            // The leader's catalogue entry supplies only its name; attack, hp and heal come from
            // the helper's own leader.
            final StableBeans.Pet petLeader = GameService.impl.findPet(this.battleGroup.battleCache.armFriend.getLeader().getPetId());
            // Each template has one %s, so replace and replaceFirst give the same result. The
            // block holds the name in red and the level, then the leader's name, and then attack,
            // hp and heal in yellow, each line ending in <br/>.
            final String msg = "<br/><br/><b>" +
                "<font color='red'>%s</font>".replace("%s", String.valueOf(this.battleGroup.battleCache.armFriend.getPlayer().getName())) +
                "(" +
                AppServices.getTextManager().getText("player_level") + this.battleGroup.battleCache.armFriend.getPlayer().getLevel() +
                ")</b><br/>" +
                "<font color='red'>%s</font>".replaceFirst("%s", petLeader.getName() + "<br/>") +
                AppServices.getTextManager().getText("attack") + ":" + "<font color='yellow'>%s</font><br/>".replaceFirst("%s", this.battleGroup.battleCache.armFriend.getLeader().getAttack() + "") +
                AppServices.getTextManager().getText("hp") + ":" + "<font color='yellow'>%s</font><br/>".replaceFirst("%s", this.battleGroup.battleCache.armFriend.getLeader().getHp() + "") +
                AppServices.getTextManager().getText("heal") + ":" +
                "<font color='yellow'>%s</font><br/>".replaceFirst("%s", this.battleGroup.battleCache.armFriend.getLeader().getHeal() + "");
            // Every %s in the add-friend text becomes the helper's name in red.
            final String addFriend = AppServices.getTextManager().getText("command_add_friends").replace
                    ("%s", "<font color='red'>%s</font>".replace("%s", String.valueOf(this.battleGroup.battleCache.armFriend.getPlayer().getName())));
            // The dialog text is the win text, a newline, the helper block, then the add-friend
            // question.
            GameApp.getDialogs().showOptions(
                    AppServices.getTextManager().getText("dialog_win") + "\n" + msg + addFriend,
                AppServices.getTextManager().getText("command_cancel"), new Runnable() {
                    @Override
                    public void run() {
                        ShowVictoryRunnable.this.battleGroup.controller.onBattle(ShowVictoryRunnable.this.battleGroup.battleCache);
                    }
                },
                AppServices.getTextManager().getText("command_ok"), new Runnable() {
                    @Override
                    public void run() {
                        // The friend request goes out before the next battle starts.
                        GameService.impl.addFriend(ShowVictoryRunnable.this.battleGroup.battleCache.armFriend.getPlayer().getGreeId());
                        ShowVictoryRunnable.this.battleGroup.controller.onBattle(ShowVictoryRunnable.this.battleGroup.battleCache);
                    }
                }, false);
        } else {
            GameApp.getDialogs().showSimple(AppServices.getTextManager().getText("dialog_win"),
                    AppServices.getTextManager().getText("command_ok"), new Runnable() {
                @Override
                public void run() {
                    ShowVictoryRunnable.this.battleGroup.controller.onBattle(ShowVictoryRunnable.this.battleGroup.battleCache);
                }
            }, false);
        }
        //log event
        GameService.impl.logEvent(NetBeans.NetLandLog.LogType.WinBattle, battleGroup.battleCache.toString(), "win");
    }
}
