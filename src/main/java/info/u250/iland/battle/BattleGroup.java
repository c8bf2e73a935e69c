/*
 * Runs a whole battle on screen: it lays out the player's team and the monster board, turns
 * matched elements into attacks and heals, and plays the monsters' counterattacks. startBattle
 * prepares the team, HP and the first step. Each move calls playElementAttack once per element,
 * then finishTurn, which applies heals and leader skills and reaches hitMonsters and settleHits
 * through applyTeamBuffs. settleHits either finishes the step, leading to the next step or
 * victory, or calls monstersAttack, which ends in onDefeat or hands input back through
 * controller.onReset. Timing rests on scene2d actions queued on this group, and most methods read
 * the shared JumpText active list.
 */
package info.u250.iland.battle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

import aurelienribon.tweenengine.Tween;
import info.u250.engine.core.AppServices;
import info.u250.engine.tween.ValueAccessor;
import info.u250.iland.GameApp;
import info.u250.iland.game.GameService;
import info.u250.iland.beans.NetBeans;
import info.u250.iland.beans.StableBeans.Pet;
import info.u250.iland.beans.StableBeans.Pet.MonsterType;
import info.u250.iland.beans.cache.BattleCache;
import info.u250.iland.beans.cache.PetGroupCache;
import info.u250.iland.particle.EffectManager;
import info.u250.iland.particle.ParticleActor;
import info.u250.iland.util.RandomUtil;
import info.u250.iland.pet.hud.AttackFlag;
import info.u250.iland.pet.hud.DefenseFlag;
import info.u250.iland.pet.hud.PetActor;

import java.util.Comparator;

public final class BattleGroup extends Group implements BattleView {

    /**
     * Number of elements played in the current move. It picks the ding sound and the combo label
     * and sets the finishTurn delays. It is zeroed at the end of finishTurn, in startBattle and in
     * resetCombo.
     */
    int comboCount = 0;
    /**
     * Monster glows queued so far; each one waits hitCounter × 0.3 s, so the third waits 0.9 s.
     * Only resetCombo sets it back to 0 in this class, so monstersAttack keeps counting up from
     * the last value.
     */
    int hitCounter = 0;
    /**
     * Monster turns still to skip. setBonusTurns sets it, monstersAttack spends one per call, and
     * each beginStep zeroes it.
     */
    int bonusTurns = 0;
    /**
     * Monster attacks still to halve. setBonusHits sets it, each attacking monster spends one, and
     * each beginStep zeroes it.
     */
    int bonusHits = 0;

    /**
     * Team HP now, capped at petGroup.hp by applyPendingHeal. monstersAttack subtracts with no
     * floor, so it can go below 0, and that is what leads to onDefeat.
     */
    float currentHp = 0;
    /**
     * Heal waiting to be applied; applyPendingHeal adds it to currentHp and always sets it back to
     * 0.
     */
    float pendingHeal = 0;

    /**
     * Index into battleCache.steps of the step being fought. total - 1 is the last step, which
     * gets the boss banner unless it is also step 0.
     */
    int stepIndex;

    /**
     * Set when the move produced a heal or a matching glow, so finishTurn resolves the move
     * instead of passing straight to the monsters. Only resetCombo clears it in this class.
     */
    boolean hasPendingAttack;

    /** hero */
    PetActor frontPet;
    /**
     * The helper's leader, which is the last cell of petRow, or null when the team has no helper;
     * every use here checks for null.
     */
    PetActor backPet;

    /**
     * Team data taken from battleCache.groupCache. startBattle raises its hp in place through
     * sumTeamHp, and that hp is the maximum used by the HP bar and by heals.
     */
    private PetGroupCache petGroup;
    BattleCache battleCache;
    final BattleController controller;
    private final EggImage eggPanel;
    private final Board petRow;
    private final PetBoard monsterRow;
    private final Hud statusBar;
    private final HpBar hpBar;

    private final BattleBanner messageLabel;
    private AttackFlag bonusTurnDisplay;
    private DefenseFlag bonusHitDisplay;

    /**
     * Particle actor made once in the constructor. startBattle takes it off, and
     * ShowFireworksRunnable puts it on the stage after a victory.
     */
    ParticleActor fireworks;

    public BattleGroup(BattleController controller) {
        // The add order below fixes the draw order, with hpBar drawn last. The banner, the egg
        // panel and the two bonus flags are not added here; they join the scene later, when
        // needed.
        this.controller = controller;
        eggPanel = new EggImage();
        petRow = new Board();
        monsterRow = new PetBoard();
        statusBar = Hud.getInstance();
        hpBar = new HpBar();
        messageLabel = new BattleBanner();
        // Shows the remaining bonusTurns. setBonusTurns adds it and monstersAttack removes it once
        // the count reaches 0.
        bonusTurnDisplay = new AttackFlag();
        bonusTurnDisplay.setPosition(10, 310);
        // Shows the remaining bonusHits. setBonusHits adds it and monstersAttack removes it once
        // the count reaches 0 or no bonus hit is left.
        bonusHitDisplay = new DefenseFlag();
        bonusHitDisplay.setPosition(10, 270);

        petRow.setY(30);
        hpBar.setPosition(5, 2);
        addActor(monsterRow);
        addActor(petRow);
        addActor(statusBar);
        addActor(hpBar);

        {
            fireworks = EffectManager.getInstance().createActor("fireworks", "fireworks");
            fireworks.setPosition(100, 600);
            // Once a second, forever, the emitter jumps to a random spot with x in [60, 410) and y
            // in [500, 750), since nextFloat gives a value in [0, 1).
            fireworks.addAction(Actions.forever(Actions.delay(1, Actions.run(new Runnable() {

                @Override
                public void run() {
                    fireworks.setPosition(60 + RandomUtil.RandomSource.nextFloat() * 350, 500 + RandomUtil.RandomSource.nextFloat() * 250);
                }
            }))));
        }
    }

