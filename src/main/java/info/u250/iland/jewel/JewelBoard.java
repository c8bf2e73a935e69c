/*
 * Runs a 6 by 5 match-three jewel board for a battle as a libGDX stage. The player drags one jewel
 * through its neighbours, swapping places as it goes. On release, runs of three or more are
 * cleared and reported to the battle group as attacks, and the gaps are refilled from above.
 * Matches are checked again after each refill until none remain, then the turn is finished or the
 * monsters attack. The `tiles` grid holds the board state. The `clearing` and `falling` counters
 * make sure `resolveMatches` and `dropTiles` only act once every running animation has ended.
 * Touch input reaches the board only after `onReset` installs it; `show` and `onTurnEnd` remove
 * it.
 */
package info.u250.iland.jewel;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import info.u250.engine.core.AppServices;
import info.u250.engine.core.Lifecycle;
import info.u250.effects.GameStage;
import info.u250.iland.GameApp;
import info.u250.iland.battle.BattleController;
import info.u250.iland.battle.BattleGroup;
import info.u250.iland.battle.BattleIcon;
import info.u250.iland.battle.BattleView;
import info.u250.iland.battle.Element;
import info.u250.iland.battle.SkillIcon;
import info.u250.iland.battle.DragTimer;
import info.u250.iland.beans.cache.BattleCache;
import info.u250.iland.util.RandomUtil;
import info.u250.iland.particle.NullEffect;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 宝石桌
 */
public final class JewelBoard extends GameStage implements Lifecycle,BattleController {
    /**
     * The grid has 6 columns and 5 rows, so at 80 pixels per tile the play area is 480 by 400, the
     * same height as the board image.
     */
    private static final int TILES_NUM_X = 6;
    private static final int TILES_NUM_Y = 5;
    Group tileLayer = new Group();
    private final float tileSize = 80;
    private Image board = null;
    /**
     * Indexed as [row][column], where row 0 is the bottom. Each icon's slot holds its row and its
     * index holds its column, and every move must update both the array and these two fields.
     */
    private SkillIcon[][] tiles;
    // number of successive swaps; resets to 0 on mouse up
    private int swapCount = 0;
    /**
     * A translucent copy of the dragged jewel that marks the cell the jewel will snap back to on
     * release.
     */
    private Image ghost;

    // as the board animates, these keep count until everything is ok;
    int clearing = 0;
    /**
     * Each of these is raised as a clear or fall animation starts and lowered in that animation's
     * completion callback. Because both methods return early while either is nonzero, only the
     * last animation to finish moves the cascade on.
     */
    int falling = 0;
    /**
     * Set only by touchDown and cleared by touchUp; drag handling does nothing while it is null.
     */
    public SkillIcon selected;
    // keep track of how many combos currently on the board
    int comboCount = 0;
    private DragTimer dragTimer;
    // the position within the selected tile where the mouse went down
    public Vector2 dragOffset = new Vector2();
    /**
     * The exclusive upper bound for random jewel indices in createTile. It is 6 normally, and 4
     * after onRefresh, which limits new tiles to the first four drawables.
     */
    int tileKinds = 6;
    /**
     * Set to 3 by onRefresh and lowered once per turn that had a swap. When it reaches zero or
     * below, tileKinds goes back to 6.
     */
    int movesLeft = 0; // moves remaining at current tile configuration

    /**
     * The array position is the jewel index, matched to Element.fromIndex and Element.toIndex, so
     * the order must stay in step with Element.
     */
    TextureRegionDrawable[] jewelDrawables;
    public JewelBoard() {
        super();
        TextureAtlas atlas = GameApp.getAtlas();

        jewelDrawables = new TextureRegionDrawable[]{
                new TextureRegionDrawable(atlas.findRegion("ui-jewel-shui")),
                new TextureRegionDrawable(atlas.findRegion("ui-jewel-huo")),
                new TextureRegionDrawable(atlas.findRegion("ui-jewel-mu")),
                new TextureRegionDrawable(atlas.findRegion("ui-jewel-an")),
                new TextureRegionDrawable(atlas.findRegion("ui-jewel-guang")),
                new TextureRegionDrawable(atlas.findRegion("ui-jewel-hp"))
        };

        board = new Image(atlas.findRegion("board"));
        // Board height 400 equals TILES_NUM_Y times tileSize, and the info bar sits directly on
        // top of it.
        board.setSize(AppServices.getWidth(), 400);
        topBar = new BattleIcon();
        topBar.setY(428);
        addActor(topBar);

        infoBar = new BattleGroup(this);
        infoBar.setY(board.getHeight());
        addActor(infoBar);

        // Actors draw in the order added, so tileLayer, added after board, draws over the board
        // image.
        addActor(board);
        addActor(tileLayer);
    }

