/*
 * Turns a runtime pet into a battle widget whose active skill charges over turns and fires when
 * the player taps the pet once it is full. The constructor maps the pet's skill and master-skill
 * invoke keys to an Effect and an ActorStatus. It then puts a white charge bar behind the pet and
 * a transparent white flash overlay above it. updateCharge moves the turn counter forward, scales
 * the bar, and calls prepareSkill when the bar is full. prepareSkill adds the click listener whose
 * confirm step applies the skill and resets the counter and bar through resetOverlay. The prepared
 * flag keeps a full, unused skill from being prepared a second time.
 */
package info.u250.iland.pet.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.battle.BattleController;
import info.u250.iland.battle.BattleView;
import info.u250.iland.battle.effect.Effect;
import info.u250.iland.battle.effect.impl.AllTargetsHit1;
import info.u250.iland.battle.effect.impl.AllTargetsHit2;
import info.u250.iland.battle.effect.impl.AllTargetsHit5;
import info.u250.iland.battle.effect.impl.Charge3;
import info.u250.iland.battle.effect.impl.Charge5;
import info.u250.iland.battle.effect.impl.DelayedPulse15;
import info.u250.iland.battle.effect.impl.DelayedPulse30;
import info.u250.iland.battle.effect.impl.Drain3;
import info.u250.iland.battle.effect.impl.Drain5;
import info.u250.iland.battle.effect.impl.ElementMapper;
import info.u250.iland.battle.effect.impl.ElementPairAnGuang;
import info.u250.iland.battle.effect.impl.ElementPairAnHeal;
import info.u250.iland.battle.effect.impl.ElementPairGuangAn;
import info.u250.iland.battle.effect.impl.ElementPairHealAn;
import info.u250.iland.battle.effect.impl.ElementPairHealGuang;
import info.u250.iland.battle.effect.impl.ElementPairHealHuo;
import info.u250.iland.battle.effect.impl.ElementPairHealMu;
import info.u250.iland.battle.effect.impl.ElementPairHealShui;
import info.u250.iland.battle.effect.impl.ElementPairHuoHeal;
import info.u250.iland.battle.effect.impl.ElementPairHuoMu;
import info.u250.iland.battle.effect.impl.ElementPairMuShui;
import info.u250.iland.battle.effect.impl.ElementPairShuiHuo;
import info.u250.iland.battle.effect.impl.ElementSwap;
import info.u250.iland.battle.effect.impl.FlatHeal2000;
import info.u250.iland.battle.effect.impl.FlatHeal300;
import info.u250.iland.battle.effect.impl.FlatHeal500;
import info.u250.iland.battle.effect.impl.FlatHealMax;
import info.u250.iland.battle.effect.impl.Gain10;
import info.u250.iland.battle.effect.impl.Gain20;
import info.u250.iland.battle.effect.impl.Gain5;
import info.u250.iland.battle.effect.impl.HpHeal10;
import info.u250.iland.battle.effect.impl.HpHeal5;
import info.u250.iland.battle.effect.impl.IdleEffect;
import info.u250.iland.battle.effect.impl.NullEffect;
import info.u250.iland.battle.effect.impl.PassEffect;
import info.u250.iland.battle.effect.impl.ResetTurn;
import info.u250.iland.battle.effect.impl.TimedBuffAttack10;
import info.u250.iland.battle.effect.impl.TimedBuffAttack3;
import info.u250.iland.battle.effect.impl.TimedBuffAttack5;
import info.u250.iland.battle.effect.impl.TimedBuffFlat1000;
import info.u250.iland.battle.effect.impl.TimedBuffFlat20000;
import info.u250.iland.battle.effect.impl.TimedBuffFlat3000;
import info.u250.iland.battle.effect.impl.TimedDebuffAttack10;
import info.u250.iland.battle.effect.impl.TimedDebuffAttack15;
import info.u250.iland.battle.effect.impl.TimedDebuffAttack30;
import info.u250.iland.battle.effect.status.ActorStatus;
import info.u250.iland.battle.effect.status.MasterAttack1_5;
import info.u250.iland.battle.effect.status.MasterAttack1_5All;
import info.u250.iland.battle.effect.status.MasterAttack200EveryTurn;
import info.u250.iland.battle.effect.status.MasterAttack2;
import info.u250.iland.battle.effect.status.MasterAttack2All;
import info.u250.iland.battle.effect.status.MasterAttack2ByType;
import info.u250.iland.battle.effect.status.MasterAttack2_5ByType;
import info.u250.iland.battle.effect.status.MasterAttack500EveryTurn;
import info.u250.iland.battle.effect.status.MasterAttack50EveryTurn;
import info.u250.iland.battle.effect.status.MasterDefense10All;
import info.u250.iland.battle.effect.status.MasterDefense20All;
import info.u250.iland.battle.effect.status.MasterDefense30;
import info.u250.iland.battle.effect.status.MasterDefense50;
import info.u250.iland.battle.effect.status.MasterHealing100EveryTurn;
import info.u250.iland.battle.effect.status.MasterHealing300EveryTurn;
import info.u250.iland.battle.effect.status.MasterHealing500EveryTurn;
import info.u250.iland.battle.effect.status.MasterHealing50EveryTurn;
import info.u250.iland.battle.effect.status.MasterIncreaseHP1_5;
import info.u250.iland.battle.effect.status.MasterIncreaseHP2;
import info.u250.iland.game.GameService;
import info.u250.iland.beans.RuntimeBeans;
import info.u250.iland.beans.StableBeans;
import info.u250.iland.petwidget.PetWidget;

