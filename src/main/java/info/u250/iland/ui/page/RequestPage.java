/*
 * Shows a pet draw screen in two variants chosen by the "type" parameter: "common" costs 100
 * friend points, and any other type goes through a magic check and a confirm dialog. update swaps
 * RequestView's artwork to the matching set and resets the view to its pre-draw pose. For "common"
 * it also slides in a label with the current friend points. A click on the view calls onSelect,
 * which either stops early (full box, too few points) or draws a pet from GameService and runs
 * playHatch. playHatch locks input, plays timed frame, arm, jewel and egg animations, then opens
 * the pet detail panel with the new pet.
 */
package info.u250.iland.ui.page;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import info.u250.engine.core.AppServices;
import info.u250.effects.TrailSprite;
import info.u250.effects.scroll.ScrollGroup;
import info.u250.effects.scroll.TiledGroup;
import info.u250.iland.GameApp;
import info.u250.iland.beans.RuntimeBeans;
import info.u250.iland.beans.StableBeans;
import info.u250.iland.game.GameService;
import info.u250.iland.jewel.GameScene;
import info.u250.iland.cache.store.ParamMap;
import info.u250.iland.label.ColoredLabel;

public final class RequestPage extends PanelBase {
    public RequestPage(GameScene screen){
        super(screen);
    }

    /**
     * Container returned by getView; update empties it and re-adds the view and, for "common", the
     * points panel.
     */
    private Group root;

    private ColoredLabel title;

    private RequestView request;

    @Override
    public boolean isModal() {
        return true;
    }