	/**
	 * Overwrites the element and image of every existing tile from grid, which is indexed the same
	 * way as tiles. Each value must be a valid drawable index (0 to 5), and the board must already
	 * be populated.
	 */
	public final void setGrid(int grid[][]){
        for (int x = 0; x < this.tiles.length; x++) {
            SkillIcon[] col = this.tiles[x];
            for (int y = 0; y < col.length; y++) {
            	SkillIcon tile = col[y];
                int i = grid[x][y];
                tile.setElement(Element.fromIndex(i));
                tile.setDrawable(this.jewelDrawables[i]);
            }
        }
    }
    /**
     * Builds a fresh board with no starting matches, placing tiles from the bottom-left cell
     * across each row. Each new tile is checked only against tiles already placed to its left and
     * below.
     */
    private void populate(boolean motion) {
    	// Icons go back through removeIcon before clear. clear also drops the ghost and dragTimer, and
    	// both are rebuilt below.
    	for(Actor actor : tileLayer.getChildren()){
    		if(actor instanceof SkillIcon){
    			SkillIcon.removeIcon((SkillIcon) actor);
    		}
    	}
        tileLayer.clear();
        tiles = new SkillIcon[TILES_NUM_Y][TILES_NUM_X];
        // generate from bottom left corner;
        // prevent the initial configurations from having combos

        for (int y = 0; y < TILES_NUM_Y; y++) {
            for (int x = 0; x < TILES_NUM_X; x++) {
                SkillIcon fig = createTile(y, x);
                // During this check the new tile is not yet stored in the array, so each match
                // method adds its still-empty cell, and the HashSet counts that null once. For
                // example, two equal tiles below plus the null give 3, so the tile is returned
                // through removeIcon and rolled again.
                while (horizontalMatch(fig).size() >= 3 || verticalMatch(fig).size() >= 3) {
                    SkillIcon.removeIcon(fig);
                    fig = createTile(y, x);
                }
                float xx = fig.getX();
                float yy = fig.getY();

                // With motion, each tile first flies 200 pixels out (right on even rows, left on
                // odd; down on even columns, up on odd), then swings back. For example, the tile
                // at row 1, column 2 goes to its cell plus (-200, -200).
                if(motion) {
                	fig.addAction(
                            Actions.sequence(
                                            Actions.moveTo(xx + (y%2 == 0 ? 200 : -200), yy + (x%2 == 0 ? -200 : 200), 0.8F, Interpolation.circleOut),
                                            Actions.moveTo(xx, yy, 0.5F, Interpolation.swingOut)
                            )
                    );
                } else {
                	// Without motion, a tile starts y*200 pixels above its cell and drops after a
                	// delay of 0.1 seconds per column. For example, row 2, column 3 starts at y
                	// 400+160=560 and waits 0.3 seconds.
                	fig.setY(y*200*1F+yy);
                	fig.addAction(
                            Actions.sequence(
                            		Actions.delay(x*0.1F),
                                    Actions.moveTo(xx, yy, 0.8F, Interpolation.swingOut)
                            )
                    );
                }

                tiles[y][x] = fig;
                tileLayer.addActor(fig);
            }
        }
        // The ghost and drag timer are created after the tiles because clear() removed the
        // previous ones.
        ghost = new Image(jewelDrawables[0]);
        ghost.getColor().a = 0.3F;
        ghost.setVisible(false);
        tileLayer.addActor(ghost);
        
        dragTimer = new DragTimer(this);
    }

