/*
 * Lets the player pick a dive boat and browse dive seas in two tabs. Each tab is a vertical scroll
 * list built once in initUI from BoatRepository or SeaRepository. Both lists read state fixed in
 * initProperties: currentBoat, the saved DiveInfo, and playerLevel, the dive prestige. Each
 * BoatItem and SeaItem turns that state into a display state in refresh. Choosing a boat goes
 * through selectBoat, which saves the new level, reloads currentBoat and refreshes every boat row
 * before calling onSelected. postProcessUI then stretches the middle area to fill the space
 * between the top and bottom bars.
 */
package app.dialog;

import cn.lorrolix.bmob.entity.DiveInfo;
import cn.lorrolix.ui.actors.ButtonActions;
import cn.lorrolix.ui.actors.MultiStateButton;

import app.ui.ButtonActor;
import app.ui.DecoratedLabel;
import app.ui.ShopLine;
import app.ui2.AdSignalRequest;
import app.ui2.FreeCoinWidget;
import app.util.ActorUtil;
import app.util.AudioManager;
import app.util.UiBinder;
import app.game.GameUserStore;
import app.context.AppContext;
import widgets.ShaderWrapper;
import model.Metadata;
import model.Record;
import dive.BoatRepository;
import dive.DiveBridge;
import dive.SeaRepository;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

import java.util.ArrayList;
import java.util.List;

public class DiveBoatDialog extends RewardDialog {
    public ScrollPane boatScroll;
    public ScrollPane seaScroll;
    public Table boatTable;
    public Table seaTable;
    public MultiStateButton boatButton;
    public MultiStateButton seaButton;
    /**
     * Snapshot of the saved dive info that rows compare their rank or position against. selectBoat
     * replaces it after saving.
     */
    public DiveInfo currentBoat;
    public FreeCoinWidget layout;
    public ButtonActions switchGroup;
    /**
     * Dive prestige, read once in initProperties. A sea row counts as open when this is at least
     * the row's length value.
     */
    public int playerLevel;
    /**
     * One entry per boat row, kept so that selectBoat can refresh them all. Sea rows are kept in
     * seaItems, which selectBoat does not refresh.
     */
    public List<BoatItem> boatItems = new ArrayList<>();
    public List<SeaItem> seaItems = new ArrayList<>();
    /**
     * Called after a boat is chosen and saved; may be null.
     */
    public Runnable onSelected;
    public Runnable onClosed;

    public DiveBoatDialog() {
        super(true);
        layout = new FreeCoinWidget(1);
    }