    public final void startBattle(BattleCache battleCache) {
        // Dropping queued actions keeps delayed runnables from an earlier battle, such as a
        // pending step change or defeat check, from firing in this one.
        clearActions();
        controller.getCurrentView().setArt(battleCache.subGateHandel);
        fireworks.remove();
        bonusTurnDisplay.remove();
        bonusHitDisplay.remove();
        messageLabel.remove();
        eggPanel.remove();

        controller.onTurnEnd();

        this.battleCache = battleCache;
        // A new battle starts at step 0 with no combo. hitCounter, pendingHeal and
        // hasPendingAttack keep their old values here.
        this.stepIndex = 0;
        this.comboCount = 0;

        this.petGroup = this.battleCache.groupCache;
        // lay out the team: leader, four slots, then the helper's leader
        petRow.clearChildren();
        petRow.cells.clear();
        // A slot with a null pet or an id of 0 or less is skipped, so cells can hold fewer than
        // six actors, but each kept actor stays at its slot's x.
        if (petGroup.leader != null && petGroup.leader.getId() > 0) {
            PetActor actor = new PetActor(petGroup.leader);
            petRow.cells.add(actor);
            actor.setX(0);
            petRow.addActor(actor);
        }
        if (petGroup.pos1 != null && petGroup.pos1.getId() > 0) {
            PetActor actor = new PetActor(petGroup.pos1);
            petRow.cells.add(actor);
            actor.setX(80);
            petRow.addActor(actor);
        }
        if (petGroup.pos2 != null && petGroup.pos2.getId() > 0) {
            PetActor actor = new PetActor(petGroup.pos2);
            petRow.cells.add(actor);
            actor.setX(160);
            petRow.addActor(actor);
        }
        if (petGroup.pos3 != null && petGroup.pos3.getId() > 0) {
            PetActor actor = new PetActor(petGroup.pos3);
            petRow.cells.add(actor);
            actor.setX(240);
            petRow.addActor(actor);
        }
        if (petGroup.pos4 != null && petGroup.pos4.getId() > 0) {
            PetActor actor = new PetActor(petGroup.pos4);
            petRow.cells.add(actor);
            actor.setX(320);
            petRow.addActor(actor);
        }
        // The helper's leader is added with no id check and always as the last cell, which is what
        // backPet relies on below.
        if (petGroup.armLeader != null) {
            PetActor actor = new PetActor(petGroup.armLeader);
            actor.setX(400);
            petRow.cells.add(actor);
            petRow.addActor(actor);
            // The row gets an explicit 480 × 80 size only when a helper is present: six slots of
            // 80 px.
            petRow.setSize(480, 80);
        }
        petRow.view = this;
        petRow.controller = this.controller;

        // The row is kept from battle to battle: one input listener only.
        petRow.clearListeners();
        petRow.addListener(new BoardInputListener(this.petRow));
        {
            // frontPet is the first laid-out cell and backPet the helper's leader, the last cell,
            // or null without a helper. An empty row makes get(0) fail.
            frontPet = petRow.cells.get(0);
            backPet = petGroup.armLeader != null ? petRow.cells.get(petRow.cells.size() - 1) : null;
        }
        // Egg and coin counts on the shared Hud start from 0 for each battle.
        statusBar.eggLabel.setText("0");
        statusBar.coinLabel.setText("0");
        statusBar.eggCount = 0;
        statusBar.coinCount = 0;

        // petGroup.hp starts as the team total; each leader whose master skill is ready adds its
        // bonus on top, so with both ready both bonuses count once.
        boolean isFrontReady = frontPet.hasMasterSkill() && frontPet.masterSkill.isReady();
        boolean isBackReady = backPet != null && backPet.hasMasterSkill() && backPet.masterSkill.isReady();

        if (isFrontReady && !isBackReady) {
            sumTeamHp(frontPet);
        } else if (!isFrontReady && isBackReady) {
            sumTeamHp(backPet);
        } else if (isFrontReady) {
            sumTeamHp(frontPet);
            sumTeamHp(backPet);
        }

        // HP starts full, at the total already raised by the master skill bonuses.
        currentHp = this.petGroup.hp;

        float maxHp = this.petGroup.hp;
        this.hpBar.hpBar.setMax(maxHp);
        this.hpBar.maxText.setText(String.valueOf((int) maxHp));
        float hp = this.petGroup.hp;
        this.hpBar.hpBar.getValue().set(hp);
        this.hpBar.hpText.setText(String.valueOf((int) hp));
        // beginStep shows step 0 and queues the first input reset.
        beginStep();

        // The battle music starts 5 s in, after the opening battle sound from beginStep.
        addAction(Actions.sequence(Actions.delay(5), Actions.run(new Runnable() {
            @Override
            public void run() {
                AppServices.getMusicManager().play("MusicBattle");
            }
        })));
    }

    /**
     * The banner text is 1-based: stepIndex 1 of total 3 shows "Battle 2/3". The current view then
     * pulses, growing to 1.2× while fading out over 0.6 s and returning to 1.0× while fading in
     * over 0.3 s.
     */
    private void showStageTitle(boolean isLastStep) {
        if (isLastStep) {
            messageLabel.showText(true, "Boss Battle");
        } else {
            messageLabel.showText(false, "Battle " + (stepIndex + 1) + "/" + this.battleCache.total);
        }
        controller.onActorHit(messageLabel);
        BattleIcon bi = controller.getCurrentView();
        bi.clearActions();
        bi.addAction(Actions.sequence(
                Actions.parallel(Actions.scaleTo(1.2f, 1.2f, 0.6f), Actions.fadeOut(0.6f)),
                Actions.parallel(Actions.scaleTo(1.0f, 1.0f, 0.3f), Actions.fadeIn(0.3f))
                ));
    }