    @Override
	public final void onElementClash(Element element,Element to) {
        for(SkillIcon[] col : tiles){
            for(SkillIcon icon : col){
                if(icon.getElement() == element){
                    icon.setElement(to);
                    icon.setDrawable(jewelDrawables[Element.toIndex(to)]);
                    icon.addAction(
                        Actions.sequence(
                            Actions.scaleTo(1.2F, 1.2F, 0.3F),
                            Actions.scaleTo(1, 1, 0.2F)
                        )
                    );
                }
            }
        }
    }
    /**
     * 游戏开始时
     */
    @Override
	public final void onStart() {
    	populate(true);
    }
    /**
     * 竖直方向的匹配
     */
    private Set<SkillIcon> verticalMatch(SkillIcon gem) {
        HashSet<SkillIcon> matches = new HashSet<SkillIcon>();
        if (gem == null) return matches;

        int col = gem.getSlot();
        int row = gem.getIndex();
        Element type = gem.getElement();
        int i = col;
        // traverse down; empty cells are skipped
        while (i - 1 >= 0) {
            if (tiles[i - 1][row] != null) {
                if (type == tiles[i - 1][row].getElement()) {
                    matches.add(tiles[i - 1][row]);
                }
                else break;
            }
            i--;
        }
        i = col;
        matches.add(tiles[i][row]);
        while (i + 1 < TILES_NUM_Y) {
            if (tiles[i + 1][row] != null) {
                if (type == tiles[i + 1][row].getElement()) {
                    matches.add(tiles[i + 1][row]);
                }
                else break;
            }
            i++;
        }
        return matches;
    }
    
