/*
 * Public field holder for a menu screen's actors: option groups such as language, sound, music and
 * privacy policy, extra top, bottom, content and menu groups, images, labels and MenuButton
 * entries. It has no constructor or binding method, so each field starts null and must be set by
 * the code that uses it.
 */
package app.ui2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import widgets.MenuButton;

public class MenuLayout {
    // 组结构
    public Group       languageGroup;     // 语言
    public Group       soundGroup;      // 声音
    public Group       musicGroup;      // 音乐
    public Group       connectGroup;           // 连接
    public Group       previewGroup;      // 预览
    public Group       privacyPolicyGroup;   // 私有政策
    public Group       redeemCodeGroup;// 兑换码
    public Group       profileGroup;               // 简介
    public Group       contentGroup;    // 内容
    public Group       menuGroup;              // 菜单
    public Group       topGroup,bottomGroup;          // 头部底部
    public ImageButton closeButton;       // 关闭菜单按钮
    public ImageButton copyButton;

    /**
     * Second set of layout groups, kept apart from topGroup, bottomGroup, contentGroup and
     * menuGroup.
     */
    public Group
        bottomGroupExtra,
        topGroupExtra,
        contentGroupExtra,
        menuGroupExtra;

    // 图像
    public Image       switchMusicImage;
    public Image       firstLoginRewardImage, loadingImage;
    // 文本标签
    public Label       titleLabel;
    public Label       privacyPolicyLabel;
    public MenuButton  connectButton, playButton;
}