    /**
     * Loads steps[stepIndex] into the monster board and pins the status bar to the top of the
     * screen, correcting for this group's own y.
     */
    public final void beginStep() {
        bonusTurns = 0;
        bonusHits = 0;
        BattleCache.BattleStepCache cache = this.battleCache.steps.get(stepIndex);
        this.monsterRow.showStep(cache);
        statusBar.setY(AppServices.getScreenHeight() - this.getY() - statusBar.getHeight());
        monsterRow.setY(130);
        controller.onTurnEnd();
        // Step 0 is tested first, so a one-step battle shows "Battle 1/1" and keeps the normal
        // music instead of the boss banner.
        if (stepIndex == 0) {
            AppServices.getSoundManager().play("SoundBattle");
            showStageTitle(false);
        } else {
            // On the last step the battle music stops, the boss sound plays, and the boss music
            // follows 1 s later.
            if (stepIndex == battleCache.total - 1) {
                showStageTitle(true);
                AppServices.getMusicManager().stop("MusicBattle");
                AppServices.getSoundManager().play("SoundBossAppear");
                this.addAction(Actions.delay(1, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        AppServices.getMusicManager().play("MusicBoss");
                    }
                })));
            } else {
                showStageTitle(false);
                AppServices.getSoundManager().play("SoundBattleStep");
            }
        }
        Action con = Actions.sequence(Actions.delay(1),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        controller.onReset();
                    }
                }));
        // The first step gives input back once after 2 s, later steps after 1 s. A second onReset
        // would open the board again in the middle of the player's first move.
        if (stepIndex == 0) {
            addAction(Actions.sequence(Actions.delay(1), con));
        } else {
            addAction(con);
        }
    }

    /**
     * Clears all per-move state, including hitCounter, which nothing else in this class resets.
     */
    public final void resetCombo() {
        comboCount = 0;
        pendingHeal = 0;
        hitCounter = 0;
        hasPendingAttack = false;
    }

    /**
     * Handles one matched element at point: it counts the combo, adds heal for a heal element and
     * sends glows to team pets of the same type. attackLevel sets the power rate 1 + (level − 3) ×
     * 0.25, so level 3 gives 1.0, level 4 gives 1.25 and level 5 gives 1.5.
     */
    public final void playElementAttack(Element element, final int attackLevel, final Vector2 point) {

        comboCount++;
        // Sound names cycle ding1..ding9, so comboCount 10 plays ding1 again.
        AppServices.getSoundManager().play("ding" + ((comboCount - 1) % 9 + 1));

        //check HEAL
        if (element == Element.heal) {
            final float powerRate = 1.0f + (attackLevel - 3) * 0.25f;
            // Heal accumulates over the move: with petGroup.heal at 40, a level-4 heal adds 1.25 ×
            // 40 = 50 to pendingHeal. Nothing is healed yet; finishTurn applies it.
            pendingHeal = pendingHeal + powerRate * petGroup.heal;
            int bonus = (int) pendingHeal;
            hpBar.bonusGroup.setSize(hpBar.bonusText.getPrefWidth(), hpBar.bonusText.getPrefHeight());
            hpBar.bonusGroup.setX((hpBar.getWidth() - hpBar.bonusGroup.getWidth()) / 2);
            hpBar.bonusGroup.setOrigin(hpBar.bonusGroup.getWidth() / 2, hpBar.bonusGroup.getHeight() / 2);
            hpBar.bonusGroup.setVisible(true);
            hpBar.bonusGroup.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.2f), Actions.scaleTo(1.0f, 1.0f, 0.2f)));
            // The bar's bonus number tweens to the truncated running total, 50 in that example.
            Tween.to(hpBar.value, ValueAccessor.VALUE, 400).target(bonus).start(AppServices.getTweenManager());
            hasPendingAttack = true;
        }

        // The combo label appears from the second element on and drifts up 40 px in 0.5 s;
        // finishTurn later releases it.
        if (comboCount >= 2) {
            final Group combo = FloatingText.create("combo" + comboCount, Color.WHITE);
            combo.setPosition(point.x, point.y);
            combo.addAction(Actions.moveTo(combo.getX(), combo.getY() + 40, 0.5f));
            controller.onActorHit(combo);
        }

        // Every team pet whose type matches the element sends a glow. When it lands, the glow adds
        // to that pet's active JumpText or creates one. Level 5 or more marks the jump landed, so
        // hitMonsters hits every living monster instead of one.
        for (final PetActor p : petRow.cells) {
            // The type comes from the game's pet catalogue, looked up by pet id, not from the
            // actor itself.
            MonsterType pt = GameService.impl.findPet(p.getRuntimePet().getPetId()).getType();
            boolean bonusMatched = false;
            //check ATTACK COLOR MATCHED
            switch (pt) {
                case M_AN:      if (element == Element.an) bonusMatched = true; break;
                case M_GUANG:   if (element == Element.guang) bonusMatched = true; break;
                case M_HUO:     if (element == Element.huo) bonusMatched = true; break;
                case M_MU:      if (element == Element.mu) bonusMatched = true; break;
                case M_SHUI:    if (element == Element.shui) bonusMatched = true; break;
                default: break;
            }
            if (!bonusMatched) {
                continue;
            }
            hasPendingAttack = true;
            final GlowImage glow = GlowImage.create(pt);
            controller.onActorHit(glow);
            glow.setPosition(point.x, point.y);
            glow.addAction(Actions.sequence(
                    Actions.moveTo(p.getX(), p.getY() + 480, 0.4f, Interpolation.swingOut), 
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            glow.release();
                            boolean find = false;
                            for (JumpText jump : JumpText.getActive()) {
                                if (jump.getTarget() != p) {
                                    continue;
                                }
                                find = true;
                                // Damage is attack × power rate, truncated when added: attack 120
                                // at level 4 adds 150.
                                jump.addBonus((int) (p.getRuntimePet().getAttack() * (1.0f + (attackLevel - 3) * 0.25f)));
                                if (attackLevel >= 5) {
                                    jump.setLanded(true);
                                }
                                break;
                            }
                            // The first glow that lands on this pet creates its jump; later ones
                            // only add to it.
                            if (!find) {
                                showSkill(p, p.getRuntimePet().getAttack() * (1.0f + (attackLevel - 3) * 0.25f), attackLevel >= 5);
                            }
                        }
                    })));
        }
    }

    public final void triggerMonstersAttack() {
        monstersAttack();
    }

    /**
     * Ends the player's move. Pet charges advance only if at least one element was played. With a
     * pending attack, it grows every jump by the combo and adds the combo heal. After (comboCount
     * − 1) × 0.5 s it applies the heal, the leader buffs and the attack. Otherwise the move is
     * dropped and the monsters attack at once.
     */
    public final void finishTurn() {
        if (comboCount > 0) {
            for (PetActor actor : petRow.cells) {
                actor.updateCharge(petRow.view, petRow.controller);
            }
        }
        if (hasPendingAttack) {
            for (JumpText bc : JumpText.getActive()) {
                // chainJump gets the combo minus one, so a single element passes 0.
                bc.chainJump(comboCount - 1);
            }
            if (hpBar.bonusGroup.isVisible()) {
                // Each element beyond the first adds a quarter of the team heal: combo 3 with heal
                // 40 adds 2 × 0.25 × 40 = 20.
                pendingHeal = pendingHeal + (comboCount - 1) * 0.25f * petGroup.heal;
                hpBar.applyBonus(comboCount - 1, petGroup.heal);
            }
            for (int i = 0; i < FloatingText.getActive().size; i++) {
                final FloatingText combo = FloatingText.getActive().get(i);
                // The combo labels pop one after another, 0.5 s apart, then release themselves.
                combo.addAction(Actions.sequence(Actions.delay(i * 0.5f), Actions.scaleTo(2.0f, 2.0f, 0.5f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                combo.release();
                            }
                        })));
            }
            // The delay uses comboCount as it is now, before it is zeroed below; combo 3 waits 1
            // s.
            this.addAction(Actions.delay((comboCount - 1) * 0.5f, Actions.run(new Runnable() {
                @Override
                public void run() {
                    applyPendingHeal();
                    // Group buffs scale the existing jumps before any of them is resolved in
                    // applyTeamBuffs.
                    applyGroupBuff(frontPet);
                    applyGroupBuff(backPet);
                    boolean bargain2 = false;
                    for (JumpText bc : JumpText.getActive()) {
                        // If boostIfScaled returns true for any jump, the attack waits 0.5 s,
                        // through ResumeAttackRunnable, before applyTeamBuffs resolves it.
                        if (bc.boostIfScaled()) {
                            bargain2 = true;
                        }
                    }
                    if (bargain2) {

                        addAction(Actions.sequence(
                                Actions.delay(0.5f),
                                Actions.run(new ResumeAttackRunnable(BattleGroup.this))));
                    } else {
                        applyTeamBuffs(frontPet, backPet);
                    }
                    // Heal skills run here in both branches, so in the delayed branch they come
                    // before the attack.
                    applyHealBuffs(frontPet, backPet);
                }
            })));
        } else {//if no hit
            // Without an attack, the labels are released and the shared list is emptied before the
            // monsters' turn.
            for (int i = 0; i < FloatingText.getActive().size; i++) {
                final FloatingText combo = FloatingText.getActive().get(i);
                combo.release();
                combo.clearActions();
            }
            FloatingText.getActive().clear();
            monstersAttack();
        }
        comboCount = 0;
    }

    /**
     * The blinking flag blocks a second shake while one runs, and ResetBlinkRunnable runs when the
     * action ends. Twelve loops of four 0.01 s moves last 0.48 s and end where they started, while
     * the dip to half alpha and back takes 0.8 s, so the whole action lasts 0.8 s.
     */
    final void shakeStage() {
        final BattleIcon bi = controller.getCurrentView();
        if (bi.blinking) {
            return;
        }
        bi.blinking = true;
        Action con = Actions.parallel(
                Actions.repeat(12,
                        Actions.sequence(
                                Actions.moveBy(5, 0, 0.01f),
                                Actions.moveBy(0, 5, 0.01f),
                                Actions.moveBy(-5, 0, 0.01f),
                                Actions.moveBy(0, -5, 0.01f))),
                                Actions.sequence(Actions.alpha(0.5f, 0.4f), Actions.fadeIn(0.4f)));
        bi.addAction(Actions.sequence(con, Actions.run(new ResetBlinkRunnable(bi))));
    }

    @Override
    public final void showSkill(PetActor bc, float power, boolean landed) {
        JumpText jt = JumpText.create();
        jt.getValue().set(power);
        jt.setTarget(bc);
        jt.setLanded(landed);
        jt.configure();
        controller.onActorHit(jt);
    }

    @Override
    public final void cutMonsterHp(float ratio) {
        JumpText first = JumpText.getActive().get(0);

        for (PetHud hud : monsterRow.getPets()) {
            if (hud.hp <= 0) {
                continue;
            }//skip dead
            int nextHp = (int) (hud.hp * ratio);
            hud.hp = hud.hp - nextHp;

            PetAttackEffect effect = PetAttackEffect.obtain();
            effect.glow = GlowImage.create(GameService.impl.findPet(first.getTarget().getRuntimePet().getPetId()).getType());
            effect.glow.setX(first.getTarget().getX() + first.getTarget().getWidth() / 2);
            effect.glow.setY(first.getTarget().getY() + first.getTarget().getHeight() / 2 + 480);
            effect.battle = first;
            effect.position = hud;
            effect.frame = MonsterSprite.forType(GameService.impl.findPet(first.getTarget().getRuntimePet().getPetId()).getType());
            effect.damage = nextHp;
            effect.play();
            controller.onActorHit(effect);
        }
        switch (GameService.impl.findPet(first.getTarget().getRuntimePet().getPetId()).getType()) {
        case M_AN:      AppServices.getSoundManager().play("SoundAttackAn"); break;
        case M_GUANG:   AppServices.getSoundManager().play("SoundAttackGuang"); break;
        case M_HUO:     AppServices.getSoundManager().play("SoundAttackFire"); break;
        case M_MU:      AppServices.getSoundManager().play("SoundAttackMu"); break;
        case M_SHUI:    AppServices.getSoundManager().play("SoundAttackWater"); break;
        default: break;
        }
    }

    /**
     * Applies every active JumpText to the monsters. Monster HP drops right away; settleHits later
     * settles deaths. A jump that has not landed hits only the first living monster in the sorted
     * order, and a landed jump hits them all.
     */
    @Override
    public final void hitMonsters() {
        final Array<JumpText> jts = JumpText.getActive();

        final Array<PetHud> items = monsterRow.getPets();

        //1. landed first
        jts.sort(new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                if (((JumpText) o1).isLanded()) {
                    return ((JumpText) o2).isLanded() ? 0 : -1;
                }
                return ((JumpText) o2).isLanded() ? 1 : 0;
            }

        });
        for (final JumpText jt : jts) {
            //2. type order
            if (BattleGroup.this.monsterRow.petCount > 1) {//no need to sort if only one pet active
                MonsterType ppetType = GameService.impl.findPet(jt.getTarget().getRuntimePet().getPetId()).getType();
                switch (ppetType) {
                case M_AN:      items.sort(new GuangComparator(this)); break;
                case M_GUANG:   items.sort(new AnComparator(this)); break;
                case M_HUO:     items.sort(new MuShuiComparator(this)); break;
                case M_MU:      items.sort(new ShuiHuoComparator(this)); break;
                case M_SHUI:    items.sort(new HuoMuComparator(this)); break;
                default: break;
                }
                // Returns -1 whenever o1 is selected, pulling the selected monster to the front.
                items.sort(new Comparator() {
                    @Override
                    public int compare(final Object o1, Object o2) {
                        if (((PetHud) o1).isSelected()) {
                            return -1;
                        }
                        return 0;
                    }

                });
            }//end if

            for (final PetHud hud : items) {

                if (hud.hp <= 0) {
                    continue;
                }

                MonsterType ppetType = GameService.impl.findPet(jt.getTarget().getRuntimePet().getPetId()).getType();
                float scale = jt.getValue().get();
                //type restrain
                switch (hud.runtime.pet.getType()) {
                case M_AN:
                    if (ppetType == MonsterType.M_GUANG) {
                        scale *= 2.0f;
                    }
                    break;
                case M_GUANG:
                    if (ppetType == MonsterType.M_AN) {
                        scale *= 2.0f;
                    }
                    break;
                case M_HUO:
                    if (ppetType == MonsterType.M_SHUI) {
                        scale *= 2.0f;
                    } else if (ppetType == MonsterType.M_MU) {
                        scale *= 0.5f;
                    }
                    break;
                case M_MU:
                    if (ppetType == MonsterType.M_HUO) {
                        scale *= 2.0f;
                    } else if (ppetType == MonsterType.M_SHUI) {
                        scale *= 0.5f;
                    }
                    break;
                case M_SHUI:
                    if (ppetType == MonsterType.M_HUO) {
                        scale *= 0.5f;
                    } else if (ppetType == MonsterType.M_MU) {
                        scale *= 2.0f;
                    }
                    break;
                default: break;
                }

                // The cast truncates, so 75.5 does 75. HP drops now; the board shows it when
                // settleHits calls applyDamage.
                int nextHp = (int) scale;
                hud.hp = hud.hp - nextHp;

                PetAttackEffect effect = PetAttackEffect.obtain();
                effect.glow = GlowImage.create(GameService.impl.findPet(jt.getTarget().getRuntimePet().getPetId()).getType());
                effect.glow.setX(jt.getTarget().getX() + jt.getTarget().getWidth() / 2);
                effect.glow.setY(jt.getTarget().getY() + jt.getTarget().getHeight() / 2 + 480);
                effect.battle = jt;
                effect.position = hud;
                effect.frame = MonsterSprite.forType(GameService.impl.findPet(jt.getTarget().getRuntimePet().getPetId()).getType());
                effect.damage = nextHp;
                effect.play();
                controller.onActorHit(effect);
                // A jump that has not landed stops after the first living monster in the sorted
                // order.
                if (!jt.isLanded()) {
                    break;
                }
            }

            // One attack sound plays per jump at half volume, even when no living monster was left
            // to hit.
            switch (GameService.impl.findPet(jt.getTarget().getRuntimePet().getPetId()).getType()) {
            case M_AN:      AppServices.getSoundManager().play("SoundAttackAn", 0.5F); break;
            case M_GUANG:   AppServices.getSoundManager().play("SoundAttackGuang", 0.5F); break;
            case M_HUO:     AppServices.getSoundManager().play("SoundAttackFire", 0.5F); break;
            case M_MU:      AppServices.getSoundManager().play("SoundAttackMu", 0.5F); break;
            case M_SHUI:    AppServices.getSoundManager().play("SoundAttackWater", 0.5F); break;
            default: break;
            }
        }
    }

    /**
     * Settles the hits. After 0.3 s the stage shakes if any jump was active, and all jumps are
     * released. Each monster that reached hp <= 0 lowers petCount, loses focus and may drop an
     * egg. After 1 s, an empty board ends the step; otherwise monstersTurn picks the monster attack or
     * a plain reset.
     */
    @Override
    public final void settleHits(final boolean monstersTurn) {

        addAction(Actions.delay(0.3f, Actions.run(new Runnable() {
            @Override
            public void run() {
                if (JumpText.getActive().size > 0) {
                    shakeStage();
                }
                for (JumpText t : JumpText.getActive()) {
                    t.release();
                }
                JumpText.getActive().clear();
            }
        })));

        // The combo labels leave the list at once, while the jumps wait for the 0.3 s action
        // above.
        FloatingText.getActive().clear();

        for (final PetHud h : monsterRow.getPets()) {

            if (h.isDead()) {
                continue;
            }
            h.applyDamage();

            if (h.hp <= 0.0f) {

                if (h.isSelected()) {
                    monsterRow.getFocusRing().setVisible(false);
                    h.setSelected(false);
                }
                monsterRow.petCount--;
                if (h.runtime.hasEgg) {
                    eggPanel.appearAbove(h);
                    controller.onActorHit(eggPanel);
                }
            }
        }
        addAction(Actions.sequence(Actions.delay(1), Actions.run(new Runnable() {
            @Override
            public void run() {
                if (monsterRow.getPetCount() == 0) {
                    // wait for the egg animation before leaving the step
                    if (eggPanel.getActions().size != 0) {
                        addAction(Actions.sequence(Actions.delay(1),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        finishStep();
                                    }
                                })));
                    } else {
                        finishStep();
                    }

                    // The return keeps a cleared board from also starting a monster attack or an
                    // input reset.
                    return;
                }
                if (monstersTurn) {
                    monstersAttack();
                } else {
                    controller.onReset();
                }
            }
        })));

    }

    /**
     * all monsters of the step are down: go to the next step or show the victory
     */
    private void finishStep() {
        eggPanel.hatch();
        // On the last step, the fireworks come after 2 s and the victory dialog after 1 s, so the
        // dialog appears first. Earlier steps move on to the next step after 1 s.
        if (stepIndex >= battleCache.total - 1) {
            addAction(Actions.delay(2, Actions.run(new ShowFireworksRunnable(BattleGroup.this))));
            BattleGroup.this.battleCache.tallyResults();
            AppServices.getSoundManager().play("SoundWin");
            AppServices.getMusicManager().stop("MusicBoss");
            controller.onActorHit(messageLabel);
            // clear() drops the banner's old children, actions and listeners before the win text
            // goes in.
            messageLabel.clear();
            final Label tip = new Label("You Win!!!", new Label.LabelStyle((BitmapFont) AppServices.getAsset("BattleFont"), Color.WHITE));
            messageLabel.setSize(tip.getPrefWidth(), tip.getPrefHeight());
            messageLabel.setPosition(AppServices.getScreenWidth() / 2.0f - tip.getPrefWidth() / 2, 630);
            messageLabel.setOrigin(messageLabel.getWidth() / 2, messageLabel.getHeight() / 2);
            // The text starts at scale 0, springs to full size in 1 s, then bobs 60 px up and down
            // forever.
            messageLabel.setScale(0.0f);
            messageLabel.addAction(Actions.sequence(
                    Actions.scaleTo(1.0f, 1.0f, 1.0f, Interpolation.swingOut),
                    Actions.forever(
                            Actions.sequence(
                                    Actions.moveBy(0, 60, 0.5f, Interpolation.pow2Out),
                                    Actions.moveBy(0, -60, 0.5f, Interpolation.pow2In)))));
            messageLabel.addActor(tip);
            addAction(Actions.sequence(Actions.delay(1),
                    Actions.run(new ShowVictoryRunnable(BattleGroup.this))));
        } else {
            addAction(Actions.sequence(Actions.delay(1), Actions.run(new NextStepRunnable(BattleGroup.this))));
        }
    }

    /**
     * Heals by amount. Any amount beyond the gap is cut at max HP, so the large value used on
     * revive means a full heal.
     */
    @Override
    public final void heal(int amount) {
        // This replaces any heal still pending from the move instead of adding to it.
        pendingHeal = amount;
        applyPendingHeal();
    }

    @Override
    public final void setBonusTurns(int turns) {
        this.bonusTurns = turns;
        bonusTurnDisplay.setCount(this.bonusTurns);
        // The flag is added on each call and shows the new count.
        addActor(bonusTurnDisplay);
    }

    @Override
    public final void setBonusHits(int hits) {
        this.bonusHits = hits;
        // The flag is added on each call and shows the new count.
        bonusHitDisplay.setCount(this.bonusHits);
        addActor(bonusHitDisplay);
    }

    /**
     * boost damage with smart group skill
     */
    private static void applyGroupBuff(PetActor pet) {
        // Does nothing without a leader, for one without a master skill or when no jump is active. The skill works
        // only while enabled and not yet spent. An element buff scales only jumps of the leader's
        // own type; a group buff scales every jump. Scale 1.0 × power rate 1.5 passes 1.5 to
        // setScale2.
        if (pet == null || !pet.hasMasterSkill() || JumpText.getActive().size <= 0) {
            return;
        }
        if (pet.masterSkill.isEnabled() && !pet.masterSkill.isSpent()) {//still can active
            if (pet.masterSkill.isElementBuff()) {
                MonsterType petType = GameService.impl.findPet(pet.getRuntimePet().getPetId()).getType();
                boolean bargain = false;
                for (JumpText jt : JumpText.getActive()) {
                    final MonsterType ppetType = GameService.impl.findPet(jt.getTarget().getRuntimePet().getPetId()).getType();
                    if (ppetType == petType) {
                        float scale = jt.getScale() * pet.masterSkill.getPowerRate();
                        jt.setScale2(scale);
                        bargain = true;
                    }
                }
                // The leader flashes only if at least one jump matched its type. A group buff
                // always flashes, since the early return ensures a jump exists.
                if (bargain) {
                    pet.flash();
                }
            } else if (pet.masterSkill.isGroupBuff()) {
                for (JumpText jt : JumpText.getActive()) {
                    float scale = jt.getScale() * pet.masterSkill.getPowerRate();
                    jt.setScale2(scale);
                }
                pet.flash();
            }
        }
    }

    /**
     * fire the leaders' attack skills, then let the jumps hit the monsters
     */
    void applyTeamBuffs(PetActor frontPet, PetActor backPet) {
        // Leaders whose skill is enabled and spent each fire a skill attack. Only the attack
        // scheduled with nextPhase true runs hitMonsters and settleHits. Both wait 0.2 s and run in the
        // order added, so the front's jump exists when the back's run resolves all jumps. With
        // neither leader, the jumps resolve at once.
        boolean b1 = frontPet.hasMasterSkill() && frontPet.masterSkill.isEnabled() && frontPet.masterSkill.isSpent();
        boolean b2 = backPet != null && backPet.hasMasterSkill() && backPet.masterSkill.isEnabled() && backPet.masterSkill.isSpent();
        if (b1 && !b2) {
            scheduleAttack(frontPet, true);
        } else if (!b1 && b2) {
            scheduleAttack(backPet, true);
        } else if (b1 && b2) {
            scheduleAttack(frontPet, false);
            scheduleAttack(backPet, true);
        } else {
            hitMonsters();
            settleHits(true);
        }
    }

    /**
     * The leader flashes at once. 0.2 s later its skill jump appears, landed so it hits every
     * living monster: attack 200 with power rate 2.0 gives 400. With nextPhase, all active jumps
     * are then resolved.
     */
    private void scheduleAttack(final PetActor petActor, final boolean nextPhase) {
        petActor.flash();
        addAction(Actions.sequence(Actions.delay(0.2f), Actions.run(new Runnable() {

            @Override
            public void run() {
                showSkill(petActor, petActor.getRuntimePet().getAttack() * petActor.masterSkill.getPowerRate(), true);
                if (nextPhase) {
                    hitMonsters();
                    settleHits(true);
                }
            }
        })));
    }

    /**
     * fire the leaders' heal skills
     */
    private void applyHealBuffs(PetActor frontPet, PetActor backPet) {
        // A leader heals only if its heal skill is spent. When both qualify, the front heals
        // first, then the back.
        boolean b1 = frontPet.hasMasterSkill() && frontPet.masterSkill.isHealSkill() && frontPet.masterSkill.isSpent();
        boolean b2 = backPet != null && backPet.hasMasterSkill() && backPet.masterSkill.isHealSkill() && backPet.masterSkill.isSpent();
        if (b1 && b2) {
            applyHealBuff(frontPet);
            applyHealBuff(backPet);
        } else if (b1 && !b2) {
            applyHealBuff(frontPet);
        } else if (!b1 && b2) {
            applyHealBuff(backPet);
        }
    }

    private void applyHealBuff(PetActor pet1) {
        // Heals only a living team below max. pendingHeal is set, not added: heal 50 × rate 3.0
        // gives 150, capped at max by applyPendingHeal.
        if (currentHp > 0 && currentHp != this.petGroup.hp) {
            pet1.flash();
            float healRate = pet1.masterSkill.getHealRate();
            pendingHeal = pet1.getRuntimePet().getHeal() * healRate;
            applyPendingHeal();
        }
    }

    /**
     * Adds the hero's HP bonus to petGroup.hp: (hpRate - 1) x hp for the leader always, and for
     * another slot only if its pet type equals the hero's. With rate 1.5, leader 200, pos1 of the
     * same type at 100 and four others at 100: 700 + 100 + 50 = 850. Without a helper,
     * armLeader is null and adds nothing.
     */
    private void sumTeamHp(PetActor hero) {
        final Pet pet = hero.getPet();
        final float hpRate = hero.masterSkill.getHpRate() - 1;

        petGroup.hp += hpRate * petGroup.leader.getHp();
        if (GameService.impl.findPet(petGroup.pos1.getPetId()).getType() == pet.getType()) {
            petGroup.hp += hpRate * petGroup.pos1.getHp();
        }
        if (GameService.impl.findPet(petGroup.pos2.getPetId()).getType() == pet.getType()) {
            petGroup.hp += hpRate * petGroup.pos2.getHp();
        }
        if (GameService.impl.findPet(petGroup.pos3.getPetId()).getType() == pet.getType()) {
            petGroup.hp += hpRate * petGroup.pos3.getHp();
        }
        if (GameService.impl.findPet(petGroup.pos4.getPetId()).getType() == pet.getType()) {
            petGroup.hp += hpRate * petGroup.pos4.getHp();
        }
        if (petGroup.armLeader != null && GameService.impl.findPet(petGroup.armLeader.getPetId()).getType() == pet.getType()) {
            petGroup.hp += hpRate * petGroup.armLeader.getHp();
        }
    }

    /**
     * The sound and the heal sprite play only when there is heal and the team is below max. The HP
     * update below runs every time, even with pendingHeal at 0.
     */
    private void applyPendingHeal() {
        if (pendingHeal > 0 && this.currentHp < this.petGroup.hp) {
            AppServices.getSoundManager().play("SoundHeal");
            // A heal still showing loses its releaser to clearActions below: release it now.
            if (hpBar.projectile != null && hpBar.projectile.getParent() == hpBar) hpBar.projectile.release();
            hpBar.projectile = MonsterSprite.obtainHeal();
            hpBar.projectile.getEffect().start();
            hpBar.projectile.setPosition(32, 10);
            hpBar.addActor(hpBar.projectile);
            // clearActions drops the previous releaser, so only the newest sprite is released, 1 s
            // after this heal.
            hpBar.clearActions();
            hpBar.addAction(Actions.delay(1, Actions.run(new HpBarReleaser(hpBar))));
        }
        // The heal is capped at max: currentHp 800, max 850 and pending 100 give 850.
        if (this.currentHp + pendingHeal > this.petGroup.hp) {
            this.currentHp = this.petGroup.hp;
        } else {
            this.currentHp += pendingHeal;
        }
        hpBar.hpBar.animateTo(this.currentHp, 0.6f);
        pendingHeal = 0;
    }

    final void monstersAttack() {
        // A bonus turn skips every monster: a count of 2 becomes 1 and input returns at once.
        if (bonusTurns > 0) {//if still have bonus turn
            bonusTurns--;
            if (bonusTurns == 0) {
                bonusTurnDisplay.remove();
            }
            bonusTurnDisplay.setCount(bonusTurns);
            controller.onReset();
            return;
        }
        bonusTurnDisplay.remove();
        for (final PetHud item : monsterRow.getPets()) {
            if (!(item.hp > 0)) {
                continue;
            }
            // A living monster hits only when its counter shows 1; the others only call
            // consumeAttack.
            if (item.counter.getCount() != 1) {
                item.consumeAttack();
                continue;
            }
            //---------------------start attack -------------------------
            int nextHp = 0;
            if (bonusHits <= 0) {
                nextHp = item.consumeAttack();
                bonusHitDisplay.remove();
            } else {
                nextHp = item.consumeAttack() / 2;
                bonusHits--;
                if (bonusHits == 0) {
                    bonusHitDisplay.remove();
                }
                bonusHitDisplay.setCount(bonusHits);
            }

            float power = nextHp;

            //check guard skill
            {
                // The front sets guard and the back multiplies it: group reductions of 0.3 and 0.2
                // give 0.7 × 0.8 = 0.56, so 100 becomes 56. An element buff guards only against
                // monsters of the leader's own type.
                float guard = 1;
                PetActor front = this.frontPet;
                PetActor back = this.backPet;
                if (front.hasMasterSkill() && front.masterSkill.isTriggered()) {
                    if (front.masterSkill.isElementBuff()) {
                        if (item.runtime.pet.getType() == front.getPet().getType()) {
                            guard = 1 - front.masterSkill.getReduction();
                        }
                    } else if (front.masterSkill.isGroupBuff()) {
                        guard = 1 - front.masterSkill.getReduction();
                    }
                }
                if (back != null && back.hasMasterSkill() && back.masterSkill.isTriggered()) {

                    if (back.masterSkill.isElementBuff()) {
                        if (item.runtime.pet.getType() == back.getPet().getType()) {
                            guard *= (1 - back.masterSkill.getReduction());
                        }
                    } else if (back.masterSkill.isGroupBuff()) {
                        guard *= (1 - back.masterSkill.getReduction());
                    }
                }
                power = guard * power;
            }
            // The cast truncates the guarded damage, so 56.9 does 56.
            final int finalDamage = (int) power;

            // A glow flies only while the team is alive, but the damage is subtracted either way.
            if (currentHp > 0) {
                hitCounter++;
                final GlowImage glow = GlowImage.create(item.runtime.pet.getType());
                final float hudX = item.getX();
                glow.setPosition(item.getWidth() / 2 + hudX, 600);
                // Glows start hitCounter × 0.3 s apart and reach the bar 0.2 s later. All the
                // subtraction is done before any glow lands, so a glow that finds currentHp at 0
                // or less drains the bar to 0.
                addAction(Actions.sequence(
                        Actions.delay(hitCounter * 0.3f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                glow.addAction(Actions.sequence(
                                        Actions.moveTo(240, 450, 0.2f),
                                        Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (currentHp <= 0) {
                                                    hpBar.getHpBar().animateTo(0, 0.3F);
                                                } else {
                                                    hpBar.getHpBar().addValue(-finalDamage);
                                                }
                                                AppServices.getSoundManager().play("SoundHitme");
                                                controller.getCurrentView().playHit();
                                                glow.release();
                                            }
                                        })));
                                controller.onActorHit(glow);
                            }
                        })));
            }

            currentHp -= finalDamage;
        }//------------- end one monster attack fly

        // The outcome check runs one 0.3 s slot after the last glow starts, just after it lands:
        // defeat if HP is 0 or less, otherwise input returns.
        addAction(Actions.sequence(
                Actions.delay((hitCounter + 1) * 0.3f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        if (currentHp <= 0) {
                            onDefeat();
                        } else {
                            controller.onReset();
                        }
                    }
                })));
    }

    /**
     * Shows the fail dialog with the current magic. Cancel ends the battle. OK revives the team,
     * asking once more when magic is 0 or less. A revive calls setStar(-1), fills HP through
     * heal and restarts. The boss music comes back only if the battle has more than one step
     * and is on its last one.
     */
    public final void onDefeat() {
        AppServices.getSoundManager().play("SoundFail");
        AppServices.getMusicManager().stop("MusicBoss");
        AppServices.getMusicManager().stop("MusicBattle");
        addAction(
                Actions.delay(1.0f,
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                // Input is reset before the dialog opens.
                                controller.onReset();
                                //if magic is not enough, confirm dialog
                                GameApp.getDialogs().showOptions(
                                        AppServices.getTextManager().getText("dialog_fail").replaceFirst("%s", "" + GameService.impl.getPlayer().getMagic()),
                                        AppServices.getTextManager().getText("command_cancel"),
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                controller.onFinish();
                                            }
                                        },
                                        AppServices.getTextManager().getText("command_ok"),
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                int star = GameService.impl.getPlayer().getMagic();
                                                if (star <= 0) {
                                                    GameApp.getDialogs().showPair(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            GameService.impl.setStar(-1);
                                                            heal(1000000000);
                                                            controller.onStart();
                                                            if (battleCache.total == 1 || stepIndex != battleCache.total - 1) {
                                                                AppServices.getMusicManager().play("MusicBattle");
                                                            } else {
                                                                AppServices.getMusicManager().play("MusicBoss");
                                                            }
                                                        }
                                                    }, new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            controller.onFinish();
                                                        }
                                                    });
                                                } else {
                                                    GameService.impl.setStar(-1);
                                                    heal(1000000000);
                                                    controller.onStart();
                                                    if (battleCache.total == 1 || stepIndex != battleCache.total - 1) {
                                                        AppServices.getMusicManager().play("MusicBattle");
                                                    } else {
                                                        AppServices.getMusicManager().play("MusicBoss");
                                                    }
                                                }

                                            }
                                        }, false);
                            }
                        })));
        // The egg panel is removed and the fail is logged at once, without waiting for the dialog.
        eggPanel.remove();
        //log event
        GameService.impl.logEvent(NetBeans.NetLandLog.LogType.FailBattle, battleCache.toString(), "fail");
    }

    @Override
    public final Board getPanel() {
        return petRow;
    }

    @Override
    public final PetBoard getPetBoard() {
        return monsterRow;
    }

}