    /**
     * 水平方向的匹配
     */
    private Set<SkillIcon> horizontalMatch(SkillIcon gem) {
        HashSet<SkillIcon> matches = new HashSet<SkillIcon>();
        if (gem == null) return matches;

        int t;

        List<SkillIcon> leftList = new ArrayList<SkillIcon>();
        int col = gem.getSlot();
        int row = gem.getIndex();
        Element type = gem.getElement();
        int i = row;
        // traverse left; empty cells are skipped
        while (i - 1 >= 0) {
            if (tiles[col][i - 1] != null) {
                if (type == tiles[col][i - 1].getElement()) {
                    leftList.add(tiles[col][i - 1]);
                }
                else break;
            }
            i--;
        }
        // add items from left, in reverse order;
        if (leftList.size() > 0) {
            for (int j = leftList.size() - 1; j >= 0; j--) {
                matches.add(leftList.get(j));
            }
        }
        t = row;
        matches.add(tiles[col][t]);
        while (t + 1 < TILES_NUM_X) {
            if (tiles[col][t + 1] != null) {
                if (type == tiles[col][t + 1].getElement()) {
                    matches.add(tiles[col][t + 1]);
                }
                else break;
            }
            t++;
        }
        return matches;
    }
    /**
     * Collects every horizontal or vertical run of 3 or more and joins touching runs into groups.
     * It then starts their clear animations, with groups 0.4 seconds apart. When nothing matches,
     * it hands the turn back: finishTurn if this turn cleared any group, otherwise a monster
     * attack.
     */
    final void resolveMatches() {
        if (clearing != 0 || falling != 0) return;
        List<Set<SkillIcon>> matches = new ArrayList<Set<SkillIcon>>();
        for (SkillIcon[] gs : tiles) {
            for (SkillIcon gem : gs) {
                Set<SkillIcon> group = new HashSet<SkillIcon>();

                // A tile in both a horizontal and a vertical run, such as the corner of an L,
                // merges both runs into one group here.
                Set<SkillIcon> horizontal = horizontalMatch(gem);
                if (horizontal.size() >= 3) {
                    group.addAll(horizontal);
                }
                Set<SkillIcon> vertical = verticalMatch(gem);
                if (vertical.size() >= 3) {
                    group.addAll(vertical);
                }

                // expand an existing group with adjacent matches
                boolean merged = false;
                // A group sharing a tile with an earlier group is added to the first such group,
                // not kept separately. This is how the same run found from each of its tiles
                // collapses into one set.
                for (Set<SkillIcon> existing : matches) {
                    for (SkillIcon other : existing) {
                        if (group.contains(other)) {
                            existing.addAll(group);
                            merged = true;
                            break;
                        }
                    }
                    if (merged) {
                        break;
                    }
                }
                if (!merged && group.size() >= 3) {
                    matches.add(group);
                }
            }
        }
        // for all the possible matches, we now have a bunch of groups
        mergeOverlapping(matches);

        int seq = 0;
        // The attack for group number seq plays after 0.4*seq seconds, timed with its tiles'
        // shrink. The element and position come from any one member, which is enough because every
        // member of a run has the same element.
        for (final Set<SkillIcon> group : matches) {
            tileLayer.addAction(Actions.sequence(
            		Actions.delay(0.4F*seq),
            		Actions.run(new Runnable() {
						@Override
						public void run() {
							comboCount++;
							//播放攻击动画
							SkillIcon gem = group.iterator().next();
							infoBar.playElementAttack(gem.getElement(),group.size(), new Vector2(gem.getX(), gem.getY()));
						}
					})
            	));
            for (final SkillIcon tile : group) {
                // The cell is emptied at once, so dropTiles can shift tiles even though the icon
                // is still shrinking on screen.
                tiles[tile.getSlot()][tile.getIndex()] = null;
                clearing++;
                // 匹配结束后的动画
                tile.addAction(Actions.sequence(
            		Actions.delay(0.4F*seq),
                    Actions.parallel(
                            Actions.scaleTo(0.0F, 0.0F, 0.4F),
                        	Actions.fadeOut(0.4F)
                    ),
                    Actions.run(new Runnable(){
						@Override
						public void run() {
							SkillIcon.removeIcon(tile);
							clearing--;
							// Each removal calls dropTiles, but it returns until clearing reaches
							// zero, so the drop runs once after the last tile of the last group is
							// gone.
							dropTiles();
						}
                    	
                    })
                ));
            }
            seq++;
        }
        if(matches.size()==0){
        	if(this.comboCount>0)this.infoBar.finishTurn();
        	else this.infoBar.triggerMonstersAttack();
        }
    }
    /**
     * 合并有重叠的匹配组
     */
    private static void mergeOverlapping(List<Set<SkillIcon>> all){
        outer:
        while (all.size() > 1) {
            for (Set<SkillIcon> set : all) {
                for (Set<SkillIcon> check : all) {
                    if (set == check) continue;
                    for (SkillIcon tile : check) {
                        if (set.contains(tile)) {
                            all.remove(check);
                            set.addAll(check);
                            System.out.println(all.size());
                            continue outer;
                        }
                    }
                }
            }
            break;
        }
    }
    /**
     * 掉落宝石
     */
    final void dropTiles() {
        if (clearing != 0 || falling != 0) return;
        for (int x = 0; x < TILES_NUM_X; x++) {
            for (int y = 0; y < TILES_NUM_Y; y++) {
                int i = y;
                // Swapping with the empty cell below, one row at a time, keeps each tile's slot
                // equal to its array row.
                while (i - 1 >= 0 && tiles[i - 1][x] == null) {
                    SkillIcon t = tiles[i - 1][x];
                    tiles[i - 1][x] = tiles[i][x];
                    tiles[i][x] = t;
                    if (tiles[i - 1][x] != null) tiles[i - 1][x].setSlot(i - 1);
                    if (tiles[i][x] != null) tiles[i][x].setSlot(i);
                    i--;
                }
            }
            // count the empty cells in this column
            int remaining = -1;
            for (int i = 0; i < TILES_NUM_Y; i++) {
                if (tiles[i][x] == null) {
                    if (remaining < 0) remaining = 0;
                    remaining++;
                }
            }
            // -1 means the column had no gaps. Since the tiles have already sunk, the gaps are
            // always the top `remaining` rows.
            if (remaining == -1) continue;
            for (int y = 0; y < remaining; y++) {
                // New tiles start stacked above the board. For example, with 2 gaps they fill rows
                // 3 and 4 and start at y 400 and 480, so they fall in order.
                final SkillIcon tile = createTile(TILES_NUM_Y - remaining + y, x);
                tile.setPosition(x * tileSize, (y+TILES_NUM_Y) * tileSize);
                tileLayer.addActor(tile);
                tile.setIndex(x);
                tile.setSlot(TILES_NUM_Y - remaining + y);
                tiles[tile.getSlot()][tile.getIndex()] = tile;
            }
        }
       
        for (SkillIcon[] gs : tiles) {
            for (SkillIcon tile : gs) {
                // Any tile whose y differs from its row times 80 falls. When the last fall ends,
                // resolveMatches checks for cascades.
                if (tile.getY() != tile.getSlot() * tileSize) {
                    falling++;
                    tile.addAction(Actions.sequence(
                        Actions.moveTo(tile.getX(), tile.getSlot() * tileSize, 0.2F),
                        Actions.run(new Runnable(){
							@Override
							public void run() {
								falling--;
								resolveMatches();
							}
                        })
                    ));
                }
            }
        }
    }
    