public final class PetActor extends PetWidget {
	
    /**
     * Holds -1 when the pet has no active skill, and holds the skill's turn count otherwise.
     * updateCharge uses -1 to skip charging.
     */
    public int skillTurns = -1;
    /**
     * Counts charged turns from 0 up to skillTurns and never goes past it. It goes back to 0 when
     * the skill is confirmed.
     */
    public int elapsedTurns = -1;
    
    private RuntimeBeans.RuntimePet runtimePet;
    public Effect skill;
    public ActorStatus masterSkill;

    /**
     * A full-size white image whose vertical scale shows the charge fraction. It stays hidden
     * until the first charged turn.
     */
    private Image chargeBar;
    private Image flashOverlay;
    /**
     * True from prepareSkill until resetOverlay clears it. While true, updateCharge will not play
     * the sound or prepare the skill again on later calls.
     */
    private boolean prepared;
    public PetActor(final RuntimeBeans.RuntimePet pet) {
		// The base widget is built from the stable pet definition, which is found by the runtime
		// pet's id.
		super(GameService.impl.findPet(pet.getPetId()));
		this.runtimePet = pet;
		
		// resolve the active skill's effect from its invoke key
		StableBeans.Skill petSkill = GameService.impl.findPet(runtimePet.getPetId()).getSkill();
		if ((petSkill != null) && (petSkill.getName() != null) && (!"".equals(petSkill.getName())))
		  {
		    String invoke = petSkill.getInvoke();
		    // Any non-empty name with a key not listed here falls back to PassEffect, so skill is
		    // never null when the skill has a name.
		    skill = (invoke.equals("Defense3") ? new Charge3() : invoke.equals("Defense5") ? new Charge5() : invoke.equals("DefenseFuck50") ? new NullEffect() : invoke.equals("DefenseFuck75") ? new IdleEffect() : invoke.equals("FuckAll10Hurt") ? new TimedBuffAttack10() : invoke.equals("FuckAll3Hurt") ? new TimedBuffAttack3() : invoke.equals("FuckAll5Hurt") ? new TimedBuffAttack5() : invoke.equals("FuckAllHurt1000") ? new TimedBuffFlat1000() : invoke.equals("FuckAllHurt20000") ? new TimedBuffFlat20000() : invoke.equals("FuckAllHurt3000") ? new TimedBuffFlat3000() : invoke.equals("FuckOne10Hurt") ? new TimedDebuffAttack10() : invoke.equals("FuckOne15Hurt") ? new TimedDebuffAttack15() : invoke.equals("FuckOne30Hurt") ? new TimedDebuffAttack30() : invoke.equals("Gravity15") ? new DelayedPulse15() : invoke.equals("Gravity30") ? new DelayedPulse30() : invoke.equals("Intimidate3") ? new Drain3() : invoke.equals("Intimidate5") ? new Drain5() : invoke.equals("Obtain10Heal") ? new HpHeal10() : invoke.equals("Obtain5Heal") ? new HpHeal5() : invoke.equals("ObtainHeal2000") ? new FlatHeal2000() : invoke.equals("ObtainHeal300") ? new FlatHeal300() : invoke.equals("ObtainHeal500") ? new FlatHeal500() : invoke.equals("ObtainHealFull") ? new FlatHealMax() : invoke.equals("Smog1") ? new AllTargetsHit1() : invoke.equals("Smog2") ? new AllTargetsHit2() : invoke.equals("Smog5") ? new AllTargetsHit5() : invoke.equals("World10") ? new Gain10() : invoke.equals("World20") ? new Gain20() : invoke.equals("World5") ? new Gain5() : invoke.equals("XComboRandom") ? new ResetTurn() : invoke.equals("XxAn2Guang") ? new ElementPairAnGuang() : invoke.equals("XxAn2Heal") ? new ElementPairAnHeal() : invoke.equals("XxGuang2An") ? new ElementPairGuangAn() : invoke.equals("XxHeal2An") ? new ElementPairHealAn() : invoke.equals("XxHeal2Guang") ? new ElementPairHealGuang() : invoke.equals("XxHeal2Huo") ? new ElementPairHealHuo() : invoke.equals("XxHeal2Mu") ? new ElementPairHealMu() : invoke.equals("XxHeal2Shui") ? new ElementPairHealShui() : invoke.equals("XxHuo2Heal") ? new ElementPairHuoHeal() : invoke.equals("XxHuo2Mu") ? new ElementPairHuoMu() : invoke.equals("XxMu2Shui") ? new ElementPairMuShui() : invoke.equals("XxShui2Huo") ? new ElementPairShuiHuo() : invoke.equals("Deal3") ? new ElementSwap() : invoke.equals("Deal4") ? new ElementMapper() : new PassEffect());
		    // Charging starts empty. Because elapsedTurns is 0, the first updateCharge call brings
		    // it to 1.
		    skillTurns = petSkill.getTurn();
		    elapsedTurns = 0;
		  }
		else
		{
		  // Without a named skill, skillTurns stays -1 and skill stays null, so updateCharge and
		  // prepareSkill both return at once.
		  skill = null;
		}
		
		// resolve the master skill's status from its invoke key; unknown keys give none
		StableBeans.Skill masterSkillDef = GameService.impl.findPet(runtimePet.getPetId()).getMasterSkill();
		// Typed as Object because it first holds the invoke key string and is then replaced by the
		// matched status instance, or by null.
		Object master = null;
		if ((masterSkillDef != null) && (masterSkillDef.getName() != null) && (!"".equals(masterSkillDef.getName())))
		  {
		    master = masterSkillDef.getInvoke();
		    master = (((String)master).equals("Attack1_5") ? new MasterAttack1_5() : ((String)master).equals("Attack2") ? new MasterAttack2() : ((String)master).equals("Attack1_5All") ? new MasterAttack1_5All() : ((String)master).equals("Attack2All") ? new MasterAttack2All() : ((String)master).equals("Attack2ByType") ? new MasterAttack2ByType() : ((String)master).equals("Attack2_5ByType") ? new MasterAttack2_5ByType() : ((String)master).equals("Defense30") ? new MasterDefense30() : ((String)master).equals("Defense50") ? new MasterDefense50() : ((String)master).equals("Defense10All") ? new MasterDefense10All() : ((String)master).equals("Defense20All") ? new MasterDefense20All() : ((String)master).equals("IncreaseHP1_5") ? new MasterIncreaseHP1_5() : ((String)master).equals("IncreaseHP2") ? new MasterIncreaseHP2() : ((String)master).equals("Healing50EveryTurn") ? new MasterHealing50EveryTurn() : ((String)master).equals("Healing100EveryTurn") ? new MasterHealing100EveryTurn() : ((String)master).equals("Healing300EveryTurn") ? new MasterHealing300EveryTurn() : ((String)master).equals("Healing500EveryTurn") ? new MasterHealing500EveryTurn() : ((String)master).equals("Attack50EveryTurn") ? new MasterAttack50EveryTurn() : ((String)master).equals("Attack200EveryTurn") ? new MasterAttack200EveryTurn() : ((String)master).equals("Attack500EveryTurn") ? new MasterAttack500EveryTurn() : null);
		  }
		this.masterSkill = ((ActorStatus)master);
		
		// Removes any listeners set up by the base widget, so the pet does not respond to clicks
		// until prepareSkill adds its own.
		this.getListeners().clear();
		this.chargeBar = new Image(GameApp.getAtlas().findRegion("white"));
		this.flashOverlay = new Image(GameApp.getAtlas().findRegion("white"));

		// Must run after chargeBar is created. It sizes the bar to the widget's current bounds,
		// hides it and clears prepared.
		this.resetOverlay();
		this.flashOverlay.setSize(this.getWidth(), getHeight());
		this.flashOverlay.setPosition(0, 0);
		// Starts fully transparent. Only flash makes it visible, briefly.
		this.flashOverlay.getColor().a = 0.0f;

		// Index 0 places the bar under the children that are already there, so it draws behind the
		// pet. The flash overlay is added last and draws on top.
		this.addActorAt(0, this.chargeBar);
		this.addActor(this.flashOverlay);
	}


