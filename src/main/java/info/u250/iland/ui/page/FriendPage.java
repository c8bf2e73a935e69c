/*
 * Builds a modal friends menu inside a scroll panel: build creates the panel, the title and three
 * buttons once and wires their click handlers, and update refills the table each time the page is
 * shown. The friends and request buttons ask the net client for data first and switch the screen
 * to the matching friend panel only inside the result callback. The search button prompts for text
 * and hands the search result to the search panel in a ParamMap under "item". update also adds the
 * player's ID card and, when the strings table's "idx" entry is "ko", an extra community button.
 */
package info.u250.iland.ui.page;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import info.u250.engine.core.AppServices;
import info.u250.iland.GameApp;
import info.u250.iland.battle2.AsyncLoader;
import info.u250.iland.game.GameService;
import info.u250.iland.jewel.GameScene;
import info.u250.iland.cache.store.ParamMap;
import info.u250.iland.cache.widget.TitledPanel;
import info.u250.iland.label.ColoredLabel;
import info.u250.iland.view.PanelFactory;

public final class FriendPage extends PanelBase {

    public FriendPage(GameScene screen){
        super(screen);
    }

    /**
     * Scroll panel returned by getView; its table is the one update refills, so build has to run
     * before update.
     */
    private PanelFactory.ScrollPanel holder;
    private Table table;
    private ColoredLabel titleLabel;

    TitledPanel friendsButton;
    TitledPanel requestButton;
    TitledPanel searchButton;

    @Override
    public boolean isModal() { return true; }

    @Override
    final void build() {
        holder = PanelFactory.create();
        table = holder.getTable();
        // Content is pinned to the top of the scroll area, with 70 px kept clear above it and 90
        // px below it.
        table.top().padTop(70).padBottom(90);

        // Full screen width, 550 high, anchored at the bottom edge (y = 0).
        holder.setSize(AppServices.getWidth(), 550);
        holder.setY(0);

        titleLabel = new ColoredLabel(AppServices.getStrings().get("TITLE_page_friends"), Color.WHITE);

        friendsButton = new TitledPanel(AppServices.getStrings().get("Menu_friend_friends"), Color.WHITE);
        requestButton = new TitledPanel(AppServices.getStrings().get("Menu_friend_request"), Color.WHITE);
        searchButton = new TitledPanel(AppServices.getStrings().get("Menu_friend_search"), Color.WHITE);

        friendsButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The friend list is fetched before switching panels; friendListPanel opens only
                // when onResult is called.
                GameApp.getNetClient().requestFriends(new AsyncLoader.ResultCallback() {
                    @Override
                    public void onResult(Object item) {
                        screen.showPanel(screen.friendListPanel, null);
                    }
                });
            }
        });

        requestButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Uses the same requestFriends call as the friends button, but opens
                // friendRequestTab once the reply arrives.
                GameApp.getNetClient().requestFriends(new AsyncLoader.ResultCallback() {
                    @Override
                    public void onResult(Object item) {
                        screen.showPanel(screen.friendRequestTab, null);
                    }
                });

            }
        });

        searchButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Input.TextInputListener listener = new Input.TextInputListener() {
                    @Override
                    public void input(String text) {
                        // Null or empty input sends no search; whitespace-only text is still sent.
                        if ((text != null) && (!"".equals(text))) {
                            GameApp.getNetClient().searchUser(text, new AsyncLoader.ResultCallback() {
                                @Override
                                public void onResult(Object item) {
                                    // The result object is passed to friendSearchTab as it is,
                                    // under the key "item".
                                    ParamMap params = new ParamMap();
                                    params.put("item", item);
                                    screen.showPanel(screen.friendSearchTab, params);
                                }
                            });
                        }
                    }
                    @Override
                    public void canceled() {
                        // Cancelling only logs, and the page stays as it is.
                        Gdx.app.log("Net", "cancel to search friends");
                    }
                };
                // Opens the platform text prompt with the localized friend-ID string as its title
                // and an empty placeholder.
                Gdx.input.getPlaceholderTextInput(listener, AppServices.getStrings().get("player_friendid"), "");
            }
        });
    }

    @Override
    public void update(ParamMap params) {
        // The ID card is rebuilt on every update, so it shows the player's ID as read at this
        // call, in red on the "help" nine-patch.
        Table idTable = new Table();
        idTable.add(new ColoredLabel("ID:", Color.BLACK));
        idTable.add(new ColoredLabel(GameService.impl.getPlayer().getGreeId(), Color.RED)).prefWidth(350).center();
        idTable.setBackground(new NinePatchDrawable(GameApp.getAtlas().createPatch("help")));
        idTable.pad(15).pack();

        // Buttons are created once in build and keep their listeners. The table is only refilled
        // here.
        table.clearChildren();
        table.add(friendsButton).padBottom(15);
        table.row();
        table.add(requestButton).padBottom(15);
        table.row();
        table.add(searchButton).padBottom(15);

        // This button is created anew on each update, and clearChildren above drops the previous
        // one, so copies do not pile up in the table.
        if(AppServices.getStrings().get("idx").equals("ko")){
            final TitledPanel communityButton = new TitledPanel("커뮤니티", Color.WHITE);
            communityButton.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    GameApp.getDialogs().openUrl("http://m.community.example/gateway/relay/APP_ID/enter.do?link_id=LINK_ID");
                }
            });
            table.row();
            table.add(communityButton);
        }

        table.row();
        table.add(idTable).padTop(15);

        // Packing after all rows are added sizes the table to the rows just placed.
        table.pack();
    }

    @Override
    public Actor getView() {
        return holder;
    }

    @Override
    public Actor getTitle() {
        return titleLabel;
    }

    @Override
    public boolean isCloseable() {
        return false;
    }
}