    @Override
	public final boolean touchDown(int x, int y, int pointer, int button) {

        if (pointer == 0) {
            Vector2 stagePoint = new Vector2(x, y);
            this.screenToStageCoordinates(stagePoint);
            Actor hit = hit(stagePoint.x, stagePoint.y, true);
            if (hit != null && tileLayer.getTouchable() == Touchable.enabled) {
                if (hit instanceof SkillIcon) {
                    selected = (SkillIcon)hit;
                    selected.setColor(1F,1F,1F,0.8F);
                    ghost.setDrawable(selected.getDrawable());
                    ghost.setPosition(selected.getX(), selected.getY());
                    ghost.setVisible(true);
                    // Adding the tile again moves it to the end of tileLayer's children, so it
                    // draws above the others while dragged.
                    tileLayer.addActor(selected);
                    // Holds the tile origin relative to the touch point, so the tile does not jump
                    // to put its corner under the finger.
                    dragOffset.set(selected.getX(), selected.getY()).sub(stagePoint);
                    tileLayer.addActor(dragTimer);// feature: tooltips
                }
            }
        }
        return super.touchDown(x, y, pointer, button);
    }
    /**
     * Moves the selected tile under the pointer and swaps it with at most one neighbour per call.
     * The swap happens when the tile is more than two-thirds of a tile (about 53.3 pixels) from
     * its own cell along the main axis of the drag.
     */
    public final void dragTo(float x, float y) {
        if (selected != null) {
            selected.setPosition(dragOffset.x + x, dragOffset.y + y);
            int i = selected.getIndex();
            int j = selected.getSlot();
            // The offset of the tile from its cell's origin. For example, at column 2 (x 160),
            // dragged to x 215 gives delta.x 55, which is above 53.3, so it swaps with column 3.
            Vector2 delta = new Vector2(selected.getX(), selected.getY()).sub(i * tileSize, j * tileSize);
            SkillIcon fig;
            if (Math.abs(delta.x) > Math.abs(delta.y)) {
                // At the board edge there is no neighbour in that direction, so the tile simply
                // follows the pointer without swapping.
                if (Math.abs(delta.x) > tileSize * 2F / 3F) {

                    if (delta.x > 0) {
                        if (i + 1 < TILES_NUM_X) {
                            fig = tiles[j][i + 1];
                            selected.setIndex(i + 1);
                            selected.setSlot(j);
                            fig.setIndex(i);
                            fig.setSlot(j);
                            fig.addAction(Actions.moveTo(fig.getIndex() * tileSize, fig.getY(), 0.05F));
                            tiles[j][i] = fig;
                            tiles[j][i + 1] = selected;
                            // The ghost follows the selected tile's new cell, while the swapped
                            // neighbour slides into the cell the selected tile left.
                            ghost.addAction(Actions.moveTo(selected.getIndex() * tileSize, selected.getSlot() * tileSize, 0.05F));
                            AppServices.getSoundManager().play("SoundPuzzleExchange");
                            swapCount++;
                        }
                    }
                    else if (i - 1 >= 0) {
                        fig = tiles[j][i - 1];
                        selected.setIndex(i - 1);
                        fig.setIndex(i);
                        fig.addAction(Actions.moveTo(fig.getIndex() * tileSize, fig.getY(), 0.05F));
                        tiles[j][i] = fig;
                        tiles[j][i - 1] = selected;
                        ghost.addAction(Actions.moveTo(selected.getIndex() * tileSize, selected.getSlot() * tileSize, 0.05F));
                        AppServices.getSoundManager().play("SoundPuzzleExchange");
                        swapCount++;
                    }
                }
            }
            else {
                if (Math.abs(delta.y) > tileSize * 2F / 3F) {
                    // A positive y offset means upward, so the swap goes to row j+1.
                    if (delta.y > 0) {
                        if (j + 1 < TILES_NUM_Y) {
                            fig = tiles[j + 1][i];
                            selected.setSlot(j + 1);
                            fig.setSlot(j);
                            fig.addAction(Actions.moveTo(fig.getX(), fig.getSlot() * tileSize, 0.05F));
                            tiles[j][i] = fig;
                            tiles[j + 1][i] = selected;
                            ghost.addAction(Actions.moveTo(selected.getIndex() * tileSize, selected.getSlot() * tileSize, 0.05F));
                            AppServices.getSoundManager().play("SoundPuzzleExchange");
                            swapCount++;
                        }
                    }
                    else if (j - 1 >= 0) {
                        fig = tiles[j - 1][i];
                        selected.setSlot(j - 1);
                        fig.setSlot(j);
                        fig.addAction(Actions.moveTo(fig.getX(), fig.getSlot() * tileSize, 0.05F));
                        tiles[j][i] = fig;
                        tiles[j - 1][i] = selected;
                        ghost.addAction(Actions.moveTo(selected.getIndex() * tileSize, selected.getSlot() * tileSize, 0.05F));
                        AppServices.getSoundManager().play("SoundPuzzleExchange");
                        swapCount++;
                    }
                }
            }
        }
    }
    @Override
	public final boolean touchDragged(int x, int y, int pointer) {
        if (pointer != 0) return super.touchDragged(x, y, pointer); // attribute to primary mouse button only;
        if (selected == null) return super.touchDragged(x, y, pointer);
        Vector2 stagePoint = new Vector2(x, y);
        this.screenToStageCoordinates(stagePoint);
        dragTo(stagePoint.x,stagePoint.y);
        if (1 == swapCount) {
            // at the first successful swap, we schedule a tooltip popup.
            dragTimer.scheduleShow();
        }
        dragTimer.setPosition(selected.getX() + 20, selected.getY() + 80);
        return super.touchDragged(x, y, pointer);
    }

