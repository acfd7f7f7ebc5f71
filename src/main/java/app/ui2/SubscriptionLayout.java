/*
 * Resolves the actors of a subscription screen by name under a root group: week, month and year
 * offer groups, month and year buttons, original-price and description labels, restore and
 * manage-subscription entries, privacy and terms labels, and a close button. Mode 0 binds names
 * that mirror the fields; every other mode maps the same fields onto a different set of names,
 * mostly numbered contentGroup, myInfoGroup and login actors. Fields that the two mappings fill
 * with different actor types are declared Object, so code reading them must check the runtime type
 * first.
 */
package app.ui2;

import app.ui.ButtonActor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class SubscriptionLayout {
    public final int mode;
    public SubscriptionLayout(int mode) {
        this.mode = mode;
    }
    public void bindActors(Group root) {
        // Only 0 selects the subscription names; any other value, negatives included, takes the
        // default branch.
        switch (mode) {
            case 0: {
                // findActor searches nested children, so these names may sit at any depth; a
                // missing name yields null and a found actor of the wrong class fails the cast.
                privacyPolicyLabel = (Label) root.findActor("privacyPolicy"); // 隐私政策
                termsOfUseLabel =(Label) root.findActor("termsOfUse"); // 使用条件

                monthButton = (ButtonActor) root.findActor("month"); // 月订阅
                yearButton = (ButtonActor) root.findActor("year"); // 年订阅

                descLabel = (Label) root.findActor("descLabel"); // 信息说明
                monthOrigLabel = (Label) root.findActor("monthOrigLabel"); // 月卡原价
                yearOrigLabel = (Label) root.findActor("yearOrigLabel"); // 年卡原价

                bottomGroup = (Group) root.findActor("bottomGroup"); // 下组
                buttonGroup = (Group) root.findActor("buttonGroup");
                descGroup = (Group) root.findActor("descGroup");
                infoGroup = (Group) root.findActor("infoGroup");
                manageSubsGroup = (Group) root.findActor("manageSubsGroup"); // 管理订阅组
                monthGroup = (Group) root.findActor("monthGroup"); // 月订阅组
                restoreGroup = (Group) root.findActor("restoreGroup"); // 恢复购买组
                resultGroup = (Group) root.findActor("resultGroup");
                weekGroup = (Group) root.findActor("weekGroup"); // 周订阅组
                yearGroup = (Group) root.findActor("yearGroup"); // 年订阅组

                descBgImage = (Image) root.findActor("descBg"); // 信息背板
                loadingImage = (Image) root.findActor("loading");
                weekImage = (Image) root.findActor("week");

                closeButton = (ImageButton) root.findActor("close");

                infoLabel = (Label) root.findActor("infoLabel");
                removeAdLabel = (Label) root.findActor("lb_removeAd");
                manageSubsLabel = (Label) root.findActor("manageSubs"); // 管理订阅
                restorePurchasesLabel = (Label) root.findActor("restorePurchases"); // 恢复购买
                weekInfoLabel = (Label) root.findActor("weekInfoLabel");
                break;
            }
            default: {
                // 其他模式：同一组字段绑定另一套控件
                bottomGroup = (Group) root.findActor("contentGroup");
                buttonGroup = (Group) root.findActor("contentGroup1");
                descGroup = (Group) root.findActor("contentGroup2");
                infoGroup = (Group) root.findActor("contentGroup3");
                manageSubsGroup = (Group) root.findActor("contentGroup4");
                monthGroup = (Group) root.findActor("contentGroup5");
                restoreGroup = (Group) root.findActor("contentGroup6");
                resultGroup = (Group) root.findActor("contentGroup7");
                weekGroup = (Group) root.findActor("myInfoGroup1");
                yearGroup = (Group) root.findActor("myInfoGroup2");
                // Stored as a Group here but a Label in mode 0, which is why this field and the
                // other label fields filled below are typed Object.
                termsOfUseLabel = (Group) root.findActor("myInfoGroup3");
                descLabel = (Group) root.findActor("myInfoGroup4");
                monthOrigLabel = (Group) root.findActor("myInfoGroup5");
                yearOrigLabel = (Group) root.findActor("myInfoGroup6");
                infoLabel = (Group) root.findActor("myInfoGroup7");
                removeAdLabel = (Group) root.findActor("tabGroup");
                manageSubsLabel = (Group) root.findActor("topGroup");
                // descBgImage keeps its Image type but is bound to the actor named loading rather
                // than descBg.
                descBgImage = (Image) root.findActor("loading");
                // The two offer buttons stay ButtonActor, taken from login and login2; the Object
                // fields after them receive ButtonActor values too.
                monthButton = (ButtonActor) root.findActor("login");
                yearButton = (ButtonActor) root.findActor("login2");
                restorePurchasesLabel = (ButtonActor) root.findActor("login3");
                weekInfoLabel = (ButtonActor) root.findActor("login4");
                loadingImage = (ButtonActor) root.findActor("login5");
                weekImage = (ButtonActor) root.findActor("login6");
                // closeButton is an ImageButton in mode 0 and a ButtonActor here.
                closeButton = (ButtonActor) root.findActor("login7");
                // privacyPolicyLabel keeps its Label type in both modes.
                privacyPolicyLabel = (Label) root.findActor("label_no_data");
            }
        }
    }

    // === UI 控件 ===
    public Object  weekInfoLabel;
    public Label   privacyPolicyLabel;      // 隐私政策
    public Object  termsOfUseLabel;         // 使用条件
    public ButtonActor monthButton;         // 月订阅
    public ButtonActor yearButton;          // 年订阅

    public Object descLabel;                // 信息说明
    public Object monthOrigLabel;           // 月卡原价
    public Object yearOrigLabel;            // 年卡原价

    public Group bottomGroup;               // 下组
    public Group buttonGroup;
    public Group descGroup;
    public Group infoGroup;
    public Group manageSubsGroup;           // 管理订阅组
    public Group monthGroup;                // 月订阅组
    public Group restoreGroup;              // 恢复购买组
    public Group resultGroup;
    public Group weekGroup;                 // 周订阅组
    public Group yearGroup;                 // 年订阅组

    public Image descBgImage;
    /**
     * Image in mode 0, ButtonActor otherwise; the same holds for weekImage.
     */
    public Object loadingImage;
    public Object weekImage;

    public Object closeButton;

    /**
     * These four hold Label actors in mode 0; otherwise infoLabel, removeAdLabel and
     * manageSubsLabel hold Groups and restorePurchasesLabel a ButtonActor.
     */
    public Object infoLabel;
    public Object removeAdLabel;
    public Object manageSubsLabel;          // 管理订阅
    public Object restorePurchasesLabel; // 恢复购买
}