	/**
	 * @return true if this pet with master skill
	 */
	public final boolean hasMasterSkill() {
		return (this.masterSkill != null);
	}

	public final RuntimeBeans.RuntimePet getRuntimePet() {
		return this.runtimePet;
	}

	/**
	 * Each call moves the charge one turn forward and redraws the bar. For example, with
	 * skillTurns 3, successive calls give elapsedTurns 1, 2 and 3 with scales of about 0.33, 0.67
	 * and 1.0. The third call plays the sound and prepares the skill. Later calls leave the count
	 * at 3 and do nothing more, because prepared is already true.
	 */
	public final void updateCharge(final BattleView view, final BattleController controller) {
		
		if (skillTurns == -1 || skill == null)
		      return;
		if (elapsedTurns < skillTurns) {
			this.elapsedTurns++;
		}
		// If skillTurns is 0, this range check never passes and the bar stays hidden. The equality
		// check below still matches 0 == 0, so the skill is prepared on the first call.
		if (this.elapsedTurns > 0 && this.elapsedTurns <= skillTurns) {
			// The height is set to full and then scaled. Because the image's origin is at its
			// bottom edge by default, the bar fills upward from the bottom.
			this.chargeBar.setHeight(this.getHeight());
			this.chargeBar.setScaleY((float) this.elapsedTurns / (float) skillTurns);
			this.chargeBar.setVisible(true);
		}

		if (this.elapsedTurns == skillTurns && !prepared ) {
			AppServices.getSound().play("SoundSkill");
			this.prepareSkill(view, controller);
		}
	}
	