    @Override
    public final boolean touchUp(int x, int y, int pointer, int button) {
        if (pointer != 0) return super.touchUp(x, y, pointer, button);// attribute to primary mouse button only;
        dragTimer.hide();
        if (selected == null) return super.touchUp(x, y, pointer, button);
        selected.setColor(1,1,1,1F);
        selected = null;
        ghost.setVisible(false);
        for (SkillIcon[] ds : tiles) {
            for (SkillIcon gem : ds) {
                if (gem == null) continue;
                // The dragged tile may sit anywhere, and swapped neighbours may still be
                // mid-slide, so every tile is placed exactly at its cell.
                gem.setPosition(gem.getIndex()*tileSize, gem.getSlot()*tileSize);
            }
        }
        if (swapCount > 0) {
        	this.infoBar.resetCombo();
        	// Input is removed before resolution starts. It returns only through onReset,
        	// presumably called once the battle side has finished the turn.
        	onTurnEnd();
            comboCount = 0;
            resolveMatches();
            movesLeft--;
            // resolveMatches has only queued animations at this point, so the refill that follows
            // already uses the restored kind count.
            if(movesLeft <= 0){
                tileKinds = 6;
            }
        }
        swapCount = 0;
        return super.touchUp(x, y, pointer, button);
    }
    private BattleIcon topBar;
	public final void setBattleCache(BattleCache battle) {
		this.infoBar.startBattle(battle);
	}
	