    @Override
    public void bindListeners() {
        this.boatButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                DiveBoatDialog.this.showBoatView();
            }
        });
        this.seaButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                // The sea tab swaps the two groups' visibility inline, the mirror image of
                // showBoatView.
                FreeCoinWidget layoutLocal = DiveBoatDialog.this.layout;
                ((Group) layoutLocal.boatGroup).setVisible(false);
                ((Group) layoutLocal.seaGroup).setVisible(true);
            }
        });
    }

    @Override
    public void bindUI() {
        UiBinder.bind(this, "ui/dialog/dive_choose_boat_dialog.xml");
    }

    @Override
    public void initProperties() {
        this.currentBoat = DiveBridge.getInstance().getDiveInfo();
        this.playerLevel = GameUserStore.getInstance().getDivePrestige();
    }

    @Override
    public void initUI() {
        FreeCoinWidget widgetLocal = this.layout;
        widgetLocal.bind(this);
        
        // Both tab buttons are built with the same pattern of on, off and off state images, and
        // each registers the "core/new" image for its new tag.
        MultiStateButton boatBtn = new MultiStateButton("boatSeaStateBtn", "dive/typeBoatOn", "dive/typeBoatOff", "dive/typeBoatOff");
        boatBtn.tagImages.put(MultiStateButton.Tag.tagNew, "core/new");
        this.boatButton = boatBtn;
        
        MultiStateButton seaBtn = new MultiStateButton("boatSeaStateBtn", "dive/typeSeaOn", "dive/typeSeaOff", "dive/typeSeaOff");
        seaBtn.tagImages.put(MultiStateButton.Tag.tagNew, "core/new");
        this.seaButton = seaBtn;
        
        // The two tab buttons are grouped 30 apart, arranged, and the group is centred inside the
        // layout's tab area.
        ButtonActions buttonActions = new ButtonActions(this.boatButton, this.seaButton);
        this.switchGroup = buttonActions;
        buttonActions.spacing = 30;
        buttonActions.arrange();
        ((Group) this.layout.tabGroup).addActor(this.switchGroup);
        ActorUtil.centerInParent(this.switchGroup);
        
        this.boatTable = new Table();
        ScrollPane localBoatScroll = new ScrollPane(this.boatTable);
        this.boatScroll = localBoatScroll;
        // Each list scrolls only vertically: scrolling is disabled on x and left on for y, and
        // smooth scrolling is off.
        localBoatScroll.setSmoothScrolling(false);
        this.boatScroll.setScrollingDisabled(true, false);
        // The starting size copies the boat group's current size. postProcessUI resets the height
        // once the group has been stretched.
        this.boatScroll.setSize(((Group) this.layout.boatGroup).getWidth(), ((Group) this.layout.boatGroup).getHeight());
        this.boatScroll.setPosition(0.0F, 0.0F);
        ((Group) this.layout.boatGroup).addActor(this.boatScroll);
        
        this.seaTable = new Table();
        ScrollPane localSeaScroll = new ScrollPane(this.seaTable);
        this.seaScroll = localSeaScroll;
        localSeaScroll.setSmoothScrolling(false);
        this.seaScroll.setScrollingDisabled(true, false);
        this.seaScroll.setSize(((Group) this.layout.seaGroup).getWidth(), ((Group) this.layout.seaGroup).getHeight());
        this.seaScroll.setPosition(0.0F, 0.0F);
        ((Group) this.layout.seaGroup).addActor(this.seaScroll);
        
        // Boat rows are added in repository order, one per table row, and each element is cast to
        // Metadata.
        List boatList = BoatRepository.getInstance().boats;
        for(int i = 0; i < boatList.size(); ++i) {
            Metadata boat = (Metadata)boatList.get(i);
            BoatItem boatItemInstance = new BoatItem(boat);
            this.boatTable.row();
            this.boatTable.add(boatItemInstance);
            this.boatItems.add(boatItemInstance);
        }
        
        // Sea rows follow the same pattern, with each element cast to Record.
        List seaList = SeaRepository.getInstance().seas;
        for(int i = 0; i < seaList.size(); ++i) {
            Record sea = (Record)seaList.get(i);
            SeaItem seaItemInstance = new SeaItem(sea);
            this.seaTable.row();
            this.seaTable.add(seaItemInstance);
            this.seaItems.add(seaItemInstance);
        }
        
        // The boat tab is shown first
        this.boatButton.select();
        this.showBoatView();
        
        // The ticket and star items are added before layoutItems arranges them, and the entrance
        // animation plays last.
        this.addTicketItem(false);
        this.addStarItem(false);
        this.layoutItems();
        this.playEntranceAnimation();
    }

    /**
     * Saves the chosen boat's rank as the current boat level, then rereads DiveInfo so currentBoat
     * matches what was saved. Every boat row is refreshed because the old current row must drop to
     * state 2 and the chosen one rise to state 1. For example, with max 3 and rank 2 current,
     * picking rank 1 makes rank 1 state 1 and rank 2 state 2.
     */
    public void selectBoat(Metadata boat) {
        DiveInfo info = DiveBridge.getInstance().getDiveInfo();
        info.setCurrBoatLevel(boat.rank);
        DiveBridge.getInstance().saveDiveInfo(info);
        
        this.currentBoat = DiveBridge.getInstance().getDiveInfo();
        for (BoatItem item : boatItems) {
            item.refresh();
        }
        
        if (onSelected != null) {
            onSelected.run();
        }
    }

    /**
     * Shows only the boat list; used when the dialog opens and by the boat tab.
     */
    public final void showBoatView() {
        ((Group) this.layout.boatGroup).setVisible(true);
        ((Group) this.layout.seaGroup).setVisible(false);
    }

    @Override
    public void postProcessUI() {
        ActorUtil.alignToStage((Group)this.layout.topGroup, this.getStage(), 2);
        ActorUtil.alignToStage((Group)this.layout.bottomGroup, this.getStage(), 4);
        // getY(2) is the y of the bottom bar's top edge (Align.top in libGDX), so diff is the free
        // height between that edge and the top bar's own y. With the top bar at 900 and the bottom
        // bar's top at 200, diff is 700.
        float diff = ((Group)this.layout.topGroup).getY() - ((Group)this.layout.bottomGroup).getY(2);
        ((Group)this.layout.centerGroup).setHeight(diff);
        ((Group)this.layout.boatGroup).setHeight(diff);
        ((Group)this.layout.seaGroup).setHeight(diff);
        // The centre group is centred vertically (alignment 1 is Align.center) on the midpoint of
        // those two values, which is 550 in the example above.
        FreeCoinWidget tempVar = this.layout;
        ((Group)tempVar.centerGroup).setY((((Group)tempVar.topGroup).getY() + ((Group)this.layout.bottomGroup).getY(2)) / 2.0F, 1);
        // The scroll panes were sized in initUI before the groups were stretched, so their heights
        // are reset to the new group heights here.
        this.boatScroll.setHeight(((Group)this.layout.boatGroup).getHeight());
        this.seaScroll.setHeight(((Group)this.layout.seaGroup).getHeight());
    }

    /**
     * One boat row. The state set in refresh decides which overlays show and whether a tap on the
     * background selects the boat.
     */
    public class BoatItem extends ShopLine {
        public Metadata data;
        public AppContext layout;
        /**
         * 0 means locked, 1 the current boat, 2 unlocked but not current (rank at most the max
         * boat level), and 3 the rank one above the max.
         */
        public int state;
        /**
         * Grey tint applied to the background of locked rows.
         */
        public Color tint;
        final DiveBoatDialog dialog = DiveBoatDialog.this;

        /**
         * Binds the row layout and computes its state. It then fills the icon from summary, the
         * localised name from title and the buy button text from total. Background taps go to
         * BoatItemClickListener and buy-button taps go to BoatBuyClickListener.
         */
        public BoatItem(Metadata data) {
            this.layout = new AppContext(1);
            this.state = 0;
            this.tint = ActorUtil.parseColor("207,207,207,1");
            this.data = data;
            UiBinder.bind(this, "boatItem");
            this.layout.bindActors(this);
            // refresh dereferences the dialog's currentBoat, so it must already be set when any
            // row is built.
            this.refresh();
            ((Image)this.layout.iconImage).setDrawable(ActorUtil.getDrawable(this.data.summary));
            ((Label)this.layout.nameLabel).setText(LorroLix.localization.getString(this.data.title));
            ButtonActor buyButton = (DecoratedLabel)this.layout.buyButton;
            buyButton.label.setText("" + this.data.total);
            ((Image)this.layout.bgImage).addListener(new BoatItemClickListener(this));
            ((DecoratedLabel)this.layout.buyButton).addListener(new BoatBuyClickListener(this));
        }

        public void refresh() {
            // Rank is compared with the saved levels. With max 3 and current 2, rank 2 gives state
            // 1, rank 1 gives 2, rank 4 gives 3 and rank 5 gives 0.
            if (DiveBoatDialog.this.currentBoat.getMaxBoatLevel() >= this.data.rank) {
                if (this.data.rank == DiveBoatDialog.this.currentBoat.getCurrBoatLevel()) {
                    this.state = 1;
                } else {
                    this.state = 2;
                }
            } else if (DiveBoatDialog.this.currentBoat.getMaxBoatLevel()+1 == this.data.rank) {
                this.state = 3;
            } else {
                this.state = 0;
            }

            ((Image)this.layout.lockImage).setVisible(false);
            ((Image)this.layout.selectedImage).setVisible(false);
            ((DecoratedLabel)this.layout.buyButton).setVisible(false);
            ((Image)this.layout.bgImage).setColor(Color.WHITE);
            
            // All overlays are reset before the switch, so each state turns on only its own.
            // Locked rows get the tint, lock icon and buy button; the next rank gets only the buy
            // button; the current boat gets the selected mark; state 2 gets nothing.
            switch(this.state) {
                case 0:
                    ((Image)this.layout.bgImage).setColor(this.tint);
                    ((Image)this.layout.lockImage).setVisible(true);
                    ((DecoratedLabel)this.layout.buyButton).setVisible(true);
                    break;
                case 1:
                    ((Image)this.layout.selectedImage).setVisible(true);
                    break;
                case 2:
                default:
                    break;
                case 3:
                    ((DecoratedLabel)this.layout.buyButton).setVisible(true);
            }

        }
    }

    /**
     * One sea row. Unlike a boat row it has no buy path, only the locked, selected and open
     * states.
     */
    public class SeaItem extends ShopLine {
        public Record data;
        public AdSignalRequest layout;
        public int state;
        final DiveBoatDialog dialog = DiveBoatDialog.this;

        public SeaItem(Record data) {
            this.layout = new AdSignalRequest(5);
            this.state = 0;
            this.data = data;
            UiBinder.bind(this, "seaItem");
            this.layout.bindActors(this);
            // State is computed before the image is made because a locked sea gets its picture
            // wrapped in a ShaderWrapper at 0.1 alpha. Later refresh calls do not redo this
            // wrapping, so the fade reflects the state at construction.
            this.refresh();
            Actor seaImg = ActorUtil.createImage(this.data.key);
            seaImg.setSize(((Group)this.layout.imageGroup).getWidth(), ((Group)this.layout.imageGroup).getHeight());
            if (this.state == 0) {
                ShaderWrapper shaderWrapper = new ShaderWrapper(seaImg);
                shaderWrapper.getColor().a = 0.1F;
                seaImg = shaderWrapper;
            }
            ((Group)this.layout.imageGroup).addActor(seaImg);
            ((Label)this.layout.levelLabel).setText(String.valueOf(this.data.length));
            // The level label shows data.length, the prestige the sea needs, and taps anywhere on
            // the row go to DiveLevelClickListener.
            this.addListener(new DiveLevelClickListener(this));
        }

        public void refresh() {
            // A sea opens once playerLevel reaches its length. Among open seas, the one whose
            // position equals the saved current sea level is selected. With prestige 5, a sea of
            // length 5 is open and one of length 6 is locked.
            if (DiveBoatDialog.this.playerLevel >= this.data.length) {
                if (this.data.position == DiveBoatDialog.this.currentBoat.getCurrSeaLevel()) {
                    this.state = 1;
                } else {
                    this.state = 2;
                }
            } else {
                this.state = 0;
            }

            ((Image)this.layout.lockImage).setVisible(false);
            ((Image)this.layout.selectedImage).setVisible(false);
            ((Group)this.layout.lockGroup).setVisible(false);
            
            // Locked seas show both the lock icon and the lock group; state 2 shows no overlay.
            switch(this.state) {
                case 0:
                    ((Image)this.layout.lockImage).setVisible(true);
                    ((Group)this.layout.lockGroup).setVisible(true);
                    break;
                case 1:
                    ((Image)this.layout.selectedImage).setVisible(true);
                    break;
                case 2:
                default:
            }

        }
    }
}