    @Override
    final void build() {
        root = new Group();
        root.setSize(AppServices.getWidth(), 480);

        title = new ColoredLabel(AppServices.getStrings().get("Title_kacha"), Color.WHITE);
        request = new RequestView();
        // The listener reads the type field at click time, so it uses whatever value the last
        // update stored.
        request.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                request.onSelect(screen, type);
            }
        });
        // The view is 480 by 600, with its origin at its center (240, 300), so the scaleTo(2, 2)
        // in playHatch grows it around its middle.
        request.setSize(480, 600);
        request.setOrigin(request.getWidth()/2, request.getHeight()/2);

        // Friend-point label on the "text" nine-patch, wrapping at 350 px; it rests at x = -10,
        // which is also the target of the slide-in in update.
        panel = new Table();
        label = new ColoredLabel("", Color.BLACK);
        label.setWrap(true);
        panel.add(label).prefWidth(350).center();
        panel.setBackground(new NinePatchDrawable(GameApp.getAtlas().createPatch("text")));
        panel.pad(15).pack();
        panel.setPosition(-10, 0);
        root.addActor(panel);
    }

    /**
     * Draw variant from the last update's params: "common" selects the friend-point path, and any
     * other value selects the magic path.
     */
    String type;
    ColoredLabel label;
    Table panel;

    @Override
    public void update(ParamMap params) {
        // The height follows the scene's content height plus 10 each time the page is shown.
        root.setSize(AppServices.getWidth(), screen.getContentHeight() + 10);
        screen.hideBackground();
        // Removing all children lets each branch add back only what its variant needs; the points
        // panel is left out for non-common types.
        root.clearChildren();

        type = params.getString("type");


        if (type.equals("common")) {
            request.showIdle();

            root.addActor(request);

            int fcount = GameService.impl.getPlayer().getFriendPoint();
            // The first "%s" in the localized text becomes the point count, so 250 points turns
            // "%s" into "250"; replaceFirst treats the pattern as a regex, and "%s" matches
            // literally.
            label.setText(AppServices.getStrings().get("friendpoint").replaceFirst("%s", ""+fcount));
            // The label turns red below 100, the cost of one common draw checked in onSelect.
            if(fcount < 100) label.setColor(Color.RED);
            else label.setColor(Color.BLACK);
            panel.pack();
            root.addActor(panel);
            // Clearing first stops any shake or slide-out left from an earlier draw, then the
            // slide restarts from x = -500 to -10 over 0.5 s.
            panel.clearActions();
            panel.setPosition(-500, 0);
            panel.addAction(Actions.moveTo(-10, 0, 0.5f, Interpolation.swingOut));
        } else {
            request.showAlt();
            root.addActor(request);
        }


        // reset runs after the artwork swap, so each showing starts from the pre-draw pose: eggs
        // detached at scale 0, border hidden, arrow shown and touch enabled.
        request.reset();
    }

    @Override
    public Actor getView() {
        return root;
    }

    @Override
    public Actor getTitle() {
        return title;
    }

    @Override
    public boolean isCloseable() {
        return true;
    }

    /**
     * Group holding the pet figure, frame, body, jewels, arrow and eggs, with two artwork sets
     * swapped by showIdle and showAlt; a scrolling backdrop is drawn behind it but is not one of
     * its children.
     */
    public final class RequestView extends Group {
        /**
         * Each plain drawable has a "-2" counterpart in the atlas; showIdle puts the plain set and
         * showAlt the "-2" set on the same images.
         */
        final private Drawable headDrawable;
        final private Drawable headDrawableAlt;
        final private Drawable eyeDrawable;
        final private Drawable eyeDrawableAlt;
        final private Drawable eye2Drawable;
        final private Drawable eye2DrawableAlt;
        final private Drawable armDrawable;
        final private Drawable armDrawableAlt;
        final private Drawable bodyDrawable;
        final private Drawable bodyDrawableAlt;
        final private Drawable frameDrawable;
        final private Drawable frameDrawableAlt;

        private TrailSprite createTrail(
                TextureRegion region) {
            return new TrailSprite(region);
        }

        /**
         * Not added as a child; draw advances and paints it each frame.
         */
        final private ScrollGroup backdrop;
        final private Image egg1;
        final private Image egg2;
        final private Image egg3;
        final private Image border;
        final private Image body;
        final private Image frame;
        final private Image jewels;
        final private Image arrow;
        /**
         * Head, eyes and arm, moved and rotated together by playHatch.
         */
        final private PetFigure figure;

        public void showIdle(){
            frame.setDrawable(frameDrawable);
            body.setDrawable(bodyDrawable);

            figure.head.setDrawable(headDrawable);
            figure.eyeOpen.setDrawable(eyeDrawable);
            figure.eyeClosed.setDrawable(eye2Drawable);
            figure.arm.setDrawable(armDrawable);
        }

        public void showAlt(){
            frame.setDrawable(frameDrawableAlt);
            body.setDrawable(bodyDrawableAlt);

            figure.head.setDrawable(headDrawableAlt);
            figure.eyeOpen.setDrawable(eyeDrawableAlt);
            figure.eyeClosed.setDrawable(eye2DrawableAlt);
            figure.arm.setDrawable(armDrawableAlt);
        }

        /**
         * Restores each position, origin, rotation and scale that playHatch changes, so the hatch
         * can be played again; setPosition(0, -50) undoes the group's moveBy(50, 100), and
         * setScale(1) undoes its scaleTo(2, 2).
         */
        public void reset() {
            figure.setPosition(170, 345);
            figure.setOrigin(180, 50);

            frame.setPosition(230, 250);
            frame.setOrigin(140, 85);

            border.setPosition(100, 150);
            border.setVisible(false);

            frame.setRotation(0);
            figure.setRotation(0);

            jewels.setPosition(-100, 300);
            // Jewels scale about their center, so the shrink at the end of playHatch collapses
            // toward their middle.
            jewels.setOrigin(jewels.getWidth()/2, jewels.getHeight()/2);

            jewels.setScale(1);

            setScale(1);
            setPosition(0, -50);

            egg1.setOrigin(egg1.getWidth()/2, egg1.getHeight()/2);
            egg2.setOrigin(egg2.getWidth()/2, egg2.getHeight()/2);
            egg3.setOrigin(egg3.getWidth()/2, egg3.getHeight()/2);
            egg1.setRotation(0);
            egg2.setRotation(0);
            egg3.setRotation(0);

            // Eggs are detached here, and playHatch adds back only the one that matches the pet's
            // rarity, which then grows from scale 0.
            egg1.remove();
            egg2.remove();
            egg3.remove();
            egg1.setScale(0);
            egg2.setScale(0);
            egg3.setScale(0);

            // Re-enables the clicks that playHatch disables.
            setTouchable(Touchable.enabled);

            arrow.setVisible(true);
        }


        public RequestView() {
            final TextureAtlas atlas = GameApp.getAtlas();
            headDrawable = new TextureRegionDrawable(atlas.findRegion("d-head"));
            headDrawableAlt = new TextureRegionDrawable(atlas.findRegion("d-head-2"));

            eyeDrawable = new TextureRegionDrawable(atlas.findRegion("d-eye1"));
            eyeDrawableAlt = new TextureRegionDrawable(atlas.findRegion("d-eye1-2"));

            eye2Drawable = new TextureRegionDrawable(atlas.findRegion("d-eye2"));
            eye2DrawableAlt = new TextureRegionDrawable(atlas.findRegion("d-eye2-2"));

            armDrawable = new TextureRegionDrawable(atlas.findRegion("d-xiaba"));
            armDrawableAlt = new TextureRegionDrawable(atlas.findRegion("d-xiaba-2"));

            bodyDrawable = new TextureRegionDrawable(atlas.findRegion("d-body"));
            bodyDrawableAlt = new TextureRegionDrawable(atlas.findRegion("d-body-2"));

            frameDrawable = new TextureRegionDrawable(atlas.findRegion("d-arm"));
            frameDrawableAlt = new TextureRegionDrawable(atlas.findRegion("d-arm-2"));

            // bg2 keeps its region's own size, while bg1 and bg3 are set to 480 wide.
            TrailSprite bg1 = createTrail(atlas.findRegion("request-bg1"));
            bg1.setSize(480, 443);
            TrailSprite bg2 = createTrail(atlas.findRegion("request-bg2"));
            TrailSprite bg3 = createTrail(atlas.findRegion("request-bg3"));
            bg3.setSize(480, 210);

            // Screen-sized scroll group; its tiled layers are added in the order bg1, bg3, bg2, so
            // bg2 draws over the other two.
            backdrop = new ScrollGroup(AppServices.getWidth(), AppServices.getHeight(), new Vector2(30, 0));

            backdrop.addActor(new TiledGroup(backdrop,
                    new Image(new SpriteDrawable(bg1)), 
                    new Vector2(), new Vector2(0, 2000), new Vector2(0, 140)));
            backdrop.addActor(new TiledGroup(backdrop,
                    new Image(new SpriteDrawable(bg3)), 
                    new Vector2(1, 0), new Vector2(0, 2000), new Vector2(0, 250)));
            backdrop.addActor(new TiledGroup(backdrop,
                    new Image(new SpriteDrawable(bg2)),
                    new Vector2(), new Vector2(0, 1000), new Vector2(0, 0)));

            egg1 = new Image(atlas.findRegion("egg-level1"));
            egg2 = new Image(atlas.findRegion("egg-level2"));
            egg3 = new Image(atlas.findRegion("egg-level3"));
            border = new Image(atlas.findRegion("d-border"));
            body = new Image(bodyDrawable);
            frame = new Image(frameDrawable);
            jewels = new Image(atlas.findRegion("jewels"));
            arrow = new Image(atlas.findRegion("arrow2"));
            figure = new PetFigure();

            // Rotated -90 and bobbing 20 px down and back every 0.6 s, without end.
            arrow.setPosition(250, 400);
            arrow.setRotation(-90);
            arrow.addAction(Actions.forever(Actions.sequence(
                    Actions.moveBy(0, -20, 0.3f),Actions.moveBy(0, 20, 0.3f)
            )));

            backdrop.setPosition(0, 100);

            // Child order sets draw order: body at the back, then border, frame, figure and
            // jewels, with arrow on top; eggs added later in playHatch draw above all of these.
            addActor(body);
            addActor(border);
            addActor(frame);
            addActor(figure);
            addActor(jewels);
            addActor(arrow);

            // reset sets the starting pose here, so a new view is already posed before any update
            // call.
            reset();
        }

        /**
         * Inner class so its images can read RequestView's drawables, which the constructor
         * assigns before it creates the figure.
         */
        public class PetFigure extends Group {
            final Image head = new Image(headDrawable);
            final Image eyeOpen = new Image(eyeDrawable);
            final Image eyeClosed = new Image(eye2Drawable);
            final Image arm = new Image(armDrawable);

            public PetFigure(){
                arm.setPosition(45, 15);
                // The arm pivots around (110, 40) in its own space when playHatch swings it.
                arm.setOrigin(110, 40);

                eyeOpen.setPosition(68, 68);
                eyeClosed.setPosition(68, 68);
                // The four toggles below flip both eye images together, so exactly one shows; with
                // eyeOpen starting visible they fire at 0.1, 0.2, 0.3 and 3.3 s, leaving eyeClosed
                // shown from 0.3 to 3.3 s, and the even count returns both to their start state
                // each cycle.
                eyeClosed.setVisible(false);

                // blink by swapping the open and closed eyes
                addAction(Actions.forever(Actions.sequence(
                        Actions.delay(0.1f, Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                eyeOpen.setVisible(!eyeOpen.isVisible());
                                eyeClosed.setVisible(!eyeClosed.isVisible());
                            }
                        }))
                        ,Actions.delay(0.1f, Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                eyeOpen.setVisible(!eyeOpen.isVisible());
                                eyeClosed.setVisible(!eyeClosed.isVisible());
                            }
                        }))
                        ,Actions.delay(0.1f, Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                eyeOpen.setVisible(!eyeOpen.isVisible());
                                eyeClosed.setVisible(!eyeClosed.isVisible());
                            }
                        }))
                        ,Actions.delay(3, Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                eyeOpen.setVisible(!eyeOpen.isVisible());
                                eyeClosed.setVisible(!eyeClosed.isVisible());
                            }
                        })))));

                addActor(arm);
                addActor(head);
                addActor(eyeOpen);
                addActor(eyeClosed);

                // Size comes from the head image alone.
                setSize(head.getWidth(), head.getHeight());
            }
        }

        /**
         * The backdrop is advanced by the frame delta and drawn at full alpha before the children,
         * so it stays behind them and ignores parentAlpha; it moves only while this view is being
         * drawn.
         */
        @Override
        public void draw(SpriteBatch batch, float parentAlpha) {
            backdrop.act(AppServices.getDelta());
            backdrop.draw(batch, 1);
            super.draw(batch, parentAlpha);
        }

        /**
         * Restores input and the start panel after a draw that stops early or is cancelled; the
         * bars are undimmed unless the guide is at the Kacha step.
         */
        private void finishGuide(GameScene scene) {
            scene.startPanel.setVisible(true);

            setTouchable(Touchable.enabled);
            scene.startPanel.setTouchable(Touchable.enabled);

            if (GameService.impl.getGuideStep() != StableBeans.GuideStep.Kacha) {
                scene.undimBars();
            }
        }

        /**
         * Both variants check the box first: a full box ends the attempt through finishGuide and
         * draws nothing.
         */
        public void onSelect(final GameScene scene, final String typeName) {
            if (typeName.equals("common")) {
                if(GameApp.getDialogs().checkBoxFull()){
                    finishGuide(scene);
                } else {
                    final int friendPoint = GameService.impl.getPlayer().getFriendPoint();
                    // With fewer than 100 points the panel shakes 2 px up and down three times
                    // (0.12 s in all), and nothing is drawn.
                    if (friendPoint < 100) {
                        panel.addAction(Actions.repeat(3, Actions.sequence(
                                Actions.moveBy(0, 2, 0.02f),
                                Actions.moveBy(0, -2, 0.02f))));
                    } else {
                        // Slides the points panel out, draws a pet, starts the hatch and then
                        // subtracts the points; for example, 250 points leaves 150.
                        panel.addAction(Actions.moveTo(-500, -20, 0.3f));
                        pet = GameService.impl.drawCommonKacha();
                        playHatch(scene);
                        GameService.impl.addFriendPoints(-100);
                    }
                }
            } else {
                if(GameApp.getDialogs().checkBoxFull()){
                    finishGuide(scene);
                }
                // check magic
                else if (GameService.impl.getPlayer().getMagic() >= 5) {
                    // With 5 or more magic, the confirm dialog's OK draws a magic pet and hatches
                    // it, while cancel only runs finishGuide.
                    GameApp.getDialogs().showOptions(
                        AppServices.getStrings().get("command_confirmkacha"),
                        AppServices.getStrings().get("command_cancel"),
                        new Runnable() {
                            @Override
                            public void run() {
                                finishGuide(scene);
                            }
                        },
                        AppServices.getStrings().get("command_ok"),
                        new Runnable() {
                            @Override
                            public void run() {
                                pet = GameService.impl.drawMagicKacha();
                                playHatch(scene);
                            }
                        }, false);
                } else {
                    // With less than 5 magic the same dialog appears, but OK calls showPair(null,
                    // null) and then finishGuide instead of drawing.
                    GameApp.getDialogs().showOptions(
                        AppServices.getStrings().get("command_confirmkacha"),
                        AppServices.getStrings().get("command_cancel"),
                        new Runnable() {
                            @Override
                            public void run() {
                                finishGuide(scene);
                            }
                        },
                        AppServices.getStrings().get("command_ok"),
                        new Runnable() {
                            @Override
                            public void run() {
                                GameApp.getDialogs().showPair(null, null);
                                finishGuide(scene);
                            }
                        }, false);
                }
            }
        }

        /**
         * Pet from the latest draw; it is set before playHatch and read by its delayed callbacks
         * to pick the egg and fill the detail panel.
         */
        RuntimeBeans.RuntimePet pet;

        /**
         * Locks input on this view and the start panel, dims the bars and hides the start panel
         * until the final callback, and fires "refreshTop" right away.
         */
        private void playHatch(final GameScene scene) {
            arrow.setVisible(false);
            setTouchable(Touchable.disabled);
            scene.startPanel.setTouchable(Touchable.disabled);
            scene.dimBars();
            scene.startPanel.setVisible(false);

            AppServices.getEvents().fire("refreshTop");

            // Timeline from the call: the frame tilts to 30° and back by 0.4 s, the figure starts
            // turning to -40° at 0.2 s, and the arm swings end at 1.8 s (0.4 + 0.5 + 0.2 + 2 ×
            // 0.35).
            frame.addAction(Actions.sequence(
                    Actions.rotateTo(30, 0.2f),
                    Actions.rotateTo(0, 0.2f)));

            figure.addAction(Actions.delay(0.2f, Actions.sequence(
                    Actions.rotateTo(-40, 0.2f))));

            figure.arm.addAction(Actions.sequence(Actions.rotateTo(45, 0.4f),
                    Actions.delay(0.5f),
                    Actions.rotateTo(0, 0.2f),
                    Actions.repeat(2, Actions.sequence(Actions.rotateTo(45, 0.2f), Actions.rotateTo(0, 0.15f)))));

            // At 2.4 s the whole view doubles in size and moves by (50, 100) over 0.4 s, then the
            // egg is chosen.
            addAction(Actions.delay(2.4f, Actions.sequence(
                    Actions.parallel(
                    Actions.scaleTo(2, 2, 0.4f), Actions.moveBy(50, 100, 0.4f)),
                    Actions.run(new Runnable() {

                        @Override
                        public void run() {
                            Image egg = null;
                            // Rarity picks the egg: below 3 gives egg1, exactly 3 gives egg2,
                            // above 3 gives egg3; for example, rarity 4 shows egg3.
                            int rarity = GameService.impl.findPet(pet.getPetId()).getRarity();
                            if (rarity < 3) {
                                egg = egg1;
                            } else if (rarity == 3) {
                                egg = egg2;
                            } else if (rarity > 3) {
                                egg = egg3;
                            }

                            border.setVisible(true);

                            // The egg was detached and scaled to 0 in reset, so it is attached
                            // fresh and first grows to 0.5.
                            addActor(egg);
                            egg.setPosition(150, 160);

                            // The four hops add up to (120, -190) of movement and 280° of
                            // rotation; the last hop takes 0.8 s, its longest part.
                            SequenceAction action = Actions.sequence(
                                    Actions.parallel(Actions.moveBy(0, 30, 0.3f, Interpolation.pow2Out),
                                            Actions.moveBy(20, 0, 0.3f),
                                            Actions.rotateBy(60, 0.3f)),
                                    Actions.parallel(Actions.moveBy(0, -40, 0.3f, Interpolation.pow2In),
                                            Actions.moveBy(20, 0, 0.3f),
                                            Actions.rotateBy(60, 0.3f)),
                                    Actions.parallel(Actions.moveBy(0, 20, 0.3f, Interpolation.pow2Out),
                                            Actions.moveBy(40, 0, 0.3f),
                                            Actions.rotateBy(60, 0.3f)),
                                    Actions.parallel(Actions.moveBy(0, -200, 0.8f, Interpolation.pow2In),
                                            Actions.moveBy(40, 0, 0.4f),
                                            Actions.rotateBy(100, 0.3f)));

                            // Including the first (-25, -5) step, the egg travels (95, -195) in
                            // total; the detail panel opens only after the whole sequence ends.
                            egg.addAction(Actions.sequence(
                                    Actions.scaleTo(0.5f, 0.5f, 0.1f),
                                    Actions.moveBy(-25, -5, 0.1f),
                                    action,
                                    Actions.run(new Runnable() {

                                        @Override
                                        public void run() {
                                            // The pet goes to the detail panel together with a
                                            // "born" entry.
                                            ParamMap params = new ParamMap();
                                            params.put("pet", pet);
                                            params.put("born", "born");
                                            scene.showPanel(scene.petDetailScreen, params);

                                            scene.undimBars();
                                            // A draw finished during the Kacha guide step saves
                                            // the step as Done and shows the rating dialog; only
                                            // the runnable paired with "rate_later" has an action,
                                            // opening the "rate_url" string.
                                            if (GameService.impl.getGuideStep() == StableBeans.GuideStep.Kacha) {
                                                GameService.impl.saveGuideStep(StableBeans.GuideStep.Done);
                                                GameApp.getDialogs().showOptions(
                                                    AppServices.getStrings().get("rate"),
                                                    AppServices.getStrings().get("rate_cancel"),
                                                    null,
                                                    AppServices.getStrings().get("rate_later"),
                                                    new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            GameApp.getDialogs().openUrl(AppServices.getStrings().get("rate_url"));
                                                        }
                                                    }, true);
                                            }
                                        }

                                    })));
                        }
                    }))));

            // From 0.6 s the jewels fly to (232, 396) in 0.3 s and then shrink to nothing; reset
            // moves them back and restores scale 1.
            jewels.addAction(Actions.delay(0.6f, Actions.sequence(
                    Actions.moveTo(232, 396, 0.3f),
                    Actions.scaleTo(0, 0, 0.1f))));
        }
    }
}