	private BattleGroup infoBar;
	
	@Override
	public final void update(float delta) {
		// Actions, including the clear and fall callbacks that drive the cascade, only advance
		// here.
		this.act(delta);
	}
	@Override
	public final void render(float delta) {
		// Drawing only; actors are advanced in update.
		this.draw();
		NullEffect.NONE.execute();
	}
	@Override
	public final void show() {
		tileKinds = 6;
		movesLeft = 0;
		this.populate(false); 
		Gdx.input.setInputProcessor(null);
		AppServices.getCamera().position.x = AppServices.getWidth()/2F;
		AppServices.getCamera().position.y = AppServices.getHeight()/2F;
	}
	@Override
	public final void hide() {
		AppServices.getMusicManager().stop("MusicBattle");
		AppServices.getMusicManager().stop("MusicBoss");
		for (int x = 0; x < this.tiles.length; x++) {
			SkillIcon[] col = this.tiles[x];
            for (int y = 0; y < col.length; y++) {
            	SkillIcon tile = col[y];
            	tile.addAction(Actions.moveTo(tile.getX(), tile.getY() - 400, 0.3F*y, Interpolation.swingOut));
            }
		}
	}
	@Override
	public final InputProcessor getInputProcessor() {
		return this;
	}
	@Override
	public final void onTurnEnd() {
		// Dims the tiles to 70% opacity and stops touch input for the turn.
		tileLayer.getColor().a = 0.7F;
		Gdx.input.setInputProcessor(null);
	}
	@Override
	public final void onReset() {
		tileLayer.getColor().a = 1F;
		Gdx.input.setInputProcessor(this);
	}
	public final SkillIcon[][] getTiles() {
		return tiles;
	}
	@Override
	public final void onActorHit(Actor actor) {
		// The actor is added to the stage root, above the tile layer.
		this.addActor(actor);
	}
	@Override
	public final void onBattle(BattleCache cache) {
		AppServices.getEventManager().fire("_goto_battle_success_page",cache);
	}
	@Override
	public final void onFinish() {
		AppServices.getEventManager().fire("_goto_battle_fail_page");
	}
	@Override
	public final BattleIcon getCurrentView() {
		return topBar;
	}
	@Override
	public final boolean keyDown(int keycode) {
		// On Android, the back key opens the quit prompt; the key is still passed on to the stage.
		if(Gdx.app.getType() == Application.ApplicationType.Android ){
			if(keycode==Input.Keys.BACK){
				confirmQuit();
			}
		}
		return super.keyDown(keycode);
	}
	/**
	 * 确认退出
	 */
    public static void confirmQuit(){
    	// The cancel option has no action. Confirming fires the same battle-failed event as
    	// onFinish.
    	GameApp.getDialogs().showOptions(AppServices.getStrings().get("quitfight"), AppServices.getStrings().get("command_cancel"), null, AppServices.getStrings().get("command_ok"), new Runnable(){
			@Override
			public void run() {
				AppServices.getEventManager().fire("_goto_battle_fail_page");
			}
    		
    	}, false);
    }
	public final BattleView getInfoBar() {
		return this.infoBar;
	}
	@Override
	public final void onRound(int round) {
		// The round number is passed straight to the drag timer as its delay.
		this.dragTimer.setDelay(round);
	}
	private SkillIcon createTile(int y, int x){
         // Picks a random element from the first tileKinds jewels and places the new icon at the
         // given cell. The caller must store it in tiles.
         int elementIndex = RandomUtil.RandomSource.nextInt(tileKinds);
         SkillIcon fig = SkillIcon.create();
         fig.initIcon(jewelDrawables[elementIndex], x, y, Element.fromIndex(elementIndex));
         fig.setSize(tileSize, tileSize);
         fig.setPosition(x * tileSize, y * tileSize);
         return fig;
	}
	@Override
	public final void onRefresh() {
		// Limits new tiles to four jewel kinds for the next turns that have swaps. touchUp counts
		// movesLeft down and restores six kinds when it reaches zero.
		tileKinds = 4;
		movesLeft = 3;
    }
}