	/**
	 * Returns at once if there is no skill. Otherwise it lifts the pet 10 units over 0.2 seconds
	 * and replaces all listeners with one click handler that opens a confirmation dialog.
	 * Cancelling leaves the listener, the lift and the pulsing bar in place, so the player can tap
	 * again.
	 */
	public final void prepareSkill(final BattleView view, final BattleController controller) {
		if(this.skill == null) return;
		this.addAction(Actions.moveBy(0, 10, 0.2f));
		
		// Clearing first ensures that repeated preparation never stacks several dialogs on one
		// tap.
		this.getListeners().clear();
		this.addListener(new ClickListener() {
			@Override
			public void clicked(final InputEvent event, final float x, final float y) {
				// The message is built from localized labels plus the stable skill's name and
				// description, wrapped in the simple markup the dialog renders.
				String message = "<b>"+AppServices.getLanguage().get("command_skill")+"</b><br/><font color='red'>"+AppServices.getLanguage().get("skill")+":"+PetActor.this.getPet().getSkill().getName()+"</font><br/><font color='yellow'>"+PetActor.this.getPet().getSkill().getDesc()+"</font><br/>";
				// The Runnable handed in here undoes the lift, restarts charging and applies the
				// skill to this actor with the battle view and controller passed to prepareSkill.
				GameApp.getDialogs().showOptions(message, AppServices.getLanguage().get("command_cancel"), null, AppServices.getLanguage().get("command_ok"), new Runnable() {
					@Override
					public void run() {
					    AppServices.getSound().play("SoundSkillPrepeare");
		                PetActor.this.addAction(Actions.moveBy(0, -10, 0.2f));
		                PetActor.this.elapsedTurns = 0;
		                // Clears prepared and the bar's pulse before the effect runs, so the next
		                // charge cycle can prepare the skill again.
		                PetActor.this.resetOverlay();
		                PetActor.this.skill.apply(PetActor.this, view, controller);
		                // Removing the listener after applying keeps the pet from being clicked
		                // until the skill is fully charged again.
		                PetActor.this.getListeners().clear();
					}
				},false);
			}
		});
		
		// The bar pulses between 0.4 and 0.9 alpha, with each half of the cycle taking 0.5
		// seconds. The pulse lasts until resetOverlay clears the bar's actions.
		this.prepared = true;
		this.chargeBar.addAction(Actions.forever(Actions.sequence(Actions.alpha(0.4f, 0.5f), Actions.alpha(0.9f, 0.5f))));
	}

	/**
	 * Puts the bar back to its hidden, uncharged state: full size at the origin, 0.4 alpha, no
	 * running actions, and prepared false.
	 */
	private void resetOverlay() {
		this.chargeBar.setSize(this.getWidth(), this.getHeight());
		this.chargeBar.setPosition(0, 0);
		this.chargeBar.getColor().a = 0.4f;
		this.chargeBar.clearActions();
		this.chargeBar.setVisible(false);
		this.prepared = false;
	}

	/**
	 * The overlay fades in and out over 0.4 seconds in total while the pet bobs 10 units up and
	 * back down. The bob's net movement is zero, so it does not disturb any lift from
	 * prepareSkill.
	 */
	public final void flash() {
		this.flashOverlay.addAction(Actions.sequence(Actions.fadeIn(0.2f), Actions.fadeOut(0.2f)));
		this.addAction(Actions.sequence(Actions.moveBy(0, 10, 0.2f), Actions.moveBy(0, -10, 0.2f)));
	}
}
