/*
 * A language picker. initProperties loads the configured languages and the current choice, which
 * is the saved user language or, if empty, the device locale's language. initUI creates one
 * LanguageItem per language, lays them out in a new group with ActorLayout.layoutGrid, adds the
 * group to the bound container, and centers it. Each item shows its image and display name, with a
 * marker when selected, and passes clicks to LanguageClickListener. initUI reads the lists set by
 * initProperties.
 */
package app.dialog;

import cn.lorrolix.frame.BaseDialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.lorrolix.common.LorroLix;

import app.game.GameUserStore;
import app.util2.ActorLayout;
import app.resource.LanguageDefine;
import app.ui2.MessageLayout;
import app.util.ActorUtil;
import app.util.DisposePool;
import app.util.LanguageConfig;
import app.util.StringUtils;
import app.util.UiBinder;

import java.util.ArrayList;
import java.util.List;

public class SelectLanguageDialog extends BaseDialog {
	public DisposePool ui = new DisposePool(2);
	public List<LanguageDefine> languages;
	public List<LanguageItem> languageItems;
	/**
	 * Every language whose locale equals this string is marked selected, so no item is marked when
	 * nothing matches.
	 */
	public String selectedLanguage;

	@Override
	public void bindUI() {
		UiBinder.bind(this, "ui/dialog/select_language_dialog.xml");
		ui.bind(this);
	}
	@Override
	public void initProperties() {
		languages = LanguageConfig.getInstance().languages;
		languageItems = new ArrayList<>();
		selectedLanguage = GameUserStore.getInstance().readGameUser2().language;
		// no saved language: fall back to the device locale
		if(StringUtils.isEmpty(selectedLanguage)){
			// Only the language code of the device locale is used, without any country part.
			selectedLanguage = LorroLix.localization.getLocale().getLanguage();
		}
	}
	@Override
	public void initUI() {
		for(int i=0;i<languages.size();i++) {
			LanguageDefine language = languages.get(i);
			boolean selected = language.locale.equals(selectedLanguage);
			LanguageItem li = this.new LanguageItem(language, selected);
			languageItems.add(li);
		}
		Group g = new Group();
		ActorLayout.layoutGrid(g, 2, 100, 0,languageItems.toArray(new LanguageItem[0]));		
		((Group)ui.container).addActor(g);
		
		ActorUtil.centerInParent(g);
	}

	public class LanguageItem extends Group {
		/**
		 * The enclosing dialog, since each item is created with this.new inside it.
		 */
		public final SelectLanguageDialog outer = SelectLanguageDialog.this;
		public LanguageDefine language;
		public boolean selected;
		public MessageLayout ui=new MessageLayout(1);
		public LanguageItem(LanguageDefine language,boolean selected) {
			this.language=language;
			this.selected=selected;
			// The item layout is bound by the name "languageItem", then its actors are bound into
			// ui before the image and text are set.
			UiBinder.bind(this, "languageItem");
			ui.bindActors(this);
			ui.bgImage.setDrawable(ActorUtil.getDrawable(this.language.displayImage));
			ui.textLabel.setText(this.language.displayName);
			refresh();
			addListener(new LanguageClickListener(this));
		}
		/**
		 * Only sets the marker's visibility from selected. A later change to selected shows only
		 * after another refresh call.
		 */
		public final void refresh() {
			if(selected) {
				ui.directImage.setVisible(true);
			}else {
				ui.directImage.setVisible(false);
			}
		}
	}
}
